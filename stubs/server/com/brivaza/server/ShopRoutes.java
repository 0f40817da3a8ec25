package com.brivaza.server;

import static com.brivaza.server.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Store handlers: store settings and contact card, mobile binding, reputation and fans, shipping
 * templates and return address, regions and markets, certificates, store services of the gateway.
 */
class ShopRoutes {

    /** The app's shipping type codes: 1 freight (货运), 2 express (快递), 3 EMS. */
    static final String[] SHIPPING_TYPES = {"", "freight", "express", "EMS"};
    static final String[] SHIPPING_NAMES = {"", "货运", "快递", "EMS"};

    // store state, settings, contact card

    /** StoreState (or, for the plain-text caller, the same object's "result"): the store's audit state. */
    /** The store's page, as the server serves it (/store/ID.html). */
    static String storePage(Call call, JsonObject store) {
        return call.baseUrl + "/store/" + text(store, "storeId") + ".html";
    }

    static Object storeState(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        return obj("result", text(store, "storeStatusId"), "store_name", text(store, "storeName"),
                "store_logo", text(store, "storeLogo"), "is_promise", text(store, "storePromise"));
    }

    static Object isBindingMobile(Call call) throws ApiException {
        String mobile = text(call.requireAccount(), "mobile");
        return obj("mobile", mobile, "state", mobile.length() > 0 ? "1" : "0");
    }

    /** Binds (opType add/modify) the mobile that the captcha of type boundMobile was sent to. */
    static Object bindingMobile(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        String mobile = call.param("newMobile").length() > 0 ? call.param("newMobile") : call.require("mobile");
        if (!call.state.checkCaptcha(mobile, "boundMobile", call.require("captcha"))) {
            throw new ApiException(ServerState.CODE_WRONG_CAPTCHA, "验证码错误");
        }
        call.state.consumeCaptcha(mobile, "boundMobile");
        account.addProperty("mobile", mobile);
        account.addProperty("hasBindingMobile", 1);
        JsonObject data = result(1);
        data.addProperty("success", "1");
        return data;
    }

    /**
     * The app sends only a signature of the new password (see ServerState.setPassword), after a
     * captcha to the mobile or e-mail, or with the old password's signature that checkOldPassword passed.
     * An account without a password (hasPassword 0) sets one for the mobile it has bound.
     */
    static Object modifyPassword(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        if (call.params.containsKey("oldPassword")) {
            if (!call.param("oldPassword").equals(text(account, "checkedOldPassword"))) {
                throw new ApiException(ServerState.CODE_WRONG_PASSWORD, "请先验证原密码");
            }
            account.remove("checkedOldPassword");
        } else {
            String target = call.params.containsKey("mobile") ? call.param("mobile") : call.param("email");
            // A first password: for the account's own mobile, or its nickname (its mobile is another account's).
            boolean firstPassword = !account.has("password") && (call.params.containsKey("mobile")
                    && target.length() > 0 && target.equals(text(account, "mobile"))
                    || call.param("nickName").length() > 0 && call.param("nickName").equals(text(account, "nickName")));
            if (!firstPassword && !call.state.isCaptchaVerified(target, call.params.containsKey("mobile") ? "modifyPassword" : "emailModifyPassword")) {
                throw new ApiException(ServerState.CODE_WRONG_CAPTCHA, "请先验证");
            }
        }
        account.remove("password");
        account.addProperty("passwordSignature", call.require("newPassword"));
        return obj("success", "1");
    }

    static Object businessModels(Call call) throws ApiException {
        String modelId = text(requireStore(call), "modelId");
        JsonArray models = call.state.list("businessModels").deepCopy();
        for (JsonElement model : models) {
            model.getAsJsonObject().addProperty("selected", java.util.Arrays.asList(modelId.split(",")).contains(text(model.getAsJsonObject(), "modelId")));
        }
        return models;
    }

    /** Sets one store field (storeParam = storeValue); a storeLogo/storePhoto file replaces the image. */
    static Object setBaseInfo(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        String field = call.require("storeParam");
        String value = call.param("storeValue");
        if (call.files.containsKey(field) || call.files.containsKey("storeValue")) {
            value = keepFile(call, call.files.containsKey(field) ? field : "storeValue");
        }
        store.addProperty(field, value);
        if (field.equals("cateId")) {
            JsonObject category = call.state.find("categories", "cateId", value);
            store.addProperty("cateName", text(category, "cateName"));
        }
        if (field.equals("storeLogo") || field.equals("storePhoto")) {
            return obj("res", "1", "url", value);
        }
        return obj("res", "设置成功");
    }

    /** Sets the account's fields sent (e.g. qqNumber, wxNumber). */
    static Object setUserInfo(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        for (java.util.Map.Entry<String, String> entry : call.params.entrySet()) {
            if (entry.getKey().equals("email")) {
                call.requireAccount().addProperty("email", entry.getValue());
            } else if (!entry.getKey().equals("m") && !entry.getKey().equals("c") && !entry.getKey().equals("a")) {
                store.addProperty(entry.getKey(), entry.getValue());
            }
        }
        return obj("res", "设置成功");
    }

