/*
 * Gives MyCustomerInfoParser the MyCustomerResponseBean type for Gson through TypeToken's captured
 * type argument.
 */
package com.brivaza.seller.business.lockfans.api;

import com.brivaza.seller.model.lockfans.MyCustomerResponseBean;
import com.google.gson.reflect.TypeToken;

class MyCustomerInfoToken extends TypeToken<MyCustomerResponseBean> {

  final MyCustomerInfoParser parser;

  MyCustomerInfoToken(MyCustomerInfoParser parser) {
    this.parser = parser;
  }
}
