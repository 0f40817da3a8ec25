/*
 * Holds one attached image. url is the compressed local file's URI used for display, and localPath
 * is the picked path used for album matching. remoteUrl is the upload's relative URL, and status
 * is 0, 1 or 2 as set by FeedbackActivity and UploadCallback.
 */
package com.brivaza.seller.business.feedback.activity;

public class FeedbackImage {
    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getStatus() {
        return status;
    }

    public void setLocalPath(String path) {
        this.localPath = path;
    }

    public String getLocalPath() {
        return localPath;
    }

    String url;

    private Integer status;
    private String remoteUrl;

    private String localPath;

}
