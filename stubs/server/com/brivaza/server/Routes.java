package com.brivaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The route table, in one place. Keys: "controller/action" in lower case for c/a and REST
 * requests, "gateway:service\\class::method" in lower case for the service gateway, "upload" for
 * the default upload. A handler returns the reply's data (a JsonElement or any object gson can
 * write) or throws ApiException. Handlers: start, sign-in and open-shop here; the others by domain
 * in ShopRoutes, TradeRoutes, GoodsRoutes, CustomerRoutes and Relay. c=finance and c=customer
 * without an action are "finance/" and "customer/"; the message centre is c=message&a=<method>.
 */
public class Routes {

    public interface Handler {
        Object handle(Call call) throws ApiException;
    }

    static final String RADAR = "gateway:Store\\Service\\ServiceTools\\Rado\\ServiceToolsMemberService::";
    static final String SUOFEN = "gateway:Store\\Service\\ServiceTools\\Suofen\\SuofenService::";
    static final String PROMOTION = "gateway:Store\\Service\\PromotionService::";

    private final Map<String, Handler> table = new HashMap<String, Handler>();

    Routes() {
        // start
        put("user/accessToken", Routes::accessToken);
        put("statistic/appStartoverStatistic", Routes::appStart);
        put("preferences/version_detection", Routes::versionDetection);
        put("push/addPushId", Routes::addPushId);
        put("push/pushStatus", Routes::pushStatus);
        put("push/pushSwitch", Routes::pushSwitch);
        // sign in, register, password reset
        put("user/checkMobileNum", Routes::checkMobileNum);
        put("user/login", Routes::login);
        put("user/createCaptcha", Routes::createCaptcha);
        put("user/checkMobileCaptcha", Routes::checkMobileCaptcha);
        put("user/regFastMobile", Routes::regFastMobile);
        put("user/findPassword", Routes::findPassword);
        put("user/setPassword", Routes::setPassword);
        put("user/checkOldPassword", Routes::checkOldPassword);
        put("user/qqLogin", Routes::qqLogin);
        put("User/wxLogin", Routes::wxLogin);
        put("user/bindingStatus", Routes::bindingStatus);
        put("user/hasPassword", Routes::hasPassword);
        put("user/modifyNickname", Routes::modifyNickname);
        put("MyInfo/personInfo", Routes::personInfo);
        put("gateway:IM\\Service\\EasemobService::userDetails", Routes::imUserDetails);
        // store info, open shop
        put("MemberCenter/index", Routes::storeData);
        put("MemberCenter/indexV2", Routes::storeData);
        put("MemberCenter/getStoreInfo", Routes::storeInfo);
        put("MemberCenter/getMainCategory", Routes::mainCategories);
        put("MemberCenter/CreateStore", Routes::createStore);
        put("storeNews/storeCommit", Routes::storeCommit);
        // uploads
        put("Upfile/upFile", Routes::upFile);
        put("upload", Routes::defaultUpload);
        // store management, contact card, mobile binding, settings
        put("store/getStoreState", ShopRoutes::storeState);
        put("StoreManage/isBindingMobile", ShopRoutes::isBindingMobile);
        put("StoreManage/bindingMobile", ShopRoutes::bindingMobile);
        put("user/modifyPassword", ShopRoutes::modifyPassword);
        put("MemberCenter/getBusinessModel", ShopRoutes::businessModels);
        put("MemberCenter/setBaseInfo", ShopRoutes::setBaseInfo);
        put("MemberCenter/setUserInfo", ShopRoutes::setUserInfo);
        put("MemberCenter/setStoreInfo", ShopRoutes::setStoreInfo);
        put("StoreManage/getMix", ShopRoutes::getMix);
        put("StoreManage/setMix", ShopRoutes::setMix);
        put("storeManage/storeCardInfo", ShopRoutes::cardInfo);
        put("businessCard/getCardInfo", ShopRoutes::userCardInfo);
        put("storeManage/editStoreCardInfo", ShopRoutes::editCardInfo);
        put("storeManage/getBankList", ShopRoutes::storeBankList);
        put("city/hotProvince", ShopRoutes::hotProvince);
        put("preferences/add_suggestion", ShopRoutes::addSuggestion);
        put("gateway:Member\\Service\\Feedback\\FeedbackService::saveData", ShopRoutes::feedback);
        put("gateway:Store\\Service\\StoreService::editStoreState", ShopRoutes::editStoreState);
        put("gateway:Store\\Service\\StoreService::setStoreName", ShopRoutes::setStoreName);
        put("gateway:Store\\Service\\StoreService::getAPPQuantity", ShopRoutes::appQuantity);
        put("gateway:Store\\Service\\StoreService::saveQuantity", ShopRoutes::saveQuantity);
        put("gateway:Store\\Service\\ContractService::saveStaffIdByJobNumber", ShopRoutes::saveJobNumber);
        put("gateway:Store\\Service\\StoreExtrasService::getStoreBindWeChatMallDetail", ShopRoutes::wechatMall);
        put("gateway:Store\\Service\\StoreExtrasService::changeWechatMallCodeStatus", ShopRoutes::wechatMallCode);
        put("gateway:Member\\Service\\MemberService::usersChatCallback", ShopRoutes::chatCallback);
        put("gateway:Member\\Service\\MemberService::usersShareCallback", ShopRoutes::shareCallback);
        // reputation, evaluations, fans, store news
        put("storeManage/evalua", ShopRoutes::evaluations);
        put("StoreManage/replyComment", ShopRoutes::replyComment);
        put("StoreManage/deleteComment", ShopRoutes::deleteComment);
        put("storeManage/storeAssess", ShopRoutes::storeAssess);
        put("storeManage/AssessReply", ShopRoutes::assessReply);
        put("storeManage/delAssessReply", ShopRoutes::deleteAssessReply);
        put("storeManage/accessScoreStatistic", ShopRoutes::assessSummary);
        put("storeManage/storeCollect", ShopRoutes::storeCollect);
        put("storeManage/storeDynamic", ShopRoutes::storeDynamic);
        // shipping templates, return address, regions
        put("MyShipping/distributionStyleList", ShopRoutes::distributionStyles);
        put("MyShipping/getShippingRegion", ShopRoutes::shippingRegions);
        put("MyShipping/getShippingDetail", ShopRoutes::shippingDetail);
        put("MyShipping/getShippingTypeDetail", ShopRoutes::shippingTypeDetail);
        put("MyShipping/getShippingTypeRegionList", ShopRoutes::shippingTypeRegions);
        put("MyShipping/saveShippingTypeRegion", ShopRoutes::saveShippingTypeRegion);
        put("MyShipping/addShipping", ShopRoutes::saveShipping);
        put("MyShipping/editShipping", ShopRoutes::saveShipping);
        put("MyShipping/isSetShipping", ShopRoutes::isSetShipping);
        put("MyShipping/getReturnAddressInfo", ShopRoutes::returnAddress);
        put("MyShipping/addReturnAddress", ShopRoutes::saveReturnAddress);
        put("MyShipping/editReturnAddress", ShopRoutes::saveReturnAddress);
        put("MyShipping/getReturnAddressRegion", ShopRoutes::regions);
        // certificates
        put("AuthService/authStatus", ShopRoutes::authStatus);
        put("AuthService/certification", ShopRoutes::certification);
        put("AuthService/enterIdentAuth", ShopRoutes::enterIdentAuth);
        put("AuthService/entityAuth", ShopRoutes::entityAuth);
        put("AuthService/enterImage", ShopRoutes::enterImage);
        put("AuthService/certificationDetail", ShopRoutes::certificationDetail);
        put("AuthService/enterIdentDetail", ShopRoutes::enterIdentDetail);
        put("AuthService/entityDetail", ShopRoutes::entityDetail);
        put("AuthService/cancelAuth", ShopRoutes::cancelAuth);
        put("AuthService/bankList", ShopRoutes::authBankList);
        put("AuthService/getMarketOrFloor", ShopRoutes::marketOrFloor);
        put("storeNews/checkAddress", ShopRoutes::checkAddress);
        put("storeNews/checkStoreName", ShopRoutes::checkStoreName);
        put("storeNews/payEntityCommit", ShopRoutes::payEntityCommit);
        put("storeNews/payEntityView", ShopRoutes::payEntityView);
        // orders
        put("SellerOrder/index", TradeRoutes::orders);
        put("SellerOrder/getEachOrderSum", TradeRoutes::orderCounts);
        put("SellerOrder/getOrderDetail", TradeRoutes::orderDetail);
        put("SellerOrder/adjustFee", TradeRoutes::adjustFee);
        put("SellerOrder/logisticsCompany", TradeRoutes::logisticsCompanies);
        put("SellerOrder/shipped", TradeRoutes::shipped);
        put("SellerOrder/logistics", TradeRoutes::logistics);
        put("SellerOrder/memo", TradeRoutes::memo);
        put("SellerOrder/orderRemind", TradeRoutes::remind);
        put("SellerOrder/evaluation", TradeRoutes::evaluate);
        // returns
        put("SellerOrder/applyReturn", TradeRoutes::returnOrder);
        put("SellerOrder/agreeReturn", TradeRoutes::agreeReturn);
        put("SellerOrder/rejectReturn", TradeRoutes::rejectReturn);
        put("SellerOrder/applyReturnMsg", TradeRoutes::returnMessage);
        put("SellerOrder/applyArbitrate", TradeRoutes::applyArbitrate);
        put("SellerOrder/cancelArbitrate", TradeRoutes::cancelArbitrate);
        put("SellerOrder/lengthenTime", TradeRoutes::lengthenTime);
        put("SellerOrder/returnLogs", TradeRoutes::returnLogs);
        put("SellerOrder/returnLogsInfo", TradeRoutes::returnLogDetail);
        // finance and pay password
        put("finance/", TradeRoutes::financeIndex);
        put("finance/withdrawLimit", TradeRoutes::withdrawLimit);
        put("finance/withdraw", TradeRoutes::withdraw);
        put("finance/payments", TradeRoutes::bills);
        put("finance/bankList", TradeRoutes::bankTypes);
        put("finance/addBankCard", TradeRoutes::addBankCard);
        put("finance/delBankCard", TradeRoutes::deleteBankCard);
        put("finance/setDefaultBankCard", TradeRoutes::setDefaultBankCard);
        put("finance/getPassState", TradeRoutes::passState);
        put("finance/verifyPassword", TradeRoutes::verifyPayPassword);
        put("finance/setPassword", TradeRoutes::setPayPassword);
        put("finance/alterPassword", TradeRoutes::alterPayPassword);
        put("finance/sendVerifySms", TradeRoutes::sendVerifySms);
        put("finance/checkPhoneCode", TradeRoutes::checkPhoneCode);
        put("finance/validatePassProtect", TradeRoutes::validatePassProtect);
        put("finance/setPassProtect", TradeRoutes::setPassProtect);
        // statistics
        put("MemberCenter/storeStatistic", TradeRoutes::storeStatistic);
        put("MemberCenter/storeStatisticDetails", TradeRoutes::storeStatisticDetails);
        put("gateway:Store\\Service\\StoreStaService::getStoreStaByDay", TradeRoutes::storeStaByDay);
        put("gateway:Store\\Service\\StoreStaService::getOrderFirstCustomCount", TradeRoutes::turnover);
        put("gateway:Store\\Service\\StoreStaService::getCirculePvByDay", TradeRoutes::pvByDay);
        put("gateway:Store\\Service\\StoreStaService::getCustomerCirCount", TradeRoutes::customerCirCount);
        // goods
        put("myGoods/goodsList", GoodsRoutes::goodsList);
        put("myGoods/getGoodsInfoGid", GoodsRoutes::shareGoods);
        put("myGoods/dropGoods", GoodsRoutes::dropGoods);
        put("myGoods/onOffShelfGoods", GoodsRoutes::onOffShelf);
        put("QuickOnline/simpleGoodsRelease", GoodsRoutes::release);
        put("QuickOnline/goodsRelease", GoodsRoutes::release);
        put("gateway:Goods\\Service\\CategoryService::getGoodsManageCategoryData", GoodsRoutes::manageCategories);
        put("gateway:Goods\\Service\\CategoryService::getAddGoodsCategoryData", GoodsRoutes::addGoodsCategories);
        put("gateway:Goods\\Service\\CategoryService::getCateMaxWeight", GoodsRoutes::cateMaxWeight);
        put("gateway:Goods\\Service\\PropCateKeyRelService::getAllColorAndSize", GoodsRoutes::colorsAndSizes);
        put("gateway:Goods\\Service\\PropCateKeyRelService::getPropKeyValInfo", GoodsRoutes::props);
        put("gateway:Goods\\Service\\GoodsService::getFactoryGoodEditInfo", GoodsRoutes::factoryGoodEditInfo);
        put("gateway:Goods\\Service\\GoodsService::addFactoryGoodsData", GoodsRoutes::addFactoryGoods);
        put("gateway:Goods\\Service\\GoodsService::setFactoryGoodPermission", GoodsRoutes::setPermission);
        put("gateway:Customer\\Service\\CustomerService::getCustomerLevelAndTag", GoodsRoutes::levelsAndTags);
        // customers
        put("customer/", CustomerRoutes::customersOrGrades);
        put("customer/getCustomerInfo", CustomerRoutes::customerInfo);
        put("customer/getUserInfo", CustomerRoutes::userInfo);
        put("customer/addCustomer", CustomerRoutes::addCustomer);
        put("customer/modifyCustomerInfo", CustomerRoutes::modifyCustomer);
        put("customer/deleteCustomer", CustomerRoutes::deleteCustomer);
        put("customer/searchCustomer", CustomerRoutes::searchCustomer);
        put("customer/findCustomer", CustomerRoutes::findCustomer);
        put("customer/autoCustomerGroup", CustomerRoutes::autoGroup);
        put("customer/setCustomerLevel", CustomerRoutes::setCustomerLevel);
        put("customer/importCustomerLevel", CustomerRoutes::importCustomerLevel);
        put("customer/customerGroupSetting", CustomerRoutes::customerGroupSetting);
        put("customer/getGroupSetting", CustomerRoutes::groups);
        put("customer/groupSetting", CustomerRoutes::groupSetting);
        put("customer/getSellerTag", CustomerRoutes::tags);
        put("customer/importCustomer", CustomerRoutes::importToTag);
        put("customer/removeTag", CustomerRoutes::removeTag);
        put("customer/belongTag", CustomerRoutes::belongTag);
        put("customer/purchaseRecord", CustomerRoutes::purchaseRecords);
        put("customer/getPurchaseRecord", CustomerRoutes::purchaseRecordGoods);
        put("customer/addPurchaseRecord", CustomerRoutes::savePurchaseRecord);
        put("customer/modifyPurchaseRecord", CustomerRoutes::savePurchaseRecord);
        put("customer/deleteRecords", CustomerRoutes::deleteRecords);
        put("customer/getGoodsStyle", CustomerRoutes::goodsStyles);
        put("customer/getNewStyleList", CustomerRoutes::newStyles);
        put("customer/sendMassMessage", CustomerRoutes::massMessage);
        put("customer/sendInvitations", CustomerRoutes::invitations);
        put("customer/sendRequest", CustomerRoutes::sendRequest);
        put("customer/importCommunication", CustomerRoutes::importContacts);
        put("gateway:Customer\\Service\\CustomerService::getCountInfo", CustomerRoutes::customerNum);
        put("gateway:Member\\Service\\MemberService::getBuyerFootMarkHistory", CustomerRoutes::footprint);
        put("gateway:Member\\Service\\MemberService::addFootMarkHistory", CustomerRoutes::addAsCustomers);
        // radar, lock fans, promotion
        put(RADAR + "getRadoSearchType", CustomerRoutes::radarTypes);
        put(RADAR + "getSearchCustomers", CustomerRoutes::radarSearch);
        put(RADAR + "addSearchCustomers", CustomerRoutes::addAsCustomers);
        put(RADAR + "checkRadoIsOver", CustomerRoutes::radarQuota);
        put(RADAR + "getOtherStoreInfo", CustomerRoutes::radarPeers);
        put(RADAR + "getRadoReport", CustomerRoutes::radarReport);
        put(SUOFEN + "isSuofenStore", CustomerRoutes::isSuofenStore);
        put(SUOFEN + "isSuofenDataEmpty", CustomerRoutes::isSuofenDataEmpty);
        put(SUOFEN + "getSuofenTitle", CustomerRoutes::fansTypes);
        put(SUOFEN + "getSuofenUserInfo", CustomerRoutes::suofenCustomers);
        put(SUOFEN + "setImportStatus", CustomerRoutes::setImportStatus);
        put(SUOFEN + "getMyUserInfo", CustomerRoutes::myCustomers);
        put(PROMOTION + "getPromotionData", CustomerRoutes::promotionData);
        put(PROMOTION + "getFissionData", CustomerRoutes::fissionData);
        put(PROMOTION + "getCustomers", CustomerRoutes::fissionCustomers);
        put(PROMOTION + "addToCustomers", CustomerRoutes::addAsCustomers);
        // message centre (c=message&a=<method>)
        put("message/getMessageHome", CustomerRoutes::messageHome);
        put("message/getWorkTableMessage", CustomerRoutes::workTableMessage);
        put("message/getNewMessageRecord", CustomerRoutes::newMessageRecord);
        put("message/getTransactionMessages", CustomerRoutes::transactionMessages);
        put("message/getReimburseMessages", CustomerRoutes::reimburseMessages);
        put("message/getGoodsMessages", CustomerRoutes::goodsMessages);
        put("message/getSystemMessages", CustomerRoutes::systemMessages);
        put("message/getNoticeMessage", CustomerRoutes::noticeMessage);
        put("message/getCustomerNews", CustomerRoutes::customerNews);
        put("message/getFidUserInfo", CustomerRoutes::fidUserInfo);
        put("message/getMessageBoards", CustomerRoutes::messageBoards);
        put("message/deleteMessageBoard", CustomerRoutes::deleteMessageBoard);
        put("message/replyGoodsFaqContent", CustomerRoutes::replyMessageBoard);
        // IM relay (Hyphenate stand-in) and chat socket relay (SocketIO stand-in)
        put("im/login", Relay::imLogin);
        put("im/send", Relay::imSend);
        put("im/pull", Relay::imPull);
        put("socket/emit", Relay::socketEmit);
        put("socket/poll", Relay::socketPoll);
    }

