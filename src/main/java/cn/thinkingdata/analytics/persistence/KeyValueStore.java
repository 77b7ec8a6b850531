/*
 * Stores strings under int keys in a preferences file named after the SDK instance, so two
 * instances never share values. Each key is written as its decimal text, e.g. key 7 is stored
 * under "7". A JSONObject is saved as its toString text, so callers must parse it back from what
 * get returns.
 */
package cn.thinkingdata.analytics.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Values by number key, kept in the SharedPreferences of one SDK instance.
 */
public final class KeyValueStore {

	private final SharedPreferences preferences;

	public KeyValueStore(Context context, String instanceName) {
		preferences = context.getSharedPreferences("ta_persistence_" + instanceName, Context.MODE_PRIVATE);
	}

	public String get(int key, String defaultValue) {
		return preferences.getString(String.valueOf(key), defaultValue);
	}

	public void save(int key, String value) {
		preferences.edit().putString(String.valueOf(key), value).apply();
	}

	public void save(int key, JSONObject value) {
		save(key, value.toString());
	}
}
