// Stand-in for the WeChat SDK's API factory (obfuscated name; not served).
package com.tencent.c.b.g;

import android.content.Context;

public class c_2 {
    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new a_2();
    }
}