    /** Adds or replaces a route (keys are matched case-insensitively). */
    public void put(String key, Handler handler) {
        table.put(key.toLowerCase(java.util.Locale.ROOT), handler);
    }

    Handler get(String key) {
        return table.get(key);
    }

    // helpers

    /** A JSON object from name/value pairs (values: JsonElement, Number, Boolean, other as text). */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            set(object, (String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    static void set(JsonObject object, String field, Object value) {
        if (value instanceof JsonElement) {
            object.add(field, (JsonElement) value);
        } else if (value instanceof Number) {
            object.addProperty(field, (Number) value);
        } else if (value instanceof Boolean) {
            object.addProperty(field, (Boolean) value);
        } else {
            object.addProperty(field, value == null ? "" : value.toString());
        }
    }

    static double decimal(JsonObject object, String field) {
        try {
            return Double.parseDouble(text(object, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Seconds since the start of today (local time), for "today" figures. */
    static long startOfDay(int daysAgo) {
        return java.time.LocalDate.now().minusDays(daysAgo).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    static String date(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date(seconds * 1000));
    }

    /** The objects of a collection that belong to the signed-in account's store (newest first kept as stored). */
    static JsonArray mine(Call call, String list) throws ApiException {
        String storeId = text(requireStore(call), "storeId");
        JsonArray result = new JsonArray();
        synchronized (call.state) {
            for (JsonElement element : call.state.list(list)) {
                if (storeId.equals(text(element.getAsJsonObject(), "storeId"))) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    /** One object of the store's collection by id field; an API error when there is none. */
    static JsonObject mineById(Call call, String list, String field, String id) throws ApiException {
        for (JsonElement element : mine(call, list)) {
            if (text(element.getAsJsonObject(), field).equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiException(ServerState.CODE_BAD_PARAM, "记录不存在");
    }

    /** Page (1-based) of limit items. */
    static JsonArray page(JsonArray all, int page, int limit) {
        JsonArray result = new JsonArray();
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        for (int i = from; i < all.size() && i < from + limit; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    /** Items older than the anchor time (0 = from the newest), at most count, newest first. */
    static JsonArray before(JsonArray all, long anchor, int count) {
        java.util.List<JsonObject> sorted = new java.util.ArrayList<JsonObject>();
        for (JsonElement element : all) {
            JsonObject object = element.getAsJsonObject();
            if (anchor <= 0 || number(object, "time") < anchor) {
                sorted.add(object);
            }
        }
        sorted.sort((a, b) -> Long.compare(number(b, "time"), number(a, "time")));
        JsonArray result = new JsonArray();
        for (JsonObject object : sorted) {
            if (result.size() < count) {
                result.add(object);
            }
        }
        return result;
    }

    /** A list of strings as a JSON array. */
    static JsonArray strings(Iterable<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    /** The file uploaded under field, kept and returned as URL, or "" when none was sent. */
    static String keepFile(Call call, String field) {
        Call.Upload upload = call.files.get(field);
        return upload == null ? "" : call.baseUrl + call.state.putFile(upload);
    }

    /** Checks a pay-password signature (RequestSignature(pass) with timeStamp) against the account's pay password. */
    static void checkPayPassword(Call call, String field) throws ApiException {
        JsonObject account = call.requireAccount();
        if (!call.state.checkSignature(text(account, "payPassword"), call.require(field), timestamp(call), "001")) {
            throw new ApiException(ServerState.CODE_WRONG_PASSWORD, "支付密码错误");
        }
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int number(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        try {
            return value == null || value.isJsonNull() ? 0 : (int) value.getAsDouble();
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException e) {
            return 0;
        }
    }

    static JsonObject result(Object value) {
        JsonObject data = new JsonObject();
        data.addProperty("result", String.valueOf(value));
        return data;
    }

    static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    /** The account's entity status: 2 while it has no store. */
    static int entityStatus(Call call, JsonObject account) {
        return call.state.storeOf(text(account, "uid")) == null ? 2 : number(account, "entityStatus");
    }

    /** A User reply (m/login/User) with a fresh session. */
    static JsonObject user(Call call, JsonObject account) {
        String uid = text(account, "uid");
        JsonObject store = call.state.storeOf(uid);
        JsonObject user = new JsonObject();
        for (String field : new String[]{"uid", "userName", "nickName", "realName", "portrait", "mobile", "email",
                "reasons", "easemobUserName", "easemobPassWord"}) {
            user.addProperty(field, text(account, field));
        }
        user.addProperty("hasBindingMobile", text(account, "mobile").length() > 0 ? 1 : 0);
        user.addProperty("tokenKey", call.state.newSession(uid));
        user.addProperty("tokenExpired", String.valueOf(ServerState.SESSION_SECONDS));
        user.addProperty("returnStatus", 0);
        user.addProperty("message", "");
        user.addProperty("entityStatus", entityStatus(call, account));
        JsonObject brief = new JsonObject();
        brief.addProperty("isOpenStore", store != null && store.has("isOpenStore") && store.get("isOpenStore").getAsBoolean());
        brief.addProperty("storeVersion", text(store, "storeVersion"));
        brief.addProperty("storeName", text(store, "storeName"));
        brief.addProperty("storeRank", text(store, "storeRank"));
        brief.addProperty("hasAppStore", number(store, "hasAppStore"));
        brief.addProperty("openStatus", text(store, "storeStatusInfo"));
        brief.addProperty("storeStatus", number(store, "storeStatus"));
        user.add("store", brief);
        return user;
    }

    static long timestamp(Call call) throws ApiException {
        String value = call.params.containsKey("timeStamp") ? call.param("timeStamp") : call.param("timestamp");
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "缺少参数 timeStamp");
        }
    }

    /** The captcha target of createCaptcha/checkMobileCaptcha: the mobile or e-mail sent. */
    static String captchaTarget(Call call) throws ApiException {
        String target = call.params.containsKey("mobile") ? call.param("mobile") : call.param("email");
        if (target.length() == 0) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "缺少参数 mobile");
        }
        return target;
    }

    // start

    static Object accessToken(Call call) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", call.state.newToken());
        token.addProperty("life_time", "7200");
        return token;
    }

    /** Counts app starts (state "appStarts"). */
    static Object appStart(Call call) {
        JsonObject counters = call.state.object("counters");
        synchronized (call.state) {
            counters.addProperty("appStarts", number(counters, "appStarts") + 1);
        }
        return null;
    }

    /**
     * type 2: the latest app version (state "appVersion"); type 3: the chat server addresses
     * (state "chatServers") as data.update_path.
     */
    static Object versionDetection(Call call) throws ApiException {
        String type = call.require("type");
        if (type.equals("3")) {
            JsonObject data = new JsonObject();
            data.add("update_path", call.state.list("chatServers").deepCopy());
            return data;
        }
        JsonObject version = call.state.object("appVersion").deepCopy();
        // a release kept on this server (a /files/ path) is downloaded from this server's address
        if (text(version, "update_path").startsWith("/")) {
            version.addProperty("update_path", call.baseUrl + text(version, "update_path"));
        }
        return version;
    }

    static Object addPushId(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        account.addProperty("pushId", call.require("pushId"));
        account.addProperty("pushDeviceType", call.param("deviceType"));
        return null;
    }

    static Object pushStatus(Call call) throws ApiException {
        JsonObject data = new JsonObject();
        data.addProperty("status", number(call.requireAccount(), "pushStatus"));
        return data;
    }

    static Object pushSwitch(Call call) throws ApiException {
        call.requireAccount().addProperty("pushStatus", call.intParam("status", 0));
        return null;
    }

    // sign in, register, password reset

    static Object checkMobileNum(Call call) throws ApiException {
        String mobile = call.require("mobile");
        if (!isMobile(mobile)) {
            throw new ApiException(ServerState.CODE_INVALID_MOBILE, "手机号码格式不正确");
        }
        JsonObject data = new JsonObject();
        data.addProperty("existed", call.state.find("accounts", "mobile", mobile) == null ? 0 : 1);
        return data;
    }

    static Object login(Call call) throws ApiException {
        JsonObject account = call.state.findAccount(call.require("account"));
        if (account == null) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "账号不存在");
        }
        if (!call.state.checkPassword(account, call.require("password"), timestamp(call), "002")) {
            throw new ApiException(ServerState.CODE_WRONG_PASSWORD, "账号或密码错误");
        }
        return user(call, account);
    }

    /** Sign-in with a QQ token: only an account bound to it (field qqToken) signs in. */
    static Object qqLogin(Call call) throws ApiException {
        JsonObject account = call.state.find("accounts", "qqToken", call.require("token"));
        if (account == null) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "该QQ尚未绑定账号");
        }
        return user(call, account);
    }

    /** Sign-in with WeChat: only an account bound to the unionid (field wxUnionId) signs in. */
    static Object wxLogin(Call call) throws ApiException {
        call.require("token");
        JsonObject account = call.state.find("accounts", "wxUnionId", call.require("unionid"));
        if (account == null) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "该微信尚未绑定账号");
        }
        return user(call, account);
    }

    static Object createCaptcha(Call call) throws ApiException {
        String target = captchaTarget(call);
        String type = call.require("type");
        boolean exists = call.state.findAccount(target) != null;
        if (type.equals("register") || type.equals("boundMobile")) {
            if (call.params.containsKey("mobile") && !isMobile(target)) {
                throw new ApiException(ServerState.CODE_INVALID_MOBILE, "手机号码格式不正确");
            }
            if (exists) {
                throw new ApiException(ServerState.CODE_ACCOUNT_EXISTS,
                        type.equals("boundMobile") ? "该手机号码已经被其它帐号绑定过，请更换手机号码" : "该号码已被注册");
            }
        } else if (!exists) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "账号不存在");
        }
        call.state.sendText(target, "验证码 " + call.state.newCaptcha(target, type));
        JsonObject data = new JsonObject();
        data.addProperty("success", 1);
        return data;
    }

    static Object checkMobileCaptcha(Call call) throws ApiException {
        String target = captchaTarget(call);
        if (!call.state.checkCaptcha(target, call.require("type"), call.require("captcha"))) {
            throw new ApiException(ServerState.CODE_WRONG_CAPTCHA, "验证码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", 1);
        return data;
    }

    /**
     * The app sends the password's signature (app salt "003") and, under realName, what its caller
     * gave (the confirm screen gives ""). With a password there, the account keeps it when the two
     * agree; without, only the signature is kept, as after setPassword (see ServerState.setPassword).
     */
    static Object regFastMobile(Call call) throws ApiException {
        String mobile = call.require("mobile");
        if (!call.state.checkCaptcha(mobile, "register", call.require("captcha"))) {
            throw new ApiException(ServerState.CODE_WRONG_CAPTCHA, "验证码错误");
        }
        if (call.state.findAccount(mobile) != null) {
            throw new ApiException(ServerState.CODE_ACCOUNT_EXISTS, "该号码已被注册");
        }
        String password = call.param("realName");
        JsonObject account = new JsonObject();
        if (password.isEmpty()) {
            timestamp(call);
            account.addProperty("passwordSignature", call.require("password"));
        } else {
            account.addProperty("password", password);
            if (!call.state.checkPassword(account, call.require("password"), timestamp(call), "003")) {
                throw new ApiException(ServerState.CODE_WRONG_PASSWORD, "两次输入的密码不一致");
            }
        }
        String uid = call.state.newId();
        account.addProperty("uid", uid);
        account.addProperty("userName", mobile);
        account.addProperty("mobile", mobile);
        account.addProperty("email", "");
        account.addProperty("realName", "");
        account.addProperty("nickName", "");
        account.addProperty("portrait", "");
        account.addProperty("entityStatus", 2);
        account.addProperty("reasons", "");
        account.addProperty("easemobUserName", "seller" + uid);
        account.addProperty("easemobPassWord", "im" + uid);
        call.state.list("accounts").add(account);
        call.state.consumeCaptcha(mobile, "register");
        return user(call, account);
    }

    static Object findPassword(Call call) throws ApiException {
        JsonObject account = call.state.findAccount(call.require("account"));
        if (account == null) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "账号不存在");
        }
        String mobile = text(account, "mobile");
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("mobileShield", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
        data.addProperty("userId", text(account, "uid"));
        return data;
    }

    /**
     * Needs the findPassword captcha checked for this mobile. The request carries only a one-way
     * signature of the new password, so the server cannot learn it: the old password stops
     * working and the new one is kept as the signature alone (see ServerState.setPassword for
     * what a test does to sign in afterwards).
     */
    static Object setPassword(Call call) throws ApiException {
        String mobile = call.require("mobile");
        JsonObject account = call.state.account(call.require("userId"));
        if (account == null || !mobile.equals(text(account, "mobile"))) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "账号不存在");
        }
        if (!call.state.isCaptchaVerified(mobile, "findPassword")) {
            throw new ApiException(ServerState.CODE_WRONG_CAPTCHA, "请先验证手机号码");
        }
        timestamp(call);
        account.remove("password");
        account.addProperty("passwordSignature", call.require("password"));
        call.state.consumeCaptcha(mobile, "findPassword");
        JsonObject data = new JsonObject();
        data.addProperty("success", 1);
        return data;
    }

