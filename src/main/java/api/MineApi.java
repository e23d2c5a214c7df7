package api;

import com.quadanex.common.app.model.base.ApiResponse;
import com.quadanex.common.bean.DeviceInfoResp;
import com.quadanex.common.bean.databean.AbandonShare;
import com.quadanex.common.bean.databean.ModifyPwdReq;
import com.quadanex.common.bean.databean.ShareDevToUser;
import com.quadanex.common.bean.databean.ShareHistory;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The mine module's cloud calls: account (sign off, delete, password) and device sharing.
 */
public interface MineApi {

    /**
     * 退出登录
     */
    @POST("/user-center/auth/signOff")
    Object signOff(@Query("userId") String userId, Continuation<? super ApiResponse<Object>> continuation);

    /**
     * 注销账号
     */
    @POST("/user-center/app/user/delete")
    Object deleteAccount(@Query("username") String username, Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 修改密码
     */
    @POST("/user-center/app/user/password/modify")
    Object modifyPassword(@Body ModifyPwdReq modifyPwdReq, Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 用户的设备列表
     */
    @GET("/smart-home-service/smartHome/device/userDevices")
    Object getUserDevices(@Query("userId") String userId, Continuation<? super ApiResponse<List<DeviceInfoResp>>> continuation);

    /**
     * 分享记录
     */
    @POST("/smart-home-service/smartHome/share/history")
    Object getShareHistory(@Body AbandonShare abandonShare, Continuation<? super ApiResponse<ShareHistory>> continuation);

    /**
     * 删除分享
     */
    @POST("/smart-home-service/smartHome/share/delete")
    Object deleteShare(@Query("id") String id, Continuation<? super ApiResponse<Void>> continuation);

    /**
     * 回复分享（接受/拒绝）
     */
    @POST("/smart-home-service/smartHome/share/reply")
    Object replyFamilyShare(@Body AbandonShare abandonShare, Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 分享设备给其他用户
     */
    @POST("/smart-home-service/smartHome/device/share")
    Object shareDevice(@Body ShareDevToUser shareDevToUser, @Query("userName") String userName,
                       Continuation<? super ApiResponse<Boolean>> continuation);
}
