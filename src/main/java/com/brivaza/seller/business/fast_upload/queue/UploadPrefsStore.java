/*
 * Opens a private SharedPreferences file named goods_manager_ followed by the current user's uid,
 * and prepares an editor and a Gson instance. The constructor requires UserSession to already hold
 * a user.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.seller.init.UserSession;
import com.google.gson.Gson;

public class UploadPrefsStore {

    private SharedPreferences prefs = null;
    private Gson gson = null;
    private SharedPreferences.Editor prefsEditor = null;
    private UserSession appManager = null;

    public UploadPrefsStore(final Context context) {
        appManager = UserSession.getInstance();
        prefs = context.getSharedPreferences("goods_manager_" + appManager.getUser().getUid(),
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        gson = new Gson();
    }
}
