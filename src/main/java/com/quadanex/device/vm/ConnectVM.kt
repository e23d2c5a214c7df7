/*
 * Runs device provisioning: a socket to the device's host and port repeatedly carries encrypted
 * Wi-Fi and server details, the device's reply yields its serial, and a bind request is then
 * polled with the same bind key. initSocket must run before connectWifiSocket, because
 * socketClient stays null until then. refreshBindKey should run before sending, since bindKey is
 * shared by the Wi-Fi payload and the bind request. Timeouts and failures all end in
 * connectFinishedLiveData, while the jobs are stored so a later call can cancel them.
 */
package com.quadanex.device.vm

import androidx.lifecycle.MutableLiveData
import api.ApiService
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.databean.connectDevice.DeviceWifiInfo
import com.quadanex.common.bean.databean.connectDevice.WifiDataBean
import com.quadanex.common.bean.databean.connectDevice.WifiHead
import com.quadanex.common.bean.databean.connectDevice.WifiHeadBean
import com.quadanex.common.device.IotBase
import com.quadanex.common.device.IotDev
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FirmwareVersionHelper
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.common.utils.ProtocolUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.launchRepeat
import me.hgj.jetpackmvvm.ext.launchThen
import me.hgj.jetpackmvvm.network.getWifiSsid
import app.socket.SocketClient
import app.socket.SocketClientFactory
import app.socket.SocketObserver
import meta.SocketConfig
import me.hgj.jetpackmvvm.state.ResultState

class ConnectVM : FileManagerVM() {

    /**
     * Posted true on each give-up path: BLE connect failure, the send loop's end, the bind loop's
     * end and the 120 s countdown.
     */
    val connectFinishedLiveData = UnPeekLiveData<Boolean>() //连接失败或超时时通知
    /**
     * Built from the device's decrypted reply, with an empty first field followed by sn, mac and
     * productId.
     */
    val deviceInfoLiveData = UnPeekLiveData<DeviceInfo>() //收到设备SN后的设备信息
    val connectedLiveData = UnPeekLiveData<Boolean>() //设备socket已连接
    val resultLiveData =
        MutableLiveData<ResultState<DeviceInfo>>() //反绑设备请求结果

    private val apiService2 =
        HttpClient.getInstance()
            .createService(ApiService::class.java)
    /**
     * Stays null until initSocket, so connectWifiSocket then subscribes to nothing and
     * sendWifiData's send check cannot pass.
     */
    private var socketClient: SocketClient? = null//设备的SocketClient 通道
    /**
     * Kept so discountWifiSocket can dispose of the socket subscription.
     */
    private var connectDisposable: Disposable? = null
    var countDownJob: Job? = null
    var bindJob: Job? = null
    var sendJob: Job? = null
    val wifiSsid = StringObservableField()
    val wifiPassword = StringObservableField("")
    /**
     * Collects numbered step markers (#1 connected, #2 serial received, #3 binding started) as the
     * flow advances.
     */
    var logBuffer = StringBuffer("")
        private set
    var deviceSn = StringObservableField("")
        private set
    var configFailMessage = StringObservableField("配网失败")
        private set
    private val bleDevices = mutableListOf<BleDevice>()
    private val deviceNames = mutableListOf<String>()

    /** 配网时发给设备、反绑时上报的key */
    private var bindKey = ""

    init {
        UUID.fromString("00010203-0405-0607-0809-0A0B0C0D1910")
        UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2B10")
        UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2F10")
        UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2B10")
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /**
     * 连接设备
     * */
    fun startConnect(device: BleDevice) {
        LogUtils.log("onStartConnect22: ${device.mac}")
        // Only the failure callback is overridden here, and it reports the end of the attempt
        // through connectFinishedLiveData.
        BleManager.getInstance().connect(device, object : BleConnectCallback() {
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogUtils.log("onConnectFail: $exception")
                connectFinishedLiveData.postValue(true)
            }
        })
    }


