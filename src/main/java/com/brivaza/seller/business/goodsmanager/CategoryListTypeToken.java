/*
 * Gson TypeToken subclass that captures ArrayList<GoodsManagerCategory> as a full generic type for
 * CategoryParser.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.seller.model.goods.GoodsManagerCategory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CategoryListTypeToken extends TypeToken<ArrayList<GoodsManagerCategory>> {
    final CategoryParser parser;
    CategoryListTypeToken(CategoryParser parser){
        this.parser = parser;
    }
}
