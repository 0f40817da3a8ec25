/*
 * Gson TypeToken describing FreightTemplate for FreightTemplateParser, which creates one per parse
 * and stores itself in the field.
 */
package com.brivaza.seller.business.shopmanager.api;

import com.brivaza.seller.model.template.FreightTemplate;
import com.google.gson.reflect.TypeToken;

class FreightTemplateType extends TypeToken<FreightTemplate> {
    final FreightTemplateParser parser;

    FreightTemplateType(FreightTemplateParser freightTemplateParser) {
        this.parser = freightTemplateParser;
    }
}
