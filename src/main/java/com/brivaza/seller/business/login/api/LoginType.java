/*
 * A Gson TypeToken resolving to User for LoginParser; the constructor only stores the parser.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.User;
import com.google.gson.reflect.TypeToken;

class LoginType extends TypeToken<User> {

    final LoginParser parser;

    LoginType(com.brivaza.seller.business.login.api.LoginParser parser) {
        this.parser = parser;
    }
}
