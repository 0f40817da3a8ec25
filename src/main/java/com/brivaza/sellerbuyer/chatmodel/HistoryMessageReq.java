/*
 * Request for one page of chat history between uid and fid. It is serialized with Gson and then
 * trimmed in toJSON so that unset optional filters are not sent.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史消息请求
 */
public class HistoryMessageReq implements Jsonizable
{

    /**
     * 设备号（标识消息由哪一个设备发出）。1:web, 2: iphone, 3:安卓
     */
    private int device;

    /**
     * 自己的id
     */
    private String uid;

    /**
     * 对方的id
     */
    private String fid;

    /**
     * 第几页数据，从0开始的。默认为0
     */
    private int page;

    /**
     * 每次加载多少数据，默认返回20条
     */
    private int count = 20;

    /**
     * 起始时间的刻度(小于该时间戳) limit中的数据都是<strong>秒</strong>
     */
    @SerializedName("before_time")
    private long beforeTime = 0;

    /**
     * 结束时间的刻度(大于该时间戳) limit中的数据都是<strong>秒</strong>
     */
    @SerializedName("after_time")
    private long afterTime = 0;

    /**
     * 非必填，未填写，直接根据时间戳抓取消息
     */
    private String tag;

    /**
     * Only device is set; uid and fid stay null until their setters are called.
     */
    public HistoryMessageReq()
    {
        device = 3;
    }

    public HistoryMessageReq(String uid, String fid, int page)
    {
        this.uid = uid;
        this.fid = fid;
        this.page = page;
        device = 3;
    }

    public long getAfterTime()
    {
        return afterTime;
    }

    public long getBeforeTime()
    {
        return beforeTime;
    }

    public int getCount()
    {
        return count;
    }

    public int getDevice()
    {
        return device;
    }

    public String getFid()
    {
        return fid;
    }

    public int getPage()
    {
        return page;
    }

    public String getTag()
    {
        return tag;
    }

    public String getUid()
    {
        return uid;
    }

    /**
     * Both time setters take seconds as stored; HistoryMessageResp getters return milliseconds, so
     * their values must be divided by 1000 before being fed back here.
     */
    public void setAfterTime(long afterTime)
    {
        this.afterTime = afterTime;
    }

    public void setBeforeTime(long beforeTime)
    {
        this.beforeTime = beforeTime;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setDevice(int device)
    {
        this.device = device;
    }

    public void setFid(String fid)
    {
        this.fid = fid;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    /**
     * Non-positive time bounds and a null or empty tag are removed after Gson serialization, so
     * they act as unset; e.g. beforeTime 0 with afterTime 1700 sends only after_time. Keys follow
     * the SerializedName names, not the field names.
     */
    @Override
    public JSONObject toJSON(Gson gson) throws JSONException
    {
        gson = null != gson ? gson : new Gson();
        JSONObject jsonObj = new JSONObject(gson.toJson(this));
        if (beforeTime <= 0L)
        {
            jsonObj.remove("before_time");
        }
        if (afterTime <= 0L)
        {
            jsonObj.remove("after_time");
        }
        if (null == tag || tag.length() == 0)
        {
            jsonObj.remove("tag");
        }
        return jsonObj;
    }
}
