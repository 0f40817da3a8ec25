/*
 * Captures the HashMap<Integer, Integer> type so Gson can rebuild WorktableCache's module map from
 * JSON.
 */
package com.brivaza.seller.common.helper;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class ModuleMapTypeToken 
	extends TypeToken<HashMap<Integer, Integer>>{

}
