package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Customer;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A TypeToken class used to specify a list of customers as the return type.
 */
class CustomerListTypeToken extends TypeToken<List<Customer>> {
  /**
   * Gson reads List<Customer> from this generic superclass; the parser field plays no part in it.
   */
  final CustomerListParser parser;

  CustomerListTypeToken(final CustomerListParser parser) {
    this.parser = parser;
  }
}
