/*
 * Runs the device network-setup screen. It reads the scan and product data from the launching
 * intent, then starts either a Bluetooth connection or a Wi-Fi socket session through the view
 * model, along with a timeout countdown. Observers on the view model's LiveData move stepState
 * from 1 to 4 as the device connects, reports its sn and mac, and is bound on the server. On
 * success the screen opens the main route with the bound device; on failure it shows error views
 * for the current step or opens the error screen. Both the countdown job and the bind job act as
 * one-shot guards: an observer only proceeds while its job is non-null, then nulls it so later
 * emissions are ignored.
 */
package com.quadanex.device.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.DateFormatHelper
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FileUtils
import com.quadanex.common.utils.LogUtils
import com.quadanex.device.R
import com.quadanex.device.databinding.ActivityConnectDeviceBinding
import com.quadanex.device.vm.ConnectVM

import app.util.counter.Counter
import app.wifi.WifiHelper

import kotlinx.coroutines.delay

import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 连接设备配网的界面
 */
public class ConnectDeviceActivity : BaseActivity<ConnectVM, ActivityConnectDeviceBinding>() {


    /**
     * Config Step
     */
    val stepState = IntObservableField(1)
    /**
     * Set from the "config_info" extra; a null value sends startNetworkConfig down the Wi-Fi
     * branch, because isBluetooth falls back to false.
     */
    private var scanDev: ScanDev? = null
    /**
     * Set from the "config_network_dev" extra and passed on to ConfigNetworkErrActivity when setup
     * fails.
     */
    private var productInfo: ProductInfo? = null

    /**
     * 连接设备息
     */
    private var deviceInfo: DeviceInfo? = null

