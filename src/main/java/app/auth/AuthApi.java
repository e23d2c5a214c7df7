/*
 * Declares the Retrofit POST endpoints of the user-center auth service for registering, logging
 * in, requesting a verification code and resetting a forgotten password. The trailing Kotlin
 * Continuation parameter makes each one a suspend call whose ApiResponse arrives through it rather
 * than through the returned Object.
 */
package app.auth;

import com.quadanex.common.app.model.base.ApiResponse;
import com.quadanex.common.bean.LoginEntity;
import com.quadanex.common.bean.LoginReq;
import com.quadanex.common.bean.databean.RegisterReq;
import com.quadanex.common.bean.databean.VerCodeReq;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Only register sends caller-supplied headers, and forgetPassword sends the same RegisterReq body
 * type as register.
 */
public interface AuthApi {
    /**
     * 注册接口
     */
    @POST("/user-center/auth/register")
    Object register(@Body RegisterReq request,@HeaderMap HashMap<String, Object> headers,
                    Continuation<? super ApiResponse<String>> callback);

    /**
     * 登录接口
     */
    @POST("/user-center/auth/login")
    Object login(@Body LoginReq request, Continuation<? super ApiResponse<LoginEntity>> callback);

    /**
     * 获取验证码接口
     */
    @POST("/user-center/auth/obtain/authcode")
    Object obtainAuthCode(@Body VerCodeReq request, Continuation<? super ApiResponse> callback);

    /**
     * 忘记密码接口
     */
    @POST("/user-center/auth/password/forget")
    Object forgetPassword(@Body RegisterReq request,Continuation<? super ApiResponse<Boolean>> callback);

}
