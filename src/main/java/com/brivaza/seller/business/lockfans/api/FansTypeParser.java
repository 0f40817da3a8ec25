/*
 * Turns the reply's JSON element into a List of FansType using the API's shared Gson.
 * FansTypeToken supplies the generic element type, which a plain class literal cannot carry.
 */
package com.brivaza.seller.business.lockfans.api;

import com.brivaza.seller.model.lockfans.FansType;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.List;

class FansTypeParser implements JsonConverter {

  final SuofenApi api;

  FansTypeParser(SuofenApi api) {
    this.api = api;
  }

  public List<FansType> parseFansTypes(JsonElement data) {
    return (List<FansType>) api.gson.fromJson(data,
        new FansTypeToken(this).getType());
  }

  @Override
  public Object convert(JsonElement data) {
    return parseFansTypes(data);
  }
}
