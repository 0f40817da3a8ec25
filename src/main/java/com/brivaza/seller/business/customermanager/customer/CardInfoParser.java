package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * A JsonParser class that parses JSON data into a CardInfo instance.
 */
class CardInfoParser implements JsonConverter {
  final CustomerRequests owner;

  CardInfoParser(final CustomerRequests owner) {
    this.owner = owner;
  }

  /**
   * Parse the JSON string returned from server an map the data to object instance. Return <code>
   * CardInfo </code>.
   *
   * @param element The JSON data returned from Server, encapsulated in JsonElement.
   *
   * @return Object instance of CardInfo
   */
  public CardInfo parseCardInfo(JsonElement element) {
    // No list is involved, so a class literal suffices. A null or JSON-null element gives null; a
    // mismatched object throws JsonSyntaxException.
    return owner.gson.fromJson(element, CardInfo.class);
  }

  @Override
  public Object convert(JsonElement element) {
    return parseCardInfo(element);
  }
}
