/*
 * Shows one consumable passed in the Intent under the key consumable and lets the user reset its
 * use time. initView reads the ConsumableBean and fills the toolbar title, image, percent,
 * remaining-time and tip texts from it. ResetNavigator opens a confirmation dialog, and confirming
 * calls resetConsumable with the bean's type. When resetResult emits, a toast is shown and the
 * percent and use-time texts are computed again by the view model from the bean's totalTime and
 * type.
 */
package com.quadanex.settings.ui.consumables

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.bean.ConsumableBean
import com.quadanex.settings.databinding.ActivityConsumableDetailBinding
import com.quadanex.settings.vm.ConsumableVM
import com.hjq.toast.ToastUtils
import app.ui.initClose

/**
 * 耗材更换说明页详情页
 */
class ConsumableDetailActivity :
    BaseActivity<ConsumableVM, ActivityConsumableDetailBinding>() {
    /**
     * Set in initView. The dialog and the reset callback read its type and totalTime from here.
     */
    private var consumableBean: ConsumableBean? = null

    override fun createObserver() {
        super.createObserver()
        // 重置操作结果回调
        vm.resetResult.observe(this) { onUseTimeReset(it) }
    }

    override fun layoutId(): Int = R.layout.activity_consumable_detail

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(ResetNavigator())
        // 获取 Intent 传递的对象
        consumableBean = intent.getParcelableExtra<ConsumableBean>("consumable") as ConsumableBean

        // 初始化Toolbar
        findViewById<Toolbar?>(R.id.toolbar)?.let {
            // The toolbar title is the consumable's name, not the activity title.
            it.initClose(consumableBean?.name!!, R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
        // UI数据初始化
        findViewById<ImageView>(R.id.iv_item_image).setImageResource(consumableBean?.resId ?: 0)
        // The percent is already formatted by the list screen, for example 80%. The text is the
        // remaining label, a space, then that string.
        findViewById<TextView>(R.id.tv_item_percent).setText(getString(R.string.settings_consumables_remaining) + " " + consumableBean?.percent)
        findViewById<TextView>(R.id.tv_item_use_time).setText(consumableBean?.remainTime)
        findViewById<TextView>(R.id.tv_item_tip).setText(consumableBean?.tip)
    }

    /**
     * 点击监听类
     */
    inner class ResetNavigator {
        fun openResetDialog() {
            showResetDialog()
        }
    }

    /**
     * 重置操作回调
     */
    private fun onUseTimeReset(result: Boolean?) {
        // The result value is never read, so every emission shows the toast and refreshes the
        // texts, whether it is true, false or null.
        ToastUtils.show(getString(R.string.settings_consumables_use_time_has_reset))
        // 刷新数据
        findViewById<TextView>(R.id.tv_item_percent).setText( vm.calculatePercent(
            consumableBean?.totalTime ?: 0,
            consumableBean?.type ?: 0
        ).toString() + "%" )
        // getRemainingLife takes the type first and the total time second, while calculatePercent
        // above takes them in the reverse order.
        findViewById<TextView>(R.id.tv_item_use_time).setText( getString(
            R.string.settings_consumables_use_time,
            (vm.getRemainingLife(consumableBean?.type ?: 0, consumableBean?.totalTime ?: 0)).toString()
        ) )
    }

    /**
     * 弹窗确认重置耗材使用时长
     */
    private fun showResetDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_consumables_reset_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    // If the bean is null, type 0 is sent.
                    vm.resetConsumable(consumableBean?.type ?: 0)
                }

                override fun onCancel() {
                    // 不做操作
                }
            })
            .show(supportFragmentManager, "showResetDialog")
    }

}
