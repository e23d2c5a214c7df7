package api;

import com.quadanex.common.app.model.base.ApiResponse;
import com.quadanex.common.bean.DeviceInfo;
import com.quadanex.common.bean.DeviceInfoResp;
import com.quadanex.common.bean.ProductInfo;
import com.quadanex.common.bean.databean.FamilyDetail;
import com.quadanex.common.bean.databean.RoomBindDevice;
import com.quadanex.common.bean.databean.RoomDevId;
import com.quadanex.common.bean.databean.ShareBindDevice;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The cloud calls of the home and add-robot screens.
 */
public interface ApiService {

    /**
     * 产品列表
     */
    @GET("/device-service/app/product/list")
    Object getProductList(@Query("lang") String lang, Continuation<? super ApiResponse<List<ProductInfo>>> continuation);

    /**
     * 配网后查询绑定结果: bindKey, familyId
     */
    @POST("/smart-home-service/smartHome/device/bindInfo")
    Object getBindDeviceInfo(@Body HashMap<String, Object> map, Continuation<? super ApiResponse<DeviceInfo>> continuation);

    /**
     * 用户的家庭列表
     */
    @GET("/smart-home-service/smartHome/family/list")
    Object getFamilies(@Query("userId") String userId, Continuation<? super ApiResponse<List<FamilyDetail>>> continuation);

    /**
     * 家庭各房间的设备ID
     */
    @GET("/smart-home-service/smartHome/family/roomDevIds")
    Object getRoomDevIds(@Query("familyId") String familyId, Continuation<? super ApiResponse<RoomDevId>> continuation);

    /**
     * 用户的设备列表
     */
    @GET("/smart-home-service/smartHome/device/userDevices")
    Object getUserDevices(@Query("userId") String userId, Continuation<? super ApiResponse<List<DeviceInfoResp>>> continuation);

    /**
     * 分享解绑设备
     */
    @POST("/smart-home-service/smartHome/device/shareUntie")
    Object unbindSharedDevice(@Body ShareBindDevice bindDevice, Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 解绑设备
     */
    @POST("/smart-home-service/smartHome/device/untie")
    Object deleteDevice(@Body RoomBindDevice bindDevice, Continuation<? super ApiResponse<Boolean>> continuation);
}
