/*
 * A Gson TypeToken resolving to VerifyCode, used by SetPasswordParser; the constructor only stores
 * the parser passed in.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.login.VerifyCode;
import com.google.gson.reflect.TypeToken;

class SetPasswordType extends TypeToken<VerifyCode> {

    final SetPasswordParser parser;

    SetPasswordType(com.brivaza.seller.business.login.api.SetPasswordParser parser) {
        this.parser = parser;
    }
}
