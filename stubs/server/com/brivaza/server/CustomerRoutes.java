package com.brivaza.server;

import static com.brivaza.server.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Customer handlers: customers, grades, tags, purchase records, mass messages, contacts; the
 * footprint, radar scan (gate leiDaPower, daily quota), lock fans (gate suoFenPower) and the
 * promotion figures; the message centre (c=message) and the message board.
 * Buyers of the platform who are not yet customers are in "buyers" (and "accounts").
 */
class CustomerRoutes {

    // customers

    static JsonObject tag(Call call, String tagId) {
        return call.state.find("tags", "tagId", tagId);
    }

    static JsonArray tagList(Call call, JsonObject customer) {
        JsonArray list = new JsonArray();
        for (JsonElement id : customer.getAsJsonArray("tagIds")) {
            JsonObject tag = tag(call, id.getAsString());
            if (tag != null) {
                list.add(obj("tagId", number(tag, "tagId"), "tagName", text(tag, "tagName"), "sortKey", ""));
            }
        }
        return list;
    }

    static JsonArray records(Call call, JsonObject customer) throws ApiException {
        JsonArray list = new JsonArray();
        for (JsonElement element : mine(call, "purchaseRecords")) {
            if (text(element.getAsJsonObject(), "customerId").equals(text(customer, "customerId"))) {
                list.add(element);
            }
        }
        return list;
    }

    /** Customer (m/customermanager/Customer). */
    static JsonObject customer(Call call, JsonObject c) throws ApiException {
        double price = 0;
        JsonArray records = records(call, c);
        for (JsonElement record : records) {
            price += decimal(record.getAsJsonObject(), "priceSum");
        }
        JsonObject grade = call.state.find("grades", "customerLevelId", text(c, "customerLevelId"));
        String name = text(c, "customerName");
        JsonArray otherMobile = c.has("otherMobile") ? c.getAsJsonArray("otherMobile").deepCopy() : new JsonArray();
        JsonObject result = obj("customerId", number(c, "customerId"), "uid", number(c, "uid"), "customerName", name,
                "nickName", name, "mobile", text(c, "mobile"), "bindingMobile", text(c, "mobile"), "otherMobile", otherMobile,
                "regionId", text(c, "regionId"), "regionName", text(c, "regionName"), "address", text(c, "address"),
                "remark", text(c, "remark"), "customerSource", number(c, "customerSource"),
                "customerLevelId", number(c, "customerLevelId"), "userLevel", number(grade, "degree"),
                "tagList", tagList(call, c), "purchaseRecordsNo", String.valueOf(records.size()),
                "purchaseRecordsPrice", (float) price, "portrait", "", "sortKey", name.length() == 0 ? "#" : name.substring(0, 1),
                "openAutoGroup", number(c, "openAutoGroup"), "addressExtras", new JsonArray(), "currLoggedUserId", text(call.account(), "uid"));
        for (String field : new String[]{"sRegionId", "sAddress", "tRegionId", "tAddress"}) {
            result.addProperty(field, text(c, field));
        }
        // regionId is the county; the app keeps its province as areaId and its city as cityId (address picker).
        java.util.List<String> chain = new java.util.ArrayList<String>();
        for (JsonObject region = ShopRoutes.region(call, text(c, "regionId")); region != null;
                region = ShopRoutes.region(call, text(region, "parentId"))) {
            chain.add(0, text(region, "id"));
        }
        result.addProperty("areaId", chain.isEmpty() ? "0" : chain.get(0));
        result.addProperty("cityId", chain.size() < 2 ? "0" : chain.get(1));
        return result;
    }

    static JsonObject ownCustomer(Call call, String customerId) throws ApiException {
        return mineById(call, "customers", "customerId", customerId);
    }

    /** type 1: the customers; type 2: the grades with their customer counts. */
    static Object customersOrGrades(Call call) throws ApiException {
        if (call.param("type").equals("2")) {
            return groups(call);
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : mine(call, "customers")) {
            data.add(customer(call, element.getAsJsonObject()));
        }
        return data;
    }

    static Object customerInfo(Call call) throws ApiException {
        return customer(call, ownCustomer(call, call.require("customerId")));
    }

