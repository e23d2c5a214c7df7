package com.quadanex.device.vm

import android.bluetooth.BluetoothGatt
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.quadanex.common.utils.LogUtils

/**
 * Logs the connection stages of a robot found over Bluetooth; the caller handles a failed
 * connection.
 */
abstract class BleConnectCallback : BleGattCallback() {
    override fun onStartConnect() {
        LogUtils.log("onStartConnect")
    }

    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        LogUtils.log("onConnectSuccess: ${bleDevice.mac}")
    }

    override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) {
        LogUtils.log("onDisConnected: ${device.mac}")
    }
}
