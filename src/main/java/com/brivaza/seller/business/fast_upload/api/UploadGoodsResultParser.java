/*
 * Deserializes the reply to the add-goods upload into an UploadGoodsResult with the owning
 * FastUploadApi's Gson.
 */
package com.brivaza.seller.business.fast_upload.api;

import com.brivaza.seller.model.goods.UploadGoodsResult;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class UploadGoodsResultParser<T extends UploadGoodsResult> implements JsonConverter<T> {

    final FastUploadApi mManager;

    UploadGoodsResultParser(FastUploadApi Manager) {
        this.mManager = Manager;
    }

    public UploadGoodsResult parse(JsonElement element) {
        return mManager.gson.fromJson(element, UploadGoodsResult.class);
    }

    @Override
    public T convert(JsonElement element) {
        // convert forwards to parse; FastUploadApi creates this parser with T set to
        // UploadGoodsResult itself, which matches the cast.
        return (T) parse(element);
    }
}
