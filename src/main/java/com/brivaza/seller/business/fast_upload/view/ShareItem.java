/*
 * Fixed-field description of one share option: a platform name, its label, an icon resource and an
 * optional action.
 */
package com.brivaza.seller.business.fast_upload.view;

/**
 * 一个分享选项：平台名(为空时执行action)、显示文字和图标
 */
public class ShareItem {

    /** 分享平台名 */
    public final String name;

    /** 显示的文字 */
    public final String text;

    /** 图标 */
    public final int imgId;

    /** 不走分享平台时执行的动作 */
    public final Runnable action;

    /**
     * Leaves action null, for options that go through a share platform.
     */
    public ShareItem(String name, String text, int imgId) {
        this(name, text, imgId, null);
    }

    public ShareItem(String name, String text, int imgId, Runnable action) {
        this.name = name;
        this.text = text;
        this.imgId = imgId;
        this.action = action;
    }
}
