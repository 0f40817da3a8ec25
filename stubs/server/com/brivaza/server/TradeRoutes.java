/*
 * Answers the seller-side trade requests by reading and editing the JSON state reached through the
 * Call: it filters, pages and formats orders, and changes an order's status on price change,
 * shipping, reminders and evaluation. Return requests move between named states through moveTo,
 * which checks the allowed source states and appends a log entry. Finance handlers adjust the
 * store's balance, record bills and keep bank cards and the pay-password flags. The statistics
 * handlers bucket orders and visits into hourly or daily Series for the current period and the one
 * before it. Most changes edit the stored JsonObjects in place, so the next request sees them.
 */
package com.brivaza.server;

import static com.brivaza.server.Routes.*;

import com.brivaza.sellerbuyer.util.RequestSignature;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Trade handlers: orders (list, counts, detail, price change, shipping, traces, memo, evaluation),
 * returns (agree, reject, messages, arbitration, logs), finance (balance, bills, bank cards, pay
 * password, withdrawal) and the statistics, all computed from the stored orders, visits and bills.
 * Order status: 1 pending, 2 accepted (paid), 3 shipped, 4 to evaluate, 6 finished, 7 canceled.
 */
class TradeRoutes {

    static final String[] ORDER_TYPES = {"allorder", "pending", "accepted", "shipped", "evalua", "rejected", "finished", "canceled"};
    static final String[] ORDER_TITLES = {"", "待付款", "待发货", "已发货", "待评价", "退货中", "交易完成", "交易关闭"};
    static final String[] RETURN_STATES = {"", "applying", "agreed", "rejected", "arbitrating", "refunded", "returning"};
    static final String[] RETURN_TITLES = {"", "买家申请退货", "已同意退货", "已拒绝退货", "仲裁中", "已退款", "买家已退货"};
    /** ReturnsOrder.orderStatus of each state, as the returns detail tells them apart. */
    static final int[] RETURN_CODES = {0, 70, 71, 74, 77, 79, 72};
    static final int PAGE = 10;

    // orders

    static double goodsAmount(JsonObject order) {
        return decimal(order, "goodsAmount");
    }

    static JsonObject returnOf(Call call, JsonObject order) {
        return call.state.find("returns", "orderId", text(order, "orderId"));
    }

    static int returnState(JsonObject ret) {
        return java.util.Arrays.asList(RETURN_STATES).indexOf(text(ret, "state"));
    }

    static JsonObject order(Call call) throws ApiException {
        return mineById(call, "orders", "orderId", call.require("orderId"));
    }

    static Set<String> values(JsonObject order, String field) {
        Set<String> values = new HashSet<String>();
        for (JsonElement item : order.getAsJsonArray("items")) {
            values.add(text(item.getAsJsonObject(), field));
        }
        return values;
    }

    static int totalCount(JsonObject order) {
        int count = 0;
        for (JsonElement item : order.getAsJsonArray("items")) {
            count += number(item.getAsJsonObject(), "quantity");
        }
        return count;
    }

    /** OrderList row. */
    static JsonObject orderRow(Call call, JsonObject order) {
        int status = number(order, "status");
        JsonObject ret = returnOf(call, order);
        JsonArray images = new JsonArray();
        String name = "";
        for (String goodsId : values(order, "goodsId")) {
            JsonObject goods = call.state.find("goods", "goodsId", goodsId);
            images.add(text(goods, "image"));
            name = name.length() == 0 ? text(goods, "goodsName") : name;
        }
        int opType = ret != null && returnState(ret) != 5 ? (number(ret, "returnType") == 4 ? 40 : 50) : status <= 4 ? status : 0;
        long time = number(order, "time");
        return obj("orderId", number(order, "orderId"), "orderSn", text(order, "orderSn"), "goodsName", name,
                "goodsImage", images, "orderAmount", goodsAmount(order) + decimal(order, "shippingFee"),
                "initAmount", decimal(order, "initGoodsAmount") + decimal(order, "initShippingFee"),
                "shippingFee", decimal(order, "shippingFee"), "initShippingFee", decimal(order, "initShippingFee"),
                "buyerId", text(order, "buyerUid"), "buyerName", text(order, "buyerName"), "phoneMob", text(order, "phoneMob"),
                "phoneTel", "", "opType", opType, "headIcon", "", "deliveryAddress", text(order, "deliveryAddress"),
                "consignee", text(order, "consignee"), "styleCounts", String.valueOf(values(order, "goodsId").size()),
                "totalCount", String.valueOf(totalCount(order)), "isRejected", ret == null ? 0 : number(ret, "returnType") == 4 ? 2 : 3,
                "statusTitle", ret != null ? RETURN_TITLES[returnState(ret)] : ORDER_TITLES[status], "status", status,
                "addTime", String.valueOf(time), "payTime", status >= 2 && status != 7 ? String.valueOf(time + 600) : "",
                "shipTime", text(order, "shipTime"), "applyTime", ret == null ? "" : text(ret, "time"),
                "finishedTime", status == 4 || status >= 6 ? String.valueOf(pageTime(call, order, "finished")) : "", "evaluationTime", text(order, "evaluationTime"),
                "evaluationStatus", number(order, "evaluationStatus"), "invoiceName", text(order, "logisticsCompany"),
                "invoiceNo", text(order, "trackingNumber"), "rInvoiceName", text(ret, "logisticsCompany"),
                "rInvoiceNo", text(ret, "logisticsNumber"), "baoxiaoDays", "7");
    }

