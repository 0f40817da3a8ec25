/*
 * Builds a FactoryGoodEditInfo from the reply to the goods edit-info request, using the owning
 * FastUploadApi's Gson.
 */
package com.brivaza.seller.business.fast_upload.api;

import com.brivaza.seller.model.goods.FactoryGoodEditInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class FactoryGoodEditInfoParser<T extends FactoryGoodEditInfo> implements JsonConverter<T> {

    final FastUploadApi mManager;

    FactoryGoodEditInfoParser(FastUploadApi Manager) {
        this.mManager = Manager;
    }

    public FactoryGoodEditInfo parse(JsonElement element) {
        return mManager.gson.fromJson(element, FactoryGoodEditInfo.class);
    }

    @Override
    public T convert(JsonElement element) {
        // convert is the JsonConverter entry point handed to the request builder; it forwards to
        // parse and narrows the result to T.
        return (T) parse(element);
    }
}
