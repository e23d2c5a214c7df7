/*
 * Lets the user edit one room's custom cleaning settings through four rows of icon tabs: clean
 * mode, suction power, repeat count and water level. The room arrives as a CustomBean in the
 * intent extras. Every row is built the same way: createTabItem makes the icon items, and a
 * listener updates the row's label and writes the chosen index back into the bean. Each row's
 * default comes from the bean, then the current device properties, then 0, capped to the row's
 * range. The mode row drives the other two: mop-only disables power and plain vacuum disables
 * water, by rebuilding those rows. Pressing back runs SaveHandler, which marks the bean and
 * returns it as the activity result.
 */
package com.quadanex.control.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.activity.addCallback

import androidx.appcompat.widget.Toolbar

import app.ui.hideLoading
import app.ui.initClose
import app.ui.showLoading as showLoadingDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityCustomCleanSettingsBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.ui.JustChangeBgItemView
import com.mivevo.bean.CustomBean

import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

@Route(path = "/control/customRoom")
class CustomCleanSettingsActivity : BaseActivity<ControlVM, ActivityCustomCleanSettingsBinding>() {


    private var customBean: CustomBean? = null


    /**
     * Builds one tab icon with a selected and an unselected drawable. Items built with click false
     * and the empty shape serve as padding, so the mode, repeat and water rows each fill four
     * slots like the power row.
     */
    private fun createTabItem(selectedDrawable: Int, unSelectedDrawable: Int, click: Boolean): BaseTabItem {
        val item = JustChangeBgItemView(this)
        item.setItemClick(click)
        item.setDrawables(selectedDrawable, unSelectedDrawable)
        return item
    }

