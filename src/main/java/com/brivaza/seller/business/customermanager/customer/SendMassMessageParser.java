/*
 * Absorbs the reply to a send-mass-message request: convert calls parse, which returns null and
 * ignores the element. Any response body, malformed or empty, converts without error.
 */
package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * A JsonParser for requests whose result is [Void].
 */
class SendMassMessageParser implements JsonConverter {
  final CustomerRequests owner;

  SendMassMessageParser(final CustomerRequests owner) {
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
    // The element is ignored, so every response converts to null and callers must not expect data
    // back.
    return parse(element);
  }
}
