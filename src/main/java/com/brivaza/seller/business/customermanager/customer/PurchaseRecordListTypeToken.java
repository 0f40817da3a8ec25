package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A TypeToken class used to specify a list of purchase records as the return type.
 */
class PurchaseRecordListTypeToken extends TypeToken<List<PurchaseRecord>> {
  /**
   * Gson takes List<PurchaseRecord> from this generic superclass; the parser field is not used in
   * resolving it.
   */
  final PurchaseRecordListParser parser;

  PurchaseRecordListTypeToken(final PurchaseRecordListParser parser) {
    this.parser = parser;
  }
}
