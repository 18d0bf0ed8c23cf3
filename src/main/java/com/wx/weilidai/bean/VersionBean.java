/*
 * Holds one version-check response: whether the upgrade is forced, the platform, the channel, the
 * update time and text, the numeric version code, the download address and the display name.
 * MainApplication.checkVersion compares versionCode with the installed code, shows versionName,
 * updateTime and updateContent, and passes appUrl to the download step. Because it is
 * Serializable, it can be put into an Intent or Bundle.
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    //是否强制升级
    private boolean isForce;

    //平台
    private int platform;

    //渠道
    private String channel;

    //更新时间
    private String updateTime;

    //更新内容
    private String updateContent;

    //应用程序版本代码
    private int versionCode;

    //下载地址
    private String appUrl;

    //应用程序版本名称
    private String versionName;

    public String getAppUrl() {
        return appUrl;
    }

    public String getChannel() {
        return channel;
    }

    public int getPlatform() {
        return platform;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * The update dialog's cancel button reads this value; when it is true, cancelling finishes
     * every tracked activity and kills the process instead of just closing the dialog.
     */
    public boolean isForce() {
        return isForce;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
