/*
 * Converts getGoodsList replies into a GoodsInfo with the owner's Gson, and returns null for an
 * empty array. When present, it starts cache tasks for the category list and the goods rows.
 * categoryId comes from the call, and type is copied from GoodsRequest when the parser is built.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class GoodsListParser implements JsonConverter {
    final GoodsRequest owner;
    /**
     * The int category from the call. A value of 0 means no cateId was sent, yet the cache task
     * still stores it as "0".
     */
    final int categoryId;
    final int type;

    GoodsListParser(GoodsRequest owner, int categoryId) {
        this.owner = owner;
        this.categoryId = categoryId;
        this.type = owner.type;
    }

    public GoodsInfo parseGoodsList(JsonElement jsonElement) {
        if(jsonElement.isJsonArray() && jsonElement.getAsJsonArray().size()<=0){
            return null;
        }
        GoodsInfo result = owner.gson.fromJson(jsonElement.toString(), GoodsInfo.class);
        // 保存分类列表
        if (null != result
                && null != result.getCategoryList()
                && result.getCategoryList().size() > 0) {
            new GoodsListCategoryCacheTask(GoodsListParser.this, result).execute();
        }

        if (null != result
                && null != result.getGoodsInfos()
                && result.getGoodsInfos().size() > 0) {
            // Runs only for a non-null, non-empty goods list; the result is returned either way.
            new GoodsListCacheTask(GoodsListParser.this, result).execute();
        }

        return result;
    }
    @Override
    public Object convert(JsonElement jsonElement) {
        return parseGoodsList(jsonElement);
    }
}
