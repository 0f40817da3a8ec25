/*
 * Single shared holder for a time value: getInstance creates it on first call, setTime wraps a
 * millisecond count in a Date, and getTime returns null until setTime runs.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.util.Date;

public class SingleServerTime
{
	private static SingleServerTime instance = null;
	private Date mTime;

	private SingleServerTime()
	{
	}

	public static SingleServerTime getInstance()
	{
		SingleServerTime singleServerTime;
		if (instance == null)
		{
			singleServerTime = new SingleServerTime();
			instance = singleServerTime;
		} else
		{
			singleServerTime = instance;
		}
		return singleServerTime;
	}

	public Date getTime()
	{
		return mTime;
	}

	public void setTime(long time)
	{
		mTime = new Date(time);
	}
}
