package com.brivaza.server;

import com.brivaza.sellerbuyer.util.RequestSignature;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the replacement server knows, in memory: the collections of the seed file
 * (accounts, stores, categories, goods, customers, orders, ...) as JSON objects, plus sessions,
 * captchas and uploaded files. Handlers and tests read and change it through these methods.
 */
public class ServerState {

    public static final int CODE_BAD_PARAM = 10000;
    public static final int CODE_NOT_LOGGED_IN = 10001;
    public static final int CODE_WRONG_PASSWORD = 10002;
    public static final int CODE_NO_ACCOUNT = 10003;
    public static final int CODE_WRONG_CAPTCHA = 10004;
    public static final int CODE_ACCOUNT_EXISTS = 10005;
    public static final int CODE_NO_POWER = 10006;
    public static final int CODE_QUOTA = 10007;
    public static final int CODE_INVALID_MOBILE = 231308;

    /** Seconds a session lasts (User.tokenExpired is this number as text). */
    public static final long SESSION_SECONDS = 7 * 24 * 3600;

    private final JsonObject data;
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> captchas = new HashMap<String, String>();
    private final Set<String> verifiedCaptchas = new HashSet<String>();
    private final Map<String, Call.Upload> files = new HashMap<String, Call.Upload>();
    /** IM relay: messages not yet pulled, by recipient (easemob user name). */
    private final Map<String, JsonArray> imInboxes = new HashMap<String, JsonArray>();
    /** Chat socket relay: events not yet polled by socket id, the user of each socket, its last poll. */
    private final Map<String, JsonArray> socketEvents = new HashMap<String, JsonArray>();
    private final Map<String, String> socketUsers = new HashMap<String, String>();
    private final Map<String, Long> socketPolls = new HashMap<String, Long>();
    private final Random random = new Random();
    private int nextId = 90000;

