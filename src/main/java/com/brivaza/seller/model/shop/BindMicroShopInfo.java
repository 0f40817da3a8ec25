/*
 * Holds a WeChat official-account binding: the account name, a flag string for showing the QR
 * code, and a type string. The flag stays a raw string, and nothing here turns it into a boolean,
 * so callers must compare its value themselves.
 */
package com.brivaza.seller.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindMicroShopInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 微信公众号 */
    @SerializedName("wechat_account")
    private String wechatAccount;
    /** 是否展示二维码 */
    @SerializedName("if_show_wechat_code")
    private String showCode;

    private String type;

    public String getShowCode() {
        return showCode;
    }

    public String getType() {
        return type;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

}
