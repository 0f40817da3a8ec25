package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Goods;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A TypeToken class used to specify a list of goods as the return type.
 */
class GoodsListTypeTokenAlt extends TypeToken<List<Goods>> {
  /**
   * Gson takes List<Goods> from this generic superclass; the parser field is not used for it.
   */
  final PurchaseRecordGoodsParser parser;

  GoodsListTypeTokenAlt(final PurchaseRecordGoodsParser parser) {
    this.parser = parser;
  }
}
