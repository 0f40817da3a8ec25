/*
 * Serializable holder for the result of a push binding: app id, channel id, error code, request id
 * and user id, each with a plain getter and setter.
 */
package com.brivaza.seller.model;

import java.io.Serializable;

public class PushBindInfo implements Serializable
{

    /**
     * A fixed value keeps already serialized instances readable for as long as it is unchanged.
     */
    private static final long serialVersionUID = 1885389979196377150L;
    private String            appid;
    private String            channelId;
    /**
     * Reads as 0 until a value is set.
     */
    private int                 errorCode;
    private String            requestId;
    private String            userId;

    public String getAppid()
    {
        return appid;
    }

    public String getChannelId()
    {
        return channelId;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getRequestId()
    {
        return requestId;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setAppid(String appid)
    {
        this.appid = appid;
    }

    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }

    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
