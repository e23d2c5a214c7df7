/*
 * Declares Retrofit endpoints for submitting feedback, loading FAQ types and FAQ details, reading
 * product specifications, renaming a device, unbinding or unsharing a device, and paging event
 * statistics. Each method is a Kotlin suspend function as seen from Java. The Continuation is the
 * last parameter and the return type is Object. Retrofit resumes the continuation with an
 * ApiResponse that wraps the typed payload. The GET methods take their parameters as a query map,
 * and the POST and PUT methods send one serialized body.
 */
package app.api;

import com.quadanex.cleanrobot.bean.FaqResp;
import com.quadanex.common.app.model.base.ApiResponse;
import com.quadanex.common.bean.databean.FeedbackRes;
import com.quadanex.common.bean.databean.RoomBindDevice;
import com.quadanex.common.bean.databean.ShareBindDevice;
import com.quadanex.settings.bean.RecordResp;

import app.response.FaqDetailResp;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * Paths start with a slash, so Retrofit resolves them against the host of its base URL and drops
 * any path the base URL has. QueryMap entries go into the URL and each value is converted with
 * toString, so a caller adds a parameter by putting it in the map. The form-urlencoded
 * Content-Type header on the GET methods does not move those entries into a body.
 */
public interface SmartHomeApi {

    /**
     * 提交意见反馈
     */
    @POST("/content-service/app/feedback/report")
    Object reportFeedback(@Body FeedbackRes feedbackRes, Continuation<? super ApiResponse<String>> continuation);

    /**
     * faq类型
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/metadata/faqType")
    Object getFaqTypes(
            @QueryMap HashMap<String, Object> map, Continuation<? super ApiResponse<List<FaqResp>>> continuation);

    /**
     * 获取faq
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/faq")
    Object getFaq(
            @QueryMap HashMap<String, Object> map, Continuation<? super ApiResponse<FaqDetailResp>> continuation);

    /**
     * app获取产品规格
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/specification")
    Object getSpecification(
            @QueryMap HashMap<String, Object> map, Continuation<? super ApiResponse<String>> continuation);

    /**
     *  修改设备备注
     * */
    @PUT("/device-service/app/modify/nickname")
    Object modifyNickname(@Body RoomBindDevice roomBindDevice, Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 分享解绑设备
     * */
    @POST("/smart-home-service/smartHome/device/shareUntie")
    Object unshareDevice(
            @Body ShareBindDevice bindDevice, Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 解绑设备
     * */
    @POST("/smart-home-service/smartHome/device/untie")
    Object unbindDevice(
            @Body RoomBindDevice bindDevice, Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 分页获取事件统计记录
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/data-statistics-service/app/data/flow/eventStatistics/page")
    Object getEventStatistics(
            @QueryMap HashMap<String, Object> map, Continuation<? super ApiResponse<RecordResp>> continuation);
}
