/*
 * Request body sent to the alarm service, holding a user id and a device code that defaults to 3.
 * The nested ServerTime is filled by Gson from the reply's "result" and "time_stamp" fields.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * @Description:发送给闹钟服务的时间
 */
public class AlarmServerTime {
	private String uid;
	private int device=3;
	public String getUid() {
		return uid;
	}
	public void setDevice(int device) {
		this.device = device;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * 获取服务器时间
	 * AlarmServerTime 返回的时间
	 */
	public static final class ServerTime
	{
	    @SerializedName("result")
	    private int result;

	    @SerializedName("time_stamp")
	    private long timeStamp;

	    public final int getResult()
	    {
	        return result;
	    }

	    public final long getTimeStamp()
	    {
	        // The stamp is treated as seconds and returned in milliseconds, so 1500 becomes
	        // 1,500,000. A value of 1000 or less, including 0 when the field is absent, falls back
	        // to the device clock.
	        if (timeStamp > 1000)
	        {
	            return timeStamp * 1000L;
	        } else
	        {
	            return System.currentTimeMillis();
	        }
	    }
	}

}
