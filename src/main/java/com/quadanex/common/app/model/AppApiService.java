/*
 * Retrofit declarations for the app's backend calls: upgrade checks, runtime log upload, storage
 * access URLs, domain lists, firmware OTA and privacy text. Each method is a Kotlin suspend
 * function in Java form. Callers pass a Continuation that receives the ApiResponse wrapper, and
 * the Object return lets the request suspend, so these must be called from a coroutine.
 */
package com.quadanex.common.app.model;

import com.quadanex.common.app.model.base.ApiResponse;
import com.quadanex.common.bean.AppPrivacyResp;
import com.quadanex.common.bean.DomainsReq;
import com.quadanex.common.bean.FirmwareOtaInfo;
import com.quadanex.common.bean.FirmwareOtaReq;
import com.quadanex.common.bean.GetOSSAccessUrlReq;
import com.quadanex.common.bean.GetOSSAccessUrlResp;
import com.quadanex.common.bean.UpgradeReq;
import com.quadanex.common.bean.UpgradeResp;
import com.quadanex.common.bean.databean.UploadAppLog;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AppApiService {
    /**
     * Without a leading slash this path resolves relative to the base URL's path, whereas the
     * leading-slash paths below replace that path entirely.
     */
    @POST("service-publish/open/upgrade/try_upgrade2")
    @Headers({"Domain-Name: originalUrl"})
    Object tryUpgrade(@Body UpgradeReq upgradeReq, Continuation<? super ApiResponse<UpgradeResp>> continuation);

    @POST("/log-service/log/app/report/runtime")
    Object reportRuntimeLog(@Body UploadAppLog uploadAppLog, Continuation<? super ApiResponse<String>> continuation);

    @POST("/storage-management/storage/oss/getAccessUrl")
    Object getOssAccessUrl(@Body GetOSSAccessUrlReq getOSSAccessUrlReq, Continuation<? super ApiResponse<GetOSSAccessUrlResp>> continuation);

    /**
     * Takes the same request body and response type as the OSS variant above.
     */
    @POST("/storage-management/storage/aws/getAccessUrl")
    Object getAwsAccessUrl(@Body GetOSSAccessUrlReq getOSSAccessUrlReq, Continuation<? super ApiResponse<GetOSSAccessUrlResp>> continuation);

    /**
     * Each map entry becomes one query parameter; the form-encoded Content-Type header is sent
     * even though a GET carries no body.
     */
    @GET("network-service/domains/list")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: originalUrl"})
    Object getDomains(@QueryMap HashMap<String, Object> hashMap, Continuation<? super ApiResponse<DomainsReq>> continuation);

    @POST("/upgrade-service/firmware/tryUpgrade")
    Object tryFirmwareUpgrade(@Body FirmwareOtaReq firmwareOtaReq, Continuation<? super ApiResponse<FirmwareOtaInfo>> continuation);

    /**
     * The int is sent as the langId query parameter.
     */
    @GET("/user-center/app/user/privacy")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Object getPrivacy(@Query("langId") int i, Continuation<? super ApiResponse<List<AppPrivacyResp>>> continuation);
}
