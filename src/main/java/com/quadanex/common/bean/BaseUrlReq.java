/*
 * Holds one request body of app and version fields and renders it as JSON. The constructor copies
 * its arguments and seeds packageVersions with a single entry of type "android" whose version
 * equals versionCode. robotType stays null until setRobotType runs. toString passes the whole
 * object, nested list included, through Gson, so its text is the JSON form of the current field
 * values.
 */
package com.quadanex.common.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BaseUrlReq {

    private String factoryId;
    private String projectType;
    private String robotType;
    private String versionName;
    private int versionCode;
    private String username;
    /**
     * The constructor puts exactly one element here. setPackageVersions replaces the whole list,
     * and getPackageVersions returns the live list, so adding to it changes the JSON output.
     */
    private List<PackageVersionsBean> packageVersions;

    public BaseUrlReq(String factoryId, String projectType, String versionName, int versionCode, String username) {
        this.factoryId = factoryId;
        this.projectType = projectType;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.username = username;
        packageVersions = new ArrayList<>();
        PackageVersionsBean packageVersionsBean = new PackageVersionsBean();
        packageVersionsBean.setPackageType("android");
        // For versionCode 42 the list becomes [{packageType: "android", version: 42}].
        packageVersionsBean.setVersion(versionCode);
        packageVersions.add(packageVersionsBean);
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public List<PackageVersionsBean> getPackageVersions() {
        return packageVersions;
    }

    public void setPackageVersions(List<PackageVersionsBean> packageVersions) {
        this.packageVersions = packageVersions;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getRobotType() {
        return robotType;
    }

    public void setRobotType(String robotType) {
        this.robotType = robotType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Changes only this field; the version inside the seeded package entry keeps the constructor's
     * value.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Builds a new Gson on every call; by Gson's default, null fields such as an unset
        // robotType are left out of the output.
        return new Gson().toJson(this);
    }

    public static class PackageVersionsBean {

        private String packageType;
        private int version;

        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
