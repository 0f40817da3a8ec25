/*
 * Parses a history response: JsonBinder fills the scalar fields, then every element of the
 * messages array goes through BaseMessage.parse, which picks the subclass for each one. Time
 * bounds arrive in seconds and are exposed in milliseconds.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.brivaza.sellerbuyer.util.JsonBinder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class HistoryMessageResp implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Any failure, including malformed text or a missing messages array, is printed and turned
     * into null, so callers must check for null.
     */
    public static HistoryMessageResp parse(String message, Gson gson)
    {
        try
        {
            return new HistoryMessageResp(new JsonParser().parse(message).getAsJsonObject(), gson);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 自己的id
     */
    private int uid;

    /**
     * 对方的id
     */
    private int fid;

    /**
     * 0表示成功，非0表示失败
     */
    private int result;

    /**
     * 标记，无此字段时忽略
     */
    private String tag;

    /**
     * 请求中before数据
     */
    @SerializedName("before_time")
    private long beforeTime = 0;

    /**
     * 请求中after数据
     */
    @SerializedName("after_time")
    private long afterTime = 0;

    private int count;

    /**
     * Built by the constructor from the messages array after the field pass.
     */
    @Expose(deserialize = false, serialize = true)
    private ArrayList<BaseMessage> messages;

    public HistoryMessageResp(JsonObject json, Gson gson)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException
    {
        JsonBinder.populateFields(this, json, gson);

        // A response without messages makes get return null and this line throw; the constructor
        // propagates it, while parse(String) returns null.
        JsonArray jsonArray = json.get("messages").getAsJsonArray();
        messages = new ArrayList<BaseMessage>();
        for (JsonElement msg : jsonArray)
        {
            messages.add(BaseMessage.parse(msg, gson));
        }
    }

    /**
     * Seconds to milliseconds, e.g. 30 becomes 30000; getBeforeTime does the same.
     */
    public long getAfterTime()
    {
        return afterTime * 1000L;
    }

    public long getBeforeTime()
    {
        return beforeTime * 1000L;
    }

    public int getCount()
    {
        return count;
    }

    public int getFid()
    {
        return fid;
    }

    public ArrayList<BaseMessage> getMessages()
    {
        return messages;
    }

    public int getResult()
    {
        return result;
    }

    public String getTag()
    {
        return tag;
    }

    public int getUid()
    {
        return uid;
    }

    /**
     * Only result 0 counts as success.
     */
    public boolean isSuccess()
    {
        return 0 == result;
    }
}
