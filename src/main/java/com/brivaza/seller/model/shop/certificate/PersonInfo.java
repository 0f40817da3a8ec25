/*
 * Read-only nickname data; the editable flag is a string, so callers compare it with text rather
 * than read a boolean.
 */
package com.brivaza.seller.model.shop.certificate;

/**
 * 账户本人信息：昵称及其是否可修改（"yes" 可改）
 */
public class PersonInfo {

    private String nickname = "";
    private String isNicknameEditable = "";

    public String getNickname() {
        return nickname;
    }

    public String getIsNicknameEditable() {
        return isNicknameEditable;
    }
}