    static Object checkOldPassword(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        if (!call.state.checkPassword(account, call.require("oldPassword"), timestamp(call), "002")) {
            throw new ApiException(ServerState.CODE_WRONG_PASSWORD, "原密码错误");
        }
        account.addProperty("checkedOldPassword", call.param("oldPassword"));
        return result(1);
    }

    static Object bindingStatus(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        JsonObject data = new JsonObject();
        data.addProperty("mobile", text(account, "mobile"));
        data.addProperty("email", text(account, "email"));
        data.addProperty("isMobile", text(account, "mobile").length() > 0 ? "1" : "0");
        data.addProperty("isEmail", text(account, "email").length() > 0 ? "1" : "0");
        return data;
    }

    static Object hasPassword(Call call) throws ApiException {
        return result(call.requireAccount().has("password") ? 1 : 0);
    }

    static Object modifyNickname(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        String nickname = call.params.containsKey("nickname") ? call.param("nickname") : call.param("nickName");
        account.addProperty("nickName", nickname);
        account.addProperty("nicknameChanged", 1);
        return result("修改昵称成功");
    }

    /** The signed-in account's nickname; it can be set while the account has none. */
    static Object personInfo(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        JsonObject data = new JsonObject();
        data.addProperty("nickname", text(account, "nickName"));
        data.addProperty("isNicknameEditable", text(account, "nickName").length() == 0 ? "yes" : "no");
        data.addProperty("mobile", text(account, "mobile"));
        data.addProperty("email", text(account, "email"));
        return data;
    }