    /**
     * The binding variables are set before the intent is read, so the layout's handler and
     * activity references exist from the start. Setup begins at the end of this method.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.setConnectActivity(this)
        binding.setBaseActivity(this)
        binding.setHandler(NavigationActions())


        scanDev = intent.getParcelableExtra("config_info")
        vm.wifiSsid.set(scanDev?.ssid)
        vm.wifiPassword.set(scanDev?.password)
        vm.refreshBindKey()


        //加载需要配网的设备图片
        productInfo = intent.getParcelableExtra("config_network_dev")
        Glide.with(this).load(productInfo?.photoUrl).into(findViewById<ImageView>(R.id.im_bind_step) )
        //330A、330G机型显示260s图片
        val projectName = IotBase.projectName
        // Projects "330A" and "330G" get the 260s image; every other project name gets the 260i
        // image.
        if(projectName=="330A" || projectName=="330G"){
            findViewById<ImageView>(R.id.im_bind_step).setImageResource(R.mipmap.img_home_dev_260s)
        }else{
            findViewById<ImageView>(R.id.im_bind_step).setImageResource(R.mipmap.img_home_dev_260i)
        }


        /**
         * 开始配网
         */
        startNetworkConfig()


    }

    /**
     * Picks the transport from scanDev.isBluetooth, then always starts the countdown, whichever
     * branch ran.
     */
    private fun startNetworkConfig() {
        val isBT = scanDev?.isBluetooth ?: false
        // If Bluetooth is turned off, no connection is attempted and only the countdown runs, so
        // the attempt ends through the timeout. The `!!` throws if the first bleDev entry is null.
        if (isBT) {
            //蓝牙
            if (BleManager.getInstance().isBlueEnable()) {
                //开始连接
                vm.startConnect(scanDev?.bleDev?.get(0)!!)
            }


        } else {
            //wifi
            MqttManager.connecting = true
            // Only the SSID is written to the file log; the password is masked.
            FileLogUtils.info("开始配网，wifi信息：-->${scanDev?.ssid}, ******")
            LogUtils.log("开始配网-->${scanDev?.ssid}, ${scanDev?.ssid}")
            vm.initSocket()
            vm.connectWifiSocket()
        }

        //开始计时 超时失败
        vm.waiteCountDown()

    }


    override fun createObserver() {

        super.createObserver()

        //连接结束，停止计时并显示失败状态
        vm.connectFinishedLiveData.observe(this) {
            // Only true values act here. Nulling countDownJob makes the deviceInfo observer ignore
            // any late result after a failure has been shown.
            if (it) {
                vm.countDownJob?.cancel()
                vm.countDownJob = null
                showFailureState()
            }

        }

        //connected 连接上wifi
        vm.connectedLiveData.observe(this) {
            // Any emission moves the screen to step 2, whatever its value.
            stepState.set(2)
        }


        //获取设备返回的sn 和 mac 成功
        vm.deviceInfoLiveData.observe(this) {
            MqttManager.connecting = false
            //成功停止计时
            if (vm.countDownJob == null) return@observe
            vm.countDownJob?.cancel()
            vm.countDownJob = null

            stepState.set(3)

            FileLogUtils.info("  获取到设备返回的sn和mac成功-->  开始反绑 ")

            LogUtils.log("onResponseArrays3==" + it.sn)
            if (scanDev != null && scanDev!!.isBluetooth) {
                //蓝牙配网，断开连接
                BleManager.getInstance().disconnectAllDevice()
            }

            // On API 29 and later, Wi-Fi is turned off and back on with a one-second pause in a
            // coroutine. On older versions, the saved network is re-enabled only when its id is
            // above -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 (Q) 及以上版本，先关闭wifi再打开wifi
                vm.launch(
                    { //请求方法
                        WifiHelper.setWifiEnabled(false)
                        delay(1000)
                        WifiHelper.setWifiEnabled(true)
                    },
                    {//请求成功
                    }
                )


            } else {
                if (scanDev != null && scanDev!!.netWorkId > -1) {
                    WifiHelper.enableNetwork(scanDev!!.netWorkId)
                }
            }

            // Kept so that the bind result can fill in the mac and productId, which the server
            // response does not carry.
            deviceInfo = it
            vm.getSweeperInfo(it)
        }


        //绑定设备（反绑）
        vm.resultLiveData.observe(this) {
            parseState(
                it,
                {
                    it?.let { info ->
                        if (vm.bindJob == null) return@let
                        vm.bindJob?.cancel()
                        vm.bindJob = null


                        // Takes sn, deviceId and isNew from the server result, and mac and
                        // productId from the device-reported info.
                        val boundDevice = DeviceInfo(
                            sn = info.sn,
                            mac = deviceInfo?.mac,
                            productId = deviceInfo?.productId,
                            deviceId = info.deviceId,
                            isNew = info.isNew
                        )


                        stepState.set(4)

                        vm.logBuffer.append(" #4.反绑设备成功")
                        // Sends the accumulated log buffer, keyed by the device sn and stamped
                        // with the current time.
                        vm.onContentReceived(
                            vm.deviceSn.get(),
                            vm.logBuffer.toString() + "->"+DateFormatHelper.currentDateTimeFileName()
                        )


                        FileLogUtils.info("  反绑设备成功 --> 已经成功配网   ")
                        LogUtils.log("反绑获取设备状态成功")

                        // Opens the main route in a new task, with back_to_main set to -1 and the
                        // bound device attached, then closes this screen.
                        runOnUiThread {
                            ARouter.getInstance().build("/main/appMain")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withInt("back_to_main", -1)
                                .withParcelable("config_device_network_deviceInfo", boundDevice)
                                .navigation()
                            //finish 关闭界面
                            finish()
                        }

                    }
                },
                {
                    FileLogUtils.info("  反绑设备 失败 -->  ${it.errCode}  ${it.errorMsg} ,${it.errorLog}")
                    // The message is only stored here. showFailureState later prepends it to the
                    // log it sends.
                    vm.configFailMessage.set(
                        "配网出错${it.errCode} ${it.errorMsg} ,${it.errorLog}  ->"+ DateFormatHelper.currentDateTimeFileName()
                    )
                }
            )
        }




        //上传日志
        vm.uploadResultLiveData.observe(this) {
            parseState(
                it,
                {
                    //删除本地日志文件夹
                    FileUtils.deletePath(FileLogUtils.logDir)
                }

            )
        }

    }




    //根据当前步骤显示失败状态
    private fun showFailureState() {
        // Step 2 shows the second-step failure text and retry option. Step 3 does the same and
        // also sends the failure log. Any other step sends the log and opens the error screen; for
        // example, a timeout while still at step 1 ends here.
        if (stepState.get() == 2) {
            findViewById<TextView>(R.id.tvFailSecond).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTryAgain).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.pb_step_2).visibility = View.GONE
            findViewById<ImageView>(R.id.im_step_2).visibility = View.GONE
        } else if (stepState.get() == 3) {
            findViewById<TextView>(R.id.tvFailThird).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTryAgain).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.pb_step_3).visibility = View.GONE
            findViewById<ImageView>(R.id.im_step_3).visibility = View.GONE
            vm.onContentReceived(
                vm.deviceSn.get(), vm.configFailMessage.get()+" #->"+vm.logBuffer
            )

        } else {

            vm.onContentReceived(
                vm.deviceSn.get(), vm.configFailMessage.get()+" #->"+vm.logBuffer
            )

            Counter.startActivity(this, ConfigNetworkErrActivity::class.java, "config_network_dev" to productInfo)
            finish()
        }
    }

    /**
     * Click handler bound to the layout through setHandler.
     */
    inner class NavigationActions {
        /**
         * 跳转失败界面
         */
        fun goToNetworkErr() {
            Counter.startActivity(this@ConnectDeviceActivity, ConfigNetworkErrActivity::class.java, "config_network_dev" to productInfo)
        }

        public fun closeScreen() {
            finish()
        }

        /**
         * Reads the product extra straight from the intent; the `!!` throws if the extra is
         * missing.
         */
        public fun goToWifiConfig() {
            Counter.startActivity(
                this@ConnectDeviceActivity, WifiConfigActivity::class.java,
                "config_network_dev" to intent.getParcelableExtra<Parcelable>("config_network_dev")!!
            )
            finish()
        }
    }


    override fun layoutId(): Int {
        return R.layout.activity_connect_device
    }


    /**
     * Clears the view model's devices, resets the MQTT connecting flag and drops every BLE
     * connection, whether setup succeeded or not.
     */
    override fun onDestroy() {
        super.onDestroy()
        vm.clearDevices()
        MqttManager.connecting = false
        //断开蓝牙连接
        BleManager.getInstance().disconnectAllDevice()
    }
}
