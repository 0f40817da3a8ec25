/*
 * A Gson TypeToken resolving to VerifyCode, used by MobileCaptchaParser; the constructor only
 * stores the parser passed in.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.VerifyCode;
import com.google.gson.reflect.TypeToken;

class MobileCaptchaType extends TypeToken<VerifyCode> {

    final MobileCaptchaParser parser;

    MobileCaptchaType(com.brivaza.seller.business.login.api.MobileCaptchaParser parser) {
        this.parser = parser;
    }
}