    /**
     *  连接设备的Wifi ip 端口，并且发送配置的wifi Ip
     */
    fun connectWifiSocket() {
        LogUtils.log("连接设备 开始  connectWifiSocket")
        FileLogUtils.info("开始 连接设备端口--> connectWifiSocket ,当前连接wifi:" + getWifiSsid(IotApp.instance))
        /*  连接设备 socket 监听  */
        connectDisposable = socketClient?.startObservable()?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            object : SocketObserver() {

                override fun onOpen() {
                    //已建立设备的socket 连接，在发送wifi 数据
                    LogUtils.log("连接设备 连接上了设备IP onConnected")
                    FileLogUtils.info(" 连接上了设备IP--> onConnected")
                    logBuffer.append(" #1.连接上了设备")
                    // Starts the repeating sender with the write command as header cmd_id, then
                    // reports the socket as connected.
                    sendWifiData(WifiHead.WRITE_DATA_FROM_DEVICE.value)
                    connectedLiveData.postValue(true)
                }

                override fun onClose() {
                    LogUtils.log("连接设备 onDisconnected")
                    FileLogUtils.info(" 连接上了设备IP--> onDisconnected")
                }

                override fun onMessage(data: ByteArray) {
                    //收到设备回复的信息
                    FileLogUtils.info(" 连接设备 收到设备回复--> ")
                    LogUtils.log("连接设备 收到设备回复 onResponseArrays0==${data.contentToString()}")
                    // A 20-byte frame whose ninth byte equals the receive command counts as the
                    // device's acknowledgement and stops further resends.
                    if (data[8] == WifiHead.RECEIEVE_DATA_FROM_DEVICE.value.toByte() && data.size == 20) {
                        sendJob?.cancel()
                        sendJob = null
                    }
                    // Any frame longer than 20 bytes is treated whole as an encrypted JSON string,
                    // with no header removed; a 20-byte frame is never decoded.
                    if (data.size > 20) {
                        LogUtils.log("连接设备 onResponseArrays1==${String(data)}")
                        val enString = ByteCipher.decrypt(String(data))
                        val result = Gson().fromJson(enString, DeviceWifiInfo::class.java)
                        LogUtils.log("连接设备 onResponseArrays2==${String(data)}")
                        FileLogUtils.info(" 连接设备 收到设备回复-->${result} ")
                        // Only a reply carrying sn ends the exchange by closing the socket,
                        // storing the serial and posting the device info; without sn the reply is
                        // dropped and the socket stays open.
                        if (result.sn != null) {
                            discountWifiSocket() //断开通道
                            LogUtils.log("连接设备 收到数据成功后断开socket==  " + result.sn)
                            logBuffer.append(" #2.收到设备SN:" + result.sn)
                            deviceSn.set(result.sn)
                            deviceInfoLiveData.postValue(
                                DeviceInfo(
                                    "",
                                    result.sn,
                                    result.mac,
                                    result.productId
                                )
                            )
                        }
                    }
                }
            }, { throwable ->
                LogUtils.log(throwable.toString())
                FileLogUtils.info("连接设备  异常-->$throwable")
            })
    }

    /**断开设备*/
    fun discountWifiSocket() {
        FileLogUtils.info(" 连接设备 收到设备回复-->discountWifiSocket ")
        // Stops and disposes only while the socket reports connected.
        if (socketClient?.isConnected!!) {
            socketClient?.stopObservable()
            connectDisposable?.dispose()
        }
    }

    /**
     * 反绑设备
     */
    fun getSweeperInfo(deviceInfo: DeviceInfo) {
        // Cancels any earlier poll so only one bind loop runs at a time.
        bindJob?.cancel()
        bindJob = null
        LogUtils.log("showErrorshowErrorshowError1111: ")
        logBuffer.append(" #3.开始反绑设备")
        FileLogUtils.info("开始反绑设备 -->  bindDeviceKey")
        // The map is built once, so every retry sends the same bindKey and familyId.
        val map = HashMap<String, Any>()
        map["bindKey"] = bindKey
        map["familyId"] = UserInfoManager.getFamilyDetail()?.id!!
        // Repeats the request up to 120 times at 1000 ms intervals, about two minutes; the second
        // block is the give-up path.
        bindJob = launchRepeat({
            FileLogUtils.info("发送反绑设备请求 -->  当前连接wifi:" + getWifiSsid(IotApp.instance) + " ")
            // Each attempt posts its state to resultLiveData, so observers may see several loading
            // or error states before a result.
            request({ apiService2.getBindDeviceInfo(map) }, resultLiveData)
        }, {
            connectFinishedLiveData.postValue(true)
        }, times = 120L, interval = 1000L)

    }


    /**创建设备端口的socket 连接*/
    fun initSocket() {
        // Index 0 selects the address map, and its host and port values are cast to String and
        // Int.
        val deviceIPAndPort = IotDev.getDeviceIPAndPort(0)
        LogUtils.log("连接设备的 IP " + deviceIPAndPort["host"] + "  port " + deviceIPAndPort["port"])
        socketClient = SocketClientFactory.create(
            SocketConfig.Builder()
                .host(deviceIPAndPort["host"] as String)
                .port(deviceIPAndPort["port"] as Int)
                .charset(StandardCharsets.UTF_8)
                .retryCount(0)
                .timeout(30000)
                .build()
        )
    }

    fun sendWifiData(dataType: Int) {
        loopWifiDevData(dataType)
    }

    /**向设备发送wifi信息*/
    fun loopWifiDevData(dataType: Int) {
        //定时循环向设备发送wifi信息
        val country = Locale.getDefault().country
        // The CDN API and MQTT_ga hosts are used only when the locale country is CN and the zone
        // is CHN; a US locale in zone CHN still gets DEV_api and MQTT.
        val devApiList = FirmwareVersionHelper.splitUrlParts(
            if (country == "CN" && IotBase.zone == "CHN") {
                UserInfoManager.getTargetUrls()?.DEV_api_CDN!!
            } else {
                UserInfoManager.getTargetUrls()?.DEV_api!!
            }
        )
        // Element 0 is used as the MQTT host and element 1 is parsed as its port, so the split
        // needs at least two parts or parseInt throws.
        val devMqttList = FirmwareVersionHelper.splitUrlParts(
            if (country == "CN" && IotBase.zone == "CHN") {
                UserInfoManager.getTargetUrls()?.MQTT_ga!!
            } else {
                UserInfoManager.getTargetUrls()?.MQTT!!
            }
        )
        LogUtils.log("sendData==$devApiList")
        // Up to 90 sends, one per second; sendJob is cancelled early by the device's 20-byte
        // acknowledgement.
        sendJob = launchRepeat({
            // The bean is rebuilt on each tick, so an edited SSID or password is used from the
            // next send.
            val wifiDataBean = WifiDataBean(
                wifiPassword.get(),
                devApiList[0],
                null,
                devMqttList[0],
                Integer.parseInt(devMqttList[1]),
                bindKey,
                wifiSsid.get(),
                UserInfoManager.getUserInfo()?.userId!!,
                IotBase.zone
            )
            val logSummary = "ssid=" + wifiSsid.get() + " api=" + devApiList[0] + " mqtt=" + devMqttList[0] + ":" + devMqttList[1]
            LogUtils.log("向设备发送Wifi信息 sendData0==$logSummary")
            FileLogUtils.info("向设备发送Wifi信息-->$logSummary")
            val enString = Gson().toJson(wifiDataBean)
            // The JSON is encrypted, then turned into bytes, and the header's len is that byte
            // count rather than the string length.
            val jsonString =
                ByteCipher.encrypt(enString)
            LogUtils.log("向设备发送Wifi信息 sendData1==" + jsonString.length)
            val data = jsonString.toByteArray()
            val wifiHeadBean = WifiHeadBean(cmd_id = dataType, len = data.size)
            // A frame is the encoded header followed directly by the encrypted payload.
            val connectArrBean1 = ProtocolUtils.encodeWifiHead(wifiHeadBean) + data
            LogUtils.log("sendData2==" + connectArrBean1.size)
            // Ticks while the socket is not connected send nothing but still count toward the 90.
            if (socketClient?.isConnected!!) {
                socketClient?.send(connectArrBean1)
            }
        }, {
            // Runs when the loop gives up, clearing the job before reporting failure.
            sendJob?.cancel()
            sendJob = null
            connectFinishedLiveData.postValue(true)
        }, times = 90L, interval = 1000L)

    }


    /**刷新bind key*/
    fun refreshBindKey() {
        // Draws a new 4-character random key, which both the Wi-Fi payload and the later bind
        // request then carry.
        bindKey = ProtocolUtils.randomString(4)
    }

    fun clearDevices() {
        bleDevices.clear()
        deviceNames.clear()
    }

    fun waiteCountDown() {
        // Waits 120 * 1000 = 120000 ms, then reports the end; countDownJob is kept so the wait can
        // be cancelled first.
        countDownJob = launchThen({
            delay(120 * 1000)
        }, {
            connectFinishedLiveData.postValue(true)
        })
    }

    fun onContentReceived(deviceId: String?, content: String) {
    }

}
