/*
 * Converter for the server-list response: it reads the "update_path" array, appends each URL not
 * yet present to the chat manager's mUrls and returns that same shared list.
 */
package com.brivaza.sellerbuyer.common;

import com.google.gson.JsonElement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivaza.sellerbuyer.net.JsonConverter;

class UpdatePathParser implements JsonConverter {

	UpdatePathParser(UpdatePathRequest owner) {
		this.owner = owner;
	}

	final UpdatePathRequest owner;

	/**
	 * A missing array or bad JSON is logged and leaves mUrls as it was, though URLs read before
	 * the error stay added. The returned object is mUrls itself, the list ConnectThread reads.
	 */
	public ArrayList<String> parseUpdatePath(JsonElement json) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json.toString());
			JSONArray array = jsonObject.getJSONArray("update_path");
			int length = array.length();
			for (int i = 0; i < length; i++) {
				String url = array.getString(i);
				if (!owner.owner.mUrls.contains(url)) {
					owner.owner.mUrls.add(url);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return owner.owner.mUrls;
	}

	@Override
	public Object convert(JsonElement json) {
		return parseUpdatePath(json);
	}

}
