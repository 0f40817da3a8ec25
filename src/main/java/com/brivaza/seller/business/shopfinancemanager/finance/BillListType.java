/*
 * Gives Gson ArrayList<Bill> as a runtime Type, because erasure would drop the element type.
 */
package com.brivaza.seller.business.shopfinancemanager.finance;

import com.brivaza.seller.model.shop.finance.Bill;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BillListType extends TypeToken<ArrayList<Bill>> {

}
