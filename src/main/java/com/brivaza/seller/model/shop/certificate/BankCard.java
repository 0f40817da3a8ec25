package com.brivaza.seller.model.shop.certificate;

/**
 * 认证时可选的开户银行
 */
public class BankCard {

    private String bankId = "";
    private String bankName = "";

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    @Override
    public String toString() {
        return bankName;
    }
}
