// Stands in for FastBle (com.clj.fastble, not served by a registry): the members the app calls.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.List;

import me.hgj.jetpackmvvm.base.KtxKt;

/** Connects to Bluetooth LE devices over GATT and keeps the open connections. */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final List<BluetoothGatt> connected = new ArrayList<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothGatt connect(final BleDevice bleDevice, final BleGattCallback callback) {
        callback.onStartConnect();
        if (!isBlueEnable() || bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new BleException(102, "Bluetooth not enable!"));
            return null;
        }
        // Callbacks are called directly on the thread that delivers GATT events, with no connect
        // timeout and no retry. The library passes them to the main thread and can retry a failed
        // connection.
        return bleDevice.getDevice().connectGatt(KtxKt.getAppContext(), false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    synchronized (connected) {
                        connected.add(gatt);
                    }
                    callback.onConnectSuccess(bleDevice, gatt, status);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnected;
                    synchronized (connected) {
                        wasConnected = connected.remove(gatt);
                    }
                    gatt.close();
                    if (wasConnected) {
                        callback.onDisConnected(false, bleDevice, gatt, status);
                    } else {
                        callback.onConnectFail(bleDevice, new BleException(status, "Gatt Exception Occurred!"));
                    }
                }
            }
        });
    }

    public void disconnectAllDevice() {
        synchronized (connected) {
            for (BluetoothGatt gatt : connected) {
                gatt.disconnect();
                gatt.close();
            }
            connected.clear();
        }
    }
}
