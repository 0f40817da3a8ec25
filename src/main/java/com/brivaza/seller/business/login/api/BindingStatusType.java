/*
 * A Gson TypeToken whose getType() yields BindingStatus, giving BindingStatusParser the target
 * type; the constructor only stores the parser it is given.
 */
package com.brivaza.seller.business.login.api;

import com.brivaza.seller.model.shop.BindingStatus;
import com.google.gson.reflect.TypeToken;

class BindingStatusType extends TypeToken<BindingStatus> {

    final BindingStatusParser parser;

    BindingStatusType(com.brivaza.seller.business.login.api.BindingStatusParser parser) {
        this.parser = parser;
    }
}
