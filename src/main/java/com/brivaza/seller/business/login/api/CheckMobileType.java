/*
 * A Gson TypeToken resolving to CheckMoblieNum, used by CheckMobileParser; the constructor only
 * stores the parser passed in.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.CheckMoblieNum;
import com.google.gson.reflect.TypeToken;

class CheckMobileType extends TypeToken<CheckMoblieNum> {

    final CheckMobileParser parser;

    CheckMobileType(com.brivaza.seller.business.login.api.CheckMobileParser parser) {
        this.parser = parser;
    }
}
