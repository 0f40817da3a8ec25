/*
 * Two chat relays built on shared ServerState queues. On the IM side, imLogin checks an account's
 * easemob credentials. imSend refuses muted senders, attaches the URL of any uploaded file to the
 * message body and hands the message to imDeliver, and imPull takes the receiver's queue. On the
 * socket side, LOGIN_REQ binds a sid to a known uid, and every other event fails until that
 * binding exists. Replies are queued for the sid with socketEmit and read through socketPoll. Sent
 * messages are kept in chatMessages and marked delivered when socketPush reached the receiver;
 * otherwise a later OFF_MESSAGE_REQ returns them and marks them, while history and friend lists
 * scan the same list.
 */
package com.brivaza.server;

import static com.brivaza.server.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The two chat relays, with the c/a reply envelope:
 * <ul>
 * <li>IM (Hyphenate stand-in): POST /im/login (form username, password: the account's easemob
 * credentials); POST /im/send (multipart "message" = EMMessage JSON, optional "file": kept and
 * served, its URL set as body.remoteUrl/thumbnailUrl; data {remoteUrl}; refused while the sender's
 * account has imMuted 1); GET /im/pull?username=U
 * (data: the EMMessage JSONs queued for U, each once).</li>
 * <li>Legacy chat socket (SocketIO stand-in): POST /socket/emit JSON {sid, event, data}; GET
 * /socket/poll?sid=S (data [{event, data}] queued for S). Events: LOGIN_REQ, OFF_MESSAGE_REQ,
 * SEND_MESSAGE_REQ, SEND_URL_REQ, SEND_STRUCT_MSG_REQ, RECEIVE_MESSAGE_NOTIFY, GET_SERVER_INFO_REQ,
 * GET_STATUS_REQ, GET_HISTORY_REQ, GET_FRIENDS_REQ, answered with their *_RESP; messages reach
 * the receiver's sockets as RECEIVE_MESSAGE_RESP / RECEIVE_URL_RESP / RECEIVE_STRUCT_MSG_RESP, or
 * wait for its OFF_MESSAGE_REQ. In stored messages uid is the sender and fid the receiver; times
 * are seconds.</li>
 * </ul>
 */
class Relay {

    // IM relay

    static Object imLogin(Call call) throws ApiException {
        JsonObject account = call.state.find("accounts", "easemobUserName", call.require("username"));
        if (account == null || !text(account, "easemobPassWord").equals(call.param("password"))) {
            throw new ApiException(ServerState.CODE_WRONG_PASSWORD, "用户名或密码错误");
        }
        return null;
    }

    /** A text EMMessage as the relay carries it (for messages the server itself sends). */
    static JsonObject textMessage(String from, String to, String text) {
        return obj("msgId", "s" + System.nanoTime(), "from", from, "to", to, "type", "TXT", "time", System.currentTimeMillis(),
                "body", obj("message", text), "attributes", obj("isSeller", "1", "time", String.valueOf(now())));
    }

    static void deliver(ServerState state, JsonObject message) {
        state.imDeliver(message);
    }

