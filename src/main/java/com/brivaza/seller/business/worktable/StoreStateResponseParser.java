/*
 * Gson converter for the store state reply: the response element is returned as a JsonObject, and
 * getAsJsonObject throws IllegalStateException when the element is not an object.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class StoreStateResponseParser  implements JsonConverter {
	final StoreStateRequest request;

	StoreStateResponseParser(StoreStateRequest request) {
		this.request = request;
	}
	public JsonObject asJsonObject(JsonElement jsonElement) {
		return jsonElement.getAsJsonObject();
	}

	@Override
	public Object convert(JsonElement jsonElement) {
		return asJsonObject(jsonElement);
	}
}