    ServerState(JsonObject data) {
        this.data = data;
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    if (element.isJsonObject()) {
                        rebase(element.getAsJsonObject(), now);
                    }
                }
            }
        }
    }

    /** Seed times are ages: "ago" (seconds) becomes "time", "shipAgo" becomes "shipTime" (unix seconds). */
    private static void rebase(JsonObject object, long now) {
        if (object.has("ago")) {
            object.addProperty("time", now - object.remove("ago").getAsLong());
        }
        if (object.has("shipAgo")) {
            object.addProperty("shipTime", now - object.remove("shipAgo").getAsLong());
        }
    }

    /**
     * Reads the seed file stubs/server/seed.json (or the one given).
     */
    static ServerState load(Path seed) throws java.io.IOException {
        Reader reader;
        if (seed != null && Files.exists(seed)) {
            reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8);
        } else {
            InputStream stream = ServerState.class.getResourceAsStream("/seed.json");
            if (stream == null) {
                throw new java.io.FileNotFoundException("seed.json");
            }
            reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        }
        try {
            return new ServerState(JsonParser.parseReader(reader).getAsJsonObject());
        } finally {
            reader.close();
        }
    }

    /** A collection of the data file (created empty when absent). */
    public synchronized JsonArray list(String name) {
        JsonArray array = data.getAsJsonArray(name);
        if (array == null) {
            array = new JsonArray();
            data.add(name, array);
        }
        return array;
    }

    /** An object of the data file (created empty when absent), e.g. "appVersion". */
    public synchronized JsonObject object(String name) {
        JsonObject object = data.getAsJsonObject(name);
        if (object == null) {
            object = new JsonObject();
            data.add(name, object);
        }
        return object;
    }

    /** The first object of a collection whose field equals value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        for (JsonElement element : list(list)) {
            JsonObject object = element.getAsJsonObject();
            JsonElement field1 = object.get(field);
            if (field1 != null && !field1.isJsonNull() && field1.getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    // accounts and sessions

    /** An account by user name, mobile or e-mail. */
    public synchronized JsonObject findAccount(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        for (String field : new String[]{"userName", "mobile", "email"}) {
            JsonObject account = find("accounts", field, name);
            if (account != null) {
                return account;
            }
        }
        return null;
    }

    public synchronized JsonObject account(String uid) {
        return find("accounts", "uid", uid);
    }

    /**
     * Sets an account's password. A reset from the app only carries a one-way signature of the new
     * password, so after one the account signs in again once this is called with it.
     */
    public synchronized void setPassword(String account, String password) {
        findAccount(account).addProperty("password", password);
    }

    /**
     * Whether signature is the app's RequestSignature of the stored password at timestamp with
     * the given app salt.
     */
    public synchronized boolean checkPassword(JsonObject account, String signature, long timestamp, String appSalt) {
        JsonElement password = account.get("password");
        if (password == null || password.isJsonNull()) {
            return false;
        }
        return new RequestSignature(password.getAsString(), timestamp, appSalt).getSignature().equals(signature);
    }

    /** Whether signature is RequestSignature(secret, timestamp, appSalt) (e.g. a pay password, salt "001"). */
    public synchronized boolean checkSignature(String secret, String signature, long timestamp, String appSalt) {
        return secret != null && secret.length() > 0
                && new RequestSignature(secret, timestamp, appSalt).getSignature().equals(signature);
    }

    /**
     * Sets an account's pay password. The app sends only a signature when it sets or changes one, so
     * after that the server cannot check withdrawals until this is called with the password.
     */
    public synchronized void setPayPassword(String uid, String password) {
        account(uid).addProperty("payPassword", password);
        account(uid).addProperty("isSetPayPass", "1");
    }

    /** A fresh random token. */
    public synchronized String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    public synchronized String newSession(String uid) {
        String token = newToken();
        sessions.put(token, uid);
        return token;
    }

    public synchronized JsonObject accountForToken(String token) {
        if (token == null) {
            return null;
        }
        String uid = sessions.get(token);
        return uid == null ? null : account(uid);
    }

    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    // captchas

    /** Makes and keeps a new six-digit code for target (mobile or e-mail) and purpose. */
    public synchronized String newCaptcha(String target, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(target + "|" + type, code);
        verifiedCaptchas.remove(target + "|" + type);
        return code;
    }

    /** A text message to a phone (or a mail): printed to the run's output, as the phone would show it. */
    public void sendText(String to, String text) {
        System.out.println("  text message to " + to + ": " + text);
    }

    /** The code last sent to target for type (what the user would read in the SMS). */
    public synchronized String captcha(String target, String type) {
        return captchas.get(target + "|" + type);
    }

    public synchronized boolean checkCaptcha(String target, String type, String code) {
        String expected = captchas.get(target + "|" + type);
        boolean ok = expected != null && expected.equals(code);
        if (ok) {
            verifiedCaptchas.add(target + "|" + type);
        }
        return ok;
    }

    public synchronized boolean isCaptchaVerified(String target, String type) {
        return verifiedCaptchas.contains(target + "|" + type);
    }

    public synchronized void consumeCaptcha(String target, String type) {
        captchas.remove(target + "|" + type);
        verifiedCaptchas.remove(target + "|" + type);
    }

    // stores

    /** The store of an account, or null when it has none yet. */
    public synchronized JsonObject storeOf(String uid) {
        return find("stores", "ownerUid", uid);
    }

    /** Sets one field of an account's store (e.g. "leiDaPower" to 1). */
    public synchronized void setStoreField(String uid, String field, Object value) {
        JsonObject store = storeOf(uid);
        if (value instanceof Number) {
            store.addProperty(field, (Number) value);
        } else if (value instanceof Boolean) {
            store.addProperty(field, (Boolean) value);
        } else {
            store.addProperty(field, value == null ? null : value.toString());
        }
    }

    /** Sets one field of an account (e.g. "entityStatus" to 3 with "reasons"). */
    public synchronized void setAccountField(String uid, String field, Object value) {
        JsonObject account = account(uid);
        if (value instanceof Number) {
            account.addProperty(field, (Number) value);
        } else {
            account.addProperty(field, value == null ? null : value.toString());
        }
    }

    // files

    /** Keeps an uploaded file and returns its relative URL. */
    public synchronized String putFile(Call.Upload upload) {
        String id = newId();
        String name = upload.fileName == null || upload.fileName.length() == 0 ? "file" : upload.fileName;
        String relativeUrl = "/files/" + id + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(relativeUrl, upload);
        return relativeUrl;
    }

    public synchronized Call.Upload file(String relativeUrl) {
        return files.get(relativeUrl);
    }

    // IM relay (Hyphenate stand-in)

    /** Queues a message (EMMessage JSON: msgId, from, to, type, time, body, attributes) for its "to" user and logs it. */
    public synchronized void imDeliver(JsonObject message) {
        list("imMessages").add(message);
        String to = message.get("to").getAsString();
        imInboxes.computeIfAbsent(to, key -> new JsonArray()).add(message);
    }

    /** Takes the messages queued for user (what /im/pull returns). */
    public synchronized JsonArray imTake(String user) {
        JsonArray inbox = imInboxes.remove(user);
        return inbox == null ? new JsonArray() : inbox;
    }

    // chat socket relay (SocketIO stand-in)

    /** Registers a socket (at its first poll) and marks it as alive now. */
    public synchronized void socketSeen(String sid) {
        socketEvents.computeIfAbsent(sid, key -> new JsonArray());
        socketPolls.put(sid, System.currentTimeMillis());
    }

    public synchronized void socketLogin(String sid, String uid) {
        socketSeen(sid);
        socketUsers.put(sid, uid);
    }

    /** The uid a socket logged in as, or null. */
    public synchronized String socketUser(String sid) {
        return socketUsers.get(sid);
    }

    /** Queues an event for one socket. */
    public synchronized void socketEmit(String sid, String event, JsonElement data) {
        JsonObject packet = new JsonObject();
        packet.addProperty("event", event);
        packet.add("data", data);
        socketEvents.computeIfAbsent(sid, key -> new JsonArray()).add(packet);
    }

    /** Queues an event for every socket of uid; false when uid has none. */
    public synchronized boolean socketPush(String uid, String event, JsonElement data) {
        boolean any = false;
        for (Map.Entry<String, String> entry : socketUsers.entrySet()) {
            if (entry.getValue().equals(uid)) {
                socketEmit(entry.getKey(), event, data);
                any = true;
            }
        }
        return any;
    }

    /** Takes the events queued for a socket (what /socket/poll returns). */
    public synchronized JsonArray socketTake(String sid) {
        socketSeen(sid);
        JsonArray events = socketEvents.put(sid, new JsonArray());
        return events == null ? new JsonArray() : events;
    }

    /** Whether uid has a socket that polled in the last 10 seconds. */
    public synchronized boolean isOnline(String uid) {
        for (Map.Entry<String, String> entry : socketUsers.entrySet()) {
            Long last = socketPolls.get(entry.getKey());
            if (entry.getValue().equals(uid) && last != null && System.currentTimeMillis() - last < 10000) {
                return true;
            }
        }
        return false;
    }

    // what the other side does (buyers, couriers, the platform's review), for tests

    private JsonObject order(String orderId) {
        JsonObject order = find("orders", "orderId", orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        return order;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The buyer pays a pending order (status 1 to 2). */
    public synchronized void payOrder(String orderId) {
        JsonObject order = order(orderId);
        if (order.get("status").getAsInt() == 1) {
            order.addProperty("status", 2);
        }
    }

    /**
     * The buyer confirms receipt of a shipped order (status 3 to 4): the order amount goes to the
     * store's balance as an income bill.
     */
    public synchronized void confirmReceipt(String orderId) {
        JsonObject order = order(orderId);
        if (order.get("status").getAsInt() != 3) {
            return;
        }
        order.addProperty("status", 4);
        double amount = order.get("goodsAmount").getAsDouble() + order.get("shippingFee").getAsDouble();
        JsonObject store = find("stores", "storeId", order.get("storeId").getAsString());
        store.addProperty("accountBalance", store.get("accountBalance").getAsDouble() + amount);
        JsonObject bill = new JsonObject();
        bill.addProperty("id", Integer.parseInt(newId()));
        bill.addProperty("storeId", order.get("storeId").getAsString());
        bill.addProperty("type", "income");
        bill.addProperty("money", amount);
        bill.addProperty("payType", "订单收入");
        bill.addProperty("payMethod", "余额");
        bill.addProperty("moneyStatus", "已到账");
        bill.addProperty("serialNumber", "B" + newId());
        bill.addProperty("remark", "订单 " + order.get("orderSn").getAsString());
        bill.addProperty("time", now());
        list("bills").add(bill);
    }

    /** A courier's trace for a waybill (the seller's shipping records the first one). */
    public synchronized void addTrace(String trackingNumber, String context) {
        JsonObject trace = new JsonObject();
        trace.addProperty("trackingNumber", trackingNumber);
        trace.addProperty("context", context);
        trace.addProperty("time", now());
        list("traces").add(trace);
    }

    /** The buyer asks to return an order (returnType 2 goods and money, 3 money only). */
    public synchronized void applyReturn(String orderId, int returnType, double amount, String reason) {
        JsonObject order = order(orderId);
        JsonObject ret = new JsonObject();
        ret.addProperty("orderId", order.get("orderId").getAsInt());
        ret.addProperty("storeId", order.get("storeId").getAsString());
        ret.addProperty("returnType", returnType);
        ret.addProperty("returnReason", reason);
        ret.addProperty("returnRemark", "");
        ret.addProperty("returnAmount", amount);
        ret.addProperty("state", "applying");
        ret.addProperty("time", now());
        ret.add("logs", new JsonArray());
        list("returns").add(ret);
    }

    /** The buyer sends the goods of an agreed return back with a waybill. */
    public synchronized void shipReturn(String orderId, String company, String trackingNumber) {
        JsonObject ret = find("returns", "orderId", orderId);
        ret.addProperty("logisticsCompany", company);
        ret.addProperty("logisticsNumber", trackingNumber);
        addTrace(trackingNumber, "买家已寄回，" + company + " 已揽收");
    }

    /** A message for the account uid in a category of the message centre (transaction, refunds, goods, system). */
    public synchronized void addMessage(String uid, String category, String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("infoId", Integer.parseInt(newId()));
        message.addProperty("uid", uid);
        message.addProperty("category", category);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("status", 0);
        message.addProperty("time", now());
        list("messages").add(message);
    }

    /**
     * The platform's review of a store's certificate (kind autonym, entity or enterIdent): passed
     * (status 2) or failed (3) with a reason.
     */
    public synchronized void reviewCertificate(String storeId, String kind, boolean passed, String reason) {
        for (JsonElement element : list("certificates")) {
            JsonObject certificate = element.getAsJsonObject();
            if (storeId.equals(certificate.get("storeId").getAsString()) && kind.equals(certificate.get("kind").getAsString())) {
                certificate.addProperty("status", passed ? "2" : "3");
                certificate.addProperty("failReason", passed ? "" : reason);
            }
        }
    }
}
