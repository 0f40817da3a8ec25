/*
 * A bank name with its short form; toString gives the full name, so list views show name while
 * code reads abbreviation.
 */
package com.brivaza.seller.model.shop.finance;

/**
 * 银行名称与其缩写
 */
public class BankAbbreviation {

    private String name = "";
    private String abbreviation = "";

    public String getName() {
        return name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    @Override
    public String toString() {
        return name;
    }
}
