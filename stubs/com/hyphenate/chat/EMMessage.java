// Stand-in for the Hyphenate IM SDK (not served): one chat message, kept in memory in its
// conversation. toJson/fromJson give the form the IM relay of the replacement server carries.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, VOICE, LOCATION, FILE }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    public enum ChatType { Chat }

    private final Type type;
    private final Direct direct;
    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private EMMessageBody body;
    private JSONObject attributes = new JSONObject();
    private Status status = Status.CREATE;
    private boolean acked;
    private boolean delivered;
    private boolean listened;
    boolean unread;
    int progress;
    EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = createSendMessage(Type.TXT);
        message.to = username;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String username) {
        EMMessage message = createSendMessage(Type.IMAGE);
        message.to = username;
        message.body = new EMImageMessageBody(imagePath);
        return message;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        EMMessage message = createSendMessage(Type.VOICE);
        message.to = username;
        message.body = new EMVoiceMessageBody(filePath, timeLength);
        return message;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    String getTo() {
        return to;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    /** The peer: the conversation this message belongs to. */
    String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int progress() {
        return progress;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public void setAttribute(String key, String value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, boolean value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        putAttribute(key, value);
    }

    private void putAttribute(String key, Object value) {
        try {
            attributes.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value = attributes.opt(key);
        if (!(value instanceof String)) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " not found");
        }
        return (String) value;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        return attributes.optBoolean(key, defaultValue);
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        JSONObject value = attributes.optJSONObject(key);
        if (value == null) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " not found");
        }
        return value;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("msgId", msgId).put("from", from).put("to", to).put("type", type.name())
                .put("time", msgTime).put("body", body == null ? new JSONObject() : body.toJson())
                .put("attributes", attributes);
    }

    /** A message the relay delivered to the current user. */
    static EMMessage fromJson(JSONObject json) {
        EMMessage message = new EMMessage(Type.valueOf(json.optString("type", "TXT")), Direct.RECEIVE);
        message.msgId = json.optString("msgId", message.msgId);
        message.from = json.optString("from");
        message.to = json.optString("to");
        message.msgTime = json.optLong("time", message.msgTime);
        JSONObject body = json.optJSONObject("body");
        message.body = EMMessageBody.fromJson(message.type, body == null ? new JSONObject() : body);
        JSONObject attributes = json.optJSONObject("attributes");
        if (attributes != null) {
            message.attributes = attributes;
        }
        message.status = Status.SUCCESS;
        message.delivered = true;
        message.unread = true;
        return message;
    }
}
