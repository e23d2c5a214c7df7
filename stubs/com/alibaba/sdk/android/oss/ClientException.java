// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry here serves.
package com.alibaba.sdk.android.oss;

/** A failure on the client side (no connection, unreadable file...). */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
