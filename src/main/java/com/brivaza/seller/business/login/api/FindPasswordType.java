/*
 * A Gson TypeToken resolving to FindPasswordInfo, used by FindPasswordParser; the constructor only
 * stores the parser passed in.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.FindPasswordInfo;
import com.google.gson.reflect.TypeToken;

class FindPasswordType extends TypeToken<FindPasswordInfo> {

    final FindPasswordParser parser;

    FindPasswordType(com.brivaza.seller.business.login.api.FindPasswordParser parser) {
        this.parser = parser;
    }
}
