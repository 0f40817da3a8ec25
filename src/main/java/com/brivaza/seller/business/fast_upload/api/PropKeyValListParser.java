/*
 * Parses a JSON array of property key/value entries into an ArrayList<PropKeyValInfo> via the
 * owning FastUploadApi's Gson.
 */
package com.brivaza.seller.business.fast_upload.api;

import com.brivaza.seller.model.goods.PropKeyValInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;

class PropKeyValListParser<T extends ArrayList<PropKeyValInfo>> implements JsonConverter<T> {

	final FastUploadApi mManager;

    PropKeyValListParser(FastUploadApi Manager) {
        this.mManager = Manager;
    }

    @Override
    public T convert(JsonElement jsonElement) {
        return  (T)parse(jsonElement);
    }

    public ArrayList<PropKeyValInfo> parse(JsonElement jsonElement) {

        // A plain ArrayList.class would lose the element type to erasure; the TypeToken subclass
        // supplies ArrayList<PropKeyValInfo>, so every element becomes a PropKeyValInfo.
        return mManager.gson.fromJson(jsonElement, new PropKeyValListType(this).getType());
    }


}
