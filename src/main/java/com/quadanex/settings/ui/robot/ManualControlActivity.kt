/*
 * Drives the robot by hand from a RemoteControlView pad and closes once the device reports it has
 * left manual mode. Each pad tap is mapped to a direction code and sent through vm.manualControl.
 * Pressing back sends an exit command and sets exitRequested. The devProperties observer then
 * finishes the screen when work_mode is not 2, but for the 330A/330G models it does so only after
 * back was pressed.
 */
package com.quadanex.settings.ui.robot

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import app.ui.initClose

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.AppUtils
import com.quadanex.common.utils.LogUtils
import com.hjq.toast.ToastUtils
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityManualControlBinding
import com.quadanex.settings.view.RemoteControlView
import com.quadanex.settings.vm.SettingsVM

class ManualControlActivity : BaseActivity<SettingsVM, ActivityManualControlBinding>() {

    private var manualDirection: Int = 0
    /**
     * Set only by onBackPressed, so the observer can tell an exit the user asked for from one the
     * device started.
     */
    private var exitRequested = false

    private val codeOne = 0x01
    private val codeTwo = 0x02
    private val codeThree = 0x03
    private val codeFour = 0x04
    private val stopDirection = 0x05


    override fun createObserver() {
        super.createObserver()

        eventViewModel.devProperties.observe(this) {
            LogUtils.d("主界面收到 设备属性-->>-> work_mode ${it.work_mode} , mManualCurrent $manualDirection")
            // Any work_mode other than 2, including null, counts as manual control having ended.
            if (it.work_mode == null || it.work_mode != 2) {
                when (IotBase.projectName) {
                    "330A","330G",
                    "3i.330A","3i.330G"->{
                        // For these models, a mode change without a back press keeps the screen
                        // open; after a back press, the exit event is posted before finishing.
                        if (exitRequested) {
                            appViewModel.events.exitEvent.postValue(true)
                            finish()
                        }
                        return@observe
                    }
                }

                // The toast shows only in debug builds, and only when the device rather than the
                // user ended manual mode.
                if (AppUtils.isDebug()) {
                    if (!exitRequested) ToastUtils.show(getString(R.string.settings_sweeper_remote_control_exit))
                }

                manualDirection = 0
                finish()

            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        findViewById<Toolbar>(R.id.toolbar)?.let{
            it.initClose(title.toString(), R.mipmap.ic_arrow_left){
                onBackPressed()
            }
        }

        vm.initRemote()

        findViewById<RemoteControlView>(R.id.cv_view).setBackgroundResource(if(findViewById<RemoteControlView>(R.id.cv_view).useAltStyle) R.mipmap.img_romote_control_3_bg else R.mipmap.remote_control_normal)
        findViewById<RemoteControlView>(R.id.cv_view).setRmControlClickListener { direction ->
            LogUtils.d("控制方向:  $manualDirection")
            // Pad index 0 maps to 0x02 and index 1 maps to 0x01, while 2 and 3 map to 0x03 and
            // 0x04; any other index becomes the stop code.
            manualDirection = if (direction == 0) {
                codeTwo
            }
            else if (direction == 1) {
                codeOne
            }
            else if (direction == 2) {
                codeThree
            }
            else if (direction == 3) {
                codeFour
            } else {
                stopDirection
            }

            // the stop code is not sent here
            if (manualDirection != stopDirection) {
                vm.manualControl(1, manualDirection, false)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_manual_control
    }

    /**
     * super is not called, so back does not close the screen itself. Detaching the listener stops
     * further direction codes, and closing is left to the observer.
     */
    override fun onBackPressed() {
        findViewById<RemoteControlView>(R.id.cv_view).setRmControlClickListener(null)
        manualDirection = 0
        exitRequested = true
        LogUtils.d("退出手动控制")

        when (IotBase.projectName) {
            "330A","330G",
            "3i.330A","3i.330G"->{
                // These models get code 10 with the exit flag; the others get sendRemoteData with
                // type 0, direction 0 and an empty list.
                vm.manualControl(1, 10, true)
            }

            else -> {
                val mVideoType = 0
                val mDirection = 0
                val param = ArrayList<Int>()
                vm.sendRemoteData(mVideoType, mDirection, param)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onStop() {
        findViewById<RemoteControlView>(R.id.cv_view).reset()
        super.onStop()
    }
}
