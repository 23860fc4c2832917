/*
 * Thin wrapper over one private SharedPreferences file. Reads take a caller-supplied default, and
 * each write opens its own editor and commits it synchronously.
 */
package com.rendatro.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

final class PrefsStore
{

	private final SharedPreferences preferences;



	PrefsStore(Context context)
	{
		// Uses the application context so the store holds no reference to an activity.
		preferences = context.getApplicationContext().getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
	}



	private SharedPreferences.Editor edit()
	{
		return preferences.edit();
	}



	String readString(String key, String defaultValue)
	{
		return preferences.getString(key, defaultValue);
	}



	int readInt(String key, int defaultValue)
	{
		return preferences.getInt(key, defaultValue);
	}



	Long readLong(String key, Long defaultValue)
	{
		// The Long default is unboxed for getLong, so null must not be passed.
		return preferences.getLong(key, defaultValue);
	}



	boolean readBoolean(String key, boolean defaultValue)
	{
		return preferences.getBoolean(key, defaultValue);
	}



	void writeString(String key, String value)
	{
		// commit blocks until the value is persisted; the boolean it returns is ignored here and
		// in the other writers.
		edit().putString(key, value).commit();
	}



	void writeLong(String key, long value)
	{
		edit().putLong(key, value).commit();
	}



	void writeInt(String key, int value)
	{
		edit().putInt(key, value).commit();
	}

	void writeBoolean(String key, boolean value)
	{
		edit().putBoolean(key, value).commit();
	}

}
