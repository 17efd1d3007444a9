/*
 * Wraps one SharedPreferences file and a single editor. put calls stage values and return this for
 * chaining; nothing is saved until commit. getInstance keeps one process-wide instance, so the
 * context and name of the first call win.
 */
package com.meldavel.yunyisheng.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private static PreferenceHelper instance;

	private PreferenceHelper(Context context, String name) {
		initialize(context, name);
	}

	/**
	 * Unlike getInstance, this opens the file with the given mode and is not kept as the shared
	 * instance.
	 */
	public PreferenceHelper(Context context, String name, int nOption) {
		preferences = context.getSharedPreferences(name, nOption);
		editor = preferences.edit();
	}

	public static PreferenceHelper getInstance(Context context,
			String name) {
		if (instance == null) {
			instance = new PreferenceHelper(context, name);
		}
		return instance;
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public PreferenceHelper put(String key, Object value) {
		// Byte is stored as an int. Any other type, such as Short or Double, is stored as its
		// toString text.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer || value instanceof Byte) {
			editor.putInt(key, ((Number) value).intValue());
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else {
			editor.putString(key, value.toString());
		}

		return this;
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void initialize(Context context, String preferenceName) {
		// Only fills fields that are still unset; an exception leaves them null.
		if (preferences == null || editor == null) {
			try {
				preferences = context.getSharedPreferences(preferenceName,
						Context.MODE_PRIVATE);
				editor = preferences.edit();
			} catch (Exception excep) {}
		}
	}

	public boolean commit() {
		// Writes the staged changes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
}
