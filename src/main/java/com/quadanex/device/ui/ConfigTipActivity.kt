/*
 * Guide page between product selection and Wi-Fi setup. initView takes the ProductInfo passed
 * under "config_network_dev" and shows its guideUrl image and guideDesc text. The next view is
 * enabled only while the check box is ticked. onNextClick forwards the same product under the same
 * key to WifiConfigActivity.
 */
package com.quadanex.device.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.content.Intent
import app.util.counter.IntentBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.utils.LogUtils
import com.quadanex.device.R
import com.quadanex.device.databinding.ActivityConfigTipBinding
import com.quadanex.device.vm.ConfigNetWorkVM
import me.hgj.jetpackmvvm.base.appContext

/**
 * 配网引导页
 */
class ConfigTipActivity : BaseActivity<ConfigNetWorkVM, ActivityConfigTipBinding>() {

    /**
     * Set in initView and read by onNextClick.
     */
    private var productInfo : ProductInfo ?= null

    /**
     * Tracks the check icon and whether nextView is enabled. It starts false, meaning unticked.
     */
    private var isChecked = false


    /**
     * An instance is handed to the data binding in initView, and its methods serve as click
     * handlers.
     */
    inner class ClickHandler {
        fun onCheckClick() {
            if (!isChecked) {
                binding.ivCheck.setImageResource(R.mipmap.icon_check)
                binding.nextView.isEnabled = true
            } else {
                binding.ivCheck.setImageResource(R.mipmap.icon_check_not)
                binding.nextView.isEnabled = false
            }
            isChecked = !isChecked
        }

        fun onBackClick() {
            finish()
        }

        fun onNextClick() {
            if (productInfo == null) {
                // This fallback guarantees a non-null product, so the !! below cannot throw.
                productInfo = ProductInfo()
            }
            val pairs = arrayOf("config_network_dev" to productInfo!!)
            val intent = Intent(this@ConfigTipActivity, WifiConfigActivity::class.java)
            if (IntentBuilder.isResolvable(intent)) {
                startActivity(IntentBuilder.putExtras(intent, *pairs))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            setActivity(this@ConfigTipActivity)
            setHandler(ClickHandler())
        }
        // The !! makes the extra mandatory. If it is missing, creating the view fails with a
        // NullPointerException.
        productInfo = intent?.getParcelableExtra<ProductInfo>("config_network_dev")!!
        LogUtils.log("选择产品 ${productInfo}")
        productInfo?.let {
            // Loading with appContext keeps the image request independent of this activity's
            // lifecycle.
            Glide.with(appContext).load(productInfo?.guideUrl)
                .transition(DrawableTransitionOptions.withCrossFade(300)).into(findViewById<ImageView>(R.id.iv_robot_guide_image))
            val tvGuideText  = findViewById<TextView>(R.id.tvGuideText)
            tvGuideText.text = productInfo?.guideDesc
        }
        onReady()
    }

    override fun layoutId(): Int = R.layout.activity_config_tip

    override fun createObserver() {
        super.createObserver()
    }

    private fun onReady() {
    }
}
