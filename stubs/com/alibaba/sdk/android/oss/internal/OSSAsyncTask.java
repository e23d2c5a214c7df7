// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry here serves.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

/** The handle of a request running on the SDK's worker thread. */
public class OSSAsyncTask<T> {
    private final Future<T> future;

    public OSSAsyncTask(Future<T> future) {
        this.future = future;
    }
}
