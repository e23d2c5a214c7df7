package com.quadanex.device.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.utils.LogUtils
import com.quadanex.device.R
import com.quadanex.device.databinding.ActivityConfigTipBinding
import com.quadanex.device.vm.ConfigNetWorkVM
import launcher.IntentLauncher
import me.hgj.jetpackmvvm.base.appContext
import util.DimenUtils

/**
 * 配网引导页
 */
class ConfigTipActivity : BaseActivity<ConfigNetWorkVM, ActivityConfigTipBinding>() {

    private var productInfo : ProductInfo ?= null

    /**
     * Tracks the check box. The Next button is enabled only after a toggle sets this to true.
     */
    private var isChecked = false


    inner class ClickHandler {
        /**
         * Updates the icon and the Next button for the new state first, then flips the flag, so
         * all three stay in step.
         */
        fun onCheckClick() {
            if (!isChecked) {
                binding.ivCheck.setImageResource(R.mipmap.icon_check)
                binding.btnNext.isEnabled = true
            } else {
                binding.ivCheck.setImageResource(R.mipmap.icon_check_not)
                binding.btnNext.isEnabled = false
            }
            isChecked = !isChecked
        }

        fun onBackClick() {
            finish()
        }

        fun onNextClick() {
            // Falls back to an empty ProductInfo so WifiConfigActivity always receives a
            // "config_network_dev" extra.
            if (productInfo == null) {
                productInfo = ProductInfo()
            }
            val pairs = arrayOf("config_network_dev" to productInfo!!)
            val intent = Intent(this@ConfigTipActivity, WifiConfigActivity::class.java)
            if (IntentLauncher.canLaunch(intent)) {
                startActivity(IntentLauncher.withExtras(intent, *pairs))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            setActivity(this@ConfigTipActivity)
            setClick(ClickHandler())
        }
        // Throws if the launching intent lacks the "config_network_dev" extra that
        // ConfigDeviceSelectActivity sets.
        productInfo = intent?.getParcelableExtra<ProductInfo>("config_network_dev")!!
        LogUtils.log("选择产品 ${productInfo}")
        productInfo?.let {
            // The guide image and description come from the product chosen on the previous screen.
            Glide.with(appContext).load(productInfo?.guideUrl)
                .transition(DimenUtils.fadeIn(300)).into(findViewById<ImageView>(R.id.iv_robot_guide_image))
            val tvGuideText  = findViewById<TextView>(R.id.tvGuideText)
            tvGuideText.text = productInfo?.guideDesc
        }
        onReady()
    }

    override fun getLayoutId(): Int = R.layout.activity_config_tip

    override fun initViewObservable() {
        super.initViewObservable()
    }

    private fun onReady() {
    }
}
