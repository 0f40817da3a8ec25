/*
 * Gives Gson ArrayList<BankCard> as a runtime Type, because generic arguments are erased from
 * class literals.
 */
package com.brivaza.seller.business.shopcertificate.auth;

import com.brivaza.seller.model.shop.certificate.BankCard;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BankCardListType extends TypeToken<ArrayList<BankCard>> {

}
