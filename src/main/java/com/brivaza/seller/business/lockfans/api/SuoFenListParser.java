/*
 * Deserializes the getSuofenUserInfo reply into a List of SuoFenBean using the API's Gson, with
 * SuoFenListToken keeping the generic element type at runtime.
 */
package com.brivaza.seller.business.lockfans.api;

import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.List;

class SuoFenListParser implements JsonConverter {

  final SuofenApi api;

  SuoFenListParser(SuofenApi api) {
    this.api = api;
  }

  public List<SuoFenBean> parseSuofenList(JsonElement data) {
    return (List<SuoFenBean>) api.gson.fromJson(data,
        new SuoFenListToken(this).getType());
  }

  @Override
  public Object convert(JsonElement data) {
    return parseSuofenList(data);
  }
}