    static Object imUserDetails(Call call) throws ApiException {
        JsonElement userId = call.json.get("userId");
        JsonObject account = userId == null || userId.isJsonNull() ? null : call.state.account(userId.getAsString());
        if (account == null) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_id", text(account, "uid"));
        data.addProperty("userPortrait", text(account, "portrait"));
        String nick = text(account, "nickName");
        data.addProperty("userChatName", nick.length() > 0 ? nick : text(account, "userName"));
        data.addProperty("easemobUserName", text(account, "easemobUserName"));
        data.addProperty("easemobPassWord", text(account, "easemobPassWord"));
        return data;
    }

    // store info, open shop

    static int count(Call call, String list, String storeId, String field, int value) {
        int count = 0;
        for (JsonElement element : call.state.list(list)) {
            JsonObject object = element.getAsJsonObject();
            if (storeId.equals(text(object, "storeId")) && (field == null || number(object, field) == value)) {
                count++;
            }
        }
        return count;
    }

    static JsonObject requireStore(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        JsonObject store = call.state.storeOf(text(account, "uid"));
        if (store == null) {
            throw new ApiException(ServerState.CODE_NO_ACCOUNT, "您还没有店铺");
        }
        return store;
    }

    /** StoreData (m/openshop/StoreData): the store's fields plus counts from the data. */
    static Object storeData(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        JsonObject store = requireStore(call);
        String storeId = text(store, "storeId");
        JsonObject data = store.deepCopy();
        data.addProperty("wapStoreUrl", ShopRoutes.storePage(call, store));
        data.addProperty("userName", text(account, "userName"));
        data.addProperty("entityStatus", entityStatus(call, account));
        data.addProperty("onSaleGoods", count(call, "goods", storeId, "onSale", 1));
        data.addProperty("allGoodsCount", count(call, "goods", storeId, null, 0));
        data.addProperty("customerCount", count(call, "customers", storeId, null, 0));
        data.addProperty("acceptedOrders", count(call, "orders", storeId, "status", 2));
        long today = startOfDay(0);
        int todayOrders = 0;
        for (JsonElement order : mine(call, "orders")) {
            todayOrders += number(order.getAsJsonObject(), "time") >= today ? 1 : 0;
        }
        int todayViews = 0;
        for (JsonElement visit : mine(call, "visits")) {
            todayViews += number(visit.getAsJsonObject(), "time") >= today ? 1 : 0;
        }
        int todayFollow = 0;
        for (JsonElement fan : mine(call, "fans")) {
            todayFollow += number(fan.getAsJsonObject(), "time") >= today ? 1 : 0;
        }
        int returns = 0;
        for (JsonElement ret : mine(call, "returns")) {
            returns += text(ret.getAsJsonObject(), "state").equals("applying") ? 1 : 0;
        }
        data.addProperty("todayOrders", todayOrders);
        data.addProperty("returnsOrders", returns);
        data.addProperty("storePv", mine(call, "visits").size());
        data.addProperty("totayPv", todayViews);
        data.addProperty("todayViews", todayViews);
        data.addProperty("storeFollow", mine(call, "fans").size());
        data.addProperty("followedCount", mine(call, "fans").size());
        data.addProperty("todayFollow", todayFollow);
        data.addProperty("footprintCount", todayViews);
        data.addProperty("storeIncome", decimal(store, "accountBalance"));
        data.addProperty("isNewMessages", CustomerRoutes.unread(CustomerRoutes.messages(call, null)) > 0 ? 1 : 0);
        // the worktable's figures: 1 followers, 2 visitors (today's as the badge), 3 income, 4 new orders today,
        // 5 waiting for shipping, 6 refunding
        JsonArray dynamics = new JsonArray();
        dynamics.add(obj("storeDynamicId", 1, "storeDynamicName", "关注数", "storeDynamicNo", String.valueOf(mine(call, "fans").size()), "storeDynamicTad", todayFollow));
        dynamics.add(obj("storeDynamicId", 2, "storeDynamicName", "访客数", "storeDynamicNo", String.valueOf(mine(call, "visits").size()), "storeDynamicTad", todayViews));
        dynamics.add(obj("storeDynamicId", 3, "storeDynamicName", "营业额", "storeDynamicNo", String.valueOf(decimal(store, "accountBalance")), "storeDynamicTad", 0));
        dynamics.add(obj("storeDynamicId", 4, "storeDynamicName", "新订单", "storeDynamicNo", String.valueOf(todayOrders), "storeDynamicTad", 0));
        dynamics.add(obj("storeDynamicId", 5, "storeDynamicName", "待发货", "storeDynamicNo", String.valueOf(count(call, "orders", storeId, "status", 2)), "storeDynamicTad", 0));
        dynamics.add(obj("storeDynamicId", 6, "storeDynamicName", "退款中", "storeDynamicNo", String.valueOf(returns), "storeDynamicTad", 0));
        data.add("storeDynamicList", dynamics);
        data.addProperty("storeTip", storeTip(call, store));
        return data;
    }

