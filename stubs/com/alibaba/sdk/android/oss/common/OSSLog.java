// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry here serves.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {
    private static final String TAG = "OSS-Android-SDK";
    private static volatile boolean enableLog = false;

    public static void enableLog() {
        enableLog = true;
    }

    public static void logDebug(String msg, boolean write2local) {
        if (enableLog) Log.d(TAG, msg);
    }
}
