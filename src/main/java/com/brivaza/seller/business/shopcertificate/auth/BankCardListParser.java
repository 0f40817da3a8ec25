/*
 * Turns the bank-list JSON reply into an ArrayList of BankCard using the Gson held by the
 * CertificateApi that created it.
 */
package com.brivaza.seller.business.shopcertificate.auth;

import com.brivaza.seller.model.shop.certificate.BankCard;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class BankCardListParser implements JsonConverter<ArrayList<BankCard>> {

    private final CertificateApi api;

    BankCardListParser(CertificateApi api) {
        this.api = api;
    }

    @Override
    public ArrayList<BankCard> convert(JsonElement jsonElement) {
        // Passing the token's Type keeps the BankCard element type, which a plain ArrayList.class
        // would lose.
        return api.gson.fromJson(jsonElement, new BankCardListType().getType());
    }
}
