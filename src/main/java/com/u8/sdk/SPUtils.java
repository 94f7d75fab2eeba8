/*
 * Keeps boolean flags in one private SharedPreferences file named "u8sdk", so they survive a
 * restart of the process. contains checks only whether a key is present, and put writes the value
 * with apply.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's SharedPreferences across launches.
 */
public class SPUtils {
	private static final String FILE_NAME = "u8sdk";

	private static SharedPreferences get(Context context) {
		// MODE_PRIVATE limits the file to this app; repeated calls return the same preferences
		// object.
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * This reports presence, not the stored value, so a key put as false still counts as present.
	 */
	public static boolean contains(Context context, String key) {
		return get(context).contains(key);
	}

	public static void put(Context context, String key, boolean value) {
		get(context).edit().putBoolean(key, value).apply();
	}
}
