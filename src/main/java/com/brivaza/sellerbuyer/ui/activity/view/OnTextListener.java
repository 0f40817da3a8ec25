package com.brivaza.sellerbuyer.ui.activity.view;

/**
 * 文本监听器
 */
public interface OnTextListener {
    /**
     * 发送一个文本
     *
     * @param text
     */
    public void onTextSent(String text);
}
