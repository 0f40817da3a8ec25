/*
 * A Gson TypeToken resolving to UserInfo for UserInfoParser, which uses it to decode user details;
 * the constructor only stores the parser.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.easebean.UserInfo;
import com.google.gson.reflect.TypeToken;

class UserInfoType extends TypeToken<UserInfo> {

    final UserInfoParser parser;

    UserInfoType(com.brivaza.seller.business.login.api.UserInfoParser parser) {
        this.parser = parser;
    }
}