    static boolean ofType(Call call, JsonObject order, String type) {
        int index = java.util.Arrays.asList(ORDER_TYPES).indexOf(type);
        return index <= 0 || (index == 5 ? returnOf(call, order) != null : number(order, "status") == index);
    }

    /**
     * The time a list of the type pages by, as the app sends its last row's: ship time (shipped),
     * apply time (returns), finished time (to evaluate, finished, canceled), else the add time.
     */
    static long pageTime(Call call, JsonObject order, String type) {
        JsonObject ret = returnOf(call, order);
        long time = type.equals("shipped") ? number(order, "shipTime") : type.equals("rejected") && ret != null
                ? number(ret, "time") : type.matches("evalua|finished|canceled") ? number(order, "finishedTime") : 0;
        return time > 0 ? time : number(order, "time");
    }

    /** OrderData: the orders of a type older than time (the last row's time of that kind), or the one with orderSn. */
    static Object orders(Call call) throws ApiException {
        JsonArray matching = new JsonArray();
        for (JsonElement element : mine(call, "orders")) {
            JsonObject order = element.getAsJsonObject();
            if (call.params.containsKey("orderSn") ? text(order, "orderSn").contains(call.param("orderSn"))
                    : ofType(call, order, call.param("type"))) {
                matching.add(order);
            }
        }
        // Paged by the time the app sends: the last row's time of the list's kind.
        String type = call.param("type");
        long anchor = call.intParam("time", 0);
        java.util.List<JsonObject> older = new java.util.ArrayList<JsonObject>();
        for (JsonElement element : matching) {
            if (anchor <= 0 || pageTime(call, element.getAsJsonObject(), type) < anchor) {
                older.add(element.getAsJsonObject());
            }
        }
        older.sort((a, b) -> Long.compare(pageTime(call, b, type), pageTime(call, a, type)));
        JsonArray list = new JsonArray();
        for (JsonObject order : older.subList(0, Math.min(PAGE, older.size()))) {
            list.add(orderRow(call, order));
        }
        if (list.size() == 0) {
            return new JsonArray();
        }
        return obj("count", matching.size(), "orderList", list);
    }

    static Object orderCounts(Call call) throws ApiException {
        JsonObject counts = new JsonObject();
        for (String type : ORDER_TYPES) {
            int count = 0;
            for (JsonElement element : mine(call, "orders")) {
                count += ofType(call, element.getAsJsonObject(), type) ? 1 : 0;
            }
            counts.addProperty(type, count);
        }
        return counts;
    }

