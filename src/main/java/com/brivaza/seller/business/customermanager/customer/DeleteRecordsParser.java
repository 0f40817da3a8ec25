/*
 * Turns a delete-records response into no result: convert forwards to parse, which returns null
 * without reading the JSON. Because nothing is read, a response of any shape converts without
 * error. The caller never gets data back through this converter.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * A JsonParser for requests whose result is [Void].
 */
class DeleteRecordsParser implements JsonConverter {
  final CustomerRequests owner;

  DeleteRecordsParser(final CustomerRequests owner) {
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
    // Whatever the server sends is discarded: every element, even null, converts to null, so no
    // result data reaches the caller.
    return parse(element);
  }
}
