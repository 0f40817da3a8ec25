/*
 * Gson TypeToken subclass that supplies OrderData for order-number lookups. It also holds the
 * parser that created it.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.seller.model.dealmanage.OrderData;
import com.google.gson.reflect.TypeToken;

class OrderSearchType extends TypeToken<OrderData> {
    final OrderSearchParser parser;

    OrderSearchType(OrderSearchParser orderSearchParser) {
        this.parser = orderSearchParser;
    }
}
