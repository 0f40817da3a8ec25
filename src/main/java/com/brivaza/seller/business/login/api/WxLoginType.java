/*
 * A Gson TypeToken resolving to User for WxLoginParser; the constructor only stores the parser.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.User;
import com.google.gson.reflect.TypeToken;

class WxLoginType extends TypeToken<User> {

    final WxLoginParser parser;

    WxLoginType(com.brivaza.seller.business.login.api.WxLoginParser parser) {
        this.parser = parser;
    }
}
