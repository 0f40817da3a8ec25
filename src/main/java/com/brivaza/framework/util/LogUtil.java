/*
 * Static logging front for android.util.Log, where only error lines ignore the debug switch.
 */
package com.brivaza.framework.util;

import android.util.Log;

/**
 * Log wrapper: debug and info lines are written only while debug logging is on; errors always.
 */
public class LogUtil {

    /** Default for setDebug at start: off in the released app. */
    public static boolean debugEnabled = false;

    /**
     * Read from debugEnabled once, when the class initialises. After that, only setDebug changes
     * it.
     */
    private static boolean debug = debugEnabled;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
