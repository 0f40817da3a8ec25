/*
 * A bank choice for certification: an id and a name, with toString returning bankName so adapters
 * that print items show it.
 */
package com.brivaza.seller.model.shop.certificate;

/**
 * 认证时可选的开户银行
 */
public class BankCard {

    private int bankId;
    private String bankName = "";

    public int getBankId() {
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
