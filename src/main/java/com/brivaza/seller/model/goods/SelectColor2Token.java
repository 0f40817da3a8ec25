/*
 * Supplies Gson the ArrayList<String> type for getSelectColor2's direct read of selected colors.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SelectColor2Token
  extends TypeToken<ArrayList<String>>
{
  SelectColor2Token(UploadGoodsPreference preference) {}
}
