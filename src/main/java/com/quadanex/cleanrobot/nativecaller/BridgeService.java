/*
 * Static relay that forwards configuration and socket messages to whichever listener was last
 * registered through the setters. Messages that arrive while no listener is set are dropped
 * silently.
 */
package com.quadanex.cleanrobot.nativecaller;

public class BridgeService {

    private static final String TAG = "BridgeService";

    public interface ApConfigCallback {
        void ApConfigMessage(int rs_cmd, String ptr);
    }

    public interface MessageCallback {
        void NetMessage(int rs_cmd, int msgdata_type, String data, byte[] biary_data, int len);
    }

    private static ApConfigCallback sApConfigPtr;
    private static MessageCallback sMessagePtr;

    /**
     * AP配网消息回调
     */
    public static void ApModeCallback(int rs_cmd, String ptr) {
        // Reading the field once into a local means a concurrent setter clearing it between the
        // null check and the call cannot cause a NullPointerException.
        ApConfigCallback callback = sApConfigPtr;
        if(callback != null) {
            callback.ApConfigMessage(rs_cmd, ptr);
        }
    }

    /*
     * APP 界面接收设备发来的socket消息
     */
    public static void MessageJniCallback(int rs_cmd, int dataType, String data, byte[] binary_data, int len) {
        MessageCallback callback = sMessagePtr;
        if(callback != null) {
            callback.NetMessage(rs_cmd, dataType, data, binary_data, len);
        }
    }

    /**
     * Replaces any earlier listener; passing null unregisters it.
     */
    public static void setApConfigCallbackInterface(ApConfigCallback callback) {
        sApConfigPtr = callback;
    }

    public static void setMessageCallbackInterface(MessageCallback callback) {
        sMessagePtr = callback;
    }

}
