/*
 * Subclasses TypeToken so that getType yields the full ArrayList<SuoFenBean> type for Gson
 * deserialization.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SuoFenListTypeToken extends TypeToken<ArrayList<SuoFenBean>>
{
    final SuoFenListParser parser;

    SuoFenListTypeToken(SuoFenListParser parser)
    {
        super();
        this.parser = parser;
    }
}
