// Stand-in for the Tencent QQ open SDK's client (obfuscated name; not served). QQ is not installed here,
// so there is never a session and a sign-in ends in onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class c_2 {
    public static final int ERROR_APP_NOT_INSTALLED = -6;

    private c_2() {
    }

    /** The client for an app id. */
    public static c_2 a(String appId, Context context) {
        return new c_2();
    }

    /** Whether a signed-in session is kept. */
    public boolean a() {
        return false;
    }

    /** Signs in. */
    public void a(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_APP_NOT_INSTALLED, "QQ is not installed", null));
    }

    /** Signs out. */
    public void a(Activity activity) {
    }
}