    static Object setStoreInfo(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        for (String field : new String[]{"storeName", "ownerName", "cateId", "priceRange", "storeDescription", "regionId", "detailedAddress"}) {
            if (call.params.containsKey(field)) {
                store.addProperty(field, call.param(field));
            }
        }
        if (call.params.containsKey("mobile")) {
            store.addProperty("storePhone", call.param("mobile"));
        }
        return null;
    }

    static Object getMix(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        return obj("isMix", text(store, "isMix"), "mixNum", text(store, "mixNum"), "storeStatus", text(store, "storeStatusInfo"));
    }

    static Object setMix(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        int mix = call.intParam("mixNum", -1);
        if (mix < 0) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "混批件数不正确");
        }
        // 0 and 1 switch mixing off and on (the reply echoes the switch); from 2 on it is the mixed count.
        if (mix <= 1) {
            store.addProperty("isMix", String.valueOf(mix));
            return result(mix);
        }
        store.addProperty("mixNum", String.valueOf(mix));
        store.addProperty("isMix", "1");
        return result("店铺混批设置成功");
    }

    /** BankCardInfo list: the receiving accounts the store shows on its card (kept with the store, "cardBanks"). */
    static JsonArray bankCardInfos(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        if (!store.has("cardBanks")) {
            store.add("cardBanks", new JsonArray());
        }
        return store.getAsJsonArray("cardBanks");
    }

    /** CardInfo: the signed-in store's business card. */
    static Object cardInfo(Call call) throws ApiException {
        JsonObject card = card(call, call.requireAccount(), requireStore(call));
        card.add("bankAcc", bankCardInfos(call).deepCopy());
        return card;
    }

    static JsonObject card(Call call, JsonObject account, JsonObject store) {
        return obj("cardId", number(store, "storeId"), "storeName", text(store, "storeName"),
                "realName", store == null ? text(account, "realName") : text(store, "ownerName"),
                "mobile", store == null ? text(account, "mobile") : text(store, "storePhone"), "tel", text(store, "tel"),
                "fax", text(store, "fax"), "email", text(account, "email"), "qq", text(store, "qq"),
                "userAddress", text(store, "detailedAddress"), "regionName", regionName(call, text(store, "regionId")),
                "remark", text(store, "remark"), "portrait", store == null ? text(account, "portrait") : text(store, "storeLogo"),
                "bankAcc", store == null ? new JsonArray() : store.has("cardBanks") ? store.get("cardBanks").deepCopy() : new JsonArray());
    }

    /** CardInfo of another user (businessCard/getCardInfo userId): the card of the user's store, if any. */
    static Object userCardInfo(Call call) throws ApiException {
        call.requireAccount();
        String uid = call.require("userId");
        JsonObject account = call.state.account(uid);
        if (account == null) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "用户不存在");
        }
        return card(call, account, call.state.storeOf(uid));
    }

    /** The card's fields, and its accounts from bankInfo: a list of changes, type 1 add, 2 change (id), 3 remove (id). */
    static Object editCardInfo(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        JsonArray changes = new JsonArray();
        if (call.params.containsKey("bankInfo")) {
            try {
                changes = com.google.gson.JsonParser.parseString(call.param("bankInfo")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiException(ServerState.CODE_BAD_PARAM, "收款账户不正确");
            }
        }
        String[][] fields = {{"userName", "ownerName"}, {"mobile", "storePhone"}, {"telphone", "tel"}, {"fax", "fax"},
                {"qq", "qq"}, {"address", "detailedAddress"}, {"remark", "remark"}};
        for (String[] field : fields) {
            if (call.params.containsKey(field[0])) {
                store.addProperty(field[1], call.param(field[0]));
            }
        }
        if (call.params.containsKey("email")) {
            call.requireAccount().addProperty("email", call.param("email"));
        }
        JsonArray accounts = bankCardInfos(call);
        for (JsonElement element : changes) {
            JsonObject change = element.getAsJsonObject();
            int type = number(change, "type");
            JsonObject account = null;
            for (JsonElement known : accounts) {
                if (type != 1 && number(known.getAsJsonObject(), "id") == number(change, "id")) {
                    account = known.getAsJsonObject();
                }
            }
            if (type == 3 && account != null) {
                accounts.remove(account);
            } else if (type == 1 || type == 2 && account != null) {
                JsonObject bank = call.state.find("bankTypes", "bankId", text(change, "bankId"));
                if (account == null) {
                    account = obj("id", Integer.parseInt(call.state.newId()));
                    accounts.add(account);
                }
                set(account, "bankId", number(change, "bankId"));
                set(account, "bankName", text(bank, "name"));
                set(account, "bankImg", text(bank, "bankImg"));
                set(account, "account", text(change, "account"));
                set(account, "payee", text(change, "payee"));
            }
        }
        return cardInfo(call);
    }

    /** BankList for picking a card account's bank: the banks of the seller's own bank cards first (upUse), the others after (underUse). */
    static Object storeBankList(Call call) throws ApiException {
        JsonArray up = new JsonArray();
        JsonArray under = new JsonArray();
        JsonArray ownCards = mine(call, "bankCards");
        for (JsonElement element : call.state.list("bankTypes")) {
            JsonObject type = element.getAsJsonObject();
            boolean use = false;
            for (JsonElement card : ownCards) {
                use |= text(card.getAsJsonObject(), "bankId").equals(text(type, "bankId"));
            }
            (use ? up : under).add(obj("bankId", number(type, "bankId"), "bankName", text(type, "name"),
                    "bankImg", text(type, "bankImg")));
        }
        return obj("upUse", up, "underUse", under);
    }

    static Object hotProvince(Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement element : call.state.list("regions")) {
            JsonObject region = element.getAsJsonObject();
            if (number(region, "hot") == 1) {
                data.add(obj("regionId", number(region, "id"), "regionName", text(region, "name")));
            }
        }
        return data;
    }

    static Object addSuggestion(Call call) throws ApiException {
        call.state.list("feedback").add(obj("uid", text(call.account(), "uid"), "content", call.require("content"),
                "type", call.param("type"), "time", now()));
        return null;
    }

    static Object feedback(Call call) throws ApiException {
        JsonElement postData = call.json.get("postData");
        if (postData == null || !postData.isJsonObject() || text(postData.getAsJsonObject(), "content").length() == 0) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "请填写反馈内容");
        }
        JsonObject entry = postData.getAsJsonObject().deepCopy();
        entry.addProperty("uid", text(call.account(), "uid"));
        entry.addProperty("time", now());
        call.state.list("feedback").add(entry);
        return obj("result", true, "msg", "");
    }

    static Object editStoreState(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        int state = call.intParam("state", -1);
        if (state < 0) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "缺少参数 state");
        }
        store.addProperty("storeState", state);
        return obj("result", true, "msg", "", "state", state);
    }

    static Object setStoreName(Call call) throws ApiException {
        String name = call.require("storeName");
        for (JsonElement element : call.state.list("stores")) {
            JsonObject other = element.getAsJsonObject();
            if (other != requireStore(call) && name.equals(text(other, "storeName"))) {
                return obj("result", false, "msg", "店铺名称已被使用");
            }
        }
        requireStore(call).addProperty("storeName", name);
        return obj("result", true, "msg", "");
    }

    static Object appQuantity(Call call) throws ApiException {
        return obj("quantity", text(requireStore(call), "quantity"));
    }

    /** The small-wholesale quantities (quantity: JSON array, rising), kept as "5,10,20". */
    static Object saveQuantity(Call call) throws ApiException {
        JsonElement list = call.json.get("quantity");
        StringBuilder quantities = new StringBuilder();
        int last = 0;
        for (JsonElement element : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            int quantity = element.getAsInt();
            if (quantity <= last) {
                throw new ApiException(ServerState.CODE_BAD_PARAM, "请正确设置不同的拿货量");
            }
            last = quantity;
            quantities.append(quantities.length() > 0 ? "," : "").append(quantity);
        }
        requireStore(call).addProperty("quantity", quantities.toString());
        return result(true);
    }

    static Object saveJobNumber(Call call) throws ApiException {
        requireStore(call).addProperty("jobNumber", call.require("jobNumber"));
        // the reply carries the job number now bound, which the shop tab shows and caches
        return result(call.param("jobNumber"));
    }

    static Object wechatMall(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        return obj("wechat_account", text(store, "wechatAccount"), "if_show_wechat_code", text(store, "showWechatCode"),
                "type", text(store, "wechatType"));
    }

    static Object wechatMallCode(Call call) throws ApiException {
        requireStore(call).addProperty("showWechatCode", call.require("ifShow"));
        return result(true);
    }

    /** Records that from_user_id opened a chat with to_user_id. */
    static Object chatCallback(Call call) {
        JsonElement data = call.json.get("data");
        JsonObject entry = data != null && data.isJsonObject() ? data.getAsJsonObject().deepCopy() : new JsonObject();
        entry.addProperty("time", now());
        call.state.list("chatCallbacks").add(entry);
        return result(1);
    }

    static Object shareCallback(Call call) {
        JsonObject entry = call.json.deepCopy();
        entry.addProperty("time", now());
        call.state.list("shares").add(entry);
        return result(1);
    }

    // reputation, evaluations, fans, news

    static JsonArray assessments(Call call) throws ApiException {
        JsonArray result = new JsonArray();
        for (JsonElement element : mine(call, "assessments")) {
            if (number(element.getAsJsonObject(), "deleted") == 0) {
                result.add(element);
            }
        }
        return result;
    }

    /** ShopEvaluateData: a page of the order evaluations. */
    static Object evaluations(Call call) throws ApiException {
        JsonArray all = before(assessments(call), 0, Integer.MAX_VALUE);
        JsonArray list = new JsonArray();
        for (JsonElement element : page(all, call.intParam("pagerParams[page]", 1), call.intParam("pagerParams[limit]", 10))) {
            JsonObject a = element.getAsJsonObject();
            list.add(obj("orderId", number(a, "orderId"), "userName", text(a, "userName"), "portrait", "", "creditImage", "",
                    "comment", text(a, "content"), "addComment", "", "sellerReply", text(a, "replyContent"),
                    "dateLine", number(a, "time"), "grade", number(a, "grade")));
        }
        return obj("number", all.size(), "list", list);
    }

    static Object replyComment(Call call) throws ApiException {
        mineById(call, "assessments", "orderId", call.require("orderId")).addProperty("replyContent", call.require("replyComment"));
        return obj("res", "回复成功");
    }

    /** The seller's reply to the comment is deleted (the app's 删除回复); the comment stays. */
    static Object deleteComment(Call call) throws ApiException {
        mineById(call, "assessments", "orderId", call.require("orderId")).addProperty("replyContent", "");
        return obj("res", "删除成功");
    }

    static float total(JsonObject a) {
        return (float) (decimal(a, "styleScore") + decimal(a, "costPerformanceScore") + decimal(a, "sincerityScore")
                + decimal(a, "constancyScore")) / 4;
    }

    /**
     * ReputationCommentList: count assessments sorted by type (1 add time, 2 total score, 3 the
     * buyer's start-over number), since "before" = descending below value, "after" = ascending above.
     */
    static Object storeAssess(Call call) throws ApiException {
        String field = call.param("type").equals("2") ? "total" : call.param("type").equals("3") ? "startoverNum" : "addTime";
        boolean after = call.param("since").equals("after");
        String value = call.param("value");
        java.util.List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
        for (JsonElement element : assessments(call)) {
            JsonObject a = element.getAsJsonObject().deepCopy();
            a.addProperty("addTime", number(a, "time"));
            a.addProperty("total", total(a));
            a.addProperty("startoverNum", number(call.state.find("customers", "uid", text(a, "userId")), "startoverNum"));
            a.addProperty("portrait", "");
            double v = decimal(a, field);
            if (value.length() == 0 || (after ? v > Double.parseDouble(value) : v < Double.parseDouble(value))) {
                rows.add(a);
            }
        }
        rows.sort((x, y) -> after ? Double.compare(decimal(x, field), decimal(y, field)) : Double.compare(decimal(y, field), decimal(x, field)));
        JsonArray info = new JsonArray();
        for (JsonObject row : rows) {
            if (info.size() < call.intParam("count", 10)) {
                info.add(row);
            }
        }
        return obj("myStoreTotalAccess", assessments(call).size(), "assessInfo", info);
    }

    static Object assessReply(Call call) throws ApiException {
        mineById(call, "assessments", "assessId", call.require("assessId")).addProperty("replyContent", call.require("replyContent"));
        return null;
    }

    static Object deleteAssessReply(Call call) throws ApiException {
        mineById(call, "assessments", "assessId", call.require("assessId")).addProperty("replyContent", "");
        return null;
    }

    /** ReputationSummary: averages of the four scores; scoreDiff against the platform's average. */
    static Object assessSummary(Call call) throws ApiException {
        JsonArray all = assessments(call);
        double[] sums = new double[4];
        String[] fields = {"styleScore", "costPerformanceScore", "sincerityScore", "constancyScore"};
        for (JsonElement element : all) {
            for (int i = 0; i < 4; i++) {
                sums[i] += decimal(element.getAsJsonObject(), fields[i]);
            }
        }
        int n = Math.max(all.size(), 1);
        double avg = (sums[0] + sums[1] + sums[2] + sums[3]) / 4 / n;
        double platform = 0;
        int count = 0;
        for (JsonElement element : call.state.list("assessments")) {
            platform += total(element.getAsJsonObject());
            count++;
        }
        return obj("assessNum", all.size(), "s1", sums[0] / n, "s2", sums[1] / n, "s3", sums[2] / n, "s4", sums[3] / n,
                "scoreAvg", avg, "scoreDiff", avg - (count == 0 ? 0 : platform / count));
    }

    /** FansInfo: fans older than timeStamp, at most count. */
    static Object storeCollect(Call call) throws ApiException {
        JsonArray all = mine(call, "fans");
        JsonArray info = new JsonArray();
        for (JsonElement element : before(all, call.intParam("timeStamp", 0), call.intParam("count", 20))) {
            JsonObject fan = element.getAsJsonObject().deepCopy();
            fan.addProperty("addTime", number(fan, "time"));
            info.add(fan);
        }
        return obj("total", all.size(), "info", info);
    }

    /** ShopNews: today's visits and new fans, and the store's dynamics (visits, orders, follows). */
    static Object storeDynamic(Call call) throws ApiException {
        long today = startOfDay(0);
        JsonArray events = new JsonArray();
        int todayVisit = 0;
        for (JsonElement element : mine(call, "visits")) {
            JsonObject visit = element.getAsJsonObject();
            if (number(visit, "time") >= today) {
                todayVisit++;
            }
            JsonObject goods = call.state.find("goods", "goodsId", text(visit, "goodsId"));
            events.add(dynamic(call, visit, text(visit, "action"), "", goods));
        }
        int newFans = 0;
        for (JsonElement element : mine(call, "fans")) {
            JsonObject fan = element.getAsJsonObject();
            if (number(fan, "time") >= today) {
                newFans++;
            }
            events.add(dynamic(call, fan, "follow", "", null));
        }
        for (JsonElement element : mine(call, "orders")) {
            JsonObject order = element.getAsJsonObject();
            JsonObject dynamic = dynamic(call, order, "order", text(order, "orderId"), null);
            dynamic.addProperty("userId", text(order, "buyerUid"));
            dynamic.addProperty("userName", text(order, "buyerName"));
            events.add(dynamic);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : before(events, call.intParam("timeStamp", 0), call.intParam("count", 20))) {
            list.add(element);
        }
        return obj("todayVisit", String.valueOf(todayVisit), "newFans", String.valueOf(newFans), "dynamic", list);
    }

    static JsonObject dynamic(Call call, JsonObject source, String type, String orderId, JsonObject goods) {
        String userId = text(source, "userId");
        JsonObject customer = call.state.find("customers", "uid", userId);
        JsonObject buyer = call.state.find("buyers", "userId", userId);
        String name = customer != null ? text(customer, "customerName") : buyer != null ? text(buyer, "realName") : text(source, "nickName");
        return obj("time", number(source, "time"), "addTime", number(source, "time"), "type", type, "userId", userId,
                "userName", name, "image", "", "region", text(buyer, "city"), "content", "", "gsId", text(goods, "goodsId"),
                "gsName", text(goods, "goodsName"), "gsImg", text(goods, "image"), "orderId", orderId,
                "isCustomer", customer != null, "customerId", number(customer, "customerId"), "duration", "");
    }

    // regions

    static JsonObject region(Call call, String id) {
        return call.state.find("regions", "id", id);
    }

    /** "Province City District" of a region id. */
    static String regionName(Call call, String id) {
        StringBuilder name = new StringBuilder();
        JsonObject region = region(call, id);
        while (region != null) {
            name.insert(0, text(region, "name") + (name.length() > 0 ? " " : ""));
            region = number(region, "parentId") == 0 ? null : region(call, text(region, "parentId"));
        }
        return name.toString();
    }

    /** RegionInfo list: the children of parentId (0 = provinces). */
    static Object regions(Call call) {
        JsonArray data = new JsonArray();
        // The country (id 2, which the return address picker asks for first) holds the provinces.
        String parent = call.param("parentId").length() == 0 || call.param("parentId").equals("2") ? "0" : call.param("parentId");
        for (JsonElement element : call.state.list("regions")) {
            JsonObject region = element.getAsJsonObject();
            if (text(region, "parentId").equals(parent)) {
                data.add(obj("id", number(region, "id"), "name", text(region, "name")));
            }
        }
        return data;
    }

    // shipping templates

    static JsonObject template(Call call) throws ApiException {
        JsonArray templates = mine(call, "shippings");
        return templates.size() == 0 ? null : templates.get(0).getAsJsonObject();
    }

    static String shippingType(Call call) {
        int type = call.intParam("type", 1);
        return type > 0 && type < SHIPPING_TYPES.length ? SHIPPING_TYPES[type] : call.param("type");
    }

    static Object isSetShipping(Call call) throws ApiException {
        return result(template(call) == null ? 0 : 1);
    }

    static Object distributionStyles(Call call) throws ApiException {
        JsonObject template = template(call);
        JsonArray data = new JsonArray();
        for (int type = 1; type < SHIPPING_TYPES.length; type++) {
            boolean used = template != null && !rows(template, SHIPPING_TYPES[type]).isEmpty();
            data.add(obj("name", SHIPPING_NAMES[type], "type", String.valueOf(type), "use", used ? "1" : "0"));
        }
        return data;
    }

    static java.util.List<JsonObject> rows(JsonObject template, String type) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
        for (JsonElement element : template.getAsJsonArray("rows")) {
            if (text(element.getAsJsonObject(), "expressType").equals(type)) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    static JsonArray provinces(Call call, String selectedIds) {
        JsonArray list = new JsonArray();
        for (JsonElement element : call.state.list("regions")) {
            JsonObject region = element.getAsJsonObject();
            if (number(region, "parentId") == 0) {
                boolean selected = ("," + selectedIds + ",").contains("," + text(region, "id") + ",");
                list.add(obj("provinceId", text(region, "id"), "provinceName", text(region, "name"), "selected", selected,
                        "alreadySelected", selected));
            }
        }
        return list;
    }

    /** The provinces among ids (a region row's provinceId list). */
    static JsonArray selectedProvinces(Call call, String ids) {
        JsonArray selected = new JsonArray();
        for (JsonElement p : provinces(call, ids)) {
            if (p.getAsJsonObject().get("selected").getAsBoolean()) {
                selected.add(p);
            }
        }
        return selected;
    }

    /** Region list of the shipping screen: all provinces under one region. */
    static Object shippingRegions(Call call) {
        JsonArray data = new JsonArray();
        data.add(obj("name", "全国", "regionName", "全国", "provinces", provinces(call, ""), "selected", false));
        return data;
    }

    /** FreightTemplate of one type: the base row's fees and one child per region row. */
    static JsonObject freightTemplate(Call call, JsonObject template, String type) {
        JsonObject result = obj("type", java.util.Arrays.asList(SHIPPING_TYPES).indexOf(type), "name", "", "mode", "1",
                "allowCollect", 0, "baseFee", "", "overFee", "", "regionsCount", 0);
        JsonArray fees = new JsonArray();
        JsonArray provinceFee = new JsonArray();
        JsonArray province = new JsonArray();
        if (template != null) {
            for (JsonObject row : rows(template, type)) {
                if (text(row, "provinceId").equals("0")) {
                    set(result, "name", text(template, "shippingName"));
                    set(result, "baseFee", text(row, "baseFee"));
                    set(result, "overFee", text(row, "overFee"));
                    set(result, "allowCollect", number(row, "allowCollect"));
                } else {
                    String names = regionNames(call, text(row, "provinceId"));
                    fees.add(obj("areaName", names, "baseFee", text(row, "baseFee"), "overFee", text(row, "overFee"),
                            "mode", "1", "isPayHanded", number(row, "allowCollect") == 1, "areaList", new JsonArray()));
                    provinceFee.add(obj("baseFee", text(row, "baseFee"), "overFee", text(row, "overFee")));
                    province.add(selectedProvinces(call, text(row, "provinceId")));
                }
            }
        }
        result.add("fee", fees);
        result.add("provinceFee", provinceFee);
        result.add("province", province);
        result.addProperty("regionsCount", fees.size());
        return result;
    }

    static String regionNames(Call call, String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            names.append(names.length() > 0 ? "、" : "").append(text(region(call, id.trim()), "name"));
        }
        return names.toString();
    }

    /** FreightTemplateHome. */
    static Object shippingDetail(Call call) throws ApiException {
        JsonObject template = template(call);
        JsonObject detail = obj("shippingId", text(template, "shippingId"), "shippingName", text(template, "shippingName"));
        // a type the template has no rows for stays out (the editor ticks the types it is given)
        for (String type : new String[]{"express", "EMS", "freight"}) {
            if (template != null && !rows(template, type).isEmpty()) {
                detail.add(type, freightTemplate(call, template, type));
            }
        }
        return detail;
    }

    static Object shippingTypeDetail(Call call) throws ApiException {
        return freightTemplate(call, template(call), shippingType(call));
    }

    /** RegionTemplate list: one per region row of the type. */
    static Object shippingTypeRegions(Call call) throws ApiException {
        JsonArray data = new JsonArray();
        JsonObject template = template(call);
        if (template != null) {
            for (JsonObject row : rows(template, shippingType(call))) {
                if (!text(row, "provinceId").equals("0")) {
                    JsonArray areaInfo = new JsonArray();
                    areaInfo.add(obj("regionName", "全国", "provinceLists", selectedProvinces(call, text(row, "provinceId")), "selected", true));
                    data.add(obj("regions", text(row, "provinceId"), "baseFee", decimal(row, "baseFee"),
                            "overFee", decimal(row, "overFee"), "areaInfo", areaInfo, "areaList", new JsonArray()));
                }
            }
        }
        return data;
    }

    static JsonObject ensureTemplate(Call call, String name) throws ApiException {
        JsonObject template = template(call);
        if (template == null) {
            template = obj("shippingId", call.state.newId(), "storeId", text(requireStore(call), "storeId"),
                    "shippingName", name, "rows", new JsonArray());
            call.state.list("shippings").add(template);
        }
        return template;
    }

    /** Replaces the rows of one type: the base fees and (regionsAction 1) the region rows sent. */
    static Object saveShippingTypeRegion(Call call) throws ApiException {
        JsonObject template = ensureTemplate(call, "默认运费模板");
        String type = shippingType(call);
        JsonArray rows = template.getAsJsonArray("rows");
        synchronized (call.state) {
            for (JsonObject row : rows(template, type)) {
                if (text(row, "provinceId").equals("0") || call.param("regionsAction").equals("1")) {
                    rows.remove(row);
                }
            }
            rows.add(obj("expressType", type, "provinceId", "0", "baseFee", call.require("baseFee"),
                    "overFee", call.param("overFee"), "allowCollect", call.param("allowCollect")));
            for (int i = 0; call.params.containsKey("regionsIds[" + i + "]"); i++) {
                rows.add(obj("expressType", type, "provinceId", call.param("regionsIds[" + i + "]"),
                        "baseFee", call.param("regionsBaseFee[" + i + "]"), "overFee", call.param("regionsOverFee[" + i + "]"),
                        "allowCollect", call.param("allowCollect")));
            }
        }
        return result("运费模板更新成功！");
    }

    /** addShipping / editShipping: the template's name and all its rows (data[n][...]). */
    static Object saveShipping(Call call) throws ApiException {
        JsonObject template = ensureTemplate(call, call.require("expressName"));
        JsonArray rows = new JsonArray();
        for (int i = 0; call.params.containsKey("data[" + i + "][expressType]"); i++) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"expressType", "provinceId", "baseFee", "overFee", "allowCollect"}) {
                row.addProperty(field, call.param("data[" + i + "][" + field + "]"));
            }
            // the base row (no province) is province 0 and collect on delivery "yes"/"no" is 1/0, as stored elsewhere
            if (text(row, "provinceId").isEmpty()) {
                row.addProperty("provinceId", "0");
            }
            row.addProperty("allowCollect", text(row, "allowCollect").equals("yes") ? "1" : "0");
            // rows keep the type's name, as saveShippingTypeRegion and the seed do; the app sends its code
            int code = call.intParam("data[" + i + "][expressType]", 0);
            if (code > 0 && code < SHIPPING_TYPES.length) {
                row.addProperty("expressType", SHIPPING_TYPES[code]);
            }
            rows.add(row);
        }
        template.addProperty("shippingName", call.param("expressName"));
        template.add("rows", rows);
        return result("运费模板更新成功！");
    }

    // return address

    static Object returnAddress(Call call) throws ApiException {
        JsonArray addresses = mine(call, "returnAddresses");
        if (addresses.size() == 0) {
            return new JsonObject();
        }
        JsonObject address = addresses.get(0).getAsJsonObject().deepCopy();
        JsonObject area = region(call, text(address, "regionId"));
        JsonObject city = area == null ? null : region(call, text(area, "parentId"));
        JsonObject province = city == null ? null : region(call, text(city, "parentId"));
        set(address, "areaId", number(area, "id"));
        set(address, "area", text(area, "name"));
        set(address, "cityId", number(city, "id"));
        set(address, "city", text(city, "name"));
        set(address, "provinceId", number(province, "id"));
        set(address, "province", text(province, "name"));
        set(address, "regionName", regionName(call, text(address, "regionId")));
        return address;
    }

    static Object saveReturnAddress(Call call) throws ApiException {
        JsonArray addresses = mine(call, "returnAddresses");
        JsonObject address;
        if (addresses.size() > 0) {
            address = addresses.get(0).getAsJsonObject();
        } else {
            address = obj("addrId", Integer.parseInt(call.state.newId()), "storeId", text(requireStore(call), "storeId"));
            call.state.list("returnAddresses").add(address);
        }
        address.addProperty("consignee", call.require("consignee"));
        address.addProperty("regionId", call.require("regionId"));
        address.addProperty("address", call.require("address"));
        for (String field : new String[]{"zipCode", "tel", "mobile"}) {
            address.addProperty(field, call.param(field));
        }
        return null;
    }

    // certificates

    static JsonObject certificate(Call call, String kind) throws ApiException {
        String storeId = text(requireStore(call), "storeId");
        for (JsonElement element : call.state.list("certificates")) {
            JsonObject c = element.getAsJsonObject();
            if (storeId.equals(text(c, "storeId")) && kind.equals(text(c, "kind"))) {
                return c;
            }
        }
        return null;
    }

    /** Keeps a submitted certificate (fields and images) as pending review (status 1). */
    static JsonObject submitCertificate(Call call, String kind) throws ApiException {
        JsonObject old = certificate(call, kind);
        if (old != null && text(old, "status").equals("1")) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "认证审核中，请勿重复提交");
        }
        JsonObject c = old != null ? old : obj("storeId", text(requireStore(call), "storeId"), "kind", kind);
        for (java.util.Map.Entry<String, String> entry : call.params.entrySet()) {
            if (!entry.getKey().matches("[mca]")) {
                c.addProperty(entry.getKey(), entry.getValue());
            }
        }
        for (String field : call.files.keySet()) {
            c.addProperty(field, keepFile(call, field));
        }
        c.addProperty("status", "1");
        c.addProperty("failReason", "");
        c.addProperty("upTime", now());
        if (old == null) {
            call.state.list("certificates").add(c);
        }
        return c;
    }

    static Object certification(Call call) throws ApiException {
        submitCertificate(call, "autonym");
        return null;
    }

    static Object enterIdentAuth(Call call) throws ApiException {
        submitCertificate(call, "enterIdent");
        return null;
    }

    static Object entityAuth(Call call) throws ApiException {
        submitCertificate(call, "entity");
        return null;
    }

    /** Adds the enterprise's site images to its enterprise certificate. */
    static Object enterImage(Call call) throws ApiException {
        JsonObject c = certificate(call, "enterIdent");
        if (c == null) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "请先提交企业认证");
        }
        for (String field : call.files.keySet()) {
            c.addProperty(field, keepFile(call, field));
        }
        return null;
    }

    /**
     * The state kept (1 in review, 2 passed, 3 failed, 4 revoked; none without a certificate) in the codes
     * the app reads: identity 2 in review, 1 passed, 4 failed; enterprise and entity 0 in review (6 while
     * the enterprise's site photos are missing), 1 passed, 4 failed, 8 revoked; -1 none.
     */
    static JsonObject status(Call call, String kind) throws ApiException {
        JsonObject c = certificate(call, kind);
        String kept = c == null ? "" : text(c, "status");
        String status = kept.equals("2") ? "1" : kept.equals("3") ? "4" : kept.equals("4") ? "8" : !kept.equals("1") ? "-1"
                : kind.equals("autonym") ? "2" : kind.equals("enterIdent") && images(c, "gateImage").size() == 0 ? "6" : "0";
        return obj("status", status, "failReason", text(c, "failReason"),
                "upTime", number(c, "upTime"), "yearAuth", 0, "realName", text(c, "realName"), "type", text(c, "type"));
    }

    /** CertificateData: the state of the three certificates (0 none, 1 in review, 2 passed, 3 failed). */
    static Object authStatus(Call call) throws ApiException {
        return obj("autonymAuth", status(call, "autonym"), "entityAuth", status(call, "entity"),
                "enterIdentAuth", status(call, "enterIdent"));
    }

    static JsonArray images(JsonObject c, String prefix) {
        JsonArray list = new JsonArray();
        for (int i = 0; i <= 20; i++) {
            if (c.has(prefix + i)) {
                list.add(text(c, prefix + i));
            }
        }
        return list;
    }

    static Object certificationDetail(Call call) throws ApiException {
        JsonObject c = certificate(call, "autonym");
        if (c == null || !text(c, "type").equals(call.param("type"))) {
            return new JsonObject();
        }
        JsonObject data = c.deepCopy();
        data.addProperty("type", number(c, "type"));
        data.addProperty("bankName", text(call.state.find("bankTypes", "bankId", text(c, "bankId")), "name"));
        if (number(c, "type") == 2) {
            seconds(data, "expireTime");
        }
        return data;
    }

    /** Date fields (yyyy-MM-dd or seconds) as the seconds the certificate models read. */
    static void seconds(JsonObject data, String... fields) {
        for (String field : fields) {
            String value = text(data, field);
            try {
                data.addProperty(field, value.matches("\\d+") ? Long.parseLong(value)
                        : java.time.LocalDate.parse(value).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
            } catch (java.time.format.DateTimeParseException e) {
                data.addProperty(field, 0);
            }
        }
    }

    static Object enterIdentDetail(Call call) throws ApiException {
        JsonObject c = certificate(call, "enterIdent");
        if (c == null) {
            return new JsonObject();
        }
        JsonObject data = c.deepCopy();
        for (String kind : new String[]{"gateImage", "spaceImage", "workImage", "houseImage"}) {
            data.add(kind, images(c, kind));
        }
        seconds(data, "startTime", "endTime");
        return data;
    }

    static Object entityDetail(Call call) throws ApiException {
        JsonObject c = certificate(call, "entity");
        if (c == null) {
            return new JsonObject();
        }
        JsonObject data = c.deepCopy();
        data.add("storeImage", images(c, "storeImage"));
        data.add("useImage", images(c, "useImage"));
        seconds(data, "startTime", "endTime");
        return data;
    }

    /**
     * Type 1 the entity, 2 the enterprise certificate. One in review is withdrawn; a passed one is
     * revoked and waits three months (status 4, upTime the revoke) before a new application.
     */
    static Object cancelAuth(Call call) throws ApiException {
        String kind = call.require("type").equals("1") ? "entity" : "enterIdent";
        JsonObject c = certificate(call, kind);
        if (c == null || !text(c, "status").equals("1") && !text(c, "status").equals("2")) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "没有可撤销的认证");
        }
        if (text(c, "status").equals("2")) {
            c.addProperty("status", "4");
            c.addProperty("upTime", now());
        } else {
            call.state.list("certificates").remove(c);
        }
        return null;
    }

    static Object authBankList(Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement element : call.state.list("bankTypes")) {
            JsonObject type = element.getAsJsonObject();
            data.add(obj("cardId", number(type, "bankId"), "bankId", number(type, "bankId"), "bankName", text(type, "name"),
                    "accountName", "", "cardNumber", ""));
        }
        return data;
    }

    /** type 1: the markets of a region; type 2: the floors of a market. */
    static Object marketOrFloor(Call call) throws ApiException {
        String id = call.require("id");
        boolean floors = call.param("type").equals("2");
        JsonArray data = new JsonArray();
        for (JsonElement element : call.state.list("markets")) {
            JsonObject market = element.getAsJsonObject();
            if (id.equals(text(market, "parentId")) && floors == (number(market, "floor") == 1)) {
                data.add(obj("slid", text(market, "slid"), "locationName", text(market, "locationName"), "parentId", id));
            }
        }
        return data;
    }

    static Object checkAddress(Call call) throws ApiException {
        call.require("region_id");
        if (call.param("address").length() < 2) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "请填写详细地址");
        }
        return null;
    }

    static Object checkStoreName(Call call) throws ApiException {
        String name = call.require("store_name");
        JsonObject own = call.state.storeOf(text(call.requireAccount(), "uid"));
        JsonObject other = call.state.find("stores", "storeName", name);
        if (other != null && other != own) {
            throw new ApiException(ServerState.CODE_ACCOUNT_EXISTS, "店铺名称已被使用");
        }
        return null;
    }

    /** The paid entity verification: kept for review (status 1). */
    static Object payEntityCommit(Call call) throws ApiException {
        JsonObject store = requireStore(call);
        JsonObject application = call.state.find("entityApplications", "store_id", text(store, "storeId"));
        if (application == null) {
            application = obj("id", Integer.parseInt(call.state.newId()), "store_id", text(store, "storeId"));
            call.state.list("entityApplications").add(application);
        }
        for (String field : new String[]{"store_name", "owner_name", "tel", "address", "market_id", "region_id", "type"}) {
            application.addProperty(field, call.param(field));
        }
        JsonArray images = new JsonArray();
        for (int i = 0; call.params.containsKey("image[" + i + "]"); i++) {
            images.add(call.param("image[" + i + "]"));
        }
        application.add("image", images);
        application.addProperty("status", "1");
        application.addProperty("apply_time", date(now()));
        application.addProperty("userId", text(call.requireAccount(), "uid"));
        return null;
    }

    /** The stall verification's state: 0 none yet, 1 in review, 2 passed, 3 failed. */
    static String payEntityStatus(Call call) throws ApiException {
        JsonObject application = call.state.find("entityApplications", "store_id", text(requireStore(call), "storeId"));
        return application == null ? "0" : text(application, "status");
    }

    static Object payEntityView(Call call) throws ApiException {
        JsonObject application = call.state.find("entityApplications", "store_id", text(requireStore(call), "storeId"));
        if (application == null) {
            return obj("status", "0", "area_id", "0", "image", new JsonArray());
        }
        JsonObject data = application.deepCopy();
        data.addProperty("area_id", text(application, "region_id"));
        data.addProperty("region_string", regionName(call, text(application, "region_id")));
        data.addProperty("market_string", text(call.state.find("markets", "slid", text(application, "market_id")), "locationName"));
        return data;
    }
}
