// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry here serves.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult extends OSSResult {
    private String eTag;

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }
}
