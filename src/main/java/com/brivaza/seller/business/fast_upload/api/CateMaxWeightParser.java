/*
 * Converts a response element into a CateMaxWeight through the owning FastUploadApi's Gson;
 * convert only forwards to parse and casts the result to T.
 */
package com.brivaza.seller.business.fast_upload.api;

import com.brivaza.seller.model.goods.CateMaxWeight;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class CateMaxWeightParser<T extends CateMaxWeight> implements JsonConverter<T> {

    final FastUploadApi mManager;

    CateMaxWeightParser(FastUploadApi Manager) {
        this.mManager = Manager;
    }

    public CateMaxWeight parse(JsonElement element) {
        // Gson returns null here when the element is null or JSON null.
        CateMaxWeight cateMaxWeight = mManager.gson.fromJson(element, CateMaxWeight.class);
        return cateMaxWeight;
    }

    @Override
    public T convert(JsonElement element) {
        return (T) parse(element);
    }
}
