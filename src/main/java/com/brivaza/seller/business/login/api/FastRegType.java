/*
 * A Gson TypeToken resolving to User for FastRegParser; the constructor only stores the parser.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.User;
import com.google.gson.reflect.TypeToken;

class FastRegType extends TypeToken<User> {

    final FastRegParser parser;

    FastRegType(com.brivaza.seller.business.login.api.FastRegParser parser) {
        this.parser = parser;
    }
}
