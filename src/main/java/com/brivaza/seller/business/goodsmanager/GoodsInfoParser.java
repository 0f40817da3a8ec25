/*
 * Converts the filtered goods-list reply into a GoodsInfo with the owner's Gson, then starts up to
 * two cache tasks: one for the category list and one for the goods rows. type and category are
 * copied from GoodsRequest when the parser is built, so later calls on the request do not change
 * them.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class GoodsInfoParser implements JsonConverter {
    final GoodsRequest owner;
    final int type;
    final String category;

    GoodsInfoParser(GoodsRequest owner) {
        this.owner = owner;
        this.type = owner.type;
        this.category = owner.category;
    }
    public GoodsInfo parseGoodsInfo(JsonElement jsonElement) {
        //如果是一个空数组,表示没有数据,此时直接返回null
        if(jsonElement.isJsonArray() && jsonElement.getAsJsonArray().size()<=0){
            // An empty array returns null, and no cache task starts.
            return null;
        }
        // The element is serialized to text and parsed again into GoodsInfo.
        GoodsInfo result = owner.gson.fromJson(jsonElement.toString(), GoodsInfo.class);
        // 保存分类列表
        if (null != result
                && null != result.getCategoryList()
                && result.getCategoryList().size() > 0) {
            // Each task starts only when its list is non-null and non-empty, and it receives this
            // parser to read the captured values.
            new CategoryCacheTask(GoodsInfoParser.this, result).execute();
        }

        if (null != result
                && null != result.getGoodsInfos()
                && result.getGoodsInfos().size() > 0) {
            new GoodsInfoCacheTask(GoodsInfoParser.this, result).execute();
        }

        return result;
    }
    @Override
    public Object convert(JsonElement jsonElement) {
        return parseGoodsInfo(jsonElement);
    }
}
