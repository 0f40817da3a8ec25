/*
 * Reduces a response element to the string that AppResourceReleaser.getResultString extracts; the
 * save-quantity request uses it.
 */
package com.brivaza.seller.business.fast_upload.api;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * 将返回数据解析为字符串
 */
class StringResultParser<T extends String> implements JsonConverter<T> {

    final FastUploadApi mManager;

    StringResultParser(FastUploadApi Manager) {
        this.mManager = Manager;
    }

    public String parse(JsonElement element) {
        return AppResourceReleaser.getResultString(element);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convert(JsonElement element) {

        // String is final, so T can only be String and the result is returned unchanged.
        return (T) parse(element);
    }
}
