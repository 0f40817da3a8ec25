/*
 * Static helpers that read display metrics and theme values, show and hide the soft keyboard, copy
 * text, read package data and decide whether the current process should run app start-up. Each
 * call reads the given context afresh, and nothing is cached between calls.
 */
package com.brivaza.framework.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.v4.app.NotificationManagerCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * Screen, density, keyboard, clipboard and package helpers.
 */
public class DensityUtil2 {

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
        // is 4.5, and adding 0.5 gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** Text size in pixels for a size in sp. */
    public static float sp2px(Context context, int sp) {
        // scaledDensity includes the user's font size setting, and the result is not rounded.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /** Height of the action bar (the app's top bar) from the theme's actionBarSize. */
    public static int getTopBarHeight(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            // Returns 0 when the theme does not set actionBarSize. Recycling in finally releases
            // the TypedArray even if reading fails.
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    private static int getSystemDimension(Context context, String name) {
        Resources res = context.getResources();
        // Looks up the framework's own dimension by name. getIdentifier returns 0 when the device
        // has none, and the height is then 0.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftInput(Context context) {
        // An activity is needed to reach its window, so other contexts are ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token still lets the keyboard be
            // closed.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(EditText editText) {
        // The field takes focus first because the input method shows only for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Shows the keyboard for the field after delayMillis, once the field can take focus. */
    public static void showSoftInput(final EditText editText, int delayMillis) {
        // Runs on the UI thread once the delay has passed.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(editText);
            }
        }, delayMillis);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Unlike SdkNotifier.getAppName, there is no fallback to the package name.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 fetch only the basic fields, such as versionName and versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The app initialises only in its own processes: the one named after the package and its
     * ":"-suffixed ones. Processes that other code runs under a foreign name are left alone.
     */
    public static boolean isInitAllowed(Context context) {
        String packageName = context.getPackageName();
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null. In that case, or when no entry has this pid,
        // processName stays null and start-up is allowed.
        if (infos != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }
        // For package a.b, "a.b" and "a.b:push" pass, while "a.bc" fails because the prefix must
        // end with a colon.
        return processName == null || processName.equals(packageName)
                || processName.startsWith(packageName + ":");
    }
}
