/*
 * Converts the paged customer reply of requestMyCustomers into a MyCustomerResponseBean using the
 * API's Gson, with the target type read from MyCustomerToken.
 */
package com.brivaza.seller.business.lockfans.api;

import com.brivaza.seller.model.lockfans.MyCustomerResponseBean;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class MyCustomerParser implements JsonConverter {

  final SuofenApi api;

  MyCustomerParser(SuofenApi api) {
    this.api = api;
  }

  public MyCustomerResponseBean parseMyCustomer(JsonElement data) {
    return (MyCustomerResponseBean) api.gson.fromJson(data,
        new MyCustomerToken(this).getType());
  }

  @Override
  public Object convert(JsonElement data) {
    return parseMyCustomer(data);
  }
}
