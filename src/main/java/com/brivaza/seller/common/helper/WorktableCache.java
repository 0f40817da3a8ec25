/*
 * Persists per-id counters and a module map in one private SharedPreferences file, with Gson
 * turning the map to and from JSON. Every public method first checks for a non-null context and a
 * non-empty id; otherwise it does nothing or returns null or 0. It then calls initPrefs so the
 * prefs and Gson exist. Keys are a fixed prefix plus id.hashCode(): an id hashing to 42 uses
 * "module42", and one hashing to -7 uses "module-7".
 */
package com.brivaza.seller.common.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

@SuppressLint("CommitPrefEdits")
public class WorktableCache {
	private static SharedPreferences prefs = null;
	private static Gson gson = null;
	private static byte[] lock = new byte[0];

	public static HashMap<Integer, Integer> loadModule(Context context, String id) {
		HashMap<Integer, Integer> module = null;
		if (context != null && !TextUtils.isEmpty(id)) {
			initPrefs(context);
			String moduleString = prefs.getString("module" + id.hashCode(),	"");
			if (!TextUtils.isEmpty(moduleString))
				try {
					// Malformed JSON is swallowed and the method returns null, as it does when
					// nothing is stored.
					module = gson.fromJson(moduleString, new ModuleMapTypeToken().getType());
				} catch (Exception e) {
				}
		}
		return module;
	}

	/**
	 * Uses double-checked creation: only the first caller's context opens the prefs, and the lock
	 * keeps two first callers from both creating them.
	 */
	private static void initPrefs(Context context) {
		if (prefs == null)
			synchronized (lock) {
				if (prefs == null) {
					prefs = context.getSharedPreferences("local_worktable_module",
							Context.MODE_PRIVATE);
					gson = new Gson();
				}
			}
	}

	public static void saveFootprintTotalNum(Context context,
			String id, int total) {
		if (context != null && !TextUtils.isEmpty(id)) {
			initPrefs(context);
			// commit writes synchronously and its boolean result is ignored.
			prefs.edit().putInt("footprint_total_num" + id.hashCode(), total).commit();
		}
	}

	public static void saveModule(Context context, String id,
			HashMap<Integer, Integer> module) {
		if (context != null && !TextUtils.isEmpty(id)) {
			initPrefs(context);
			try {
				prefs.edit().putString("module" + id.hashCode(),
						gson.toJson(module)).commit();
			} catch (Exception e) {
			}
		}
	}

	public static int getFootprintTotalNum(Context context, String id) {
		int total = 0;
		if (context != null && !TextUtils.isEmpty(id)) {
			initPrefs(context);
			// A key that was never saved returns 0.
			total = prefs.getInt("footprint_total_num" + id.hashCode(), 0);
		}
		return total;
	}
	
	public static void saveStallTotalNum(Context context, String id, int total) {
		if (context != null && !TextUtils.isEmpty(id)) {
			initPrefs(context);
			prefs.edit().putInt("stall_total_num" + id.hashCode(), total).commit();
		}
	}
	
	public static int getStallTotalNum(Context context, String id) {
		int total = 0;
		if (context != null && !TextUtils.isEmpty(id)) {
			initPrefs(context);
			total = prefs.getInt("stall_total_num" + id.hashCode(), 0);
		}
		return total;
	}
	
	public static void saveFocusTotalNum(Context context, String id, int total) {
		if (context != null && !TextUtils.isEmpty(id)) {
			initPrefs(context);
			prefs.edit().putInt("focus_total_num" + id.hashCode(), total).commit();
		}
	}

	public static int getFocusTotalNum(Context context, String id) {
		int total = 0;
		if (context != null && !TextUtils.isEmpty(id)) {
			initPrefs(context);
			total = prefs.getInt("focus_total_num" + id.hashCode(), 0);
		}
		return total;
	}
}
