/*
 * Gson TypeToken subclass that supplies the OrderTypeCounts type at runtime. It also holds the
 * parser that created it.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.seller.model.dealmanage.OrderTypeCounts;
import com.google.gson.reflect.TypeToken;

class OrderCountsType extends TypeToken<OrderTypeCounts> {
    final OrderCountsParser parser;

    OrderCountsType(OrderCountsParser orderCountsParser) {
        this.parser = orderCountsParser;
    }
}
