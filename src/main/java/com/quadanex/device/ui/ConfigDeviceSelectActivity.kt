package com.quadanex.device.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LogUtils
import com.quadanex.device.R
import com.quadanex.device.bean.GridSpaceItemDecoration
import com.quadanex.device.adapter.DevicesSelectAdapter
import com.quadanex.device.databinding.ActivityConfigDeviceSelectBinding
import com.quadanex.device.vm.ConfigNetWorkVM
import kotlinx.android.synthetic.main.activity_config_device_select.*
import launcher.IntentLauncher
import me.hgj.jetpackmvvm.ext.f
import com.hjq.toast.ToastUtils

@Route(path = "/device/configDeviceSelect")
class ConfigDeviceSelectActivity : BaseActivity<ConfigNetWorkVM, ActivityConfigDeviceSelectBinding>() {
    /**
     * Starts empty and is filled when the products result is non-empty.
     */
    private val adapter: DevicesSelectAdapter = DevicesSelectAdapter(mutableListOf())

    override fun initViewObservable() {
        super.initViewObservable()
        //接口
        mViewModel.products.observe(this){

            f(it, {
                //请求成功
                if (!it.isNullOrEmpty()) {
                    LogUtils.log("产品列表  ： $it")
                    adapter.setList(it)
                    adapter.notifyDataSetChanged()
                }
            }, {
                //请求失败，弹出错误信息
                ToastUtils.show(it.c())
            })

        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            setActivity(this@ConfigDeviceSelectActivity)
        }
        mViewModel.getAllProduct()
        val manager = GridLayoutManager(applicationContext, 2)
        rv_device_config_select.layoutManager = manager
        // The span count 2 must match the GridLayoutManager's, or column offsets are computed for
        // the wrong columns.
        rv_device_config_select.addItemDecoration(
            GridSpaceItemDecoration(2,
                dpToPx(10f),
                dpToPx(10f))
        )
        rv_device_config_select.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            // Passes the tapped ProductInfo under "config_network_dev", the key ConfigTipActivity
            // reads back.
            val pairs = arrayOf("config_network_dev" to item!!)
            val intent = Intent(this@ConfigDeviceSelectActivity, ConfigTipActivity::class.java)
            // The activity starts only when IntentLauncher.canLaunch accepts the intent. Otherwise
            // the tap does nothing.
            if (IntentLauncher.canLaunch(intent)) {
                startActivity(IntentLauncher.withExtras(intent, *pairs))
            }
        }

        iv_device_select_back.setOnClickListener { finish() }

    }

    override fun getLayoutId(): Int = R.layout.activity_config_device_select

    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which is
     * 28 px.
     */
    private fun dpToPx(dp: Float): Int {
        val scale = resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

}
