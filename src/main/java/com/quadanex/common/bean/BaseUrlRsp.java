/*
 * Models a reply made of an int code and a result. The result holds a list of URL strings and a
 * list of package descriptions, each with a type, version, flags, download URL, size and md5. All
 * three classes implement Serializable, so a whole reply can be written with Java serialization.
 * Each has a hand-built toString that nests its children's toString output. Nothing here fills the
 * fields; they hold whatever a caller or parser sets.
 */
package com.quadanex.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseUrlRsp implements Serializable {
    private int code;
    /**
     * Null until set; toString then prints "result=null" rather than failing.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BaseUrlRsp{" +
                "code=" + code +
                ", result=" + result +
                '}';
    }

    /**
     * Must stay Serializable, and so must PackageInfoBean, because the outer classes hold them in
     * non-transient fields; otherwise writing a BaseUrlRsp throws NotSerializableException.
     */
    public static class ResultBean implements Serializable {
        /**
         * Has no initializer, unlike packageList, so getTargetUrls returns null until
         * setTargetUrls runs.
         */
        private List<String> targetUrls;
        /**
         * Starts as an empty ArrayList, so callers can iterate without a null check unless
         * setPackageList is given null.
         */
        private List<PackageInfoBean> packageList = new ArrayList<>();

        public List<PackageInfoBean> getPackageList() {
            return packageList;
        }

        public void setPackageList(List<PackageInfoBean> packageList) {
            this.packageList = packageList;
        }

        public List<String> getTargetUrls() {
            return targetUrls;
        }

        public void setTargetUrls(List<String> targetUrls) {
            this.targetUrls = targetUrls;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "targetUrls=" + targetUrls +
                    ", packageList=" + packageList +
                    '}';
        }

        public static class PackageInfoBean implements Serializable {

            private String packageType;
            private int version;
            private String versionName;
            private boolean force;
            private boolean silence;
            private String downloadUrl;
            /**
             * An int, so a size above 2147483647 cannot be held.
             */
            private int size;
            /**
             * Stored as given; this class does no check or hashing.
             */
            private String md5;

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public String getPackageType() {
                return packageType;
            }

            public void setPackageType(String packageType) {
                this.packageType = packageType;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

            public boolean isForce() {
                return force;
            }

            public void setForce(boolean force) {
                this.force = force;
            }

            public boolean isSilence() {
                return silence;
            }

            public void setSilence(boolean silence) {
                this.silence = silence;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes, so a null one prints as 'null' and
                // an empty one as ''.
                return "PackageInfoBean{" +
                        "packageType='" + packageType + '\'' +
                        ", version=" + version +
                        ", versionName='" + versionName + '\'' +
                        ", force=" + force +
                        ", silence=" + silence +
                        ", downloadUrl='" + downloadUrl + '\'' +
                        ", size=" + size +
                        ", md5='" + md5 + '\'' +
                        '}';
            }
        }
    }
}
