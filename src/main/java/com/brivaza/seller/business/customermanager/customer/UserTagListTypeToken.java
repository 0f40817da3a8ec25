package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Customer;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A TypeToken class used to specify a list of user tags as the return type.
 */
class UserTagListTypeToken extends TypeToken<List<Customer.UserTag>> {
  /**
   * Gson takes List<Customer.UserTag> from this generic superclass; the parser field is not used
   * for it.
   */
  final UserTagListParser parser;

  UserTagListTypeToken(final UserTagListParser parser) {
    this.parser = parser;
  }
}
