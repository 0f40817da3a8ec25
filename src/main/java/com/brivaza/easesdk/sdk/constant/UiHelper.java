/*
 * Holds app-wide UI state in static fields: the application context, screen density and size, one
 * reused Toast, a main-looper Handler and a list of activities. init has to be called first,
 * because initScreenInfo, the inflate methods and the toast read context, and dpToPx reads
 * density. Work that touches views goes to the main thread, either run directly or posted through
 * the handler, as showSoftInput and showToast do.
 */
package com.brivaza.easesdk.sdk.constant;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class UiHelper {

    /**
     * Zero until init runs, so dpToPx returns 0 before then.
     */
    public static float density;
    public static float screenWidth;// 手机屏幕的宽,像素

    public static float screenHeight;// 手机屏幕的高,像素

    public static Context context;

    private static Handler handler = new Handler(Looper.getMainLooper());

    static Toast toast;

    /**
     * addActivity keeps this list free of duplicates.
     */
    private static List<Activity> activities = new ArrayList<Activity>();

    public static void init(Context context){
        UiHelper.context = context;
        initScreenInfo();
    }

    private static void initScreenInfo() {
        float densityValue = 0F;
        float widthValue = 0F;
        float heightValue = 0F;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        densityValue = metrics.density;
        heightValue = metrics.heightPixels;
        widthValue = metrics.widthPixels;
        density = densityValue;
        screenHeight = heightValue;
        screenWidth = widthValue;
    }

    public static void addActivity(Activity activity){
        if (!activities.contains(activity))
            activities.add(activity);
    }

    public static void removeActivity(Activity activity){
        activities.remove(activity);
    }

    public static void hideSoftInput(View view){
        ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static Handler getMainHandler(){
        return handler;
    }

    public static int dpToPx(int dp) {
        // The cast truncates toward zero, so 10 dp at density 2.75 gives 27.5, which becomes 27
        // px.
        return (int) (dp * density);
    }

    public static View inflateView(int resourceId, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(resourceId, viewGroup, false);
    }

    public static View inflateWithoutParent(int resourceId){
        return inflateView(resourceId, null);
    }

    public static void showSoftInput(EditText editText){
        getMainHandler().post(new FocusTask(editText));
    }

    public static boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void runOnUiThread(Runnable task){
        // On the main thread the task runs inline and finishes before this returns; from any other
        // thread it runs later on the main looper.
        if (isOnMainThread())
            task.run();
        else
            handler.post(task);
    }

    public static void showToast(String message){
        runOnUiThread(new ToastTask(message));
    }
}
