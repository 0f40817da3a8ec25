package com.brivaza.sellerbuyer.ui.activity.view;

/**
 * 表情选择监听器
 */
public interface OnEmojiSelectListener {
    /**
     * 选择了一个表情
     *
     * @param emojiStr
     *            表情对应的字符
     */
    public void onEmojiSelected(String emojiStr);

    /**
     * 点击了删除按钮
     */
    public void onEmojiDelete();
}
