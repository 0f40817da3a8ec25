/*
 * Captures the generic type ArrayList<ChooseGoodMarket> through a Gson TypeToken subclass, so that
 * MarketListParser can ask Gson for a typed list.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.seller.model.shop.new_certificate.ChooseGoodMarket;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MarketListTypeToken extends TypeToken<ArrayList<ChooseGoodMarket>>
{
    final MarketListParser parser;

    MarketListTypeToken(MarketListParser marketListParser) {
        parser = marketListParser;
    }
}
