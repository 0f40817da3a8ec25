/*
 * Supplies Gson the ArrayList<UploadFastArgs.Price> type for reading the stored input price list.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PriceToken
  extends TypeToken<ArrayList<UploadFastArgs.Price>>
{
  PriceToken(UploadGoodsPreference preference) {}
}
