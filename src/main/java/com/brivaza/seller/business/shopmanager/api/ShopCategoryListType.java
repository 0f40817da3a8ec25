/*
 * Captures ArrayList<ShopCategory> as a Gson TypeToken so that the element type survives erasure,
 * and the field holds the parser that created it.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.shop.ShopCategory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ShopCategoryListType extends TypeToken<ArrayList<ShopCategory>> {
    final ShopCategoryListParser parser;

    ShopCategoryListType(ShopCategoryListParser shopCategoryListParser) {
        this.parser = shopCategoryListParser;
    }
}
