/*
 * Gson model wrapping the nullable order_data_lite list of OrderData.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class PlanResp(
    @SerializedName("order_data_lite")
    var orderDataLite: List<com.quadanex.settings.bean.OrderData>?
) {
    class OrderDataLite()
}
