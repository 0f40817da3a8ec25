/*
 * Static accessors over one private SharedPreferences file. Each setter writes with commit(), so
 * the value is on disk when the call returns, and each getter supplies a default. SMS send times
 * get one key per mode by appending the mode number to a shared prefix. The two saveAccess
 * overloads store a value together with the local time it was saved, so its age can be worked out
 * later.
 */
package com.brivaza.seller.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.seller.model.token.AccessToken;

/**
 * 页面跳转和认证相关的本地记录：
 * <ul>
 * <li>流程结束后要返回的页面（依赖页面）</li>
 * <li>各模式下短信验证码的发送时间</li>
 * <li>服务器时间和 app 端访问令牌</li>
 * </ul>
 */
public class ActivityNavigator {

    private static final String PREFERENCES_NAME = "activity_navigator";
    private static final String KEY_DEPEND_ACTIVITY = "depend_activity";
    /**
     * For example, mode 2 gives the key "sms_send_time_2".
     */
    private static final String KEY_SMS_SEND_TIME = "sms_send_time_";
    /** 服务器时间（秒） */
    public static final String KEY_SERVER_TIME = "server_time";
    /** 保存服务器时间时的本机时间（毫秒） */
    public static final String KEY_SERVER_TIME_SAVED_AT = "server_time_saved_at";
    /** app 端访问令牌 */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    /** 访问令牌的有效期 */
    public static final String KEY_ACCESS_LIFE_TIME = "access_life_time";
    /** 保存访问令牌时的本机时间（毫秒） */
    public static final String KEY_ACCESS_SAVED_AT = "access_saved_at";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** 记录流程结束后要返回的页面 */
    public static void setDependActivity(Context context, Class<? extends Activity> cls) {
        // Only the class name is stored, and a later call replaces it.
        getPreferences(context).edit().putString(KEY_DEPEND_ACTIVITY, cls.getName()).commit();
    }

    /** 流程结束后要返回的页面类名，没有记录时为 defaultClass */
    public static String getDependActivity(Context context, Class<? extends Activity> defaultClass) {
        // Returns a class name, not a Class, so the caller has to resolve it.
        return getPreferences(context).getString(KEY_DEPEND_ACTIVITY, defaultClass.getName());
    }

    /** 记录 mode 模式下验证码的发送时间（毫秒） */
    public static void saveSmsSendTime(Context context, long time, int mode) {
        getPreferences(context).edit().putLong(KEY_SMS_SEND_TIME + mode, time).commit();
    }

    /** mode 模式下验证码的发送时间（毫秒），没有记录时为 0 */
    public static long getSmsSendTime(Context context, int mode) {
        // 0 means no code has been recorded as sent in this mode.
        return getPreferences(context).getLong(KEY_SMS_SEND_TIME + mode, 0L);
    }

    /** 保存服务器时间（秒） */
    public static void saveAccess(Context context, String serverTime) {
        // The server time is kept as the string it arrived as, paired with local millis at save
        // time.
        getPreferences(context).edit()
                .putString(KEY_SERVER_TIME, serverTime)
                .putLong(KEY_SERVER_TIME_SAVED_AT, System.currentTimeMillis())
                .commit();
    }

    /** 保存 app 端访问令牌 */
    public static void saveAccess(Context context, AccessToken token) {
        // Token, life time and save time go in one edit, so they are committed together.
        getPreferences(context).edit()
                .putString(KEY_ACCESS_TOKEN, token.getAccesstoken())
                .putString(KEY_ACCESS_LIFE_TIME, token.getLifeTime())
                .putLong(KEY_ACCESS_SAVED_AT, System.currentTimeMillis())
                .commit();
    }
}
