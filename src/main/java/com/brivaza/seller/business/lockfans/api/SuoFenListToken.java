/*
 * Subclassing TypeToken captures List of SuoFenBean as a runtime generic type that
 * SuoFenListParser passes to Gson.
 */
package com.brivaza.seller.business.lockfans.api;

import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SuoFenListToken extends TypeToken<List<SuoFenBean>> {

  final SuoFenListParser parser;

  SuoFenListToken(SuoFenListParser parser) {
    this.parser = parser;
  }
}
