/*
 * The update call's reply: whether a new version exists, its download URL, release text and update
 * type, plus announcement fields that are only set. The four getters match the arguments of
 * InitData.showUpdateDialog, which shows nothing when newVersion is false and uses the second
 * dialog for updateType "1".
 */
package com.pellaro.model;

public class UpdateInfo extends SimpleResult {
    private boolean announcementStatus;
    private String announcementUrl;
    private String updateContent;
    private boolean newVersion;
    private String versionUrl;
    private String updateType;

    public void setAnnouncementStatus(boolean announcementStatus) {
        this.announcementStatus = announcementStatus;
    }

    public void setAnnouncementUrl(String announcementUrl) {
        this.announcementUrl = announcementUrl;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateContent() {
        return this.updateContent;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    /**
     * Named get rather than is; it is false until set.
     */
    public boolean getNewVersion() {
        return this.newVersion;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getVersionUrl() {
        return this.versionUrl;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getUpdateType() {
        return this.updateType;
    }
}
