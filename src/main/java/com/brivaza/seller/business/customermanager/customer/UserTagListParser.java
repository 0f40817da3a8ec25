package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * A JsonParser class that parses JSON data into a list of user tags.
 */
class UserTagListParser implements JsonConverter {
  final CustomerRequests owner;

  UserTagListParser(final CustomerRequests owner) {
    this.owner = owner;
  }

  /**
   * Parse the JSON string returned from server and map the data to object list. Return
   * <code>List<Customer.UserTag> </code>.
   *
   * @param element The JSON data returned from Server, encapsulated in JsonElement.
   *
   * @return Object list of return type
   */
  public List<Customer.UserTag> parseUserTagList(JsonElement element) {
    // owner.gson must be set before use. A null or JSON-null element gives null; items that do not
    // fit Customer.UserTag throw JsonSyntaxException.
    return owner.gson.fromJson(element, new UserTagListTypeToken(this).getType());
  }

  @Override
  public Object convert(JsonElement element) {
    return parseUserTagList(element);
  }
}
