/*
 * Turns a JSON response element into an AddGoodsCategoryData using the Gson instance of the
 * FastUploadApi it was built with, so parsing follows that instance's configuration.
 */
package com.brivaza.seller.business.fast_upload.api;

import com.brivaza.seller.model.goods.AddGoodsCategoryData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class AddGoodsCategoryDataParser<T extends AddGoodsCategoryData> implements JsonConverter<T> {

	final FastUploadApi mManager;

	AddGoodsCategoryDataParser(FastUploadApi Manager) {
        this.mManager = Manager;
    }
	
	 public AddGoodsCategoryData parse(JsonElement element) {
		return mManager.gson.fromJson(element, AddGoodsCategoryData.class);
	 }
	 
	 @Override
	 public T convert(JsonElement element)

	 {
		 
	 	// convert forwards to parse and casts the result; FastUploadApi creates this parser with T
	 	// set to AddGoodsCategoryData itself, so the cast matches.
	 	return (T) parse(element);
	 }
}
