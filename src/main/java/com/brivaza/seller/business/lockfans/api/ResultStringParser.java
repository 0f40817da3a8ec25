/*
 * Reads the "result" field of the reply element as a string through AppResourceReleaser.getString;
 * SuofenApi uses it for isSuofenDataEmpty, whose callback receives that string.
 */
package com.brivaza.seller.business.lockfans.api;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class ResultStringParser implements JsonConverter {

  final SuofenApi api;

  ResultStringParser(SuofenApi api) {
    this.api = api;
  }

  public String parseResult(JsonElement element) {
    return AppResourceReleaser.getString(element, "result");
  }

  @Override
  public Object convert(JsonElement data) {
    return parseResult(data);
  }
}
