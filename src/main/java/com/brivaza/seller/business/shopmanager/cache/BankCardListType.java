/*
 * Gives Gson the full generic type ArrayList<BankCard> so a stored JSON array can be read back as
 * a typed list of bank cards.
 */
package com.brivaza.seller.business.shopmanager.cache;

import com.brivaza.seller.model.shop.finance.BankCard;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BankCardListType extends TypeToken<ArrayList<BankCard>> {
}
