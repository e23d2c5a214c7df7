/*
 * Keeps one process-wide MQTT session on the Paho Android client. createConnection stores the
 * credentials and a device-suffixed client id, connect builds the options, and doConnect starts
 * the asynchronous connect. On success, ConnectListener cancels the old check task, restarts the
 * periodic check after 500 ms and replays the stored subscription. MqttCallbackHandler logs each
 * incoming message, writes it to the file log and passes it to MqttMessageParser, except for map
 * events. ConnectionCheckTask runs every 20 s on a Timer thread, reconnecting when needed and
 * resubscribing after two silent minutes when keepAlive is set. Paho callbacks, timer threads and
 * callers all read and write these object fields.
 */
package com.quadanex.common.network.mqtt.client

import android.provider.Settings
import android.text.TextUtils
import com.google.gson.Gson
import com.quadanex.common.bean.mqtt.MqttLog
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.DateFormatHelper
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.ServerConfig
import event.ConnectEventSender
import persistence.ClientPersistence
import app.throttle.Throttle
import ssl.SslSocketHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import me.hgj.jetpackmvvm.base.appContext
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONException
import org.json.JSONObject

object MqttManager {
    /**
     * Created in connect only when it is missing or its clientId differs from the stored one.
     * diconnect closes it and sets it to null, so the next connect builds a new client.
     */
    var client: MqttAndroidClient? = null
    /**
     * Rebuilt on every connect call, and doConnect reads the user name and password from it, so
     * doConnect relies on an earlier connect having filled it in.
     */
    private var connectOptions: MqttConnectOptions? = null
    private var userName: String? = null
    private var token: String? = null
    /**
     * Set by createConnection to the suffixed id from buildClientId, and connect does nothing
     * while it is null.
     */
    private var clientId: String? = null

    //定时器
    var checkTask: ConnectionCheckTask? = null
    /**
     * Owned by startTimer, which cancels the previous timer before replacing it, so this field
     * only ever refers to one check timer.
     */
    private var checkTimer: Timer? = null

