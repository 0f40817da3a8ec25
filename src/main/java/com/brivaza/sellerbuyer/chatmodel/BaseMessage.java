/*
 * Abstract base for chat messages that converts between Gson JSON trees, org.json objects and
 * typed subclasses. Parsing goes through parse. It reads msg_type, and for structured messages
 * also the content, to pick a subclass, then reflectively calls that subclass's public
 * (JsonObject, Gson) constructor, which keeps the raw text and lets JsonBinder fill the fields.
 * Serialization runs the other way: setJson or toJSON first calls the subclass's setContent to
 * rebuild the transient content element, then merges it into Gson's output. Timestamps are stored
 * in seconds and returned in milliseconds.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.brivaza.sellerbuyer.common.MessageIdGenerator;
import com.brivaza.sellerbuyer.util.AlternateName;
import com.brivaza.sellerbuyer.util.JsonBinder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMessage implements Jsonizable, Serializable
{
    public static final String FIELD_MSG_TYPE = "msg_type";
    public static final String FIELD_CONTENT = "content";

    private static final long serialVersionUID = 1L;

    /**
     * Subclasses must rebuild content from their own fields here; setJson and toJSON call it
     * before every serialization, so content is current only from that point.
     */
    protected abstract void setContent(Gson gson);

    @SerializedName(FIELD_MSG_TYPE)
    protected int type;

    protected String uid;

    protected String fid;

    protected int device;

    @SerializedName(FIELD_CONTENT)
    protected transient JsonElement content;

    /**
     * Held in whole seconds; getTime converts to milliseconds, and toJSON drops it from its output
     * entirely.
     */
    @AlternateName(names = {"time_stamp", "timestamp"})
    @SerializedName("time_stamp")
    protected long time;

    @SerializedName("msg_id")
    protected String msgId;

    /**
     * Text of the parsed or last serialized message; both serializers strip the json key so this
     * text is not nested inside itself.
     */
    @Expose(deserialize = false, serialize = true)
    protected String json;

    protected BaseMessage()
    {

    }

    protected BaseMessage(FriendMessageItem friendMsgItem)
    {
        uid = friendMsgItem.getUid();
        fid = friendMsgItem.getFid();
        // device 用来标识消息来自于哪里，3表示Android
        device = 3;

        // Server time in milliseconds is cut to whole seconds by integer division, e.g. 12345678
        // becomes 12345.
        long timeStamp = ServerInfo.getInstance().getTime();
        timeStamp = timeStamp / 1000;
        time = timeStamp;

        msgId = MessageIdGenerator.generateMessageId(uid, fid);
    }

    /**
     * Called reflectively by parse, so every subclass needs a public constructor with exactly this
     * signature.
     */
    public BaseMessage(JsonObject json, Gson gson) throws IllegalAccessException
    {
        this.json = json.toString();
        JsonBinder.populateFields(this, json, gson);
    }

    /**
     * Asks each family in turn (Text, Url, Struct, Rich) and keeps the first non-null class; only
     * Struct also sees the content element. Anything unmatched falls back to UnknownMessage. A
     * missing msg_type makes json.get return null and the call fail.
     */
    public static Class<? extends BaseMessage> getClass(JsonObject json)
    {
        int type = json.get(FIELD_MSG_TYPE).getAsInt();
        Class<? extends BaseMessage> theClass = TextMessage.getClass(type);
        if (null == theClass)
        {
            theClass = UrlMessage.getClass(type);
            if (null == theClass)
            {
                theClass = StructMessage.getClass(type, json.get(FIELD_CONTENT));
                if (null == theClass)
                {
                    theClass = RichMessage.getClass(type);
                    if (null == theClass)
                    {
                        theClass = UnknownMessage.class;
                    }
                }
            }

        }
        return theClass;
    }

    public static BaseMessage parse(JsonElement json, Gson gson)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException
    {
        return parse(json.getAsJsonObject(), gson);
    }

    public static BaseMessage parse(JsonObject json, Gson gson)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException
    {
        // Exceptions thrown inside the subclass constructor arrive wrapped in
        // InvocationTargetException.
        return getClass(json).getConstructor(JsonObject.class, Gson.class).newInstance(json, gson);
    }

    public static BaseMessage parse(String jsonString, Gson gson)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        return parse(new JsonParser().parse(jsonString), gson);
    }

    public JsonObject setJson(Gson gson)
    {
        // Order matters: content must be rebuilt before toJsonTree, and since it is transient it
        // is added by hand afterwards.
        setContent(gson);
        JsonObject jsonObject = (JsonObject)gson.toJsonTree(this);
        jsonObject.add(FIELD_CONTENT, content);
        jsonObject.remove("json");
        json = jsonObject.toString();
        return jsonObject;
    }

    public JsonElement getContent()
    {
        return content;
    }

    public int getDevice()
    {
        return device;
    }

    public String getFid()
    {
        return fid;
    }

    public String getJson()
    {
        return json;
    }

    public String getMsgId()
    {
        return msgId;
    }

    /**
     * Seconds to milliseconds, e.g. 12345 becomes 12345000.
     */
    public long getTime()
    {
        return time * 1000L;
    }

    public int getType()
    {
        return type;
    }

    public String getUid()
    {
        return uid;
    }

    @Override
    public JSONObject toJSON(Gson gson) throws JSONException
    {
        gson = null != gson ? gson : new Gson();
        JSONObject jsonObj = new JSONObject(gson.toJson(this));
        jsonObj.remove("time_stamp");
        jsonObj.remove("time");
        jsonObj.remove("json");

        setContent(gson);
        String jsonContent = gson.toJson(content);
        // The do/while(false) acts as a block left by break. Objects and arrays become
        // JSONObject/JSONArray, string primitives are put unquoted, other primitives as their JSON
        // text, and a null or JsonNull content leaves the key out.
        do
        {
            if (content instanceof JsonObject)
            {
                jsonObj.put(FIELD_CONTENT, new JSONObject(jsonContent));
                break;
            }
            if (content instanceof JsonArray)
            {
                jsonObj.put(FIELD_CONTENT, new JSONArray(jsonContent));
                break;
            }
            if (null != content && !(content instanceof JsonNull))
            {
                JsonPrimitive primitive = content.getAsJsonPrimitive();
                if (primitive.isString())
                {
                    jsonObj.put(FIELD_CONTENT, primitive.getAsString());
                    break;
                }
                jsonObj.put(FIELD_CONTENT, jsonContent);
            }
        } while (false);

        return jsonObj;
    }

    @Override
    public String toString()
    {
        // Gives the JSON text of content, so string content comes back quoted; FriendMessageItem
        // stores this as its preview.
        return null == content ? "" : content.toString();
    }

}
