// Stand-in for the Tencent QQ open SDK's client, com.tencent.tauth.Tencent (not served). QQ is not installed here,
// so there is never a session and a sign-in ends in onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {
    public static final int ERROR_APP_NOT_INSTALLED = -6;

    private Tencent() {
    }

    /** The client for an app id. */
    public static Tencent createInstance(String appId, Context context) {
        // appId and context are ignored in this stub, while the QQ SDK binds the client to that
        // app id.
        return new Tencent();
    }

    /** Whether a signed-in session is kept. */
    public boolean isSessionValid() {
        return false;
    }

    /** Signs in. */
    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_APP_NOT_INSTALLED, "QQ is not installed", null));
    }

    /** Signs out. */
    public void logout(Activity activity) {
    }
}
