/*
 * Gson TypeToken for FreightTemplateHome, read through getType by FreightTemplateHomeParser, which
 * makes a new one on each parse and stores itself in the field.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.template.FreightTemplateHome;
import com.google.gson.reflect.TypeToken;

class FreightTemplateHomeType extends TypeToken<FreightTemplateHome> {
    final FreightTemplateHomeParser parser;

    FreightTemplateHomeType(FreightTemplateHomeParser freightTemplateHomeParser) {
        this.parser = freightTemplateHomeParser;
    }
}
