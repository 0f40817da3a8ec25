/*
 * Keeps the context passed at construction; it defines no request methods of its own.
 */
package com.brivaza.sellerbuyer.api;

import android.content.Context;

/**
 * Client for the shop setting requests of a screen; holds the screen's context.
 */
public class SettingApi {

    private final Context context;

    public SettingApi(Context context) {
        this.context = context;
    }
}
