/*
 * Collects key-value pairs in insertion order and serializes them with Gson into a single JSON
 * object.
 */
package com.brivaza.seller.common.helper;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网关请求参数：按加入顺序组成一个 JSON 对象，toString 得到其 JSON 文本
 *
 * @param <V> 参数值类型
 */
public class ParamsBuilder<V> {

    private final Map<String, V> params = new LinkedHashMap<>();

    public ParamsBuilder<V> put(String key, V value) {
        // A repeated key keeps its first position but takes the new value.
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return new Gson().toJson(params);
    }
}
