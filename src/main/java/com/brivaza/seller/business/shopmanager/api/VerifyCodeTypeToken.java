/*
 * Gives Gson the VerifyCode type, and keeps the parser it receives in a field.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.login.VerifyCode;
import com.google.gson.reflect.TypeToken;

class VerifyCodeTypeToken extends TypeToken<VerifyCode> {
    final VerifyCodeParser parser;

    VerifyCodeTypeToken(VerifyCodeParser verifycodeparser) {
        super();
        parser = verifycodeparser;
    }
}
