package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JsonParser class used to extract the message string.
 */
class MessageStrParser implements JsonConverter {
  final CustomerRequests owner;

  MessageStrParser(final CustomerRequests owner) {
    this.owner = owner;
  }

  /**
   * Extract message string that returned from server. Return the string if there is a value of this
   * key messageStr, otherwise returns null.
   *
   * @param element The JSON data returned from Server, encapsulated in JsonElement.
   *
   * @return The string
   */
  public String parseMessageStr(JsonElement element) {
    try {
      // Re-parsing the element's text means an array or primitive element throws JSONException and
      // returns null; a null element throws NullPointerException, which is not caught.
      JSONObject jsonObject = new JSONObject(element.toString());
      // getString throws when messageStr is absent, so a missing key also ends in the null return.
      return jsonObject.getString("messageStr");
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  public Object convert(JsonElement element) {
    return parseMessageStr(element);
  }
}
