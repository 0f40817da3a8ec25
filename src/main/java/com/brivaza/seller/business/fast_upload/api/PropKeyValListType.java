/*
 * Captures the generic type ArrayList<PropKeyValInfo> in a TypeToken subclass so that Gson can
 * deserialize lists with that element type.
 */
package com.brivaza.seller.business.fast_upload.api;

import com.brivaza.seller.model.goods.PropKeyValInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PropKeyValListType extends TypeToken<ArrayList<PropKeyValInfo>> {

	final PropKeyValListParser parseTool;

	PropKeyValListType(PropKeyValListParser parseTool) {

		this.parseTool = parseTool;

	}

}
