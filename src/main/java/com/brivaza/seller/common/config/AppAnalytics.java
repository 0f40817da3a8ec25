/*
 * Static facade over UrlBuilder for the server root and the network environment. It keeps no state
 * itself, so every call reads the current setting through the given context.
 */
package com.brivaza.seller.common.config;

import android.content.Context;

import com.brivaza.sellerbuyer.net.UrlBuilder;

/**
 * The server address and the network environment as the app's screens use them. Both are
 * settings kept by UrlBuilder (SharedPreferences "server_config").
 */
public class AppAnalytics {

    /** The environments the hidden picker on the login screen offers. */
    public static final String[] networkEnvs = UrlBuilder.NETWORK_ENVS;

    /**
     * Called once at start, before the analytics SDK is set up; the address is read on demand, so
     * there is nothing to load here.
     */
    public static void init() {
    }

    /**
     * The server root (scheme and host), which also serves the web pages the app opens.
     */
    public static String getServerUrl(Context context) {
        // The same value ApiRequestBase.getRestApiUrl returns, through UrlBuilder.getBaseUrl.
        return UrlBuilder.getBaseUrl(context);
    }

    public static String getCurrentNetworkEnv(Context context) {
        return UrlBuilder.getNetworkEnv(context);
    }

    public static void setEnvironment(Context context, String env) {
        // Passes env straight to UrlBuilder; it is not checked against networkEnvs here.
        UrlBuilder.setNetworkEnv(context, env);
    }
}
