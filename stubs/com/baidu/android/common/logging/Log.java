// Stand-in for the Baidu SDK's log helper (not served), written to the Android log.
package com.baidu.android.common.logging;

public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