    static JsonArray goodsList(Call call, JsonObject order) {
        JsonArray list = new JsonArray();
        for (String goodsId : values(order, "goodsId")) {
            JsonObject goods = call.state.find("goods", "goodsId", goodsId);
            JsonArray spec = new JsonArray();
            Set<String> colors = new HashSet<String>();
            Set<String> sizes = new HashSet<String>();
            int total = 0;
            double price = 0;
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                if (goodsId.equals(text(item, "goodsId"))) {
                    spec.add(obj("color", text(item, "color"), "size", text(item, "size"), "quantity", number(item, "quantity")));
                    colors.add(text(item, "color"));
                    sizes.add(text(item, "size"));
                    total += number(item, "quantity");
                    price += number(item, "quantity") * decimal(item, "price");
                }
            }
            list.add(obj("goodsId", Integer.parseInt(goodsId), "goodsName", text(goods, "goodsName"),
                    "goodsNumber", text(goods, "goodsNumber"), "goodsImage", text(goods, "image"), "specInfo", spec,
                    "colorCount", colors.size(), "sizeCount", sizes.size(), "totalCount", total, "totalPrice", price));
        }
        return list;
    }

    /** OrderDetail. */
    static Object orderDetail(Call call) throws ApiException {
        JsonObject order = order(call);
        JsonObject row = orderRow(call, order);
        JsonObject ret = returnOf(call, order);
        JsonArray traces = traces(call, text(order, "trackingNumber"));
        JsonObject last = traces.size() == 0 ? null : traces.get(0).getAsJsonObject();
        String lastTime = last == null ? "" : text(last, "time");
        for (String field : new String[]{"goodsName", "goodsImage", "headIcon", "payTime", "shipTime", "applyTime",
                "evaluationTime", "evaluationStatus", "rInvoiceName", "rInvoiceNo", "styleCounts", "totalCount"}) {
            row.remove(field);
        }
        row.addProperty("styleCount", String.valueOf(values(order, "goodsId").size()));
        row.add("goodsList", goodsList(call, order));
        row.addProperty("memo", text(order, "memo"));
        row.addProperty("sellerMemo", text(order, "sellerMemo"));
        row.addProperty("logisticsContext", last == null ? "" : text(last, "context"));
        row.addProperty("logisticsDate", lastTime.length() > 10 ? lastTime.substring(0, 10) : lastTime);
        row.addProperty("logisticsTime", lastTime.length() > 11 ? lastTime.substring(11) : "");
        row.addProperty("rDeliveryAddress", ret == null ? "" : text(returnAddressOf(call), "address"));
        row.addProperty("rConsignee", ret == null ? "" : text(returnAddressOf(call), "consignee"));
        row.addProperty("rPhoneMob", ret == null ? "" : text(returnAddressOf(call), "mobile"));
        row.addProperty("orderExtension", 0);
        row.addProperty("returnOrderAmount", ret == null ? 0 : decimal(ret, "returnAmount"));
        row.addProperty("returnshippingFee", 0);
        row.addProperty("addTime", date(number(order, "time")));
        return row;
    }

    static JsonObject returnAddressOf(Call call) {
        try {
            JsonArray addresses = mine(call, "returnAddresses");
            return addresses.size() == 0 ? null : addresses.get(0).getAsJsonObject();
        } catch (ApiException e) {
            return null;
        }
    }

    /** Changes the price of a pending order; the order amount is recomputed from goods and shipping. */
    static Object adjustFee(Call call) throws ApiException {
        JsonObject order = order(call);
        if (number(order, "status") != 1) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "只有待付款订单可以改价");
        }
        double shipping;
        double goods;
        try {
            shipping = Double.parseDouble(call.require("shippingFee"));
            goods = Double.parseDouble(call.require("goodsAmount"));
        } catch (NumberFormatException e) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "金额不正确");
        }
        if (shipping < 0 || goods <= 0) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "金额不正确");
        }
        order.addProperty("shippingFee", shipping);
        order.addProperty("goodsAmount", goods);
        return null;
    }

    static Object logisticsCompanies(Call call) {
        return call.state.list("logisticsCompanies").deepCopy();
    }

    /** Ships a paid order: status shipped, waybill kept, first trace recorded. */
    static Object shipped(Call call) throws ApiException {
        JsonObject order = order(call);
        String company = call.require("logisticsCompany");
        String number = call.require("trackingNumber");
        if (number(order, "status") != 2 && number(order, "status") != 3) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "订单当前状态不能发货");
        }
        boolean known = false;
        for (JsonElement element : call.state.list("logisticsCompanies")) {
            known |= element.getAsString().equals(company);
        }
        if (!known) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "请选择物流公司");
        }
        order.addProperty("status", 3);
        order.addProperty("logisticsCompany", company);
        order.addProperty("trackingNumber", number);
        order.addProperty("shipTime", now());
        addTrace(call, number, "卖家已发货，" + company + " 已揽收");
        return null;
    }

    /** Records a waybill trace (a test adds later ones the same way). */
    static void addTrace(Call call, String trackingNumber, String context) {
        call.state.list("traces").add(obj("trackingNumber", trackingNumber, "context", context, "time", now()));
    }

    /** LogisticsContent list of a waybill, newest first. */
    static JsonArray traces(Call call, String trackingNumber) {
        JsonArray mine = new JsonArray();
        for (JsonElement element : call.state.list("traces")) {
            if (trackingNumber.length() > 0 && trackingNumber.equals(text(element.getAsJsonObject(), "trackingNumber"))) {
                mine.add(element);
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : before(mine, 0, Integer.MAX_VALUE)) {
            result.add(obj("context", text(element.getAsJsonObject(), "context"), "time", date(number(element.getAsJsonObject(), "time"))));
        }
        return result;
    }

    /** Logistics of the order's waybill (type 2: of the buyer's return parcel). */
    static Object logistics(Call call) throws ApiException {
        JsonObject order = order(call);
        JsonObject ret = returnOf(call, order);
        boolean back = call.param("type").equals("2") && ret != null;
        String company = back ? text(ret, "logisticsCompany") : text(order, "logisticsCompany");
        String number = back ? text(ret, "logisticsNumber") : text(order, "trackingNumber");
        JsonArray traces = traces(call, number);
        JsonArray goods = goodsList(call, order);
        return obj("goodsImage", goods.size() == 0 ? "" : text(goods.get(0).getAsJsonObject(), "goodsImage"),
                "goodsName", goods.size() == 0 ? "" : text(goods.get(0).getAsJsonObject(), "goodsName"),
                "trackingNumber", number, "logisticsCompany", company, "msg", traces.size() == 0 ? "暂无物流信息" : "",
                "logisticsInformation", traces, "orderAmount", goodsAmount(order) + decimal(order, "shippingFee"),
                "shippingFee", decimal(order, "shippingFee"), "totalCount", String.valueOf(totalCount(order)),
                "styleCounts", String.valueOf(goods.size()));
    }

    static Object memo(Call call) throws ApiException {
        order(call).addProperty("sellerMemo", call.param("content"));
        return null;
    }

    /** Reminds the buyer of a pending order (once a day). */
    static Object remind(Call call) throws ApiException {
        JsonObject order = order(call);
        if (number(order, "status") != 1) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "只能提醒待付款订单");
        }
        if (number(order, "remindTime") >= startOfDay(0)) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "今天已经提醒过了");
        }
        order.addProperty("remindTime", now());
        return null;
    }

    /** The seller evaluates the buyer of an order to evaluate; the order is then finished. */
    static Object evaluate(Call call) throws ApiException {
        JsonObject order = order(call);
        if (number(order, "status") != 4) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "订单当前状态不能评价");
        }
        order.addProperty("sellerGrade", call.require("grade"));
        order.addProperty("sellerComment", call.param("comment"));
        order.addProperty("evaluationStatus", 1);
        order.addProperty("evaluationTime", String.valueOf(now()));
        order.addProperty("status", 6);
        order.addProperty("finishedTime", String.valueOf(now()));
        return null;
    }

    // returns

    static JsonObject ret(Call call) throws ApiException {
        JsonObject ret = returnOf(call, order(call));
        if (ret == null) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "该订单没有退货申请");
        }
        return ret;
    }

    static void log(Call call, JsonObject ret, int logsType, String name, String content) {
        JsonArray logs = ret.getAsJsonArray("logs");
        logs.add(obj("logId", Integer.parseInt(call.state.newId()), "logName", name, "logsType", logsType,
                "content", content, "logTime", now(), "isView", content.length() > 0 ? 1 : 0));
    }

    static void moveTo(Call call, JsonObject ret, int state, String from, String logName, String content) throws ApiException {
        if (!from.contains(text(ret, "state"))) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "退货当前状态不能进行此操作");
        }
        ret.addProperty("state", RETURN_STATES[state]);
        log(call, ret, state, logName, content);
    }

    /** ReturnsOrder. */
    static Object returnOrder(Call call) throws ApiException {
        JsonObject order = order(call);
        JsonObject ret = ret(call);
        int state = returnState(ret);
        JsonArray images = new JsonArray();
        for (String key : ret.keySet()) {
            if (key.startsWith("certificate") && !key.equals("certificateRemark")) {
                images.add(text(ret, key));
            }
        }
        long left = number(ret, "time") + (number(ret, "lengthened") == 1 ? 10 : 7) * 86400L - now();
        return obj("applyTime", number(ret, "time"), "orderSn", text(order, "orderSn"), "orderStatus", RETURN_CODES[state],
                "statusTitle", RETURN_TITLES[state], "buyerId", text(order, "buyerUid"), "buyerName", text(order, "buyerName"),
                "returnType", number(ret, "returnType"), "returnTypeTitle", number(ret, "returnType") == 4 ? "退货退款" : "仅退款",
                "returnAmount", decimal(ret, "returnAmount"), "goodsAmount", goodsAmount(order),
                "shippingFee", decimal(order, "shippingFee"), "couponAmount", 0, "couponValue", 0,
                "returnGoodsAmount", decimal(ret, "returnAmount"), "returnReason", text(ret, "returnReason"),
                "returnRemark", text(ret, "returnRemark"), "certificateRemark", text(ret, "rejectReason"),
                "certificateImage", images, "goodsList", goodsList(call, order), "leftTime", Math.max(0, left) * 1000,
                "baoxiaoDays", 7, "lengthenTime", number(ret, "lengthened") == 1, "baoxiao", false,
                "buyerCertificate", false, "arbitrateDone", false, "arbitrateBlame", "", "arbitrateResult", "",
                "hasPayPassword", text(call.requireAccount(), "payPassword").length() > 0
                        || text(call.requireAccount(), "isSetPayPass").equals("1"),
                "consignee", text(order, "consignee"), "deliveryAddress", text(order, "deliveryAddress"),
                "rDeliveryAddress", text(returnAddressOf(call), "address"), "logisticsCompany", text(ret, "logisticsCompany"),
                "logisticsNumber", text(ret, "logisticsNumber"));
    }

    /**
     * With addrId: agrees that the buyer sends the goods back to that address. With the pay
     * password: refunds the return amount from the balance (a bill is recorded) and closes it.
     */
    static Object agreeReturn(Call call) throws ApiException {
        JsonObject ret = ret(call);
        if (call.params.containsKey("addrId") && !call.params.containsKey("password")) {
            mineById(call, "returnAddresses", "addrId", call.param("addrId"));
            ret.addProperty("addrId", call.param("addrId"));
            moveTo(call, ret, 2, "applying", "卖家同意退货", "退货地址：" + text(returnAddressOf(call), "address"));
            return null;
        }
        checkPayPassword(call, "password");
        JsonObject store = requireStore(call);
        double amount = decimal(ret, "returnAmount");
        if (decimal(store, "accountBalance") < amount) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "余额不足");
        }
        moveTo(call, ret, 5, "applying agreed returning", "卖家已退款", "退款 " + money(amount) + " 元");
        store.addProperty("accountBalance", decimal(store, "accountBalance") - amount);
        bill(call, "outcome", amount, "退款", "订单 " + text(order(call), "orderSn"));
        order(call).addProperty("status", 7);
        return null;
    }

    static Object rejectReturn(Call call) throws ApiException {
        JsonObject ret = ret(call);
        moveTo(call, ret, 3, "applying agreed", "卖家拒绝退货", call.require("rejectReason"));
        ret.addProperty("rejectReason", call.param("rejectReason"));
        int i = 1;
        for (String field : call.files.keySet()) {
            ret.addProperty("certificate" + i++, keepFile(call, field));
        }
        return null;
    }

    static Object returnMessage(Call call) throws ApiException {
        JsonObject ret = ret(call);
        log(call, ret, 0, "卖家留言", call.require("message"));
        return null;
    }

    static Object applyArbitrate(Call call) throws ApiException {
        JsonObject ret = ret(call);
        moveTo(call, ret, 4, "rejected", "卖家申请仲裁", call.require("arbitrateRemark"));
        ret.addProperty("arbitrateMobile", call.param("mobile"));
        ret.addProperty("arbitrateQQ", call.param("QQ"));
        int i = 1;
        for (String field : call.files.keySet()) {
            ret.addProperty("arbitrateCertificate" + i++, keepFile(call, field));
        }
        return null;
    }

    static Object cancelArbitrate(Call call) throws ApiException {
        moveTo(call, ret(call), 3, "arbitrating", "卖家取消仲裁", "");
        return null;
    }

    static Object lengthenTime(Call call) throws ApiException {
        JsonObject ret = ret(call);
        if (number(ret, "lengthened") == 1) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "只能延长一次");
        }
        ret.addProperty("lengthened", 1);
        log(call, ret, 0, "卖家延长收货时间", "延长 3 天");
        return null;
    }

    /**
     * ReturnsLog list: the buyer's application (its log id is the order's) and every step since;
     * isView marks an entry that has a detail.
     */
    static Object returnLogs(Call call) throws ApiException {
        JsonObject ret = ret(call);
        JsonArray logs = new JsonArray();
        logs.add(obj("logId", number(ret, "orderId"), "logName", "买家申请退货", "logTime", number(ret, "time"), "isView", 1));
        for (JsonElement element : ret.getAsJsonArray("logs")) {
            JsonObject log = element.getAsJsonObject();
            logs.add(obj("logId", number(log, "logId"), "logName", text(log, "logName"), "logTime", number(log, "logTime"),
                    "isView", number(log, "isView")));
        }
        JsonArray data = new JsonArray();
        data.add(obj("logTitle", "协商记录", "logsList", logs));
        return data;
    }

    static Object returnLogDetail(Call call) throws ApiException {
        String logId = call.require("logId");
        for (JsonElement element : mine(call, "returns")) {
            JsonObject ret = element.getAsJsonObject();
            if (text(ret, "orderId").equals(logId)) {
                // The buyer's application: the return as asked (logsType 2 goods back, 3 money only).
                call.params.put("orderId", logId);
                JsonObject detail = (JsonObject) returnOrder(call);
                detail.addProperty("logsType", number(ret, "returnType") == 4 ? 2 : 3);
                detail.addProperty("certificateRemark", "");
                detail.add("certificateImage", new JsonArray());
                return detail;
            }
            for (JsonElement log : ret.getAsJsonArray("logs")) {
                if (text(log.getAsJsonObject(), "logId").equals(logId)) {
                    // ReturnsLogDetail: a message (logsType 1), the step's words as its remark, with no pictures of its own.
                    JsonObject detail = log.getAsJsonObject().deepCopy();
                    detail.addProperty("logsType", 1);
                    detail.addProperty("certificateRemark", text(detail, "content"));
                    detail.add("certificateImage", new JsonArray());
                    return detail;
                }
            }
        }
        throw new ApiException(ServerState.CODE_BAD_PARAM, "记录不存在");
    }

    // finance

    static void bill(Call call, String type, double amount, String payType, String remark) throws ApiException {
        call.state.list("bills").add(obj("id", Integer.parseInt(call.state.newId()), "storeId", text(requireStore(call), "storeId"),
                "type", type, "money", amount, "payType", payType, "payMethod", "余额", "moneyStatus", "已完成",
                "serialNumber", "B" + call.state.newId(), "remark", remark, "time", now()));
    }

    static double sum(Call call, String type, long since) throws ApiException {
        double sum = 0;
        for (JsonElement element : mine(call, "bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (type.equals(text(bill, "type")) && number(bill, "time") >= since) {
                sum += decimal(bill, "money");
            }
        }
        return sum;
    }

    static JsonArray bankCards(Call call) throws ApiException {
        JsonArray cards = new JsonArray();
        for (JsonElement element : mine(call, "bankCards")) {
            JsonObject card = element.getAsJsonObject();
            String number = text(card, "cardNumber");
            cards.add(obj("cardId", number(card, "cardId"), "bankName", text(card, "bankName"),
                    "accountName", text(card, "accountName"), "cardNumber", "**** " + number.substring(Math.max(0, number.length() - 4))));
        }
        return cards;
    }

    static String isSetPayPass(JsonObject account) {
        return text(account, "payPassword").length() > 0 || text(account, "isSetPayPass").equals("1") ? "1" : "0";
    }

    /** IndexData. */
    static Object financeIndex(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        return obj("accountBalance", decimal(store, "accountBalance"), "todayIncome", sum(call, "income", startOfDay(0)),
                "totalIncome", sum(call, "income", 0), "bankCards", bankCards(call), "isSetPayPass", isSetPayPass(call.requireAccount()));
    }

    static int withdrawalsToday(Call call) throws ApiException {
        int count = 0;
        for (JsonElement element : mine(call, "bills")) {
            JsonObject bill = element.getAsJsonObject();
            count += text(bill, "payType").equals("提现") && number(bill, "time") >= startOfDay(0) ? 1 : 0;
        }
        return count;
    }

    static Object withdrawLimit(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        return obj("availableMoney", decimal(store, "accountBalance"), "moneyPerDeal", decimal(store, "moneyPerDeal"),
                "todayDealRemain", Math.max(0, number(store, "dealsPerDay") - withdrawalsToday(call)));
    }

    /** Checks the pay password, authKey, card, limits and balance; moves the money out and records a bill. */
    static Object withdraw(Call call) throws ApiException {
        checkPayPassword(call, "pass");
        String authKey = RequestSignature.sign(call.param("cardId"), call.param("money"), call.param("pass"), call.param("timeStamp"));
        if (!authKey.equals(call.param("authKey"))) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "请求校验失败");
        }
        JsonObject card = mineById(call, "bankCards", "cardId", call.require("cardId"));
        JsonObject store = requireStore(call);
        double amount;
        try {
            amount = Double.parseDouble(call.require("money"));
        } catch (NumberFormatException e) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "金额不正确");
        }
        if (amount <= 0 || amount > decimal(store, "moneyPerDeal")) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "单笔提现金额超出限额");
        }
        if (withdrawalsToday(call) >= number(store, "dealsPerDay")) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "今日提现次数已用完");
        }
        if (amount > decimal(store, "accountBalance")) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "余额不足");
        }
        store.addProperty("accountBalance", decimal(store, "accountBalance") - amount);
        bill(call, "outcome", amount, "提现", text(card, "bankName") + " " + text(card, "cardNumber"));
        return result("提现申请已提交，预计1-3个工作日到账");
    }

    /** Bills of type (income / outcome / payments = all) in time (today / week / month / all), ids below maxId. */
    static Object bills(Call call) throws ApiException {
        String type = call.param("type");
        String time = call.param("time");
        long since = time.equals("today") ? startOfDay(0) : time.equals("week") ? startOfDay(7)
                : time.equals("month") ? startOfDay(30) : 0;
        int maxId = call.intParam("maxId", 0);
        JsonArray matching = new JsonArray();
        for (JsonElement element : mine(call, "bills")) {
            JsonObject bill = element.getAsJsonObject();
            if ((type.length() == 0 || type.equals("payments") || type.equals(text(bill, "type"))) && number(bill, "time") >= since
                    && (maxId <= 0 || number(bill, "id") < maxId)) {
                matching.add(bill);
            }
        }
        JsonArray data = before(matching, 0, call.intParam("limit", 20));
        if (data.size() == 0) {
            throw new ApiException(210005, "没有账单数据");
        }
        return data;
    }

    static Object bankTypes(Call call) {
        return call.state.list("bankTypes").deepCopy();
    }

    static Object addBankCard(Call call) throws ApiException {
        checkPayPassword(call, "pass");
        JsonObject type = call.state.find("bankTypes", "abbreviation", call.require("bankType"));
        if (type == null) {
            type = call.state.find("bankTypes", "name", call.param("bankType"));
        }
        String number = call.require("cardNumber");
        if (type == null || !number.matches("\\d{12,19}")) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "银行卡信息不正确");
        }
        boolean first = mine(call, "bankCards").size() == 0;
        call.state.list("bankCards").add(obj("cardId", Integer.parseInt(call.state.newId()),
                "storeId", text(requireStore(call), "storeId"), "bankId", number(type, "bankId"), "bankName", text(type, "name"),
                "subBank", call.param("subBank"), "accountName", call.require("accountName"), "cardNumber", number,
                "isDefault", first ? 1 : 0));
        return null;
    }

    static Object deleteBankCard(Call call) throws ApiException {
        checkPayPassword(call, "pass");
        call.state.list("bankCards").remove(mineById(call, "bankCards", "cardId", call.require("cardId")));
        return null;
    }

    static Object setDefaultBankCard(Call call) throws ApiException {
        JsonObject card = mineById(call, "bankCards", "cardId", call.require("cardId"));
        for (JsonElement element : mine(call, "bankCards")) {
            element.getAsJsonObject().addProperty("isDefault", element == card ? 1 : 0);
        }
        return null;
    }

    static Object passState(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        return obj("payPass", isSetPayPass(account), "passProtect", text(account, "passProtect").length() > 0 ? "1" : "0",
                "phone", text(account, "mobile"));
    }

    static Object verifyPayPassword(Call call) throws ApiException {
        checkPayPassword(call, "pass");
        call.requireAccount().addProperty("payPasswordVerified", "1");
        return result("验证成功");
    }

    /**
     * Sets the pay password: allowed while none is set, after the phone code (action findPayPass or
     * resetPayPassword) was checked, or after the old one was verified. Only its signature is sent:
     * see ServerState.setPayPassword.
     */
    static Object setPayPassword(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        String mobile = text(account, "mobile");
        if (isSetPayPass(account).equals("1") && !call.state.isCaptchaVerified(mobile, "findPayPass")
                && !call.state.isCaptchaVerified(mobile, "resetPayPassword") && !text(account, "payPasswordVerified").equals("1")) {
            throw new ApiException(ServerState.CODE_WRONG_CAPTCHA, "请先验证手机号码");
        }
        timestamp(call);
        call.require("pass");
        call.state.consumeCaptcha(mobile, "findPayPass");
        call.state.consumeCaptcha(mobile, "resetPayPassword");
        account.remove("payPasswordVerified");
        account.remove("payPassword");
        account.addProperty("isSetPayPass", "1");
        return result("支付密码设置成功");
    }

    static Object alterPayPassword(Call call) throws ApiException {
        checkPayPassword(call, "oldPass");
        call.require("newPass");
        JsonObject account = call.requireAccount();
        account.remove("payPassword");
        account.addProperty("isSetPayPass", "1");
        return null;
    }

    static String smsAction(Call call) {
        return call.param("action").length() == 0 ? "findPayPass" : call.param("action");
    }

    static Object sendVerifySms(Call call) throws ApiException {
        String phone = call.require("phoneNum");
        if (!phone.equals(text(call.requireAccount(), "mobile"))) {
            throw new ApiException(ServerState.CODE_INVALID_MOBILE, "请使用绑定的手机号码");
        }
        call.state.sendText(phone, "验证码 " + call.state.newCaptcha(phone, smsAction(call)));
        return result("验证码已发送");
    }

    static Object checkPhoneCode(Call call) throws ApiException {
        if (!call.state.checkCaptcha(call.require("phoneNum"), smsAction(call), call.require("phoneCode"))) {
            throw new ApiException(ServerState.CODE_WRONG_CAPTCHA, "验证码错误");
        }
        return result("验证成功");
    }

    static Object validatePassProtect(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        if (!call.require("idNum").equalsIgnoreCase(text(account, "passProtect"))) {
            throw new ApiException(ServerState.CODE_WRONG_PASSWORD, "身份证号码不正确");
        }
        call.state.checkCaptcha(text(account, "mobile"), "findPayPass", call.state.newCaptcha(text(account, "mobile"), "findPayPass"));
        return result("密保验证成功");
    }

    static Object setPassProtect(Call call) throws ApiException {
        String id = call.require("idNum");
        if (!id.matches("\\d{17}[\\dXx]")) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "身份证号码不正确");
        }
        call.requireAccount().addProperty("passProtect", id);
        return result("密保设置成功");
    }

    // statistics

    /** Per-bucket figures of the store over days (1 = today by hour), from orders and visits. */
    static class Series {
        final String[] labels;
        final double[] amount;
        final int[] orders;
        final int[] pv;
        final int[] customers;
        final long start;
        final long step;

        Series(Call call, int days, int periodsAgo) throws ApiException {
            int buckets = days <= 1 ? 24 : days;
            step = days <= 1 ? 3600 : 86400;
            start = startOfDay(days <= 1 ? periodsAgo : days * (periodsAgo + 1) - 1);
            labels = new String[buckets];
            amount = new double[buckets];
            orders = new int[buckets];
            pv = new int[buckets];
            customers = new int[buckets];
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(days <= 1 ? "HH:00" : "MM-dd", java.util.Locale.ROOT);
            for (int i = 0; i < buckets; i++) {
                labels[i] = format.format(new java.util.Date((start + i * step) * 1000));
            }
            java.util.List<Set<String>> buyers = new java.util.ArrayList<Set<String>>();
            for (int i = 0; i < buckets; i++) {
                buyers.add(new HashSet<String>());
            }
            for (JsonElement element : mine(call, "orders")) {
                JsonObject order = element.getAsJsonObject();
                int i = bucket(number(order, "time"));
                if (i >= 0 && number(order, "status") != 7) {
                    orders[i]++;
                    amount[i] += goodsAmount(order) + decimal(order, "shippingFee");
                    buyers.get(i).add(text(order, "buyerUid"));
                }
            }
            for (JsonElement element : mine(call, "visits")) {
                int i = bucket(number(element.getAsJsonObject(), "time"));
                if (i >= 0) {
                    pv[i]++;
                    buyers.get(i).add(text(element.getAsJsonObject(), "userId"));
                }
            }
            for (int i = 0; i < buckets; i++) {
                customers[i] = buyers.get(i).size();
            }
        }

        int bucket(long time) {
            long i = (time - start) / step;
            return time < start || i >= labels.length ? -1 : (int) i;
        }

        double totalAmount() {
            double sum = 0;
            for (double value : amount) {
                sum += value;
            }
            return sum;
        }

        static int total(int[] values) {
            int sum = 0;
            for (int value : values) {
                sum += value;
            }
            return sum;
        }

        JsonArray ints(int[] values) {
            JsonArray array = new JsonArray();
            for (int value : values) {
                array.add(value);
            }
            return array;
        }

        JsonArray floats() {
            JsonArray array = new JsonArray();
            for (double value : amount) {
                array.add((float) value);
            }
            return array;
        }
    }

    static int days(Call call, String field) {
        int days = call.intParam(field, 7);
        return days <= 0 ? 7 : days;
    }

    /** ShopStatistics$ChartData of one figure (values oldest first). */
    static JsonObject chart(Series series, String[] values) {
        JsonArray x = new JsonArray();
        JsonArray dateX = new JsonArray();
        JsonArray y = new JsonArray();
        for (int i = 0; i < values.length; i++) {
            x.add(series.labels[i]);
            dateX.add(i + 1);
            y.add(values[i]);
        }
        String today = values[values.length - 1];
        String yesterday = values.length > 1 ? values[values.length - 2] : "0";
        return obj("X", x, "dateX", dateX, "Y", y, "today", today, "yesterday", yesterday, "recently", today);
    }

    /** ShopStatistics: order amount, order number and page views per day over the last week (type 0) or month (type 1). */
    static Object storeStatistic(Call call) throws ApiException {
        Series s = new Series(call, call.intParam("type", 0) == 1 ? 30 : 7, 0);
        String[] amount = new String[s.labels.length];
        String[] number = new String[s.labels.length];
        String[] pv = new String[s.labels.length];
        for (int i = 0; i < amount.length; i++) {
            amount[i] = money(s.amount[i]);
            number[i] = String.valueOf(s.orders[i]);
            pv[i] = String.valueOf(s.pv[i]);
        }
        return obj("orderAmount", chart(s, amount), "orderNumber", chart(s, number), "storePV", chart(s, pv));
    }

    /** VisitoeData: per day over the last month, newest first, visits (type 0), orders (1) or turnover (2), and their total. */
    static Object storeStatisticDetails(Call call) throws ApiException {
        Series s = new Series(call, 30, 0);
        int type = call.intParam("type", 0);
        JsonArray list = new JsonArray();
        double total = 0;
        for (int i = s.labels.length - 1; i >= 0; i--) {
            double value = type == 2 ? s.amount[i] : type == 1 ? s.orders[i] : s.pv[i];
            total += value;
            list.add(obj("time", s.labels[i], "data", type == 2 ? money(value) : String.valueOf((int) value)));
        }
        return obj("count", type == 2 ? money(total) : String.valueOf((int) total), "list", list);
    }

    /** StoreStaByDayModel: this period's series (the app charts those of timeData) and totals, with the previous period's totals. */
    static Object storeStaByDay(Call call) throws ApiException {
        int days = days(call, "day");
        Series now = new Series(call, days, 0);
        Series last = new Series(call, days, 1);
        return obj("timeArea", strings(java.util.Arrays.asList(now.labels)), "flow", now.ints(now.pv), "keHu", now.ints(now.customers),
                "orderAmount", now.floats(), "orderToal", now.ints(now.orders),
                "timeData", obj("flow", now.ints(now.pv), "keHu", now.ints(now.customers), "orderAmount", now.floats(),
                        "orderToal", now.ints(now.orders)),
                "nowPv", String.valueOf(Series.total(now.pv)), "lastPv", String.valueOf(Series.total(last.pv)),
                "nowKehu", String.valueOf(Series.total(now.customers)), "last_Kehu", String.valueOf(Series.total(last.customers)),
                "totalAmountCount", money(now.totalAmount()), "last_totalAmountCount", money(last.totalAmount()),
                "totalOrderNum", String.valueOf(Series.total(now.orders)), "last_totalOrderNum", String.valueOf(Series.total(last.orders)));
    }

    /** Orders of the period: all (total) and those of buyers ordering for the first time (newest). */
    static JsonObject turnoverOf(Call call, Series series) throws ApiException {
        int count = 0;
        int firstCount = 0;
        double amount = 0;
        double firstAmount = 0;
        for (JsonElement element : mine(call, "orders")) {
            JsonObject order = element.getAsJsonObject();
            if (series.bucket(number(order, "time")) < 0 || number(order, "status") == 7) {
                continue;
            }
            double value = goodsAmount(order) + decimal(order, "shippingFee");
            count++;
            amount += value;
            boolean first = true;
            for (JsonElement other : mine(call, "orders")) {
                first &= !(text(other.getAsJsonObject(), "buyerUid").equals(text(order, "buyerUid"))
                        && number(other.getAsJsonObject(), "time") < number(order, "time"));
            }
            if (first) {
                firstCount++;
                firstAmount += value;
            }
        }
        return obj("total", obj("count", String.valueOf(count), "order_amount", money(amount)),
                "newest", obj("count", String.valueOf(firstCount), "order_amount", money(firstAmount)));
    }

    static Object turnover(Call call) throws ApiException {
        int days = days(call, "day");
        return obj("nowData", turnoverOf(call, new Series(call, days, 0)), "beforeData", turnoverOf(call, new Series(call, days, 1)));
    }

    static JsonObject pvOf(Call call, Series series) throws ApiException {
        JsonObject counts = obj("app", 0, "pc", 0, "wap", 0, "wxmall", 0, "isUseWxmall", number(requireStore(call), "weiShangPower"));
        for (JsonElement element : mine(call, "visits")) {
            JsonObject visit = element.getAsJsonObject();
            String channel = text(visit, "channel");
            if (series.bucket(number(visit, "time")) >= 0 && counts.has(channel)) {
                counts.addProperty(channel, number(counts, channel) + 1);
            }
        }
        for (String channel : new String[]{"app", "pc", "wap", "wxmall"}) {
            counts.addProperty(channel, text(counts, channel));
        }
        return counts;
    }

    static Object pvByDay(Call call) throws ApiException {
        int days = days(call, "day");
        return obj("nowRes", pvOf(call, new Series(call, days, 0)), "circuleRes", pvOf(call, new Series(call, days, 1)));
    }

    static JsonObject customerCountOf(Call call, Series series) throws ApiException {
        int views = 0;
        int collects = 0;
        int shares = 0;
        for (JsonElement element : mine(call, "visits")) {
            JsonObject visit = element.getAsJsonObject();
            if (series.bucket(number(visit, "time")) >= 0) {
                String action = text(visit, "action");
                views += action.equals("view") ? 1 : 0;
                collects += action.equals("collect") ? 1 : 0;
                shares += action.equals("share") ? 1 : 0;
            }
        }
        int placed = 0;
        int paid = 0;
        for (JsonElement element : mine(call, "orders")) {
            JsonObject order = element.getAsJsonObject();
            if (series.bucket(number(order, "time")) >= 0) {
                placed++;
                paid += number(order, "status") >= 2 && number(order, "status") != 7 ? 1 : 0;
            }
        }
        int chats = 0;
        for (JsonElement element : call.state.list("chatCallbacks")) {
            chats += series.bucket(number(element.getAsJsonObject(), "time")) >= 0 ? 1 : 0;
        }
        return obj("viewCount", views, "collectionCount", collects, "lineProCount", shares, "orderBaseCount", placed,
                "orderDownCount", paid, "chatCount", chats, "wxMallCount", 0);
    }

    static Object customerCirCount(Call call) throws ApiException {
        int days = days(call, "day");
        return obj("now", customerCountOf(call, new Series(call, days, 0)), "circle", customerCountOf(call, new Series(call, days, 1)),
                "isUseWxmall", text(requireStore(call), "weiShangPower"));
    }
}
