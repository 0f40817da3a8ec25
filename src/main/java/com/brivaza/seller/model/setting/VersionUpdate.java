/*
 * Describes an available app update: title, tips, download path, a user-facing version name read
 * from actualVersion, and an internal version string. Only title and updateTips have setters. The
 * other fields keep their defaults unless filled another way, such as by Gson through
 * SerializedName.
 */
package com.brivaza.seller.model.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionUpdate implements Serializable {

    // 版本更新

    private static final long serialVersionUID = -2650239571145461674L;

    private String isForced; // 是否强制
    private String title; // 更新版本标题

    private String update_path = ""; // 新版本下载地址

    @SerializedName("actualVersion")
    private String versionName = ""; // 版本号，供用户看
    private String version = ""; // 版本号，供系统用
    private String updateTips;//更新内容

    public VersionUpdate() {
        title = "";
        // The default "0" makes isForced false until a value of exactly "1" is stored.
        isForced = "0";
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatePath() {
        return update_path;
    }

    public String getUpdateTips() {
        return updateTips;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForced() {
        // The comparison is exact and case-sensitive: only "1" means forced, so "true" or "01"
        // give false.
        return isForced.equals("1");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }

}
