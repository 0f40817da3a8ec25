/*
 * Fetches a URL with an HTTP GET and parses the whole response body as one JSON object, returning
 * null on any failure.
 */
package com.brivaza.seller.model.token;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class GetWeiXinToken {

    public void getToken(String mUrl) {
    }
    
    /**
     * 获取AccessToken
     * @param urlString url
     */
    public static JSONObject gettToken(String urlString) {
        // Stays null unless the body is both read and parsed, so callers must null-check the
        // result.
        JSONObject json = null;
        BufferedReader reader = null;
        HttpClient httpClient;
        HttpGet httpGet;
        HttpResponse response;
        try {
            httpClient = new DefaultHttpClient();
            // 创建一个 Get 请求
            httpGet = new HttpGet(urlString);
            // 发送GET请求，并返回响应
            response = httpClient.execute(httpGet);
            // 从响应中获得数据
            reader = new BufferedReader(new InputStreamReader(response
                    .getEntity().getContent()));
            StringBuffer buffer = new StringBuffer("");
            String line = "";
            // Line breaks are dropped while joining, which leaves valid JSON meaning unchanged
            // since they only separate tokens.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            // The reader is closed again in finally so it is also released when reading or parsing
            // throws; closing a BufferedReader twice has no further effect.
            reader.close();
            String jsonString = buffer.toString();
            json = new JSONObject(jsonString);

        } catch (Exception e) {
            Log.v("提示", e.getMessage());
            e.printStackTrace();
            // Network, stream and JSONException failures all end here and yield null.
            json = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }
}