    /**
     * 清扫模式
     */
    private fun setupModeTab() {
        // The order of these names matches the tab order below, so a tab index is both the label
        // index and the mode value stored in the bean: 0 sweep, 1 sweep and mop, 2 mop.
        val modeNameList = arrayOf(
            R.string.control_home_status_clean,
            R.string.control_home_status_clean_and_mop,
            R.string.control_home_status_mop
        )
        val pnv: PageNavigationView = findViewById(R.id.pnv_mode_tab)
        val builder = pnv.custom()
        builder.addItem(createTabItem(
            R.mipmap.ic_sweep, R.mipmap.ic_sweep_grey, true)
        )
        builder.addItem(createTabItem(
            R.mipmap.ic_sweep_and_mop, R.mipmap.ic_sweep_and_mop_grey, true)
        )
        builder.addItem(createTabItem(
            R.mipmap.ic_mop, R.mipmap.ic_mop_grey, true)
        )
        builder.addItem(createTabItem(
            R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )
        val navigationController = builder.build()
        // Each mode change rebuilds the power and water rows with new enable flags. For example,
        // choosing index 2 calls setupPowerTab(false) and setupWaterTab(true).
        navigationController.addSimpleTabItemSelectedListener { index, old ->
            findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[index])
            customBean?.setMode(index)
            // 拖地模式时，吸力是否enable
            setupPowerTab(index != 2)
            // 标准吸尘模式时，水量是否enable
            setupWaterTab(index != 0)
        }

        // 设置默认值
        val mode = (customBean?.getMode() ?: IotBase.currentDevProperties?.mode ?: 0).coerceAtMost(2)
        // The default is capped at 2, so a stored mode of 3 selects the mop tab, and the padding
        // tab at index 3 is never picked this way.
        navigationController.setSelect(mode, false)
        // The label is set here from the same capped index, so it matches the default selection.
        findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[mode])
    }

    /**
     * 功率
     */
    private fun setupPowerTab(enable: Boolean) {
        // Tab indexes 0 to 3 map to quiet, standard, mid and strong and are stored as the bean's
        // wind value.
        val powerNameList = arrayOf(
            R.string.control_home_power_quiet,
            R.string.control_home_power_stand,
            R.string.control_home_power_mid,
            R.string.control_home_power_strong
        )
        // All four items share the enable flag. In mop-only mode the whole row is built
        // unclickable but still shows its default.
        val pnv: PageNavigationView = findViewById(R.id.pnv_power_lv_tab)
        val builder = pnv.custom()
        builder.addItem(createTabItem(
            R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey, enable)
        )
        builder.addItem(createTabItem(
            R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey, enable)
        )
        builder.addItem(createTabItem(
            R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey, enable)
        )
        builder.addItem(createTabItem(
            R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey, enable)
        )

        val navigationController = builder.build()
        navigationController.addSimpleTabItemSelectedListener { index, old ->
            findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[index])
            customBean?.setWind(index)
        }

        // 设置默认值
        val windValue = customBean?.getWind() ?: IotBase.currentDevProperties?.wind ?: 0
        // Capping at 3 keeps the index inside powerNameList. For example, a wind of 5 selects the
        // strong tab.
        val wind = windValue.coerceAtMost(3)
        navigationController.setSelect(wind, false)
        findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[wind])
    }


    /**
     * 清扫次数
     */
    private fun setupRepeatTab() {
        // Index 0 is a single pass and index 1 a repeated pass; the two empty tabs after them only
        // fill the row.
        val repeatNameList = arrayOf(
            R.string.control_home_custom_clean,
            R.string.control_home_custom_clean_repeat
        )
        val pnv: PageNavigationView = findViewById(R.id.pnv_repeat_tab)
        val builder = pnv.custom()
        builder.addItem(createTabItem(
            R.mipmap.img_plan_clean_1_blue, R.mipmap.img_plan_clean_1_gray, true)
        )
        builder.addItem(createTabItem(
            R.mipmap.img_plan_clean_2_blue, R.mipmap.img_plan_clean_2_gray, true)
        )
        builder.addItem(createTabItem(
            R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )
        builder.addItem(createTabItem(
            R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )
        val navigationController = builder.build()
        navigationController.addSimpleTabItemSelectedListener { index, old ->
            findViewById<TextView>(R.id.txt_repeat_name).setText(repeatNameList[index])
            customBean?.setRepeat(index)
        }
        // 设置默认值
        val repeat = (customBean?.getRepeat() ?: IotBase.currentDevProperties?.repeat_state ?: 0).coerceAtMost(1)
        // The default is the bean's repeat, then the device's repeat_state, then 0, capped at 1,
        // so any value above 1 shows as repeated.
        navigationController.setSelect(repeat, false)
        findViewById<TextView>(R.id.txt_repeat_name).setText(repeatNameList[repeat])
    }

    /**
     * 水量
     */
    private fun setupWaterTab(enable: Boolean) {
        // Tab indexes 0 to 2 are stored as the bean's water value.
        val waterLvNameList = arrayOf(
            R.string.control_home_water_1,
            R.string.control_home_water_2,
            R.string.control_home_water_3
        )
        val pnv: PageNavigationView = findViewById(R.id.pnv_water_tab)
        val builder = pnv.custom()
        builder.addItem(createTabItem(
            R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey, enable)
        )
        builder.addItem(createTabItem(
            R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey, enable)
        )
        builder.addItem(createTabItem(
            R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey, enable)
        )
        builder.addItem(createTabItem(
            R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )
        val navigationController = builder.build()
        navigationController.addSimpleTabItemSelectedListener { index, old ->
            findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[index])
            customBean?.setWater(index)
        }
        // 设置默认值
        val water =
            (customBean?.getWater() ?: IotBase.currentDevProperties!!.water) ?: 0
        // Unlike the other rows, water is clamped at both ends: -1 becomes index 0 and 4 becomes
        // index 2.
        val waterIndex = if (water < 0 ) 0 else water
        val waterLv = waterIndex.coerceAtMost(2)
        navigationController.setSelect(waterLv, false)
        findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[waterLv])
    }

    override fun createObserver() {
        super.createObserver()
        // MQTT responses from the shared event view model are observed for this activity's
        // lifetime and passed to handleMqttResp.
        eventViewModel.mqttResp.observe(this
        ) { mqttResp: MqttResp -> handleMqttResp(mqttResp) }
    }

    override fun dismissLoading() {
        hideLoading()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        // System back and the toolbar arrow, which calls onBackPressed, both go through
        // SaveHandler, so leaving the screen either way returns the edited bean.
        onBackPressedDispatcher.addCallback(this) { SaveHandler().save() }

        // The bean must be read before the toolbar and tab setup, because its name titles the
        // toolbar and its values seed every row's default.
        customBean = intent.getParcelableExtra("CustomBean")
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            initClose(customBean!!.getName() ?: "", R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }

        LogUtils.log("设置定制数据   当前房间 %s", customBean)

        setupRepeatTab()

        // The mode tab is set up before power and water. The two calls below apply the same enable
        // rules as the mode listener, using the same default mode that the mode tab selects.
        setupModeTab()
        // This is the same capped default that setupModeTab selects. For example, mode 0 enables
        // power and disables water.
        val mode = (customBean?.getMode() ?: IotBase.currentDevProperties?.mode ?: 0).coerceAtMost(2)

        // 拖地模式时，吸力是否enable
        setupPowerTab(mode != 2)

        // 标准吸尘模式时，水量是否enable
        setupWaterTab(mode != 0)
    }

    override fun layoutId(): Int {
        return R.layout.activity_custom_clean_settings
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoading() {
        showLoadingDialog()
    }


    private fun handleMqttResp(mqttResp: MqttResp) {
        // 暂无处理
    }

    inner class SaveHandler {
        fun save() {
            // Clean is set to 1 on every save, whatever was changed. The bean is then returned
            // under the same "CustomBean" key it was read from, and the screen closes.
            customBean?.setClean(1)

            LogUtils.log("保存定制 $customBean")
            setResult(Activity.RESULT_OK, Intent().putExtra("CustomBean", customBean as Parcelable?))
            finish()
        }
    }
}
