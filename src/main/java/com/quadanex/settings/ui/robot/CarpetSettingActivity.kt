/*
 * Shows three carpet switches (turbo, avoid, show) and sends each toggle through the view model.
 * The switches are first set from IotBase.currentDevProperties.privacy in initView, then refreshed
 * from that same source whenever eventViewModel.devProperties emits. A switch is on only when its
 * field equals 1, so a null privacy block or field leaves it off.
 */
package com.quadanex.settings.ui.robot

import android.os.Bundle
import android.widget.Switch

import androidx.appcompat.widget.Toolbar

import app.ui.initClose

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityRobotSettingCarpetBinding
import com.quadanex.settings.vm.CarpetSettingVM

class CarpetSettingActivity : BaseActivity<CarpetSettingVM, ActivityRobotSettingCarpetBinding>() {

    inner class ToolbarListener{

    }

    override fun layoutId(): Int {
        return R.layout.activity_robot_setting_carpet
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.devProperties.observe(this) {
            // Property updates are ignored until the view model's propertyJob is set.
            vm.getPropertyJob() ?: return@observe
            // The emitted value is not read here; the switches take whatever
            // IotBase.currentDevProperties holds when the event arrives.
            findViewById<Switch>(R.id.sw_turbo_carpet_setting).isChecked = IotBase.currentDevProperties.privacy?.carpet_turbo==1
            findViewById<Switch>(R.id.sw_avoid_carpet_setting).isChecked = IotBase.currentDevProperties.privacy?.carpet_avoid==1
            findViewById<Switch>(R.id.sw_display_carpet_setting).isChecked = IotBase.currentDevProperties.privacy?.carpet_show==1
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(ToolbarListener())

        findViewById<Toolbar>(R.id.toolbar)?.let{
            it.initClose(title.toString(), R.mipmap.ic_arrow_left){
                onBackPressed()
            }
        }

        // The click listener runs after the switch has toggled, so isChecked is already the new
        // state: turning turbo on sends 1, and turning it off sends 0.
        findViewById<Switch>(R.id.sw_turbo_carpet_setting).setOnClickListener { vm.setCarpetTurbo(if(findViewById<Switch>(R.id.sw_turbo_carpet_setting).isChecked) 1 else 0) }
        findViewById<Switch>(R.id.sw_avoid_carpet_setting).setOnClickListener { vm.setCarpetAvoid(if(findViewById<Switch>(R.id.sw_avoid_carpet_setting).isChecked) 1 else 0) }
        findViewById<Switch>(R.id.sw_display_carpet_setting).setOnClickListener { vm.setCarpetShow(if(findViewById<Switch>(R.id.sw_display_carpet_setting).isChecked) 1 else 0) }

        // This is the state shown before any property event arrives; with privacy null, all three
        // switches start off.
        findViewById<Switch>(R.id.sw_turbo_carpet_setting).isChecked =IotBase.currentDevProperties.privacy?.carpet_turbo==1
        findViewById<Switch>(R.id.sw_avoid_carpet_setting).isChecked =IotBase.currentDevProperties.privacy?.carpet_avoid==1
        findViewById<Switch>(R.id.sw_display_carpet_setting).isChecked =IotBase.currentDevProperties.privacy?.carpet_show==1
    }

}
