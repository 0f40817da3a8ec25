/*
 * Captures MyCustomerResponseBean as a TypeToken type argument, so MyCustomerParser can pass it to
 * Gson.
 */
package com.brivaza.seller.business.lockfans.api;

import com.brivaza.seller.model.lockfans.MyCustomerResponseBean;
import com.google.gson.reflect.TypeToken;

class MyCustomerToken extends TypeToken<MyCustomerResponseBean> {

  final MyCustomerParser parser;

  MyCustomerToken(MyCustomerParser parser) {
    this.parser = parser;
  }
}
