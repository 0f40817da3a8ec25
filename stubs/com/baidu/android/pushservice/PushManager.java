// Stand-in for the Baidu push SDK (not served; no push service here). startWork binds this install:
// it keeps one push user id per install and broadcasts the bind result to the app's receiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("user_id", userId).commit();
        }
        // Here channel_id repeats user_id and error_code is 0, while the real service gets both
        // ids from its server and can report a failure.
        Intent intent = new Intent(PushMessageReceiver.ACTION_BIND).setPackage(context.getPackageName())
                .putExtra("error_code", 0).putExtra("appid", apiKey).putExtra("user_id", userId)
                .putExtra("channel_id", userId).putExtra("request_id", UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }
}
