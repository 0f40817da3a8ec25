/*
 * Converts the JSON of the market or floor list response into an ArrayList<ChooseGoodMarket>. It
 * uses the owning CertificateService's Gson. The network layer calls convert, which forwards to
 * parseMarketList.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.seller.model.shop.new_certificate.ChooseGoodMarket;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class MarketListParser implements JsonConverter
{
    final CertificateService service;

    MarketListParser(CertificateService service) {
        this.service = service;
    }

    public ArrayList<ChooseGoodMarket> parseMarketList(JsonElement json){
        // The target type comes from a MarketListTypeToken subclass, which keeps the generic
        // element type that a plain class literal would lose to erasure.
        return service.gson.fromJson(json,new MarketListTypeToken(this).getType());
    }
    @Override
    public Object convert(JsonElement json) {
        return parseMarketList(json);
    }
}
