/*
 * Subclassing TypeToken captures List of FansType as a runtime generic type that FansTypeParser
 * passes to Gson.
 */
package com.brivaza.seller.business.lockfans.api;

import com.brivaza.seller.model.lockfans.FansType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FansTypeToken extends TypeToken<List<FansType>> {

  final FansTypeParser parser;

  FansTypeToken(FansTypeParser parser) {
    this.parser = parser;
  }
}
