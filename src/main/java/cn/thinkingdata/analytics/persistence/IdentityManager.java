/*
 * Keeps one random UUID per install in a private preferences file: getId creates and saves it on
 * the first call and reads it back after that, and clear deletes it so the next getId makes a new
 * one. The methods are synchronized, so two racing first calls cannot create two different ids.
 */
package cn.thinkingdata.analytics.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's random identity, made on first use and kept until cleared.
 */
public final class IdentityManager {

	private static IdentityManager instance;
	private final SharedPreferences preferences;

	private IdentityManager(Context context) {
		preferences = context.getSharedPreferences("ta_identity", Context.MODE_PRIVATE);
	}

	public static synchronized IdentityManager getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the static instance never holds on to an
			// activity.
			instance = new IdentityManager(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized String getId() {
		String id = preferences.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("id", id).apply();
		}
		return id;
	}

	public synchronized void clear() {
		preferences.edit().remove("id").apply();
	}
}
