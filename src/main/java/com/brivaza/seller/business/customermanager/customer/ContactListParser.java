package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Contact;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * A JsonParser class that parses JSON data into a list of contacts.
 */
class ContactListParser implements JsonConverter {
  final CustomerRequests owner;

  ContactListParser(final CustomerRequests owner) {
    this.owner = owner;
  }

  /**
   * Parse the JSON string returned from server and map the data to object list. Return
   * <code>List<Contact> </code>.
   *
   * @param element The JSON data returned from Server, encapsulated in JsonElement.
   *
   * @return Object list of return type
   */
  public List<Contact> parseContactList(JsonElement element) {
    // owner.gson must be set before use. A null or JSON-null element gives null; items that do not
    // fit Contact throw JsonSyntaxException.
    return owner.gson.fromJson(element, new ContactListTypeToken(this).getType());
  }

  @Override
  public Object convert(JsonElement element) {
    return parseContactList(element);
  }
}
