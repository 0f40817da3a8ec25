/*
 * Holder of one menu button's look: title, title colour and size, background drawable and width,
 * each with a getter and setter. Fields stay null or zero until set.
 */
package com.brivaza.seller.common.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 滑动菜单中的一项：标题、颜色、字号、背景和宽度（像素）
 */
public class SwipeMenuItem {

    private final Context context;
    private String title;
    private int titleColor;
    private int titleSize;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(int resId) {
        // Resolves the string resource through the context given at construction, so the stored
        // title is the resolved text.
        this.title = context.getString(resId);
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** 字号（sp） */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
