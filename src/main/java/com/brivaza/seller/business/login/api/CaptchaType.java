/*
 * A Gson TypeToken resolving to VerifyCode for CaptchaParser; the constructor only stores the
 * parser.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.VerifyCode;
import com.google.gson.reflect.TypeToken;

class CaptchaType extends TypeToken<VerifyCode> {

    final CaptchaParser parser;

    CaptchaType(com.brivaza.seller.business.login.api.CaptchaParser parser) {
        this.parser = parser;
    }
}
