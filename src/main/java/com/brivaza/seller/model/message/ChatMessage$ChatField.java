/*
 * Holds fixed string keys naming the fields of a chat message record, such as result, count,
 * messages, file type and name, times, content, URL, message type, device and the user, friend,
 * sender and receiver ids. The class has only constants, so callers read the names directly and
 * never need an instance.
 */
package com.brivaza.seller.model.message;

public final class ChatMessage$ChatField {

    public static final String CHAT_RESULT = "result";
    public static final String CHAT_MESSAGE_COUNT = "count";
    public static final String CHAT_MESSAGE_MESSAGES = "messages";
    public static final String CHAT_FTYPE = "ftype";
    public static final String CHAT_FNAME = "fname";
    public static final String CHAT_TIME = "time";
    public static final String CHAT_CONTENT = "content";
    public static final String CHAT_TIME_STAMP = "time_stamp";
    public static final String CHAT_URL = "url";
    public static final String CHAT_EXT0 = "ext0";
    public static final String CHAT_MSG_TYPE = "msg_type";
    public static final String CHAT_DEVICE = "device";
    public static final String CHAT_UID = "uid";
    public static final String CHAT_FID = "fid";
    public static final String CHAT_POST_TIME = "post_time";
    public static final String CHAT_SEND_ID = "send_id";
    public static final String CHAT_RECV_ID = "recv_id";

}
