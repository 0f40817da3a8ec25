/*
 * Gson TypeToken for ShopNews used by ShopNewsParser, which stores itself in the field when
 * creating it.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.ShopNews;
import com.google.gson.reflect.TypeToken;

class ShopNewsType extends TypeToken<ShopNews> {
    final ShopNewsParser parser;

    ShopNewsType(ShopNewsParser shopNewsParser) {
        this.parser = shopNewsParser;
    }
}
