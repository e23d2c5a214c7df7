// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry here serves.
package com.alibaba.sdk.android.oss.common.auth;

/** What signs the client's requests. */
public interface OSSCredentialProvider {
}
