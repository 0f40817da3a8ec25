/*
 * Handles a remove-tag response by discarding it: convert hands the element to parse, which
 * returns null without looking at it. A body of any shape, or none, converts without error.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * A JsonParser for requests whose result is [Void].
 */
class RemoveTagParser implements JsonConverter {
  final CustomerRequests owner;

  RemoveTagParser(final CustomerRequests owner) {
    this.owner = owner;
  }

  /**
   * Ignores the JSON data returned from server, since the return type is [Void].
   *
   * @param element The JSON data returned from Server, encapsulated in JsonElement.
   *
   * @return Always null
   */
  public Void parse(JsonElement element) {
    return null;
  }

  @Override
  public Object convert(JsonElement element) {
    // The response is ignored: every element, even null, converts to null, so callers get no data
    // from this request.
    return parse(element);
  }
}