    private val subscribedTopics = ArrayList<String>()
    var logTag = "Robot/MqttManager"
    /**
     * Formatted once when the object is first initialised, so every buffered log line carries this
     * same time rather than the arrival time.
     */
    var startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date()) // MQTT接收消息处理缓存日志
    val logBuffer = StringBuilder()
    private var callback: MqttCallbackHandler? = null // 回调
    /**
     * The last requested subscription, stored together with qosLevels. ConnectListener replays
     * both after each successful connect, and UnsubscribeListener clears both on success.
     */
    var topics: Array<String>? = null
    var qosLevels: IntArray? = null

    /**
     * True only from the moment unsubscribe is issued until the next subscribe call. While it is
     * set, the retry and keep-alive paths skip resubscribing.
     */
    var subscribing = false // 取消订阅中时为 true，阻止重新订阅
    /**
     * Set when a message arrives and when a subscribe succeeds. It is reset to 0 by a successful
     * unsubscribe and after a keep-alive resubscribe, and 0 turns the two-minute silence check
     * off.
     */
    var lastMessageTime: Long = 0 // 上一次收到消息的时间
    /**
     * When false, ConnectionCheckTask only reconnects and never runs the silence check.
     */
    var keepAlive = false // 是否启动轮询MQTT是否订阅消息

    /**
     * 不带参数的连接 Mqtt 服务器
     */
    fun connect() {
        // Returns without connecting when there is no client id, when connecting is true, or when
        // the server URL is empty. It also returns after building the options if the token is null
        // or empty, and it calls doConnect only when the client is not already connected.
        LogUtils.info(logTag, "client no value and waiting....连接Mqtt" + ServerConfig.MQTT_SERVER_URL)
        if (clientId == null) return
        if (connecting) return
        if (TextUtils.isEmpty(ServerConfig.MQTT_SERVER_URL)) return
        if (callback == null) callback = MqttCallbackHandler()

        if (client == null || clientId != client!!.clientId) {
            client = MqttAndroidClient(appContext, ServerConfig.MQTT_SERVER_URL, clientId, ClientPersistence())
            client!!.setCallback(callback)
        }

        connectOptions =
            MqttConnectOptions()

        // If the SSL helper throws, the options keep their default socket factory and the connect
        // still goes ahead.
        try {
            val sslSocket = SslSocketHelper
            connectOptions!!.sslHostnameVerifier = sslSocket.hostnameVerifier
            connectOptions!!.socketFactory =
                sslSocket.createTrustOnlySocketFactory()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // With a clean session the broker keeps no subscriptions across connections, which is why
        // ConnectListener resubscribes after each connect. In Paho, mqttVersion 3 selects MQTT
        // 3.1, with a 10 s connect timeout and a 5 s keep-alive.
        connectOptions!!.setCleanSession(true)
        connectOptions!!.setAutomaticReconnect(true)
        connectOptions!!.connectionTimeout = 10
        connectOptions!!.keepAliveInterval = 5
        connectOptions!!.userName = userName
        connectOptions!!.mqttVersion = 3
        val passwordStr = token
        // The token serves as the password; without one, the options are built but no connect is
        // attempted.
        if (passwordStr.isNullOrEmpty()) return
        connectOptions!!.password = passwordStr.toCharArray()

        if (!client!!.isConnected) doConnect()
    }

    /**
     * 重连机制
     */
    class MqttCallbackHandler : MqttCallbackExtended {
        /**
         * Only automatic reconnects, where reconnect is true, send {"connect":true} through
         * ConnectEventSender. A first connect sends nothing here.
         */
        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            LogUtils.info(logTag, "connectComplete: -->>reconnect: $reconnect , serverURI: $serverURI")
            if (reconnect) {
                val sender = ConnectEventSender()
                val obj = JSONObject()
                try {
                    obj.put("connect", true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                sender.send(obj.toString())
            }
        }

        /**
         * Starts a connect attempt at once with the existing options, in addition to Paho's own
         * automatic reconnect.
         */
        override fun connectionLost(arg0: Throwable?) {
            LogUtils.info(logTag, "连接失败，重连")
            doConnect()
        }

        @Throws(Exception::class)
        override fun messageArrived(topic: String, message: MqttMessage) {
            // Updating this first means any message, including map events and topics for other
            // devices, holds off the keep-alive resubscribe.
            lastMessageTime = System.currentTimeMillis()
            val qos = message.qos
            val retained = message.isRetained
            val payload = String(message.payload)
            LogUtils.info(
                logTag,
                "收到MQTT消息 主题：" + topic + ";qos:" + qos + ";retained:" + retained + ";--->message==" + payload
            )
            // A topic without the current device serial is only warned about and is still
            // processed below.
            if (!topic.contains(IotBase.currentRobotInfo?.deviceSn!!)) {
                LogUtils.warn(logTag, "收到MQTT消息 主题： 非当前设备 " + IotBase.currentRobotInfo?.deviceSn)
            }

            // Map event payloads are logged by size only; they reach neither the parser nor the
            // file log.
            if (topic.contains("/event/map")) {
                LogUtils.info(logTag, "messageArrived11110---收到MQTT消息 地图->>> topic=" + message.payload.size)
            } else {
                val payload = String(message.payload)
                MqttMessageParser.onMessageArrived(topic, payload) //这里是原始报文
                val mqttLog = MqttLog(topic, payload)
                val msg = Gson().toJson(mqttLog)
                FileLogUtils.recordMqttLog("${DateFormatHelper.currentDateTimeMillis()}--->mqtt_receive数据:${msg}\n", IotBase.currentRobotInfo.deviceSn ?: "")
                // Clearing before appending leaves only the newest message text in logBuffer.
                if (logBuffer.isNotEmpty()) {
                    logBuffer.delete(0, logBuffer.length)
                }
                // Status topics are buffered only when the Throttle check with that key returns
                // false, while every other topic is always buffered.
                if (topic.contains("/event/status/")) {
                    if (!Throttle.getInstance()!!
                            .isSameKeyDefault(1135104)
                    ) {
                        logBuffer.append("${startTime}MqttReceieve-->Topic：$topic, Message: $payload ".trimIndent())
                    }
                } else {
                    logBuffer.append(" ${startTime}MqttReceieve-->Topic：$topic, Message: $payload ".trimIndent())
                }
            }

        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {
        }
    }

    /**
     * 默认重连
     */
    fun doConnect() {
        // Does nothing when client is null or already connected. Any exception from building the
        // log line or from connect is printed, and the call returns normally.
        client?.let { client ->
            if (!client.isConnected) {
                try {
                    // The log shows one asterisk per password character, which reveals the length
                    // but not the content.
                    val maskedPwd = "*".repeat(connectOptions!!.password.size)
                    LogUtils.info(
                        logTag,
                        "doClientConnection pwd: -->$maskedPwd username=${connectOptions!!.userName} url=${connectOptions!!.serverURIs}"
                    )
                    client.connect(connectOptions, null, ConnectListener())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }


    private class ConnectListener : IMqttActionListener {
        /**
         * Defers startTimer by 500 ms on a new one-shot Timer.
         */
        private class RestartTimerTask : TimerTask() {
            override fun run() {
                startTimer()
            }
        }

        override fun onSuccess(asyncActionToken: IMqttToken) {
            LogUtils.info(logTag, "doClientConnection nSuccess: -->MQTT 连接成功$client")
            // Cancels the running check task so the old 20 s schedule stops. startTimer then
            // cancels the old timer and creates a new task.
            if (checkTask != null) {
                checkTask?.cancel()
                if (checkTask != null) {
                    checkTask = null
                }
            }
            Timer().schedule(RestartTimerTask(), 500)
            // Replays the stored subscription because the session is clean. Nothing is subscribed
            // if subscribe was never called or a later unsubscribe succeeded.
            if (topics != null && qosLevels != null) {
                subscribe(topics, qosLevels)
            }

        }

        /**
         * A failed connect is only logged, and no retry is scheduled here.
         */
        override fun onFailure(asyncActionToken: IMqttToken, arg1: Throwable) {
            LogUtils.info(logTag, "doClientConnection onFailure: --连接失败, $arg1")
        }
    }


    /**
     * 发布消息
     *
     * @param topicName 需要发布的主题名称
     * @param qos       需要发布的消息qos等级
     * @param payload   需要发布的消息字符串
     */
    fun publishWithQos(
        topicName: String,
        qos: Int,
        payload: String,
    ) {
        // Each publish is written to the file log before the connection check, so messages dropped
        // while disconnected still appear in the log.
        LogUtils.info(logTag, "发布： publish: topicName：$topicName ,payload:  $payload")
         val mqttLog = MqttLog(topicName,payload)
         val msg = Gson().toJson(mqttLog)
         FileLogUtils.recordMqttLog("${DateFormatHelper.currentDateTimeMillis()}--->mqtt_publish数据:${msg}\n",IotBase.currentRobotInfo.deviceSn ?: "")

        // When disconnected, the message is not sent and a connect is started instead; the caller
        // gets no signal that it was dropped.
        if (isConnected) {
            val message = MqttMessage(payload.toByteArray())
            message.payload = payload.toByteArray()
            message.qos = qos
            message.isRetained = false
            try {
                client!!.publish(topicName, message, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken) {
                        LogUtils.info(logTag, "publish onSuccess: 发送成功 isConnected: " + client!!.isConnected)
                    }

                    override fun onFailure(
                        asyncActionToken: IMqttToken,
                        exception: Throwable?,
                    ) {
                        LogUtils.info(logTag, "publish onFailure: 发送失败******")
                    }
                })
            } catch (e: MqttException) {
                LogUtils.info("MqttManager", "publish : $e")
            }
        } else {
            try {
                connect()
            } catch (e: MqttException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 发布消息
     *
     * @param topicName 需要发布的主题名称
     * @param payload   需要发布的消息字符串
     */
    fun publish(topicName: String, payload: String) {
        LogUtils.info("发布消息 topicName: $topicName  ,内容: $payload")
        // Plain publish always uses QoS 0.
        publishWithQos(topicName, 0, payload)
    }

    /**
     * 订阅消息
     *
     * @param topicName 需要订阅的主题名称
     * @param qos       需要订阅的消息qos等级
     */
    fun subscribe(topicName: Array<String>?, qos: IntArray?) {
        try {
            LogUtils.info(logTag, "subscribe: 订阅 topicName:" + Arrays.toString(topicName))
            // The topics and qos are stored before the null and connection checks, so a call made
            // while disconnected is replayed by ConnectListener on the next connect. Passing null
            // clears the stored subscription.
            subscribing = false
            topics = topicName
            qosLevels = qos
            if (topicName == null) return
            if (isConnected) {
                LogUtils.info(logTag, "开始订阅  subscribe: topicName: $topicName")
                // The result arrives on SubscribeListener, which keeps this call's topics and qos
                // for its retry.
                client!!.subscribe(topicName, qos, null, SubscribeListener(topicName, qos))
            }
        } catch (e: MqttException) {
            LogUtils.info("MqttManager", "subscribe : $e")
        }
    }


    private class SubscribeListener(topics: Array<String>, privs: IntArray?) : IMqttActionListener {
        private val topics: Array<String>
        private val qoss: IntArray?

        init {
            this.topics = topics
            qoss = privs
        }

        override fun onSuccess(asyncActionToken: IMqttToken) {
            LogUtils.info(logTag, "subscribe  onSuccess: 订阅成功  " + Arrays.toString(topics))
            // Starting the silence clock here means the keep-alive check counts two minutes from
            // subscribe success if no message arrives.
            lastMessageTime = System.currentTimeMillis()
            // Posts 1 to MqttMessageParser on success, whereas UnsubscribeListener posts 2.
            MqttMessageParser.postIntValue(1)
        }

        override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
            LogUtils.info(logTag, "subscribe  onFailure: 订阅失败 " + Arrays.toString(topics))
            // This retries with the failed topics 3 s after each failure, unless an unsubscribe
            // is then in progress or the stored topics were cleared.
            Timer().schedule(3000) {
                if (qosLevels != null && MqttManager.topics != null) {
                    if (!subscribing) subscribe(topics, qoss)
                }
            }


        }
    }

    /**
     * 判断是否有连接
     *
     * @return true为已连接，false为未连接
     */
    val isConnected: Boolean
        get() {
            // Returns false both when client is null and when isConnected throws, so callers
            // cannot tell a missing client from a dropped one.
            var status = false
            try {
                client?.let { status = it.isConnected }
            } catch (e: Exception) {
            }
            return status
        }

    private class UnsubscribeListener(topics: Array<String>?) : IMqttActionListener {
        private val topics: Array<String>?

        init {
            this.topics = topics
        }

        override fun onSuccess(asyncActionToken: IMqttToken) {
            LogUtils.info(logTag, "unsubscribe  onSuccess: 取消订阅成功==" + Arrays.toString(topics))
            // Clearing the stored subscription stops both ConnectListener and the check task from
            // resubscribing. Setting lastMessageTime to 0 turns the silence check off, and
            // subscribing stays true until the next subscribe.
            if (qosLevels != null) qosLevels = null
            if (MqttManager.topics != null) MqttManager.topics = null
            lastMessageTime = 0
            MqttMessageParser.postIntValue(2)
        }

        override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
            LogUtils.info(logTag, "unsubscribe  onFailure: 取消 订阅失败 $topics")
            // 取消失败重新调用取消订阅操作
            unsubscribe(topics)
        }
    }


    /**
     * 取消订阅
     *
     * @param topicName
     */
    fun unsubscribe(topicName: Array<String>?) {
        // Does nothing while disconnected, so topics and qosLevels stay set and are replayed on
        // the next connect. subscribing is set before the call so that a pending subscribe retry
        // does not undo the unsubscribe.
        LogUtils.info(logTag, "subscribe: 订阅 topicName:" + Arrays.toString(topicName))
        if (isConnected) {
            subscribing = true
            try {
                LogUtils.info(logTag, "取消订阅  unsubscribe: topicName: $topicName")
                client!!.unsubscribe(topicName, null, UnsubscribeListener(topicName))
            } catch (e: MqttException) {
                LogUtils.info("MqttManager", "unsubscribe : $e")
            }
        }
    }


    /**
     * 创建连接
     *
     * @param token
     * @param userName
     * @param clientId
     */
    fun createConnection(token: String?, userName: String?, clientId: String?) {
        MqttManager.userName = userName
        MqttManager.token = token
        MqttManager.clientId = clientId
        LogUtils.info(
            logTag,
            "mqttCreateConnect: MQTT_SERVER_URL：" + ServerConfig.MQTT_SERVER_URL + " ,mUserName ： " + MqttManager.userName + " ,token ： " + token?.let { "*".repeat(it.length) }
        )
        try {
            // If clientId is null, the !! throws, the exception is logged and connect is not
            // called. For example, clientId robot1 with ANDROID_ID abc123 becomes robot1_abc123.
            MqttManager.clientId = buildClientId(MqttManager.clientId!!)
            LogUtils.info(logTag, "MQTT 连接   mqttConnet: ---->>> clientId: " + MqttManager.clientId)
            connect()
        } catch (e: java.lang.Exception) {
            LogUtils.info("MqttManager", "creatConnect : $e")
        }
    }

    /**
     * 用于断开MQTT连接
     */
    fun diconnect() {
        // Stops the check task and timer first so they cannot reconnect during teardown. The
        // stored topics are kept.
        checkTask?.cancel()
        checkTimer?.cancel()
        if (client != null) {

            try {
                client?.disconnect()
               if(client!=null) {
                   // Waits 100 ms after disconnect before close and unregisterResources, and then
                   // nulls the client so the next connect creates a new one. On any exception the
                   // client is nulled without being closed.
                   Thread.sleep(100)
                   client?.close()
                   client?.unregisterResources()
                   client = null
               }
            } catch (e: java.lang.Exception) {
                client = null
                LogUtils.info("info", "MqttDisConnectException==" + e)
            }

        }
    }

    /**
     * 启动定时器检查连接
     */
    fun startTimer() {
        try {
            checkTask = ConnectionCheckTask()
            checkTimer?.cancel()
            var timer: Timer? = Timer()
            checkTimer = timer
            // The first check runs after 3 s and then every 20 s, on the timer's own thread.
            // This replaces checkTask and checkTimer; the earlier timer is cancelled above.
            timer?.schedule(checkTask, 3000, 20000)// 延迟3s执行 每间隔20s执行一次
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * 定时任务检查 MQTT 的连接
     */
    class ConnectionCheckTask : TimerTask() {
        override fun run() {
            // Goes through connect and all its early-return checks, so with no client id or no
            // token this only logs.
            if (!isConnected) {
                try {
                    connect()
                } catch (E: java.lang.Exception) {
                    E.printStackTrace()
                }
            }
            //  检测是否收到了订阅的消息
            if (isConnected && keepAlive) {
                // Example: if the last message was 130 s ago, 130000 ≥ 120000, so it resubscribes
                // and sets lastMessageTime to 0. The check then stays off until a message arrives
                // or a subscribe succeeds.
                if (System.currentTimeMillis() - lastMessageTime >= 2 * 60 * 1000 && lastMessageTime != 0L && topics != null) {
                    LogUtils.info(logTag, "MqConnectTimeTask---->>> topic=$topics")
                    if (topics != null && qosLevels != null && !subscribing) subscribe(
                        topics,
                        qosLevels
                    )
                    lastMessageTime = 0
                }
            }
        }
    }

    /**
     * connect returns early while this is true.
     */
    var connecting = false
    /**
     * Appends an underscore and the device's ANDROID_ID, or 0 when that is empty, so the same base
     * id differs per device.
     */
    fun buildClientId(clientId: String): String {
        val androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        return "${clientId}_${if (TextUtils.isEmpty(androidId)) "0" else androidId}"
    }
}
