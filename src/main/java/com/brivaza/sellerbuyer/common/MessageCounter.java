/*
 * Stores per-user integer counters in a private SharedPreferences file named after the user id,
 * behind one static instance. getInstance reuses that instance while the id matches. A different
 * id builds a new instance, and building one zeroes the four listed counters. So switching from
 * user A to B and back to A resets A's counts. increment, setCount and getCount accept any key.
 */
package com.brivaza.sellerbuyer.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class MessageCounter {

    private SharedPreferences prefs = null;
    private static MessageCounter counter;

    private Gson gson = null;
    private String userId;

    // 每个用户一份计数，创建时全部清零
    private MessageCounter(Context context, String userId) {
        prefs = context.getSharedPreferences("e_message_" + userId ,Context.MODE_PRIVATE);
        gson = new Gson();
        this.userId = userId;

        prefs.edit()
                .putInt("transaction", 0)
                .putInt("goods", 0)
                .putInt("returnMsgGoods", 0)
                .putInt("systemMsgCount", 0).commit();
    }

    /**
     * If the held instance has a null user id, it is returned for any id passed in.
     */
    public static MessageCounter getInstance(Context context, String ubid) {
        if (counter == null) {
            counter = new MessageCounter(context, ubid);
        } else {
            if (counter.userId != null && !counter.userId.equals(ubid)) {
                counter = new MessageCounter(context, ubid);
            }
        }

        return counter;
    }

    /**
     * A missing key reads as 0, so the first increment stores 1; commit writes synchronously
     * before returning.
     */
    public void increment(String key) {
        int count = prefs.getInt(key, 0);
        prefs.edit().putInt(key, count + 1).commit();
    }

    public void setCount(String key, int count) {
        prefs.edit().putInt(key, count).commit();
    }

    public int getCount(String key) {
        return prefs.getInt(key, 0);
    }
}