    static Object imSend(Call call) throws ApiException {
        JsonObject message = JsonParser.parseString(call.require("message")).getAsJsonObject();
        if (text(message, "to").length() == 0 || text(message, "from").length() == 0) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "缺少收件人");
        }
        JsonObject sender = call.state.find("accounts", "easemobUserName", text(message, "from"));
        if (sender != null && number(sender, "imMuted") == 1) {
            throw new ApiException(ServerState.CODE_NO_POWER, "您已被禁言");
        }
        JsonObject body = message.has("body") && message.get("body").isJsonObject() ? message.getAsJsonObject("body") : new JsonObject();
        String remoteUrl = keepFile(call, "file");
        if (remoteUrl.length() > 0) {
            body.addProperty("remoteUrl", remoteUrl);
            body.addProperty("thumbnailUrl", remoteUrl);
            body.remove("localUrl");
        }
        message.add("body", body);
        message.addProperty("time", System.currentTimeMillis());
        deliver(call.state, message);
        return obj("remoteUrl", remoteUrl, "msgId", text(message, "msgId"));
    }

    static Object imPull(Call call) throws ApiException {
        return call.state.imTake(call.require("username"));
    }

    // chat socket relay

    static Object socketPoll(Call call) throws ApiException {
        return call.state.socketTake(call.require("sid"));
    }

    static Object socketEmit(Call call) throws ApiException {
        String sid = text(call.json, "sid");
        String event = text(call.json, "event");
        JsonObject data = call.json.has("data") && call.json.get("data").isJsonObject() ? call.json.getAsJsonObject("data") : new JsonObject();
        if (sid.length() == 0 || event.length() == 0) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "缺少 sid 或 event");
        }
        ServerState state = call.state;
        if (event.equals("LOGIN_REQ")) {
            boolean known = state.account(text(data, "uid")) != null;
            if (known) {
                state.socketLogin(sid, text(data, "uid"));
            }
            state.socketEmit(sid, "LOGIN_RESP", obj("result", known ? "0" : "1"));
            return null;
        }
        String uid = state.socketUser(sid);
        if (uid == null) {
            throw new ApiException(ServerState.CODE_NOT_LOGGED_IN, "socket not logged in");
        }
        long now = now();
        switch (event) {
            case "OFF_MESSAGE_REQ": {
                JsonArray waiting = new JsonArray();
                for (JsonElement element : state.list("chatMessages")) {
                    JsonObject m = element.getAsJsonObject();
                    if (uid.equals(text(m, "fid")) && number(m, "delivered") == 0) {
                        m.addProperty("delivered", 1);
                        String content = text(m, "kind").equals("url")
                                ? text(m, "fname") + "@@@" + text(m, "url") + "@@@" + text(m, "ext0") : text(m, "content");
                        waiting.add(obj("send_id", text(m, "uid"), "recv_id", uid, "content", content,
                                "msg_type", number(m, "msg_type"), "msg_id", text(m, "msg_id"), "time_stamp", number(m, "time_stamp"),
                                "device", number(m, "device")));
                    }
                }
                state.socketEmit(sid, "OFF_MESSAGE_RESP", obj("result", 0, "count", waiting.size(), "messages", waiting));
                break;
            }
            case "SEND_MESSAGE_REQ":
            case "SEND_URL_REQ":
            case "SEND_STRUCT_MSG_REQ": {
                String kind = event.equals("SEND_MESSAGE_REQ") ? "text" : event.equals("SEND_URL_REQ") ? "url" : "struct";
                JsonObject m = data.deepCopy();
                m.addProperty("uid", uid);
                m.addProperty("kind", kind);
                m.addProperty("time_stamp", now);
                if (kind.equals("url")) {
                    m.addProperty("msg_type", number(data, "ftype"));
                }
                JsonObject pushed = m.deepCopy();
                pushed.remove("kind");
                boolean online = state.socketPush(text(m, "fid"), kind.equals("text") ? "RECEIVE_MESSAGE_RESP"
                        : kind.equals("url") ? "RECEIVE_URL_RESP" : "RECEIVE_STRUCT_MSG_RESP", pushed);
                m.addProperty("delivered", online ? 1 : 0);
                state.list("chatMessages").add(m);
                String reply = event.replace("_REQ", "_RESP");
                state.socketEmit(sid, reply, obj("msg_id", text(data, "msg_id"), "result", 0, "state", true));
                break;
            }
            case "RECEIVE_MESSAGE_NOTIFY":
                state.socketPush(text(data, "orig_uid"), "RECEIVE_MESSAGE_NOTIFY", obj("msg_id", text(data, "msg_id")));
                break;
            case "GET_SERVER_INFO_REQ": {
                long last = 0;
                for (JsonElement element : state.list("chatMessages")) {
                    JsonObject m = element.getAsJsonObject();
                    if (uid.equals(text(m, "fid")) || uid.equals(text(m, "uid"))) {
                        last = Math.max(last, number(m, "time_stamp"));
                    }
                }
                state.socketEmit(sid, "GET_SERVER_INFO_RESP", obj("result", 0, "time_stamp", now, "last_msg_time", last));
                break;
            }
            case "GET_STATUS_REQ": {
                JsonArray states = new JsonArray();
                JsonArray fids = data.has("fid_list") && data.get("fid_list").isJsonArray() ? data.getAsJsonArray("fid_list") : new JsonArray();
                for (JsonElement fid : fids) {
                    states.add(obj("uid", fid.getAsString(), "state", state.isOnline(fid.getAsString())));
                }
                state.socketEmit(sid, "GET_STATUS_RESP", obj("result", 0, "state", states));
                break;
            }
            case "GET_HISTORY_REQ": {
                String fid = text(data, "fid");
                long beforeTime = number(data, "before_time");
                long afterTime = number(data, "after_time");
                JsonArray between = new JsonArray();
                for (JsonElement element : state.list("chatMessages")) {
                    JsonObject m = element.getAsJsonObject();
                    boolean pair = (uid.equals(text(m, "uid")) && fid.equals(text(m, "fid"))) || (fid.equals(text(m, "uid")) && uid.equals(text(m, "fid")));
                    long time = number(m, "time_stamp");
                    if (pair && (beforeTime <= 0 || time < beforeTime) && time > afterTime) {
                        JsonObject copy = m.deepCopy();
                        copy.addProperty("time", time);
                        between.add(copy);
                    }
                }
                int count = number(data, "count") <= 0 ? 20 : number(data, "count");
                JsonArray messages = new JsonArray();
                for (JsonElement element : page(before(between, 0, Integer.MAX_VALUE), Math.max(1, number(data, "page")), count)) {
                    JsonObject m = element.getAsJsonObject();
                    JsonObject out = obj("msg_type", number(m, "msg_type"), "uid", text(m, "uid"), "fid", text(m, "fid"),
                            "device", number(m, "device"), "time_stamp", number(m, "time_stamp"), "msg_id", text(m, "msg_id"));
                    if (text(m, "kind").equals("url")) {
                        out.addProperty("content", text(m, "fname") + "@@@" + text(m, "url") + "@@@" + text(m, "ext0"));
                    } else {
                        out.add("content", m.has("content") ? m.get("content") : obj());
                    }
                    messages.add(out);
                }
                state.socketEmit(sid, "GET_HISTORY_RESP", obj("result", 0, "uid", uid, "fid", fid, "tag", text(data, "tag"),
                        "count", messages.size(), "before_time", beforeTime, "after_time", afterTime, "messages", messages));
                break;
            }
            case "GET_FRIENDS_REQ": {
                java.util.Set<String> partners = new java.util.LinkedHashSet<String>();
                for (JsonElement element : state.list("chatMessages")) {
                    JsonObject m = element.getAsJsonObject();
                    if (uid.equals(text(m, "uid"))) {
                        partners.add(text(m, "fid"));
                    } else if (uid.equals(text(m, "fid"))) {
                        partners.add(text(m, "uid"));
                    }
                }
                JsonArray friends = new JsonArray();
                for (String partner : partners) {
                    friends.add(obj("uid", partner, "content", ""));
                }
                JsonArray requests = new JsonArray();
                for (JsonElement element : state.list("friendRequests")) {
                    JsonObject request = element.getAsJsonObject();
                    if (uid.equals(text(request, "to"))) {
                        requests.add(obj("uid", text(request, "from"), "content", text(request, "message")));
                    }
                }
                state.socketEmit(sid, "GET_FRIENDS_RESP", obj("result", 0, "be_friend", friends, "auth_friend", requests));
                break;
            }
            default:
                throw new ApiException(ServerState.CODE_BAD_PARAM, "unknown event " + event);
        }
        return null;
    }
}
