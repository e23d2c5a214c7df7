package com.quadanex.device.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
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
import me.hgj.jetpackmvvm.ext.c
import me.hgj.jetpackmvvm.ext.f

/**
 * 连接设备配网的界面
 */
public class ConnectDeviceActivity : BaseActivity<ConnectVM, ActivityConnectDeviceBinding>() {


    /**
     * Config Step
     */
    val stepState = IntObservableField(1)
    private var scanDev: ScanDev? = null
    private var productInfo: ProductInfo? = null

    /**
     * 连接设备息
     */
    private var deviceInfo: DeviceInfo? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.connectActivity = this
        binding.baseActivity = this
        binding.handler = NavigationActions()


        scanDev = intent.getParcelableExtra("config_info")
        mViewModel.wifiSsid.set(scanDev?.ssid)
        mViewModel.wifiPassword.set(scanDev?.password)
        mViewModel.refreshBindKey()


        //加载需要配网的设备图片
        productInfo = intent.getParcelableExtra("config_network_dev")
        Glide.with(this).load(productInfo?.photoUrl).into(findViewById<ImageView>(R.id.im_bind_step) )
        //330A、330G机型显示260s图片
        val projectName = IotBase.getProjectName()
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

    private fun startNetworkConfig() {
        // A missing scanDev is treated as a wifi configuration.
        val isBT = scanDev?.isBluetooth ?: false
        if (isBT) {
            //蓝牙
            if (d2.a.c().d()) {
                //开始连接
                mViewModel.startConnect(scanDev?.bleDev?.get(0)!!)
            }


        } else {
            //wifi
            MqttManager.instance.connecting = true
            // The password is masked in the file log.
            FileLogUtils.i("开始配网，wifi信息：-->${scanDev?.ssid}, ******")
            LogUtils.log("开始配网-->${scanDev?.ssid}, ${scanDev?.ssid}")
            mViewModel.initSocket()
            mViewModel.connectDeviceSocket()
        }

        //开始计时 超时失败
        mViewModel.startCountDown()

    }


    override fun initViewObservable() {

        super.initViewObservable()

        //连接结束，停止计时并显示失败状态
        mViewModel?.connectFinishedLiveData.observe(this) {
            // Only a true value counts as finished; false is ignored.
            if (it) {
                mViewModel?.countDownJob?.cancel()
                mViewModel.countDownJob = null
                showFailureState()
            }

        }

        //connected 连接上wifi
        mViewModel?.connectedLiveData.observe(this) {
            stepState.set(2)
        }


        //获取设备返回的sn 和 mac 成功
        mViewModel?.deviceInfoLiveData.observe(this) {
            // Cleared as soon as the device replies, even if the countdown has already ended.
            MqttManager.instance.connecting = false
            //成功停止计时
            if (mViewModel?.countDownJob == null) return@observe
            mViewModel?.countDownJob?.cancel()
            mViewModel.countDownJob = null

            stepState.set(3)

            FileLogUtils.i("  获取到设备返回的sn和mac成功-->  开始反绑 ")

            LogUtils.log("onResponseArrays3==" + it.sn)
            if (scanDev != null && scanDev!!.isBluetooth) {
                //蓝牙配网，断开连接
                d2.a.c().b()
            }

            // On Android 10 and above, wifi is switched off, held off for one second, then
            // switched back on. Below that, only a non-negative saved network id is re-enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 (Q) 及以上版本，先关闭wifi再打开wifi
                mViewModel.c(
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

            // Stored before binding because the bind result handler takes mac and productId from
            // this object.
            deviceInfo = it
            mViewModel.bindDevice(it)
        }


        //绑定设备（反绑）
        mViewModel?.resultLiveData.observe(this) {
            this@ConnectDeviceActivity.f(
                it,
                {
                    // bindJob is nulled right after the first accepted result, so a repeated
                    // result returns early and navigation and finish run only once.
                    it?.let { info ->
                        if (mViewModel.bindJob == null) return@let
                        mViewModel.bindJob?.cancel()
                        mViewModel.bindJob = null


                        // sn, deviceId and isNew come from the bind result, while mac and
                        // productId come from the device's own reply.
                        val boundDevice = DeviceInfo(
                            sn = info.sn,
                            mac = deviceInfo?.mac,
                            productId = deviceInfo?.productId,
                            deviceId = info.deviceId,
                            isNew = info.isNew
                        )


                        stepState.set(4)

                        mViewModel.logBuffer.append(" #4.反绑设备成功")
                        mViewModel.onContentReceived(
                            mViewModel.logKey.value as String,
                            mViewModel.logBuffer.toString() + "->"+DateFormatHelper.currentDateTimeFileName()
                        )


                        FileLogUtils.i("  反绑设备成功 --> 已经成功配网   ")
                        LogUtils.log("反绑获取设备状态成功")

                        // The new screen gets the bound device, then this one closes.
                        runOnUiThread {
                            z.a.c().a("/main/appMain")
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
                    FileLogUtils.i("  反绑设备 失败 -->  ${it.a()}  ${it.c()} ,${it.b()}")
                    // This message is kept so that a later failure at step 3 or beyond can include
                    // it in the uploaded log.
                    mViewModel.configFailMessage.set(
                        "配网出错${it.a()} ${it.c()} ,${it.b()}  ->"+ DateFormatHelper.currentDateTimeFileName()
                    )
                }
            )
        }




        //上传日志
        mViewModel.uploadLogResult.observe(this) {
            this@ConnectDeviceActivity.f(
                it,
                {
                    //删除本地日志文件夹
                    FileUtils.deletePath(FileLogUtils.getLogDir())
                }

            )
        }

    }




    //根据当前步骤显示失败状态
    private fun showFailureState() {
        // Steps 2 and 3 show an inline failure with a retry option. Any other step writes the log
        // and opens the error screen instead; step 2 writes no log here.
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
            mViewModel.onContentReceived(
                mViewModel.logKey.value as String, mViewModel.configFailMessage.get()+" #->"+mViewModel.logBuffer
            )

        } else {

            mViewModel.onContentReceived(
                mViewModel.logKey.value as String, mViewModel.configFailMessage.get()+" #->"+mViewModel.logBuffer
            )

            Counter.startActivity<ConfigNetworkErrActivity>(this)
            finish()
        }
    }

    inner class NavigationActions {
        /**
         * 跳转失败界面
         */
        fun goToNetworkErr() {
            Counter.startActivity<ConfigNetworkErrActivity>(this@ConnectDeviceActivity)
        }

        public fun closeScreen() {
            finish()
        }

        public fun goToWifiConfig() {
            Counter.startActivity<WifiConfigActivity>(
                this@ConnectDeviceActivity,
                "config_network_dev" to intent.getParcelableExtra<Parcelable>("config_network_dev")!!
            )
            finish()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_connect_device
    }


    override fun onDestroy() {
        super.onDestroy()
        // The connecting flag is reset here too, so it does not stay set when the screen closes
        // before the device replies.
        mViewModel.clearDevices()
        MqttManager.instance.connecting = false
        //断开蓝牙连接
        d2.a.c().b()
    }
}
