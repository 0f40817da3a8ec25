/*
 * Plain Serializable holder for one bank card: account, payee, bank id, bank name and image, and a
 * record id that starts at 0. Every field has a matching getter and setter with no checks or null
 * handling, so the String getters can return null.
 */
package com.brivaza.seller.model.shop;

import java.io.Serializable;

/**
 * 银行卡信息
 */
public class BankCardInfo implements Serializable {

    /**
     * Fixed value, so serialized instances keep matching this class after its fields change.
     */
    private static final long serialVersionUID = 1L;

    private String account;
    private int bankId;
    private String bankImg;
    private String bankName;
    private int id = 0;
    private String payee;

    public String getAccount() {
        return account;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankImg() {
        return bankImg;
    }

    public String getBankName() {
        return bankName;
    }

    public int getId() {
        return id;
    }

    public String getPayee() {
        return payee;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

}
