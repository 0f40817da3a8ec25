/*
 * Pairs a drawable resource id with the text token that EmojiData draws as that picture.
 */
package com.brivaza.easesdk.IM.common;

/**
 * One emoji: its picture and the bracket token, such as "[smiley_3]", that stands for it in text.
 */
public class EmojiBean {

    public int iconRes;
    public String text;

    public EmojiBean(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }
}
