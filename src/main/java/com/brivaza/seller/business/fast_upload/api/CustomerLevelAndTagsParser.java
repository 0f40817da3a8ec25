/*
 * Maps the response element onto a CustomerLevelAndTags using the Gson of the FastUploadApi this
 * parser was built with.
 */
package com.brivaza.seller.business.fast_upload.api;

import com.brivaza.seller.model.goods.CustomerLevelAndTags;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class CustomerLevelAndTagsParser<T extends CustomerLevelAndTags> implements JsonConverter<T> {

	final FastUploadApi mManager;

    CustomerLevelAndTagsParser(FastUploadApi Manager) {
        this.mManager = Manager;
    }
	
	public CustomerLevelAndTags parse(JsonElement element) {
		return mManager.gson.fromJson(element, CustomerLevelAndTags.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T convert(JsonElement element) {
		
		// The unchecked cast holds because FastUploadApi instantiates this parser with T equal to
		// CustomerLevelAndTags.
		return (T) parse(element);
	}

}
