package response

import com.google.gson.annotations.SerializedName
import com.quadanex.settings.bean.OrderData330

/**
 * The get_order reply of the 330 family: the robot's plans.
 */
data class OrderListResp(
    @SerializedName("orders")
    var orders: MutableList<OrderData330> = mutableListOf()
)
