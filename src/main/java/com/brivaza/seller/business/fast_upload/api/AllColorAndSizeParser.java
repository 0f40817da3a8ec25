/*
 * Deserializes a JSON response element into an AllColorAndSize with the Gson instance held by the
 * FastUploadApi passed in.
 */
package com.brivaza.seller.business.fast_upload.api;

import com.brivaza.seller.model.goods.AllColorAndSize;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class AllColorAndSizeParser<T extends AllColorAndSize> implements JsonConverter<T> {

	final FastUploadApi mManager;

    AllColorAndSizeParser(FastUploadApi Manager) {
        this.mManager = Manager;
    }


    @Override
    public T convert(JsonElement jsonElement) {
        // The cast matches because parse builds the bound type itself, and FastUploadApi uses that
        // same type as T.
        return  (T)parse(jsonElement);
    }


    public AllColorAndSize parse(JsonElement jsonElement) {
        return mManager.gson.fromJson(jsonElement, AllColorAndSize.class);
    }
}
