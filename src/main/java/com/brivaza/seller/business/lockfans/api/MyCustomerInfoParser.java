/*
 * Converts the getMyUserInfo reply element into a MyCustomerResponseBean using the API's Gson,
 * with the target type taken from MyCustomerInfoToken; SuofenApi.requestMyCustomerInfo installs it
 * as the converter.
 */
package com.brivaza.seller.business.lockfans.api;

import com.brivaza.seller.model.lockfans.MyCustomerResponseBean;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

class MyCustomerInfoParser implements JsonConverter {

  final SuofenApi api;

  MyCustomerInfoParser(SuofenApi api) {
    this.api = api;
  }

  public MyCustomerResponseBean parseMyCustomerInfo(JsonElement data) {
    return (MyCustomerResponseBean) api.gson.fromJson(data,
        new MyCustomerInfoToken(this).getType());
  }


  @Override
  public Object convert(JsonElement data) {
    return parseMyCustomerInfo(data);
  }
}
