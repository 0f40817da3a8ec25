/*
 * Converts a JSON response element into a ShareGoods object using the gson instance held by the
 * GoodsShareApi that created the parser.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.seller.model.goods.ShareGoods;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ShareGoodsParser implements JsonConverter {

    final GoodsShareApi goodsShareApi;

    ShareGoodsParser(GoodsShareApi goodsShareApi) {
        this.goodsShareApi = goodsShareApi;
    }

    @Override
    public Object convert(JsonElement jsonElement) {
        // convert returns the parse result as an Object to satisfy JsonConverter, while parse
        // gives direct callers the typed ShareGoods.
        return parse(jsonElement);
    }

    public ShareGoods parse(JsonElement jsonElement) {
        return goodsShareApi.gson.fromJson(jsonElement, ShareGoods.class);
    }

}