    /** The worktable's task tip, the first thing the store has still to do in the order the worktable reads them:
     * tpl (no freight template), deal (no main category), addr (no address), new (no goods put up today), photo (no shop photo). */
    static String storeTip(Call call, JsonObject store) throws ApiException {
        if (mine(call, "shippings").size() == 0) {
            return "tpl";
        }
        if (text(store, "cateId").length() == 0) {
            return "deal";
        }
        if (text(store, "regionId").length() == 0 || text(store, "detailedAddress").length() == 0) {
            return "addr";
        }
        int todayGoods = 0;
        for (JsonElement goods : mine(call, "goods")) {
            todayGoods += number(goods.getAsJsonObject(), "time") >= startOfDay(0) ? 1 : 0;
        }
        if (todayGoods == 0) {
            return "new";
        }
        return text(store, "storePhoto").length() == 0 ? "photo" : "";
    }

    /** ShopInfo: the store's fields and the owner's contact details. */
    static Object storeInfo(Call call) throws ApiException {
        JsonObject account = call.requireAccount();
        JsonObject data = requireStore(call).deepCopy();
        data.addProperty("wapStoreUrl", ShopRoutes.storePage(call, data));
        data.addProperty("mobile", text(account, "mobile"));
        data.addProperty("email", text(account, "email"));
        data.addProperty("nickName", text(account, "nickName"));
        data.addProperty("entityStatus", entityStatus(call, account));
        // "0": the nickname may still be changed once
        data.addProperty("isNicknameEditable", account.has("nicknameChanged") ? "1" : "0");
        StringBuilder models = new StringBuilder();
        for (String modelId : text(data, "modelId").split(",")) {
            String name = text(call.state.find("businessModels", "modelId", modelId), "modelName");
            models.append(models.length() > 0 && name.length() > 0 ? "," : "").append(name);
        }
        data.addProperty("modelName", models.toString());
        data.addProperty("entityAddress", (ShopRoutes.regionName(call, text(data, "regionId")) + " " + text(data, "detailedAddress")).trim());
        JsonArray addresses = mine(call, "returnAddresses");
        data.addProperty("returnAddress", addresses.size() == 0 ? "" : text(addresses.get(0).getAsJsonObject(), "address"));
        data.add("autonymAuth", ShopRoutes.status(call, "autonym"));
        data.addProperty("isPromise", text(data, "storePromise"));
        data.addProperty("storeNewsEntityAuthStatus", ShopRoutes.payEntityStatus(call));
        // the price ranges are kept as the JSON text the app sends (priceRange) and read back as a list
        data.add("priceRanges", com.google.gson.JsonParser.parseString(text(data, "priceRange").length() == 0 ? "[]" : text(data, "priceRange")));
        return data;
    }

