/*
 * Pulls the string stored under the key "quantity" out of a response element via
 * AppResourceReleaser.getString, for the app-quantity request.
 */
package com.brivaza.seller.business.fast_upload.api;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class QuantityParser<T extends String> implements JsonConverter<T> {

    final FastUploadApi mManager;

    QuantityParser(FastUploadApi Manager) {
        this.mManager = Manager;
    }

    public String parse(JsonElement element) {
        return AppResourceReleaser.getString(element, "quantity");
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convert(JsonElement element) {

        // T is bounded by the final class String, so T can only be String.
        return (T) parse(element);
    }
}
