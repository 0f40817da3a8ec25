/*
 * Reads typed values for a screen, preferring saved instance state over the starting arguments,
 * and formats badge counts and masked strings for display. Each Intent overload unwraps the
 * intent's extras and defers to its Bundle twin, so the intent itself must be non-null.
 */
package com.brivaza.seller.common.helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

public class BundleUtils {
	public static int getInt(Bundle instanceState, Intent initialIntent,
			String key, int defValue) {
		return getInt(instanceState, initialIntent.getExtras(), key, defValue);
	}

	public static int getInt(Bundle instanceState, Bundle initialBundle,
			String key, int defValue) {
		// A non-null saved state wins outright: the initial bundle is not consulted even when the
		// key is missing from the state, and the result is then defValue.
		if (instanceState == null) {
			if (initialBundle != null)
				defValue = initialBundle.getInt(key, defValue);
		} else
			defValue = instanceState.getInt(key, defValue);
		return defValue;
	}

	public static long getLong(Bundle instanceState, Intent initialIntent,
			String key, long defValue) {
		return getLong(instanceState, initialIntent.getExtras(), key, defValue);
	}

	public static long getLong(Bundle instanceState, Bundle initialBundle,
			String key, long defValue) {
		if (instanceState == null) {
			if (initialBundle != null)
				defValue = initialBundle.getLong(key, defValue);
		} else
			defValue = instanceState.getLong(key, defValue);
		return defValue;
	}

	public static Serializable getSerializable(Bundle instanceState,
			Intent initialIntent, String key) {
		return getSerializable(instanceState, initialIntent.getExtras(), key);
	}

	public static Serializable getSerializable(Bundle instanceState,
			Bundle initialBundle, String key) {
		if (instanceState == null) {
			if (initialBundle != null)
				return initialBundle.getSerializable(key);
		} else
			return instanceState.getSerializable(key);
		return null;
	}
	
	/**
	 * Numbers below 10 get a space on each side, so 5 gives " 5 " and -3 gives " -3 ". A value of
	 * 42 stays "42", and anything above 99, such as 150, becomes "99+".
	 */
	public static String formatBadgeCount(int count) {
		String label = null;
		if (count < 10)
			label = " " + count + " ";
		else if (count > 99)
			label = "99+";
		else
			label = String.valueOf(count);
		return label;
	}
	
	/**
	 * With isMask false the input comes back untouched, null included.
	 */
	public static String maskString(String source, boolean isMask) {
		if (!isMask)
			return source;
		
		String result = source;
		// Blank or null input becomes "". Otherwise the trimmed text keeps its first character
		// and, from three characters on, its last: "ab" gives "a*", "abc" gives "a*c", "abcdef"
		// gives "a**f", and a single character is returned as is.
		if (!TextUtils.isEmpty(source) && !"".equals(source.trim())) {
			source = source.trim();
			result = source;
			int len = source.length();
			if (len == 2)
				result = source.charAt(0) + "*";
			else if (len == 3) {
				result = source.charAt(0) + "*" + source.charAt(len - 1);
			} else if (len >= 4) {
				result = source.charAt(0) + "**" + source.charAt(len - 1);
			}
		} else {
			result = "";
		}
		
		return result;
	}
	
	public static boolean getBoolean(Bundle instanceState,
			Intent initialIntent, String key, boolean defaultValue) {
		return getBoolean(instanceState, initialIntent.getExtras(), key,
				defaultValue);
	}

	public static boolean getBoolean(Bundle instanceState,
			Bundle initialExtras, String key, boolean defaultValue) {
		boolean value = defaultValue;
		if (instanceState == null) {
			if (initialExtras != null)
				value = initialExtras.getBoolean(key, defaultValue);
		} else {
			value = instanceState.getBoolean(key, defaultValue);
		}
		return value;
	}
	
	public static String getString(Bundle instanceState,
			Intent initialIntent, String key) {
		return getString(instanceState, initialIntent.getExtras(), key);
	}
	
	public static String getString(Bundle instanceState, Bundle initialExtras,
			String key) {
		String value = null;
		if (instanceState == null) {
			if (initialExtras != null)
				value = initialExtras.getString(key);
		} else {
			value = instanceState.getString(key);
		}
		return value;
	}
	
}
