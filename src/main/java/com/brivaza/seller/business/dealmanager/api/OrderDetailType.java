/*
 * Gson TypeToken subclass that supplies the OrderDetail type at runtime. It also holds the parser
 * that created it.
 */
package com.brivaza.seller.business.dealmanager.api;

import com.brivaza.seller.model.dealmanage.OrderDetail;
import com.google.gson.reflect.TypeToken;

class OrderDetailType extends TypeToken<OrderDetail> {
    final OrderDetailParser parser;

    OrderDetailType(OrderDetailParser orderDetailParser) {
        this.parser = orderDetailParser;
    }
}
