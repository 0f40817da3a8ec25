/*
 * Keeps ArrayList<BankAbbreviation> available at runtime so that Gson knows the list's element
 * type.
 */
package com.brivaza.seller.business.shopfinancemanager.finance;

import com.brivaza.seller.model.shop.finance.BankAbbreviation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BankAbbreviationListType extends TypeToken<ArrayList<BankAbbreviation>> {

}
