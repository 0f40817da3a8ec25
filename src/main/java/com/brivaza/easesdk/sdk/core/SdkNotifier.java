/*
 * Holds one process-wide instance with the application context, made by the first init call and
 * returned by getInstance, which gives null until then. getAppName reads the app's label from the
 * package manager on every call.
 */
package com.brivaza.easesdk.sdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Holds what chat code needs to know about the hosting app, such as its name (the chat database
 * file is named after it).
 */
public class SdkNotifier {

    private static SdkNotifier instance;

    private final Context context;

    private SdkNotifier(Context context) {
        // The application context is stored, so the static instance never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SdkNotifier(context);
        }
    }

    public static synchronized SdkNotifier getInstance() {
        return instance;
    }

    /**
     * The app's label; the package name when it has none.
     */
    public String getAppName() {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null || label.length() == 0 ? context.getPackageName() : label.toString();
    }
}
