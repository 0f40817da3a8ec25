// Stand-in for the Xiaomi push SDK (not served; no push service here): registration has nowhere to go,
// so the app is simply left without Xiaomi push.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /**
     * The body is empty, so no register result ever reaches a push receiver, as Xiaomi's client
     * would deliver.
     */
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
