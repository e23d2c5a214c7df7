/*
 * Application subclass that, after the base onCreate, sets the shared IotBase singleton's device
 * type, Wi-Fi SSID prefix and a map count limit of 10; initialize only logs.
 */
package com.sc.iot.app330;

import com.quadanex.common.IotApp;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.utils.LogUtils;

public final class Main330App extends IotApp {

    @Override
    public void initialize() {
        LogUtils.log("setUpJPush");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IotBase iotBase = IotBase.INSTANCE;
        iotBase.setDeviceType("sweeper");
        iotBase.setWifiSSIDPrefix("ipus");
        iotBase.setMaxMapCount(10);
    }
}
