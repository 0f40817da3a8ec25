/*
 * A Gson TypeToken resolving to User for QqLoginParser; the constructor only stores the parser.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.User;
import com.google.gson.reflect.TypeToken;

class QqLoginType extends TypeToken<User> {

    final QqLoginParser parser;

    QqLoginType(com.brivaza.seller.business.login.api.QqLoginParser parser) {
        this.parser = parser;
    }
}
