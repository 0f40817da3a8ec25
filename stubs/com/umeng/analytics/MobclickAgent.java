// Stand-in for the Umeng analytics SDK (not served; no analytics service here): records the page and
// event calls in CALLS, in order, where a test can read them, e.g. "onPageStart Orders" or
// "onEventValue push_goods {goods_count=3} 1".
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    /**
     * This does nothing here; Umeng fetches the app's online parameters from its server.
     */
    public static void updateOnlineConfig(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * This has no effect in this stub; in Umeng it turns the SDK's own crash capture on or off.
     */
    public static void setCatchUncaughtExceptions(boolean catchExceptions) {
    }

    public static void openActivityDurationTrack(boolean open) {
        AnalyticsConfig.ACTIVITY_DURATION_OPEN = open;
    }

    public static void onResume(Context context) {
        CALLS.add("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        CALLS.add("onPause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        CALLS.add("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        CALLS.add("onPageEnd " + page);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        CALLS.add("onEvent " + eventId + " " + values);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> values, int value) {
        CALLS.add("onEventValue " + eventId + " " + values + " " + value);
    }
}