    /** A platform user as a Customer: the store's customer of that user, or the user's own data. */
    static Object userInfo(Call call) throws ApiException {
        String uid = call.require("uid");
        for (JsonElement element : mine(call, "customers")) {
            if (text(element.getAsJsonObject(), "uid").equals(uid)) {
                return customer(call, element.getAsJsonObject());
            }
        }
        JsonObject buyer = call.state.find("buyers", "userId", uid);
        JsonObject account = call.state.account(uid);
        if (buyer == null && account == null) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "用户不存在");
        }
        String name = buyer != null ? text(buyer, "realName") : text(account, "realName");
        return obj("customerId", 0, "uid", Integer.parseInt(uid), "customerName", name, "nickName", name,
                "mobile", buyer != null ? text(buyer, "mobile") : text(account, "mobile"),
                "regionName", buyer != null ? text(buyer, "province") + " " + text(buyer, "city") : "", "tagList", new JsonArray());
    }

    static void applyCustomerFields(Call call, JsonObject c) {
        for (String field : new String[]{"customerName", "remark", "mobile", "address", "regionId", "sRegionId", "sAddress",
                "tRegionId", "tAddress"}) {
            if (call.params.containsKey(field)) {
                c.addProperty(field, call.param(field));
            }
        }
        if (call.params.containsKey("regionId")) {
            c.addProperty("regionName", ShopRoutes.regionName(call, call.param("regionId")));
        }
        if (call.params.containsKey("otherMobile")) {
            JsonArray others = new JsonArray();
            for (String mobile : call.param("otherMobile").split(",")) {
                if (mobile.trim().length() > 0) {
                    others.add(mobile.trim());
                }
            }
            c.add("otherMobile", others);
        }
        if (call.params.containsKey("customerLevelId")) {
            c.addProperty("customerLevelId", call.intParam("customerLevelId", 0));
        }
        if (call.params.containsKey("openAutoGroup")) {
            c.addProperty("openAutoGroup", call.intParam("openAutoGroup", 0));
        }
        if (call.params.containsKey("belongTag")) {
            c.add("tagIds", ids(call.param("belongTag")));
        }
    }

    static JsonArray ids(String list) {
        JsonArray ids = new JsonArray();
        for (String id : list.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (id.trim().length() > 0) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    /** The store's default grade (degree 0): isDefault 0, as the app reads it. */
    static JsonObject defaultGrade(Call call) throws ApiException {
        for (JsonElement element : mine(call, "grades")) {
            if (number(element.getAsJsonObject(), "isDefault") == 0) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a customer to the store (a mobile can be added once); an invitation message is kept when asked. */
    static JsonObject newCustomer(Call call, String uid, String name, String mobile, int source) throws ApiException {
        for (JsonElement element : mine(call, "customers")) {
            JsonObject other = element.getAsJsonObject();
            if ((mobile.length() > 0 && mobile.equals(text(other, "mobile"))) || (!uid.equals("0") && uid.equals(text(other, "uid")))) {
                throw new ApiException(ServerState.CODE_ACCOUNT_EXISTS, "该客户已存在");
            }
        }
        JsonObject c = obj("customerId", Integer.parseInt(call.state.newId()), "storeId", text(requireStore(call), "storeId"),
                "uid", Integer.parseInt(uid.length() == 0 ? "0" : uid), "customerName", name, "mobile", mobile,
                "customerLevelId", number(defaultGrade(call), "customerLevelId"), "tagIds", new JsonArray(),
                "customerSource", source, "openAutoGroup", 0, "time", now());
        call.state.list("customers").add(c);
        return c;
    }

    static Object addCustomer(Call call) throws ApiException {
        boolean user = !call.param("userId").isEmpty() && !call.param("userId").equals("0");
        if (call.param("mobile").length() > 0 && !isMobile(call.param("mobile"))) {
            throw new ApiException(ServerState.CODE_INVALID_MOBILE, "手机号码格式不正确");
        }
        for (JsonElement element : mine(call, "customers")) {
            if (user && text(element.getAsJsonObject(), "uid").equals(call.param("userId"))) {
                throw new ApiException(ServerState.CODE_ACCOUNT_EXISTS, "该用户已经是您的客户");
            }
        }
        // A platform user may be added without a remark name: the user's own name stands.
        String name;
        if (user && call.param("customerName").isEmpty()) {
            JsonObject buyer = call.state.find("buyers", "userId", call.param("userId"));
            JsonObject account = call.state.account(call.param("userId"));
            if (buyer == null && account == null) {
                throw new ApiException(ServerState.CODE_NO_ACCOUNT, "用户不存在");
            }
            name = buyer != null ? text(buyer, "realName") : text(account, "realName");
        } else {
            name = call.require("customerName");
        }
        JsonObject c = newCustomer(call, call.param("userId").length() == 0 ? "0" : call.param("userId"), name,
                call.param("mobile"), call.intParam("customerSource", 1));
        applyCustomerFields(call, c);
        c.addProperty("customerName", name);
        if (call.param("isSendMessage").equals("1")) {
            call.state.list("smsOut").add(obj("mobile", call.param("mobile"), "content", call.param("inviteMessage"), "time", now()));
            call.state.sendText(call.param("mobile"), call.param("inviteMessage"));
        }
        return customer(call, c);
    }

    static Object modifyCustomer(Call call) throws ApiException {
        applyCustomerFields(call, ownCustomer(call, call.require("customerId")));
        return null;
    }

    static Object deleteCustomer(Call call) throws ApiException {
        JsonObject c = ownCustomer(call, call.require("customerId"));
        call.state.list("customers").remove(c);
        for (JsonElement record : records(call, c)) {
            call.state.list("purchaseRecords").remove(record);
        }
        return null;
    }

    /** SearchCustomer: platform users whose name or mobile contains content. */
    static Object searchCustomer(Call call) throws ApiException {
        String content = call.require("content");
        JsonArray list = new JsonArray();
        for (JsonElement element : call.state.list("buyers")) {
            JsonObject buyer = element.getAsJsonObject();
            if (text(buyer, "realName").contains(content) || text(buyer, "mobile").contains(content)) {
                boolean own = false;
                int customerId = 0;
                for (JsonElement c : mine(call, "customers")) {
                    if (text(c.getAsJsonObject(), "uid").equals(text(buyer, "userId"))) {
                        own = true;
                        customerId = number(c.getAsJsonObject(), "customerId");
                    }
                }
                list.add(obj("userId", number(buyer, "userId"), "customerName", text(buyer, "realName"), "mobile", text(buyer, "mobile"),
                        "regionName", text(buyer, "province") + " " + text(buyer, "city"), "isCustomer", own ? "1" : "0",
                        "purchaseRecordsNo", text(buyer, "quantity"), "purchaseRecordsPrice", decimal(buyer, "amount"),
                        "portrait", "", "icon", "", "userLevel", 0, "customerId", customerId, "appStartNum", "0"));
            }
        }
        return obj("count", list.size(), "list", list);
    }

    /** List<Customer>: platform users whose name or mobile contains content and who are not yet the store's customers. */
    static Object findCustomer(Call call) throws ApiException {
        String content = call.require("content");
        JsonArray data = new JsonArray();
        for (JsonElement element : call.state.list("buyers")) {
            JsonObject buyer = element.getAsJsonObject();
            boolean own = false;
            for (JsonElement c : mine(call, "customers")) {
                own |= text(c.getAsJsonObject(), "uid").equals(text(buyer, "userId"));
            }
            if (!own && (text(buyer, "realName").contains(content) || text(buyer, "mobile").contains(content))) {
                data.add(obj("customerId", 0, "uid", number(buyer, "userId"), "customerName", text(buyer, "realName"),
                        "nickName", text(buyer, "realName"), "mobile", text(buyer, "mobile"), "otherMobile", new JsonArray(),
                        "regionName", text(buyer, "province") + " " + text(buyer, "city"), "address", "", "remark", "",
                        "customerSource", 4, "customerLevelId", 0, "userLevel", 0, "portrait", text(buyer, "portrait"),
                        "tagList", new JsonArray(), "addressExtras", new JsonArray()));
            }
        }
        return data;
    }

    static Object autoGroup(Call call) throws ApiException {
        ownCustomer(call, call.require("customerId")).addProperty("openAutoGroup", call.intParam("openAutoGroup", 0));
        return result(1);
    }

    static JsonObject grade(Call call, String id) throws ApiException {
        return mineById(call, "grades", "customerLevelId", id);
    }

    static Object setCustomerLevel(Call call) throws ApiException {
        grade(call, call.require("customerLevelId"));
        ownCustomer(call, call.require("customerId")).addProperty("customerLevelId", call.intParam("customerLevelId", 0));
        return result(1);
    }

    /** Moves several customers (customerId: comma-separated) into a grade; the result says so, as the app reads it. */
    static Object importCustomerLevel(Call call) throws ApiException {
        grade(call, call.require("customerLevelId"));
        for (JsonElement id : ids(call.require("customerId"))) {
            ownCustomer(call, id.getAsString()).addProperty("customerLevelId", call.intParam("customerLevelId", 0));
        }
        return result("客户导入成功");
    }

    /**
     * The grades above the default one (customerLevel: JSON list of Grade): one with a customerLevelId is changed,
     * one without is added; name, degree, discount (on a scale of 10), open or not, and the purchase amount that
     * reaches it.
     */
    static Object customerGroupSetting(Call call) throws ApiException {
        JsonArray settings = JsonParser.parseString(call.require("customerLevel")).getAsJsonArray();
        for (JsonElement element : settings) {
            JsonObject setting = element.getAsJsonObject();
            if (text(setting, "levelName").trim().isEmpty() || number(setting, "degree") < 1) {
                throw new ApiException(ServerState.CODE_BAD_PARAM, "等级设置不正确");
            }
        }
        for (JsonElement element : settings) {
            JsonObject setting = element.getAsJsonObject();
            JsonObject grade;
            if (number(setting, "customerLevelId") > 0) {
                grade = grade(call, text(setting, "customerLevelId"));
            } else {
                grade = obj("customerLevelId", Integer.parseInt(call.state.newId()), "storeId", text(requireStore(call), "storeId"),
                        "isDefault", 1);
                call.state.list("grades").add(grade);
            }
            grade.addProperty("levelName", text(setting, "levelName").trim());
            grade.addProperty("degree", number(setting, "degree"));
            grade.addProperty("discountGrade", text(setting, "discountGrade"));
            grade.addProperty("isBrowseNewArrival", number(setting, "isBrowseNewArrival"));
            grade.addProperty("purchaseQuota", text(setting, "purchaseQuota"));
        }
        return result(1);
    }

    /** Grade list with customer counts. */
    static Object groups(Call call) throws ApiException {
        JsonArray data = new JsonArray();
        for (JsonElement element : mine(call, "grades")) {
            JsonObject grade = element.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement c : mine(call, "customers")) {
                count += text(c.getAsJsonObject(), "customerLevelId").equals(text(grade, "customerLevelId")) ? 1 : 0;
            }
            grade.addProperty("customerNum", count);
            grade.addProperty("purchaseNum", grade.has("purchaseQuota") ? text(grade, "purchaseQuota") : "0");
            grade.addProperty("newProductBrowse", text(grade, "isBrowseNewArrival"));
            data.add(grade);
        }
        return data;
    }

    static Object groupSetting(Call call) throws ApiException {
        JsonObject grade = grade(call, call.require("groupId"));
        if (call.params.containsKey("groupName")) {
            grade.addProperty("levelName", call.param("groupName"));
        }
        if (call.params.containsKey("discountGrade")) {
            grade.addProperty("discountGrade", call.param("discountGrade"));
        }
        if (call.params.containsKey("purchaseQuota")) {
            grade.addProperty("purchaseQuota", call.param("purchaseQuota"));
        }
        if (call.params.containsKey("isBrowseNewArrival")) {
            grade.addProperty("isBrowseNewArrival", call.intParam("isBrowseNewArrival", 1));
        }
        return null;
    }

    static Object tags(Call call) throws ApiException {
        JsonArray data = new JsonArray();
        for (JsonElement element : mine(call, "tags")) {
            data.add(obj("tagId", number(element.getAsJsonObject(), "tagId"), "tagName", text(element.getAsJsonObject(), "tagName"), "sortKey", ""));
        }
        return data;
    }

    /** Puts customers (customerIds) under a tag; tagId 0 or empty makes the tag tagName first. */
    static Object importToTag(Call call) throws ApiException {
        JsonObject tag = call.param("tagId").length() == 0 || call.param("tagId").equals("0") ? null
                : mineById(call, "tags", "tagId", call.param("tagId"));
        if (tag == null) {
            tag = obj("tagId", Integer.parseInt(call.state.newId()), "storeId", text(requireStore(call), "storeId"),
                    "tagName", call.require("tagName"));
            call.state.list("tags").add(tag);
        } else if (call.param("tagName").length() > 0) {
            tag.addProperty("tagName", call.param("tagName"));
        }
        for (JsonElement id : ids(call.param("customerIds"))) {
            JsonArray tagIds = ownCustomer(call, id.getAsString()).getAsJsonArray("tagIds");
            if (!tagIds.contains(tag.get("tagId"))) {
                tagIds.add(tag.get("tagId"));
            }
        }
        return obj("tagId", number(tag, "tagId"), "tagName", text(tag, "tagName"));
    }

    static Object removeTag(Call call) throws ApiException {
        JsonObject tag = mineById(call, "tags", "tagId", call.require("tagId"));
        call.state.list("tags").remove(tag);
        for (JsonElement c : mine(call, "customers")) {
            c.getAsJsonObject().getAsJsonArray("tagIds").remove(tag.get("tagId"));
        }
        return null;
    }

    static Object belongTag(Call call) throws ApiException {
        JsonArray tagIds = ids(call.param("belongTag"));
        for (JsonElement id : tagIds) {
            mineById(call, "tags", "tagId", id.getAsString());
        }
        ownCustomer(call, call.require("customerId")).add("tagIds", tagIds);
        return result("标签设置成功");
    }

    // purchase records

    static Object purchaseRecords(Call call) throws ApiException {
        JsonArray all = new JsonArray();
        for (JsonElement element : records(call, ownCustomer(call, call.require("customerId")))) {
            JsonObject record = element.getAsJsonObject();
            JsonArray images = new JsonArray();
            for (JsonElement goods : record.getAsJsonArray("goods")) {
                images.add(text(call.state.find("goods", "goodsId", text(goods.getAsJsonObject(), "goodsId")), "image"));
            }
            all.add(obj("id", number(record, "id"), "time", text(record, "purchaseTime"), "goodsNum", text(record, "goodsNum"),
                    "priceSum", text(record, "priceSum"), "orderNumber", text(record, "orderNumber"), "remark", text(record, "remark"),
                    "imageList", images));
        }
        return page(all, call.intParam("page", 1), call.intParam("pageLimit", 10));
    }

    static JsonObject customerGoods(Call call, JsonObject goods, String num) {
        return obj("goodsId", number(goods, "goodsId"), "id", number(goods, "goodsId"), "goodsName", text(goods, "goodsName"),
                "goodsNumber", text(goods, "goodsNumber"), "goodsImage", text(goods, "image"), "goodsNum", num,
                "minPrice", text(goods, "price"));
    }

    static Object purchaseRecordGoods(Call call) throws ApiException {
        JsonObject record = mineById(call, "purchaseRecords", "id", call.require("recordsId"));
        JsonArray data = new JsonArray();
        for (JsonElement element : record.getAsJsonArray("goods")) {
            JsonObject goods = call.state.find("goods", "goodsId", text(element.getAsJsonObject(), "goodsId"));
            if (goods != null) {
                data.add(customerGoods(call, goods, text(element.getAsJsonObject(), "goodsNum")));
            }
        }
        return data;
    }

    /** addPurchaseRecord (customerId) / modifyPurchaseRecord (recordsId); goodsInfo is Base64 of {"goodsInfo":[...]}. */
    static Object savePurchaseRecord(Call call) throws ApiException {
        JsonObject record;
        if (call.params.containsKey("recordsId")) {
            record = mineById(call, "purchaseRecords", "id", call.param("recordsId"));
        } else {
            JsonObject c = ownCustomer(call, call.require("customerId"));
            record = obj("id", Integer.parseInt(call.state.newId()), "storeId", text(requireStore(call), "storeId"),
                    "customerId", text(c, "customerId"), "orderNumber", "");
            call.state.list("purchaseRecords").add(record);
        }
        JsonArray goods = new JsonArray();
        String info = call.param("goodsInfo").replaceAll("\\s", "");
        if (info.length() > 0) {
            String json = new String(java.util.Base64.getDecoder().decode(info), StandardCharsets.UTF_8);
            goods = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("goodsInfo");
        }
        record.add("goods", goods);
        record.addProperty("purchaseTime", call.param("time"));
        record.addProperty("priceSum", call.param("purchasePrice"));
        record.addProperty("goodsNum", call.param("purchaseNum"));
        record.addProperty("remark", call.param("remark"));
        return null;
    }

    static Object deleteRecords(Call call) throws ApiException {
        call.state.list("purchaseRecords").remove(mineById(call, "purchaseRecords", "id", call.require("recordsId")));
        return null;
    }

    static Object goodsStyles(Call call) throws ApiException {
        JsonArray data = new JsonArray();
        for (JsonElement category : (JsonArray) GoodsRoutes.manageCategories(call)) {
            data.add(obj("id", number(category.getAsJsonObject(), "cate_id"), "name", text(category.getAsJsonObject(), "cate_name")));
        }
        return data;
    }

    /** The store's goods on sale, newest first (cateId filter), as customer-side Goods. */
    static Object newStyles(Call call) throws ApiException {
        JsonArray matching = new JsonArray();
        for (JsonElement element : mine(call, "goods")) {
            JsonObject goods = element.getAsJsonObject();
            String cateId = call.param("cateId");
            if (number(goods, "onSale") == 1 && (cateId.length() == 0 || cateId.equals("0") || cateId.equals(text(goods, "cateId")))) {
                matching.add(goods);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : page(before(matching, 0, Integer.MAX_VALUE), call.intParam("page", 1), call.intParam("pageLimit", 10))) {
            data.add(customerGoods(call, element.getAsJsonObject(), text(element.getAsJsonObject(), "stock")));
        }
        return data;
    }

    /**
     * Sends a message (and new styles) to customers: each customer with an account gets it in the IM relay. The push of
     * new styles names the customers by their user ids, so an id is the store's customer's own id or its user id.
     */
    static Object massMessage(Call call) throws ApiException {
        JsonObject seller = call.requireAccount();
        JsonArray customerIds = ids(call.require("customerIds"));
        for (JsonElement id : customerIds) {
            JsonObject customer = null;
            for (JsonElement c : mine(call, "customers")) {
                if (text(c.getAsJsonObject(), "uid").equals(id.getAsString())) {
                    customer = c.getAsJsonObject();
                }
            }
            JsonObject account = call.state.account(text(customer != null ? customer : ownCustomer(call, id.getAsString()), "uid"));
            if (account != null) {
                Relay.deliver(call.state, Relay.textMessage(text(seller, "easemobUserName"), text(account, "easemobUserName"),
                        call.param("message")));
            }
        }
        call.state.list("massMessages").add(obj("storeId", text(requireStore(call), "storeId"), "messageType", call.param("messageType"),
                "message", call.param("message"), "customerIds", customerIds, "newStyleIds", call.param("newStyleIds"), "time", now()));
        return null;
    }

    static Object invitations(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        return obj("messageStr", "您好，我是" + text(store, "storeName") + "的" + text(store, "ownerName") + "，邀请您关注我的店铺："
                + call.baseUrl + "/store/" + text(store, "storeId"));
    }

    static Object sendRequest(Call call) throws ApiException {
        String userId = call.require("userId");
        call.state.list("friendRequests").add(obj("from", text(call.requireAccount(), "uid"), "to", userId,
                "message", call.param("message"), "time", now()));
        return obj("message", "请求已发送");
    }

    /**
     * Contacts: for each mobile (JSON array or comma list), the platform user with it (key 0, online) and whether it
     * is a customer; a mobile no user has comes back with key 1 (offline: the seller can invite it).
     */
    static Object importContacts(Call call) throws ApiException {
        String list = call.require("mobileList");
        JsonArray data = new JsonArray();
        for (String mobile : list.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            mobile = mobile.trim();
            JsonObject buyer = call.state.find("buyers", "mobile", mobile);
            JsonObject account = call.state.find("accounts", "mobile", mobile);
            if (mobile.length() == 0) {
                continue;
            }
            if (buyer == null && account == null) {
                data.add(obj("key", 1, "userId", 0, "mobile", mobile, "name", "", "portrait", "", "remark", "", "added", false,
                        "sortKey", "#"));
                continue;
            }
            boolean added = false;
            for (JsonElement c : mine(call, "customers")) {
                added |= text(c.getAsJsonObject(), "mobile").equals(mobile);
            }
            String name = buyer != null ? text(buyer, "realName") : text(account, "realName");
            data.add(obj("key", 0, "userId", buyer != null ? number(buyer, "userId") : number(account, "uid"), "mobile", mobile,
                    "name", name, "portrait", "", "remark", "", "added", added, "sortKey", name.length() == 0 ? "#" : name.substring(0, 1)));
        }
        return data;
    }

    // footprint, adding customers from the tools

    static Object customerNum(Call call) throws ApiException {
        int today = 0;
        int week = 0;
        int imported = 0;
        for (JsonElement element : mine(call, "customers")) {
            JsonObject c = element.getAsJsonObject();
            today += number(c, "time") >= startOfDay(0) ? 1 : 0;
            week += number(c, "time") >= startOfDay(6) ? 1 : 0;
            imported += number(c, "customerSource") >= 2 ? 1 : 0;
        }
        return obj("nowAdd", today, "weekAdd", week, "importCount", imported);
    }

    static JsonObject customerOfUser(Call call, String userId) throws ApiException {
        for (JsonElement element : mine(call, "customers")) {
            if (text(element.getAsJsonObject(), "uid").equals(userId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static String userName(Call call, String userId) {
        JsonObject buyer = call.state.find("buyers", "userId", userId);
        JsonObject account = call.state.account(userId);
        return buyer != null ? text(buyer, "realName") : account != null ? text(account, "realName") : userId;
    }

    /** CustomerFootprint: visitors (grouped by user) before time, page of 10. */
    static Object footprint(Call call) throws ApiException {
        Map<String, JsonObject> visitors = new LinkedHashMap<String, JsonObject>();
        long anchor = call.intParam("time", 0);
        for (JsonElement element : before(mine(call, "visits"), anchor, Integer.MAX_VALUE)) {
            JsonObject visit = element.getAsJsonObject();
            String userId = text(visit, "userId");
            JsonObject visitor = visitors.get(userId);
            if (visitor == null) {
                boolean fan = false;
                for (JsonElement f : mine(call, "fans")) {
                    fan |= text(f.getAsJsonObject(), "userId").equals(userId);
                }
                visitor = obj("userId", userId, "name", userName(call, userId), "portrait", "", "time", number(visit, "time"),
                        "info", "", "isRelated", customerOfUser(call, userId) != null ? 1 : 0, "isCorncernStore", fan ? 1 : 0,
                        "isShareStore", 0, "isScanStore", 1, "sharedGoods", new JsonArray(), "skimedGoods", new JsonArray(),
                        "storedGoods", new JsonArray());
                visitors.put(userId, visitor);
            }
            String action = text(visit, "action");
            String goodsName = text(call.state.find("goods", "goodsId", text(visit, "goodsId")), "goodsName");
            visitor.getAsJsonArray(action.equals("share") ? "sharedGoods" : action.equals("collect") ? "storedGoods" : "skimedGoods").add(goodsName);
            if (action.equals("share")) {
                visitor.addProperty("isShareStore", 1);
            }
        }
        JsonArray all = new JsonArray();
        int concern = 0;
        for (JsonObject visitor : visitors.values()) {
            all.add(visitor);
            concern += number(visitor, "isCorncernStore");
        }
        return obj("timeStamp", now(), "headData", obj("concernNum", concern, "totalNum", visitors.size()),
                "visitor", page(all, call.intParam("page", 1), 10));
    }

    /** The user ids a tool sends: customIds (JSON array, customIds[] or comma list). */
    static JsonArray customIds(Call call) {
        JsonElement json = call.json.get("customIds");
        if (json != null && json.isJsonArray()) {
            return json.getAsJsonArray();
        }
        if (json != null && json.isJsonPrimitive()) {
            return ids(json.getAsString());
        }
        return ids(call.params.containsKey("customIds[]") ? call.param("customIds[]") : call.param("customIds"));
    }

    /** Adds platform users as customers (footprint, radar, promotion); returns them as SuoFenBean list. */
    static Object addAsCustomers(Call call) throws ApiException {
        JsonArray added = new JsonArray();
        for (JsonElement id : customIds(call)) {
            String userId = id.isJsonObject() ? text(id.getAsJsonObject(), "userId") : id.getAsString();
            JsonObject c = customerOfUser(call, userId);
            boolean isNew = c == null;
            if (isNew) {
                JsonObject buyer = call.state.find("buyers", "userId", userId);
                c = newCustomer(call, userId, userName(call, userId), text(buyer, "mobile"), 3);
                if (buyer != null) {
                    c.addProperty("regionName", text(buyer, "province") + " " + text(buyer, "city"));
                }
                log(call, "add");
            }
            added.add(newCustomerRow(c, isNew));
        }
        JsonArray data = new JsonArray();
        data.add(obj("titleName", "已添加为客户", "type", 1, "data", added));
        return data;
    }

    static JsonObject newCustomerRow(JsonObject c, boolean isNew) {
        return obj("userId", number(c, "uid"), "customerId", number(c, "customerId"), "customerName", text(c, "customerName"),
                "inputName", text(c, "customerName"), "mobile", text(c, "mobile"), "inputMobile", text(c, "mobile"), "portrait", "",
                "alImport", 1, "isNewCustomer", isNew ? 1 : 0, "titleType", 1);
    }

    // radar scan: gate leiDaPower, daily quota radarQuota of customers added (OverCount: all added today, num left)

    static void log(Call call, String kind) throws ApiException {
        call.state.list("radarLog").add(obj("storeId", text(requireStore(call), "storeId"), "kind", kind, "time", now()));
    }

    static int logged(Call call, String kind, long from, long to) throws ApiException {
        int count = 0;
        for (JsonElement element : mine(call, "radarLog")) {
            JsonObject entry = element.getAsJsonObject();
            count += kind.equals(text(entry, "kind")) && number(entry, "time") >= from && number(entry, "time") < to ? 1 : 0;
        }
        return count;
    }

    static JsonObject requirePower(Call call, String power, String name) throws ApiException {
        JsonObject store = requireStore(call);
        if (number(store, power) != 1) {
            throw new ApiException(ServerState.CODE_NO_POWER, "您的店铺尚未开通" + name + "，请升级");
        }
        return store;
    }

    static Object radarTypes(Call call) throws ApiException {
        requirePower(call, "leiDaPower", "雷达扫描");
        JsonArray identity = new JsonArray();
        identity.add(obj("nid", "1", "name", "网店", "selected", false));
        identity.add(obj("nid", "2", "name", "实体店", "selected", false));
        JsonArray types = new JsonArray();
        JsonArray local = new JsonArray();
        for (JsonElement element : call.state.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (text(category, "parentId").equals("0")) {
                JsonArray styles = new JsonArray();
                for (JsonElement child : call.state.list("categories")) {
                    if (text(child.getAsJsonObject(), "parentId").equals(text(category, "cateId"))) {
                        styles.add(obj("cate_id", text(category, "cateId"), "ls_id", text(child.getAsJsonObject(), "cateId"),
                                "style_name", text(child.getAsJsonObject(), "cateName"), "selected", false));
                    }
                }
                types.add(obj("cate_id", text(category, "cateId"), "cate_name", text(category, "cateName"), "nid", text(category, "cateId"),
                        "selected", false, "style", styles));
            }
        }
        for (JsonElement element : call.state.list("regions")) {
            JsonObject region = element.getAsJsonObject();
            if (number(region, "parentId") == 0) {
                local.add(obj("cate_id", text(region, "id"), "nid", text(region, "id"), "name", text(region, "name"), "selected", false));
            }
        }
        return obj("identity", identity, "type", types, "local", local);
    }

    /** The strings of info.<group> of the scan's selections (RadarScanSelect); for type, its cate_ids. */
    static java.util.Set<String> selected(Call call, String group) {
        java.util.Set<String> values = new java.util.HashSet<String>();
        JsonElement info = call.json.get("info");
        JsonElement list = info != null && info.isJsonObject() ? info.getAsJsonObject().get(group) : null;
        if (list != null && list.isJsonArray()) {
            for (JsonElement value : list.getAsJsonArray()) {
                values.add(value.isJsonObject() ? text(value.getAsJsonObject(), "cate_id") : value.getAsString());
            }
        }
        return values;
    }

    /** One scan (refused once today's adds reach the quota): platform buyers, not yet customers, matching the selections. */
    static Object radarSearch(Call call) throws ApiException {
        JsonObject store = requirePower(call, "leiDaPower", "雷达扫描");
        if (logged(call, "add", startOfDay(0), Long.MAX_VALUE) >= number(store, "radarQuota")) {
            throw new ApiException(ServerState.CODE_QUOTA, "今日扫描次数已用完");
        }
        log(call, "scan");
        java.util.Set<String> identities = selected(call, "identity");
        java.util.Set<String> types = selected(call, "type");
        java.util.Set<String> locals = selected(call, "local");
        JsonArray members = new JsonArray();
        Map<String, Integer> tags = new LinkedHashMap<String, Integer>();
        for (JsonElement element : call.state.list("buyers")) {
            JsonObject buyer = element.getAsJsonObject();
            if (customerOfUser(call, text(buyer, "userId")) != null) {
                continue;
            }
            JsonObject province = call.state.find("regions", "name", text(buyer, "province"));
            boolean matches = (identities.isEmpty() || identities.contains(text(buyer, "identity")))
                    && (types.isEmpty() || types.contains(text(buyer, "cateId")))
                    && (locals.isEmpty() || locals.contains(text(province, "id")));
            if (matches) {
                String mobile = text(buyer, "mobile");
                members.add(obj("user_id", number(buyer, "userId"), "realName", text(buyer, "realName"),
                        "mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile,
                        "portrait", "", "province", text(buyer, "province"), "city", text(buyer, "city"),
                        "identity", text(buyer, "identity").equals("1") ? "网店" : "实体店", "amount", text(buyer, "amount"),
                        "quantity", text(buyer, "quantity"), "myTags", strings(java.util.Collections.singletonList(text(buyer, "tag")))));
                tags.merge(text(buyer, "tag"), 1, Integer::sum);
            }
        }
        if (members.size() == 0) {
            return new JsonArray();
        }
        JsonArray tagList = new JsonArray();
        for (Map.Entry<String, Integer> tag : tags.entrySet()) {
            tagList.add(obj("name", tag.getKey(), "num", tag.getValue()));
        }
        return obj("members", members, "tags", tagList);
    }

    static Object radarQuota(Call call) throws ApiException {
        JsonObject store = requirePower(call, "leiDaPower", "雷达扫描");
        int added = logged(call, "add", startOfDay(0), Long.MAX_VALUE);
        return obj("all", added, "num", number(store, "radarQuota") - added);
    }

    /** RadarScanPeer: this store's scans and adds, and the other stores of the platform. */
    static Object radarPeers(Call call) throws ApiException {
        JsonObject own = requirePower(call, "leiDaPower", "雷达扫描");
        JsonArray peers = new JsonArray();
        for (JsonElement element : call.state.list("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (store != own) {
                peers.add(obj("storeName", text(store, "storeName"), "storeLogo", text(store, "storeLogo"),
                        "city", ShopRoutes.regionName(call, text(store, "regionId")), "marketName", "", "grade", text(store, "storeRank"),
                        "addRate", "0", "increaseRate", "0"));
            }
        }
        return obj("headData", obj("today", String.valueOf(logged(call, "scan", startOfDay(0), Long.MAX_VALUE)),
                "yesterday", String.valueOf(logged(call, "scan", startOfDay(1), startOfDay(0))),
                "todayAddNum", String.valueOf(logged(call, "add", startOfDay(0), Long.MAX_VALUE))), "member", peers);
    }

    /** Seconds at the start of the calendar month monthsAgo months back (local time). */
    static long startOfMonth(int monthsAgo) {
        return java.time.LocalDate.now().withDayOfMonth(1).minusMonths(monthsAgo).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** 1 + the radar stores of the platform whose all-time count of kind beats this store's. */
    static int radarRank(Call call, String kind, int own) {
        int rank = 1;
        for (JsonElement element : call.state.list("stores")) {
            JsonObject store = element.getAsJsonObject();
            int count = 0;
            for (JsonElement entry : call.state.list("radarLog")) {
                count += text(entry.getAsJsonObject(), "storeId").equals(text(store, "storeId"))
                        && kind.equals(text(entry.getAsJsonObject(), "kind")) ? 1 : 0;
            }
            rank += number(store, "leiDaPower") == 1 && count > own ? 1 : 0;
        }
        return rank;
    }

    /** The radar stores of the platform. */
    static int radarStores(Call call) {
        int stores = 0;
        for (JsonElement element : call.state.list("stores")) {
            stores += number(element.getAsJsonObject(), "leiDaPower") == 1 ? 1 : 0;
        }
        return stores;
    }

    /** RadarReportData: scans and adds today, yesterday and in all; the last five days and calendar months; the store's rank among the radar stores. */
    static Object radarReport(Call call) throws ApiException {
        requirePower(call, "leiDaPower", "雷达扫描");
        JsonArray days = new JsonArray();
        int dayMax = 0;
        for (int i = 4; i >= 0; i--) {
            int scan = logged(call, "scan", startOfDay(i), i == 0 ? Long.MAX_VALUE : startOfDay(i - 1));
            int add = logged(call, "add", startOfDay(i), i == 0 ? Long.MAX_VALUE : startOfDay(i - 1));
            dayMax = Math.max(dayMax, Math.max(scan, add));
            days.add(obj("time", date(startOfDay(i)).substring(5, 10), "scan", scan, "add", add));
        }
        JsonArray months = new JsonArray();
        int monthMax = 0;
        for (int i = 4; i >= 0; i--) {
            long from = startOfMonth(i);
            long to = i == 0 ? Long.MAX_VALUE : startOfMonth(i - 1);
            int scan = logged(call, "scan", from, to);
            int add = logged(call, "add", from, to);
            monthMax = Math.max(monthMax, Math.max(scan, add));
            months.add(obj("time", Integer.parseInt(date(from).substring(5, 7)) + "月", "scan", scan, "add", add));
        }
        int totalScan = logged(call, "scan", 0, Long.MAX_VALUE);
        int totalAdd = logged(call, "add", 0, Long.MAX_VALUE);
        return obj("todayScan", logged(call, "scan", startOfDay(0), Long.MAX_VALUE), "todayAdd", logged(call, "add", startOfDay(0), Long.MAX_VALUE),
                "yesterdayScan", logged(call, "scan", startOfDay(1), startOfDay(0)), "yesterdayAdd", logged(call, "add", startOfDay(1), startOfDay(0)),
                "totalScan", totalScan, "totalAdd", totalAdd, "scanRank", radarRank(call, "scan", totalScan), "addRank", radarRank(call, "add", totalAdd),
                "scanRadaNum", radarStores(call), "addRadaNum", radarStores(call),
                "fiveDayMax", dayMax, "fiveMonthMax", monthMax, "fiveDayAreaData", days, "fiveMonthAreaData", months);
    }

    // lock fans: gate suoFenPower

    static Object isSuofenStore(Call call) throws ApiException {
        return result(number(requireStore(call), "suoFenPower") == 1);
    }

    /** The users of a fans title: "fans" (followers) or "visits" (visitors). */
    static Map<String, JsonObject> fansOf(Call call, String source) throws ApiException {
        Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
        for (JsonElement element : before(mine(call, source), 0, Integer.MAX_VALUE)) {
            users.putIfAbsent(text(element.getAsJsonObject(), "userId"), element.getAsJsonObject());
        }
        return users;
    }

    static Object isSuofenDataEmpty(Call call) throws ApiException {
        requirePower(call, "suoFenPower", "锁粉");
        return result(fansOf(call, "fans").isEmpty() && fansOf(call, "visits").isEmpty());
    }

    static Object fansTypes(Call call) throws ApiException {
        requirePower(call, "suoFenPower", "锁粉");
        JsonArray data = new JsonArray();
        for (JsonElement element : call.state.list("fansTitles")) {
            data.add(obj("titleId", number(element.getAsJsonObject(), "titleId"), "titleName", text(element.getAsJsonObject(), "titleName"), "show", true));
        }
        return data;
    }

    static JsonObject fanRow(Call call, String userId, int titleType) throws ApiException {
        JsonObject c = customerOfUser(call, userId);
        JsonObject buyer = call.state.find("buyers", "userId", userId);
        JsonObject account = call.state.account(userId);
        String mobile = buyer != null ? text(buyer, "mobile") : text(account, "mobile");
        return obj("userId", Integer.parseInt(userId), "customerId", number(c, "customerId"), "customerName", userName(call, userId),
                "inputName", c == null ? userName(call, userId) : text(c, "customerName"), "mobile", mobile,
                "inputMobile", c == null ? mobile : text(c, "mobile"),
                "portrait", "", "alImport", c == null ? 0 : 1, "isNewCustomer", c == null ? 1 : 0, "titleType", titleType);
    }

    static Object suofenCustomers(Call call) throws ApiException {
        requirePower(call, "suoFenPower", "锁粉");
        String titleId = call.param("titleId");
        JsonArray data = new JsonArray();
        for (JsonElement element : call.state.list("fansTitles")) {
            JsonObject title = element.getAsJsonObject();
            if (titleId.length() == 0 || titleId.equals("0") || titleId.equals(text(title, "titleId"))) {
                JsonArray users = new JsonArray();
                for (String userId : fansOf(call, text(title, "source")).keySet()) {
                    users.add(fanRow(call, userId, number(title, "titleId")));
                }
                data.add(obj("titleName", text(title, "titleName"), "type", number(title, "titleId"), "data", users));
            }
        }
        return data;
    }

    static Object setImportStatus(Call call) throws ApiException {
        requirePower(call, "suoFenPower", "锁粉");
        // The app sends the imported users' ids joined by commas.
        for (String userId : call.require("userId").split(",")) {
            if (customerOfUser(call, userId) == null) {
                JsonObject row = fanRow(call, userId, call.intParam("sourceType", 0));
                newCustomer(call, userId, text(row, "customerName"), text(row, "mobile"), 3);
            }
        }
        return result(true);
    }

    /** MyCustomerResponseBean: the customers the store took in from its tools (source 3). */
    static Object myCustomers(Call call) throws ApiException {
        requirePower(call, "suoFenPower", "锁粉");
        JsonArray all = new JsonArray();
        for (JsonElement element : before(mine(call, "customers"), 0, Integer.MAX_VALUE)) {
            JsonObject c = element.getAsJsonObject();
            if (number(c, "customerSource") == 3 && (call.param("userId").length() == 0 || call.param("userId").equals(text(c, "uid")))) {
                all.add(newCustomerRow(c, false));
            }
        }
        return obj("count", all.size(), "myCustomerData", page(all, call.intParam("page", 1), call.intParam("pageSize", 10)));
    }

    // promotion: shares of the store and who came through them

    static JsonObject promotionItem(Call call, long from, long to) throws ApiException {
        // per share platform (wx, qq, other): the visits through shares, and the users they brought
        JsonObject platforms = obj("wx", 0, "qq", 0, "other", 0);
        JsonObject customers = obj("wx", 0, "qq", 0, "other", 0);
        java.util.Set<String> users = new java.util.HashSet<>();
        int count = 0;
        for (JsonElement element : mine(call, "visits")) {
            JsonObject visit = element.getAsJsonObject();
            if (text(visit, "action").equals("share") && number(visit, "time") >= from && number(visit, "time") < to) {
                count++;
                String group = fissionGroup(visit);
                platforms.addProperty(group, number(platforms, group) + 1);
                if (users.add(group + text(visit, "userId"))) {
                    customers.addProperty(group, number(customers, group) + 1);
                }
            }
        }
        return obj("promotion_num", count, "platform_num", platforms, "customers_num", customers);
    }

    static Object promotionData(Call call) throws ApiException {
        JsonObject today = promotionItem(call, startOfDay(0), Long.MAX_VALUE);
        JsonObject seven = promotionItem(call, startOfDay(6), Long.MAX_VALUE);
        JsonObject month = promotionItem(call, startOfDay(29), Long.MAX_VALUE);
        return obj("today", today, "yesterday", promotionItem(call, startOfDay(1), startOfDay(0)), "seven_days", seven,
                "last_seven_days", promotionItem(call, startOfDay(13), startOfDay(6)), "month_days", month,
                "last_moth_days", promotionItem(call, startOfDay(59), startOfDay(29)), "todayCount", number(today, "promotion_num"),
                "sevenDaysCount", number(seven, "promotion_num"), "monthCount", number(month, "promotion_num"));
    }

    /** The fission group of a share's channel: wx, qq or other. */
    static String fissionGroup(JsonObject visit) {
        String channel = text(visit, "channel");
        return channel.equals("wx") || channel.equals("qq") ? channel : "other";
    }

    /** What a user who came through a share did after it: 下单 (ordered), 关注 (follows the store), 收藏 (collected goods) or 浏览 (only looked). */
    static String fissionAction(Call call, JsonObject visit) throws ApiException {
        String userId = text(visit, "userId");
        if (didAfter(mine(call, "orders"), "buyerUid", userId, number(visit, "time"))) {
            return "下单";
        }
        if (fansOf(call, "fans").containsKey(userId)) {
            return "关注";
        }
        for (JsonElement other : mine(call, "visits")) {
            if (text(other.getAsJsonObject(), "action").equals("collect") && text(other.getAsJsonObject(), "userId").equals(userId)
                    && number(other.getAsJsonObject(), "time") >= number(visit, "time")) {
                return "收藏";
            }
        }
        return "浏览";
    }

    /** FissionData: per share platform (wx, qq, other) over the day, week or month, how many of the users who came through a share then ordered, followed, collected. */
    static Object fissionData(Call call) throws ApiException {
        String dateType = call.param("dateType");
        long from = startOfDay(dateType.equals("month") ? 29 : dateType.equals("week") ? 6 : 0);
        JsonObject data = obj("wx", obj("add_order", 0, "attention", 0, "collect", 0), "qq", obj("add_order", 0, "attention", 0, "collect", 0),
                "other", obj("add_order", 0, "attention", 0, "collect", 0));
        String[] fields = {"add_order", "attention", "collect"};
        int total = 0;
        for (JsonElement element : mine(call, "visits")) {
            JsonObject visit = element.getAsJsonObject();
            if (!text(visit, "action").equals("share") || number(visit, "time") < from) {
                continue;
            }
            total++;
            JsonObject item = data.getAsJsonObject(fissionGroup(visit));
            int action = java.util.Arrays.asList("下单", "关注", "收藏").indexOf(fissionAction(call, visit));
            if (action >= 0) {
                item.addProperty(fields[action], number(item, fields[action]) + 1);
            }
        }
        return obj("total_num", total, "customers_data", data);
    }

    /** Whether the user made one of the entries at or after the time. */
    static boolean didAfter(JsonArray entries, String userField, String userId, long time) {
        for (JsonElement entry : entries) {
            if (text(entry.getAsJsonObject(), userField).equals(userId) && number(entry.getAsJsonObject(), "time") >= time) {
                return true;
            }
        }
        return false;
    }

    /** FissionCustomer list: users who came through a share of the platform group between sTime and eTime, with what they did and the goods amount they ordered since. */
    static Object fissionCustomers(Call call) throws ApiException {
        long from = call.intParam("sTime", 0);
        long to = call.intParam("eTime", 0) <= 0 ? Long.MAX_VALUE : call.intParam("eTime", 0);
        JsonElement condition = call.json.get("condition");
        String gather = condition != null && condition.isJsonObject() ? text(condition.getAsJsonObject(), "platform_gather") : "";
        JsonArray all = new JsonArray();
        for (JsonElement element : before(mine(call, "visits"), 0, Integer.MAX_VALUE)) {
            JsonObject visit = element.getAsJsonObject();
            if (text(visit, "action").equals("share") && number(visit, "time") >= from && number(visit, "time") < to
                    && (gather.isEmpty() || gather.equals(fissionGroup(visit)))) {
                String userId = text(visit, "userId");
                JsonObject buyer = call.state.find("buyers", "userId", userId);
                JsonObject customer = customerOfUser(call, userId);
                double amount = 0;
                for (JsonElement order : mine(call, "orders")) {
                    if (text(order.getAsJsonObject(), "buyerUid").equals(userId) && number(order.getAsJsonObject(), "time") >= number(visit, "time")) {
                        amount += TradeRoutes.goodsAmount(order.getAsJsonObject());
                    }
                }
                all.add(obj("userId", Long.parseLong(userId), "customerName", userName(call, userId),
                        "tel", buyer != null ? text(buyer, "mobile") : text(customer, "mobile"), "inputTel", "", "portrait", "",
                        "address", buyer != null ? text(buyer, "province") + " " + text(buyer, "city") : text(customer, "regionName"),
                        "time", number(visit, "time"), "totalAmount", amount, "type", fissionAction(call, visit),
                        "isPort", customer == null ? 0 : 1));
            }
        }
        return page(all, call.intParam("page", 1), call.intParam("limit", 10));
    }

    // message centre

    static JsonArray messages(Call call, String category) throws ApiException {
        String uid = text(call.requireAccount(), "uid");
        JsonArray list = new JsonArray();
        for (JsonElement element : call.state.list("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (uid.equals(text(message, "uid")) && (category == null || category.equals(text(message, "category")))) {
                list.add(message);
            }
        }
        return list;
    }

    static int unread(JsonArray messages) {
        int count = 0;
        for (JsonElement element : messages) {
            count += number(element.getAsJsonObject(), "status") == 0 ? 1 : 0;
        }
        return count;
    }

    static Object messageHome(Call call) throws ApiException {
        JsonObject data = new JsonObject();
        for (String category : new String[]{"transaction", "refunds", "goods", "system"}) {
            JsonArray list = before(messages(call, category), 0, 1);
            JsonObject last = list.size() == 0 ? null : list.get(0).getAsJsonObject();
            data.add(category, obj("total", unread(messages(call, category)), "info", last == null ? new JsonObject()
                    : obj("content", text(last, "content"), "created", text(last, "time"), "userName", text(last, "title"))));
        }
        return data;
    }

    static Object workTableMessage(Call call) throws ApiException {
        return obj("tatalNum", unread(messages(call, null)));
    }

    static Object newMessageRecord(Call call) throws ApiException {
        JsonObject data = new JsonObject();
        int type = 0;
        for (String category : new String[]{"transaction", "refunds", "goods", "system"}) {
            JsonArray list = before(messages(call, category), 0, 1);
            JsonObject last = list.size() == 0 ? null : list.get(0).getAsJsonObject();
            data.add(category, obj("type", ++type, "total", unread(messages(call, category)),
                    "info", obj("content", text(last, "content"), "created", number(last, "time"))));
        }
        JsonArray boards = boards(call, 0);
        JsonObject last = boards.size() == 0 ? null : boards.get(0).getAsJsonObject();
        int open = 0;
        for (JsonElement board : boards) {
            open += board.getAsJsonObject().getAsJsonArray("a_content").size() == 0 ? 1 : 0;
        }
        data.add("board", obj("type", ++type, "total", open, "info", obj("content", text(last, "q_content"), "created", number(last, "time"))));
        return data;
    }

    /** Messages of a category: the newest page, or (loadType "before") those older than the anchor time; read once listed. */
    static JsonArray messagePage(Call call, String category, String anchorField) throws ApiException {
        long anchor = call.param("loadType").equals("before") || call.param("searchType").equals("before") ? call.intParam(anchorField, 0) : 0;
        JsonArray page = new JsonArray();
        for (JsonElement element : before(messages(call, category), anchor, 10)) {
            JsonObject message = element.getAsJsonObject().deepCopy();
            element.getAsJsonObject().addProperty("status", 1);
            message.addProperty("status", number(message, "status") == 0 ? 10 : 20);
            message.addProperty("created", number(message, "time"));
            // what a tap opens: the stored kind ("account", "shipments"), else computed from the order below
            message.addProperty("returnType", text(message, "returnType"));
            if (category.equals("goods")) {
                JsonObject goods = call.state.find("goods", "goodsId", text(message, "goodsId"));
                JsonArray goodsInfo = new JsonArray();
                if (goods != null) {
                    goodsInfo.add(obj("goodsId", number(goods, "goodsId"), "goodsName", text(goods, "goodsName"), "goodsImage", text(goods, "image"),
                            "colorCount", String.valueOf(goods.getAsJsonArray("colors").size()), "sizeCount", String.valueOf(goods.getAsJsonArray("sizes").size())));
                }
                message.add("goodsInfo", goodsInfo);
            }
            JsonObject order = call.state.find("orders", "orderId", text(message, "orderId"));
            if (order != null) {
                JsonObject row = TradeRoutes.orderRow(call, order);
                message.addProperty("orderNumber", text(order, "orderSn"));
                message.addProperty("goodsImage", row.getAsJsonArray("goodsImage").size() == 0 ? "" : row.getAsJsonArray("goodsImage").get(0).getAsString());
                message.addProperty("goodsName", text(row, "goodsName"));
                message.addProperty("styleNum", Integer.parseInt(text(row, "styleCounts")));
                message.addProperty("goodsNum", text(row, "totalCount"));
                message.addProperty("totalAmount", text(row, "orderAmount"));
                message.addProperty("freight", text(row, "shippingFee"));
                JsonObject ret = TradeRoutes.returnOf(call, order);
                message.addProperty("returnType", text(message, "returnType").length() > 0 ? text(message, "returnType")
                        : ret == null || !category.equals("refunds") ? "orderInfo" : number(ret, "returnType") == 4 ? "salesReturnInfo" : "refundInfo");
                message.addProperty("amountRefunded", ret == null ? 0 : decimal(ret, "returnAmount"));
            }
            page.add(message);
        }
        return page;
    }

    static Object transactionMessages(Call call) throws ApiException {
        JsonObject anchor = call.state.find("messages", "infoId", call.param("typeId"));
        call.params.put("anchorTime", String.valueOf(number(anchor, "time")));
        return messagePage(call, "transaction", "anchorTime");
    }

    static Object reimburseMessages(Call call) throws ApiException {
        return messagePage(call, "refunds", "timeStamp");
    }

    /** Customer news: the store's followers, newest first; "before" pages back from time. */
    static Object customerNews(Call call) throws ApiException {
        long anchor = call.param("loadType").equals("before") ? call.intParam("time", 0) : 0;
        JsonArray page = new JsonArray();
        for (JsonElement element : before(mine(call, "fans"), anchor, call.intParam("pageSize", 10))) {
            JsonObject fan = element.getAsJsonObject();
            String userId = text(fan, "userId");
            page.add(obj("userId", userId, "name", userName(call, userId), "image", text(fan, "portrait"), "time", number(fan, "time")));
        }
        return page;
    }

    static Object goodsMessages(Call call) throws ApiException {
        return messagePage(call, "goods", "time");
    }

    static Object systemMessages(Call call) throws ApiException {
        return messagePage(call, "system", "date");
    }

    static Object noticeMessage(Call call) throws ApiException {
        JsonObject message = call.state.find("messages", "infoId", call.require("infoId"));
        if (message == null || !text(message, "uid").equals(text(call.requireAccount(), "uid"))) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "消息不存在");
        }
        message.addProperty("status", 1);
        return obj("title", text(message, "title"), "content", text(message, "content"), "created", number(message, "time"));
    }

    /** FidModel of a chat peer (uid or easemob user name). */
    static Object fidUserInfo(Call call) throws ApiException {
        String fid = call.require("fid");
        JsonObject account = call.state.account(fid);
        if (account == null) {
            account = call.state.find("accounts", "easemobUserName", fid);
        }
        JsonObject buyer = call.state.find("buyers", "userId", fid);
        if (account == null && buyer == null) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "用户不存在");
        }
        String nick = account != null ? text(account, "nickName") : text(buyer, "realName");
        return obj("name", nick.length() > 0 ? nick : text(account, "userName"), "image", text(account, "portrait"),
                "mobile", account != null ? text(account, "mobile") : text(buyer, "mobile"));
    }

    static JsonArray boards(Call call, long anchor) throws ApiException {
        JsonArray live = new JsonArray();
        for (JsonElement element : mine(call, "boards")) {
            if (number(element.getAsJsonObject(), "status") != 1) {
                live.add(element);
            }
        }
        return before(live, anchor, Integer.MAX_VALUE);
    }

    /** Board messages older than lastLeaveId ("0" = newest), at most limit. */
    static Object messageBoards(Call call) throws ApiException {
        JsonObject last = call.state.find("boards", "gf_id", call.param("lastLeaveId"));
        JsonArray data = new JsonArray();
        for (JsonElement element : boards(call, last == null ? 0 : number(last, "time"))) {
            if (data.size() < call.intParam("limit", 10)) {
                JsonObject board = element.getAsJsonObject().deepCopy();
                board.addProperty("created_time", date(number(board, "time")));
                data.add(board);
            }
        }
        return data;
    }

    static Object deleteMessageBoard(Call call) throws ApiException {
        mineById(call, "boards", "gf_id", call.require("leaveId")).addProperty("status", call.intParam("status", 1));
        return null;
    }

    static Object replyMessageBoard(Call call) throws ApiException {
        JsonObject board = mineById(call, "boards", "gf_id", call.require("leaveId"));
        String content = call.param("content").trim();
        if (content.length() == 0 || number(board, "status") == 1) {
            return result(false);
        }
        board.getAsJsonArray("a_content").add(content);
        return result(true);
    }
}
