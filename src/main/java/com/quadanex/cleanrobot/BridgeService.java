/*
 * Static entry points that receive device messages. ApModeCallback logs each message, and for
 * command 102 it parses the JSON into a DeviceInfo and publishes it through the app-wide
 * EventViewModel. MessageJniCallback only logs.
 */
package com.quadanex.cleanrobot;

import com.google.gson.Gson;
import com.quadanex.common.IotApp;
import com.quadanex.common.app.event.EventViewModel;
import com.quadanex.common.bean.DeviceInfo;
import com.quadanex.common.utils.LogUtils;

public class BridgeService {

    public interface MessageCallback {

        void NetMessage(int rs_cmd, int msgdata_type, String data, byte[] binary_data, int len);

    }

    public interface ApConfigCallback {

        void ApConfigMessage(int rs_cmd, String message);

    }

    /**
     * Resolved once at class initialisation, so IotApp.instance and its view model provider must
     * exist before this class is first touched.
     */
    private static final EventViewModel eventViewModel = IotApp.instance.getAppViewModelProvider().get(EventViewModel.class);

    /**
     * AP配网消息回调
     */
    public static void ApModeCallback(int rs_cmd, String json) {
        LogUtils.info("ApModeCallback rs_cmd: " + rs_cmd + ", data: " + json);
        // 102 carries the device information as JSON
        if (rs_cmd == 102) {
            Gson gson = new Gson();
            DeviceInfo deviceInfo = gson.fromJson(json, DeviceInfo.class);
            // postValue may be called off the main thread; observers see only the latest value if
            // several arrive before dispatch.
            eventViewModel.getDeviceInfo().postValue(deviceInfo);
        }
    }

    /*
     * APP 界面接收设备发来的socket消息
     */
    public static void MessageJniCallback(int rs_cmd, int cmd_id, String msg, byte[] data, int len) {
        LogUtils.info("MessageJniCallback rs_cmd: " + rs_cmd + ", dataType: " + cmd_id + "data: " + msg);
    }
}
