// Stand-in for the Xiaomi push SDK's logger (not served), written to the Android log.
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public class Logger {
    public static void log(Throwable throwable) {
        Log.w("Logger", throwable);
    }
}
