/*
 * Keeps what a push service returns after binding: the app id, channel id, user id, request id and
 * an error code, each set and read through plain accessors. It is Serializable so a binding can be
 * stored or handed on. Previously serialized copies read back only while the fixed
 * serialVersionUID stays the same.
 */
package com.brivaza.seller.model.push;

import java.io.Serializable;

/**
 * 用于保存推送服务绑定后返回的相关数据
 */
public class PushBindInfo implements Serializable {
    /**
	 * 文件版本标识
	 */
	private static final long serialVersionUID = 1885389979196377150L;

	private String appid;
	
    private String channelId;
    
    /**
     * An int field, so it reads 0 until setErrorCode is called.
     */
    private int errorCode;
    
    private String requestId;
    
    private String userId;

    public String getAppid() {
        return appid;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
