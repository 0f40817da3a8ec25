package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A TypeToken class used to specify a list of goods categories as the return type.
 */
class GoodsCategoryListTypeToken
    extends TypeToken<List<GoodsInfo.GoodsCategoryList>> {
  /**
   * Gson takes List<GoodsInfo.GoodsCategoryList> from this generic superclass; the parser field is
   * not used in resolving it.
   */
  final GoodsCategoryListParser parser;

  GoodsCategoryListTypeToken(final GoodsCategoryListParser parser) {
    this.parser = parser;
  }
}
