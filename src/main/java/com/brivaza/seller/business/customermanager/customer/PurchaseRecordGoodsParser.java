/*
 * Converts a purchase-record goods response into a List of Goods, using the Gson instance held by
 * the owning CustomerRequests. convert passes the element to parseGoodsList. That method asks Gson
 * for the list type supplied by a GoodsListTypeTokenAlt built around this parser. The parsed list,
 * or null, goes back to the caller as a plain Object.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * A JsonParser class that parses JSON data into a list of goods.
 */
class PurchaseRecordGoodsParser implements JsonConverter {
  final CustomerRequests owner;

  PurchaseRecordGoodsParser(final CustomerRequests owner) {
    this.owner = owner;
  }

  /**
   * Parse the JSON string returned from server and map the data to object list. Return
   * <code>List<Goods> </code>.
   *
   * @param element The JSON data returned from Server, encapsulated in JsonElement.
   *
   * @return Object list of return type
   */
  public List<Goods> parseGoodsList(JsonElement element) {
    // owner.gson must be set before use. A null or JSON-null element gives null; items that do not
    // fit Goods throw JsonSyntaxException.
    return owner.gson.fromJson(element, new GoodsListTypeTokenAlt(this).getType());
  }

  @Override
  public Object convert(JsonElement element) {
    return parseGoodsList(element);
  }
}
