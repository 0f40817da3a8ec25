package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * A JsonParser class that parses JSON data into a list of goods categories.
 */
class GoodsCategoryListParser implements JsonConverter {
  final CustomerRequests owner;

  GoodsCategoryListParser(final CustomerRequests owner) {
    this.owner = owner;
  }

  /**
   * Parse the JSON string returned from server and map the data to object list. Return
   * <code>List<GoodsInfo.GoodsCategoryList> </code>.
   *
   * @param element The JSON data returned from Server, encapsulated in JsonElement.
   *
   * @return Object list of return type
   */
  public List<GoodsInfo.GoodsCategoryList> parseGoodsCategoryList(JsonElement element) {
    // owner.gson must be set before use. A null or JSON-null element gives null, and items that do
    // not fit GoodsInfo.GoodsCategoryList throw JsonSyntaxException.
    return owner.gson.fromJson(element, new GoodsCategoryListTypeToken(this).getType());
  }

  @Override
  public Object convert(JsonElement element) {
    return parseGoodsCategoryList(element);
  }
}
