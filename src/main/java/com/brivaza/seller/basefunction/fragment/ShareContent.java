/*
 * Serializable holder for one share: a statistics id, title, text, web link, remote image URL and
 * an optional local image file, all public and mutable after construction.
 */
package com.brivaza.seller.basefunction.fragment;

import java.io.File;
import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareContent implements Serializable {

    /**
     * Fixed version id; serialized copies are matched against it when read back.
     */
    private static final long serialVersionUID = 1L;

    /** 分享统计id（页面/任务），用于分享计数统计 */
    public String statisticsId;
    /** 标题 */
    public String title;
    /** 分享文本 */
    public String text;
    /** 分享网页url */
    public String url;
    /** 分享图片url */
    public String imageUrl;
    /** 分享的本地图片 */
    public File image;

    public ShareContent(String statisticsId, String title, String text, String url, String imageUrl) {
        // The five-argument form leaves image null, so only the remote imageUrl describes the
        // picture.
        this(statisticsId, title, text, url, imageUrl, null);
    }

    public ShareContent(String statisticsId, String title, String text, String url, String imageUrl, File image) {
        this.statisticsId = statisticsId;
        this.title = title;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
        this.image = image;
    }
}
