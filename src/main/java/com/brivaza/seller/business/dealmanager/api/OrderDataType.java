/*
 * Gson TypeToken subclass that supplies the OrderData type at runtime. It also holds the parser
 * that created it.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.seller.model.dealmanage.OrderData;
import com.google.gson.reflect.TypeToken;

class OrderDataType extends TypeToken<OrderData> {
    final OrderDataParser parser;

    OrderDataType(OrderDataParser orderDataParser) {
        this.parser = orderDataParser;
    }
}
