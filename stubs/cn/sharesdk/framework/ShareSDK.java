// Stand-in for ShareSDK (not served; no share service here): started and stopped by the app, with
// nothing to set up or release.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * This method is empty in this stub, while the real ShareSDK initializes itself on this call.
     */
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
