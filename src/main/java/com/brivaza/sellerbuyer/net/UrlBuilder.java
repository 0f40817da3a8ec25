/*
 * Resolves the server root for the selected network environment from SharedPreferences, falling
 * back to string resources, and builds the API, gateway and upload endpoints on it. setNetworkEnv
 * and setBaseUrl write the same preferences file that getBaseUrl reads on every call, so a change
 * applies to the next URL built.
 */
package com.brivaza.sellerbuyer.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.sellerbuyer.R;

/**
 * The server address is a setting of each network environment: SharedPreferences "server_config",
 * key "server_base_url" (正式环境) or "server_base_url_test" (测试环境), scheme and host with no
 * trailing slash, defaulting to the string resource of the same name. The environment picked on
 * the login screen is kept under key "network_env".
 */
public class UrlBuilder {

    public static final String PREFS_NAME = "server_config";
    public static final String KEY_BASE_URL = "server_base_url";
    public static final String KEY_TEST_BASE_URL = "server_base_url_test";
    public static final String KEY_NETWORK_ENV = "network_env";

    public static final String ENV_RELEASE = "正式环境";
    public static final String ENV_TEST = "测试环境";
    public static final String[] NETWORK_ENVS = {ENV_RELEASE, ENV_TEST};

    private static SharedPreferences getPreferences(Context context) {
        // Goes through the application context, so any Context reaches the same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The current environment's server root, e.g. http://127.0.0.1:8080, with no query.
     */
    public static String getBaseUrl(Context context) {
        boolean release = isReleaseEnv(context);
        // The release environment reads KEY_BASE_URL, and every other environment reads
        // KEY_TEST_BASE_URL.
        String url = getPreferences(context).getString(release ? KEY_BASE_URL : KEY_TEST_BASE_URL, null);
        if (url == null || url.length() == 0) {
            url = context.getString(release ? R.string.server_base_url : R.string.server_base_url_test);
        }
        // Only one trailing slash is removed, e.g. a value ending in ":8080/" ends in ":8080", so
        // the paths appended below can start with "/".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Points every environment at this server (runs and tests: the replacement server on this machine). */
    public static void setBaseUrl(Context context, String baseUrl) {
        // commit writes synchronously, so the next getBaseUrl sees the new root in both
        // environments.
        getPreferences(context).edit().putString(KEY_BASE_URL, baseUrl).putString(KEY_TEST_BASE_URL, baseUrl).commit();
    }

    /**
     * The c/a entry: actions are appended as "&c=C&a=A".
     */
    public static String getApiUrl(Context context) {
        // The result is the root followed by "/index.php?m=api", ready for "&c=" and "&a=" pairs.
        return getBaseUrl(context) + "/index.php?m=api";
    }

    /**
     * The service gateway endpoint.
     */
    public static String buildUrl(Context context) {
        return getBaseUrl(context) + "/gateway";
    }

    /**
     * Upload of one file (field "file"); the reply carries data.url.
     */
    public static String getUploadUrl(Context context) {
        // Gives the root plus "/index.php?m=api&c=Upfile&a=upFile".
        return getApiUrl(context) + "&c=Upfile&a=upFile";
    }

    public static String getNetworkEnv(Context context) {
        // With nothing saved, the release environment is assumed.
        return getPreferences(context).getString(KEY_NETWORK_ENV, ENV_RELEASE);
    }

    public static void setNetworkEnv(Context context, String env) {
        getPreferences(context).edit().putString(KEY_NETWORK_ENV, env).commit();
    }

    public static boolean isReleaseEnv(Context context) {
        // Any stored value other than ENV_RELEASE, an unknown one included, counts as the test
        // environment.
        return ENV_RELEASE.equals(getNetworkEnv(context));
    }
}
