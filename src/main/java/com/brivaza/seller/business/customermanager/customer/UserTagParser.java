package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * A JsonParser class that parses JSON data into a UserTag instance.
 */
class UserTagParser implements JsonConverter {
  final CustomerRequests owner;

  UserTagParser(final CustomerRequests owner) {
    this.owner = owner;
  }

  /**
   * Parse the JSON string returned from server an map the data to object instance. Return <code>
   * UserTag </code>.
   *
   * @param element The JSON data returned from Server, encapsulated in JsonElement.
   *
   * @return Object instance of UserTag
   */
  public Customer.UserTag parseUserTag(JsonElement element) {
    // No list is involved, so a class literal suffices. A null or JSON-null element gives null; a
    // mismatched object throws JsonSyntaxException.
    return owner.gson.fromJson(element, Customer.UserTag.class);
  }

  @Override
  public Object convert(JsonElement element) {
    return parseUserTag(element);
  }
}
