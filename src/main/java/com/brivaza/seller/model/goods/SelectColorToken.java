/*
 * Supplies Gson the ArrayList<String> type for getSelectColor's fallback read of selected colors.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SelectColorToken
  extends TypeToken<ArrayList<String>>
{
  SelectColorToken(UploadGoodsPreference preference) {}
}
