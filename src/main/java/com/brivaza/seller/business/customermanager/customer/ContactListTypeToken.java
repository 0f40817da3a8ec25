package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Contact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A TypeToken class used to specify a list of contacts as the return type.
 */
class ContactListTypeToken extends TypeToken<List<Contact>> {
  /**
   * Gson takes List<Contact> from this generic superclass; the parser field is not used for it.
   */
  final ContactListParser parser;

  ContactListTypeToken(final ContactListParser parser) {
    this.parser = parser;
  }
}
