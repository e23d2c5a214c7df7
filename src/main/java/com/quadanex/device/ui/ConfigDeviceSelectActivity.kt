/*
 * Shows the product catalogue in a two-column grid and opens the network-setup guide for the
 * product the user taps. initView sets up the grid and requests the data with vm.getAllProduct().
 * The observer in createObserver on vm.getProducts() pushes a successful result into the shared
 * adapter. A tapped cell's ProductInfo goes to ConfigTipActivity under the key
 * "config_network_dev".
 */
package com.quadanex.device.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import app.util.counter.IntentBuilder
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LogUtils
import com.quadanex.device.R
import com.quadanex.device.bean.GridSpaceItemDecoration
import com.quadanex.device.adapter.DevicesSelectAdapter
import com.quadanex.device.databinding.ActivityConfigDeviceSelectBinding
import com.quadanex.device.vm.ConfigNetWorkVM
import me.hgj.jetpackmvvm.ext.parseState
import com.hjq.toast.ToastUtils

@Route(path = "/device/configDeviceSelect")
class ConfigDeviceSelectActivity : BaseActivity<ConfigNetWorkVM, ActivityConfigDeviceSelectBinding>() {
    /**
     * The adapter is created empty, attached to the RecyclerView in initView, and filled only by
     * the products observer.
     */
    private val adapter: DevicesSelectAdapter = DevicesSelectAdapter(mutableListOf())

    override fun createObserver() {
        super.createObserver()
        //接口
        vm.getProducts().observe(this){

            // parseState routes the state to the success lambda or the error lambda.
            parseState(it, {
                //请求成功
                if (!it.isNullOrEmpty()) {
                    LogUtils.log("产品列表  ： $it")
                    adapter.setList(it)
                    adapter.notifyDataSetChanged()
                }
            }, {
                //请求失败，弹出错误信息
                ToastUtils.show(it.errorMsg)
            })

        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            setActivity(this@ConfigDeviceSelectActivity)
        }
        // The response reaches the grid through the observer registered in createObserver, not
        // through a return value here.
        vm.getAllProduct()
        val rv_device_config_select = findViewById<RecyclerView>(R.id.rv_device_config_select)
        val iv_device_select_back = findViewById<View>(R.id.iv_device_select_back)
        // The span count 2 must match the spanCount given to GridSpaceItemDecoration below,
        // otherwise its column arithmetic no longer lines up with the real columns.
        val manager = GridLayoutManager(applicationContext, 2)
        rv_device_config_select.layoutManager = manager
        // This puts a 10 dp gap between the two columns and above every row after the first.
        rv_device_config_select.addItemDecoration(
            GridSpaceItemDecoration(2,
                dpToPx(10f),
                dpToPx(10f))
        )
        rv_device_config_select.adapter = adapter
        // The lambda's adapter parameter shadows the field. Its data[position] is the ProductInfo
        // bound to the tapped cell.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            // The key must equal the one ConfigTipActivity reads with getParcelableExtra.
            val pairs = arrayOf("config_network_dev" to item!!)
            val intent = Intent(this@ConfigDeviceSelectActivity, ConfigTipActivity::class.java)
            // When isResolvable returns false, the tap does nothing.
            if (IntentBuilder.isResolvable(intent)) {
                startActivity(IntentBuilder.putExtras(intent, *pairs))
            }
        }

        iv_device_select_back.setOnClickListener { finish() }

    }

    override fun layoutId(): Int = R.layout.activity_config_device_select

    private fun dpToPx(dp: Float): Int {
        val scale = resources.displayMetrics.density
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * scale + 0.5f).toInt()
    }

}