    static Object mainCategories(Call call) {
        return call.state.list("categories");
    }

    /**
     * Opens (or, after a failed review, re-opens) the signed-in account's store.
     */
    static JsonObject openStore(Call call, String storeName, String ownerName, String phone, String logo)
            throws ApiException {
        JsonObject account = call.requireAccount();
        String uid = text(account, "uid");
        if (storeName.length() == 0 || ownerName.length() == 0) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "请填写店铺名称和店主姓名");
        }
        JsonObject store = call.state.storeOf(uid);
        for (JsonElement element : call.state.list("stores")) {
            if (element != store && storeName.equals(text(element.getAsJsonObject(), "storeName"))) {
                throw new ApiException(ServerState.CODE_BAD_PARAM, "店铺名称已被使用");
            }
        }
        if (store == null) {
            store = new JsonObject();
            store.addProperty("ownerUid", uid);
            store.addProperty("storeId", call.state.newId());
            store.addProperty("isOpenStore", true);
            store.addProperty("storeStatus", 1);
            store.addProperty("storeStatusId", 1);
            store.addProperty("storeState", 1);
            store.addProperty("storeStatusInfo", "正常营业");
            store.addProperty("leiDaPower", 0);
            store.addProperty("suoFenPower", 0);
            store.addProperty("weiShangPower", 0);
            store.addProperty("hasAppStore", 1);
            store.addProperty("storeRank", "1");
            call.state.list("stores").add(store);
        } else if (number(account, "entityStatus") != 3) {
            throw new ApiException(ServerState.CODE_ACCOUNT_EXISTS, "店铺已创建");
        }
        store.addProperty("storeName", storeName);
        store.addProperty("ownerName", ownerName);
        store.addProperty("storePhone", phone);
        store.addProperty("storeLogo", logo);
        account.addProperty("entityStatus", 1);
        account.addProperty("reasons", "");
        if (text(account, "realName").length() == 0) {
            account.addProperty("realName", ownerName);
        }
        return store;
    }

    static Object createStore(Call call) throws ApiException {
        Call.Upload logo = call.files.get("storeLogo");
        JsonObject store = openStore(call, call.param("storeName"), call.param("ownerName"), call.param("mobile"),
                logo == null ? "" : call.baseUrl + call.state.putFile(logo));
        store.addProperty("cateId", call.param("cateId"));
        store.addProperty("regionId", call.param("regionId"));
        store.addProperty("detailedAddress", call.param("detailedAddress"));
        return result(text(store, "storeId"));
    }

    static Object storeCommit(Call call) throws ApiException {
        String logo = call.param("logo");
        JsonObject store = openStore(call, call.param("store_name"), call.param("owner_name"), call.param("tel"),
                logo.length() == 0 || logo.startsWith("http") ? logo : call.baseUrl + logo);
        store.addProperty("invitationCode", call.param("invitation_code"));
        return result(text(store, "storeId"));
    }

    // uploads

    static Object upFile(Call call) throws ApiException {
        Call.Upload file = call.files.containsKey("file") ? call.files.get("file")
                : call.files.isEmpty() ? null : call.files.values().iterator().next();
        if (file == null) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "请选择文件");
        }
        String relativeUrl = call.state.putFile(file);
        JsonObject data = new JsonObject();
        data.addProperty("relativeUrl", relativeUrl);
        data.addProperty("url", call.baseUrl + relativeUrl);
        data.addProperty("fileId", relativeUrl.split("/")[2]);
        return data;
    }

    static Object defaultUpload(Call call) throws ApiException {
        if (call.files.isEmpty()) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "请选择文件");
        }
        JsonArray data = new JsonArray();
        for (Call.Upload file : call.files.values()) {
            String relativeUrl = call.state.putFile(file);
            JsonObject item = new JsonObject();
            item.addProperty("relativeUrl", relativeUrl);
            item.addProperty("url", call.baseUrl + relativeUrl);
            data.add(item);
        }
        return data;
    }
}
