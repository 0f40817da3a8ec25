/*
 * Runs one HTTP GET-style load for a URL on an AsyncTask worker thread. The result is handed to a
 * LoadCallback on the main thread through onPostExecute. A null result means failure: onError then
 * receives the last response code and any error body read. Any other result is the response text
 * and goes to onSuccess.
 */
package com.brivaza.seller.basefunction.net;

import android.os.AsyncTask;

import com.brivaza.framework.util.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 加载URL
 */
public class UrlLoadTask extends AsyncTask<Void, Void, String>
{
    /** 加载URL */
	private String url;
	/**请求结果回调接口*/
	private LoadCallback callback;
	/**返回码*/
	private int responseCode = 0;
	/**错误信息*/
	private String errorBody = "";

	/**
	 * 构造方法
	 * @param url 加载URL
	 * @param callback 请求结果回调
	 */
	public UrlLoadTask(String url, LoadCallback callback)
	{
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		InputStream input = null;
		HttpURLConnection connection = null;

		try
		{
			URL requestUrl = new URL(url);
			connection = (HttpURLConnection) requestUrl.openConnection();
			// The connect timeout is 3000 ms.
			connection.setConnectTimeout(3000);
			//请求返回码
			responseCode = connection.getResponseCode();
			if(responseCode != HttpURLConnection.HTTP_OK)
			{
				//如果请求并不OK,返回错误提示信息
				InputStream errorStream = connection.getErrorStream();
				// A non-200 response without an error stream still fails, but with an empty
				// errorBody.
				if(errorStream == null)
				{
					return null;
				}
				BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
				StringBuilder msg = new StringBuilder(10);
				String line;
				while((line = reader.readLine()) != null)
				{
					msg.append(line);
				}
				reader.close();
				errorBody = msg.toString();
				return null;
			}

			//如果网络请求成功
			input = connection.getInputStream();
			//获取返回字符串
			return IoUtils.readText(input);
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			IoUtils.closeQuietly(input);
			if (connection != null)
			{
				connection.disconnect();
			}
		}

		// Reached after a caught exception. The exception is only printed, so the callback sees it
		// as an ordinary failure.
		return null;
	}

	/**
	 * 根据请求返回值调用回调接口方法
	 * @param result 请求结果字符串
	 */
	protected void deliverResult(String result)
	{
		// Callers cannot tell an empty error body from a connection failure except by a
		// responseCode of 0.
		if(result == null)
		{
			callback.onError(responseCode, errorBody);
		}
		else
		{
			callback.onSuccess(result);
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		deliverResult(result);
	}
}
