/*
 * Reads and writes single values in one private preferences file, with fixed defaults for keys
 * that are absent.
 */
package com.valrania.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description:本地参数存取，所有参数保存在同一个文件中
 * 
 */
public class PrefsHelper {
	private static final String PREFS_NAME = "valrania_driver";

	private static SharedPreferences getPrefs(Context context) {
		// Every call opens the same named file, so all keys share one namespace.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 没有该参数时返回空字符串
	 */
	public static String getString(Context context, String key) {
		return getPrefs(context).getString(key, "");
	}

	/**
	 * 没有该参数时返回0
	 */
	public static int getInt(Context context, String key) {
		return getPrefs(context).getInt(key, 0);
	}

	/**
	 * 没有该参数时返回false
	 */
	public static boolean getBoolean(Context context, String key) {
		return getPrefs(context).getBoolean(key, false);
	}

	/**
	 * 没有该参数时返回true，用于默认开启的设置
	 */
	public static boolean getBooleanOrTrue(Context context, String key) {
		// This differs from getBoolean only in its default.
		return getPrefs(context).getBoolean(key, true);
	}

	public static boolean putString(Context context, String key, String value) {
		// commit writes synchronously and returns whether it succeeded. Each put is its own
		// commit, so two puts are two separate writes.
		return getPrefs(context).edit().putString(key, value).commit();
	}

	public static boolean putInt(Context context, String key, int value) {
		return getPrefs(context).edit().putInt(key, value).commit();
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		return getPrefs(context).edit().putBoolean(key, value).commit();
	}
}
