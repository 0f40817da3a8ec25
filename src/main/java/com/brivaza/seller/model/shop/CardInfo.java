/*
 * Holds a profile card: contact details, store name, region, address, remark, portrait and a list
 * of bank cards. Most getters replace a null field with an empty value and store it back, so after
 * the first call the field itself is no longer null. getPortrait returns "" without storing it,
 * and getStoreName returns the field as is. Fields start as "", but a setter can still put null in
 * them, which is why the getters check again.
 */
package com.brivaza.seller.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资料卡片
 */
public class CardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 银行账号 */
    @SerializedName("bankAcc")
    private ArrayList<BankCardInfo> bankInfo;

    /** id */
    private int cardId = 0;

    /** 邮箱 */
    private String email = "";

    /** 传真 */
    private String fax = "";

    /** 手机 */
    private String mobile = "";

    /** 头像地址 */
    private String portrait = "";

    /** QQ */
    private String qq = "";

    /** 真实姓名 */
    private String realName = "";

    /** 所在区域 */
    private String regionName = "";

    /** 备注 */
    private String remark = "";

    /** 店铺名称 */
    private String storeName = "";

    /** 电话 */
    private String tel = "";

    /** 地址 */
    private String userAddress = "";

    public ArrayList<BankCardInfo> getBankInfo() {
        // Creates an empty list once and keeps it, so items a caller adds to the returned list are
        // still there on the next call.
        if (bankInfo == null) {
            bankInfo = new ArrayList<>();
        }
        return bankInfo;
    }

    public int getCardId() {
        return cardId;
    }

    /**
     * 邮箱
     */
    public String getEmail() {
        if (email == null) {
            email = "";
        }
        return email;
    }

    /**
     * 传真
     */
    public String getFax() {
        if (fax == null) {
            fax = "";
        }
        return fax;
    }

    /**
     * 手机号
     */
    public String getMobile() {
        if (mobile == null) {
            mobile = "";
        }
        return mobile;
    }

    /**
     * 头像地址
     */
    public String getPortrait() {
        // Unlike most getters here, this one leaves a null field null and only returns "".
        return portrait == null ? "" : portrait;
    }

    /**
     * qq
     */
    public String getQq() {
        if (qq == null) {
            qq = "";
        }
        return qq;
    }

    /**
     * 真实姓名
     */
    public String getRealName() {
        if (realName == null) {
            realName = "";
        }
        return realName;
    }

    /**
     * 所在域
     */
    public String getRegionName() {
        if (regionName == null) {
            regionName = "";
        }
        // Returns a trimmed copy, so "  East " gives "East" while the stored value keeps its
        // spaces.
        return regionName.trim();
    }

    /**
     * 备注
     */
    public String getRemark() {
        if (remark == null) {
            remark = "";
        }
        return remark;
    }

    /**
     * 店铺名
     */
    public String getStoreName() {
        // Returns null if setStoreName(null) was called.
        return storeName;
    }

    /**
     * 电话
     */
    public String getTel() {
        if (tel == null) {
            tel = "";
        }
        return tel;
    }

    /**
     * 详细地址
     */
    public String getUserAddress() {
        if (userAddress == null) {
            userAddress = "";
        }
        return userAddress;
    }

    /**
     * Accepts null; the next getBankInfo call then replaces it with a new empty list.
     */
    public void setBankInfo(ArrayList<BankCardInfo> bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

}
