/*
 * Contract for building an org.json JSONObject with a given Gson.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public interface Jsonizable
{
    public JSONObject toJSON(Gson gson) throws JSONException;
}
