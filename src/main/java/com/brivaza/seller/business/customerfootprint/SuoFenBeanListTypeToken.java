/*
 * Subclasses Gson's TypeToken so getType returns ArrayList<SuoFenBean>; the stored parser plays no
 * part in the type.
 */
package com.brivaza.seller.business.customerfootprint;

import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SuoFenBeanListTypeToken extends TypeToken<ArrayList<SuoFenBean>> {
    final SuoFenBeanListParser parser;

    SuoFenBeanListTypeToken(SuoFenBeanListParser parser) {
        this.parser = parser;
    }
}
