// Stand-in for the WeChat SDK's API (obfuscated name; not served). WeChat is not installed here: the
// app registers, but no request is sent and no intent carries a WeChat response.
package com.tencent.c.b.g;

import android.content.Intent;

public class a_2 {
    a_2() {
    }

    /** Registers the app id. */
    public boolean a(String appId) {
        return true;
    }

    /** Whether WeChat is installed. */
    public boolean a() {
        return false;
    }

    /** Sends a request to WeChat. */
    public boolean a(com.tencent.c.b.d.a_2 request) {
        return false;
    }

    /** Hands a WeChat response carried by the intent to the handler. */
    public boolean a(Intent intent, b_2 handler) {
        return false;
    }
}
