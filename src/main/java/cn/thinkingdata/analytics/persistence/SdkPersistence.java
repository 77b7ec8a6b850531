/*
 * Keeps per-instance SDK values in a KeyValueStore and guards the id, session and properties
 * entries with one lock object each. Reads and clears of one entry do not wait on the others.
 */
package cn.thinkingdata.analytics.persistence;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 持久化方法
 */
public final class SdkPersistence {

	public final KeyValueStore store;

	/**
	 * These locks are public, so outside code can synchronize on the same objects.
	 */
	public final Object idLock = new Object();
	public final Object propertiesLock = new Object();
	public final Object sessionLock = new Object();

	public SdkPersistence(Context context, String instanceName) {
		store = new KeyValueStore(context, instanceName);
	}
	
	/**
	 * 缓存的 id 为空且 useIdentity 为 true 时，从 IdentityManager 取 id 存入缓存并清除其中的记录
	 */
	public final String getCachedId(boolean useIdentity, Context context) {
		synchronized (idLock) {
			// Key 5 is the id entry, shared with clearId. An empty string comes back when nothing
			// has been stored.
			String id = store.get(5, "");
			if ((TextUtils.isEmpty(id)) && useIdentity) {
				id = IdentityManager.getInstance(context).getId();
				if (!TextUtils.isEmpty(id)) {
					store.save(5, id);
					// IdentityManager is cleared only after the id is saved here, so later calls
					// find the id in this store.
					IdentityManager.getInstance(context).clear();
				}
			}
			return id;
		}
	}

	public final void clearId() {
		synchronized (idLock) {
			store.save(5, "");
		}
	}

	public final void clearSession() {
		synchronized (sessionLock) {
			store.save(3, "");
		}
	}

	public final void clearProperties() {
		synchronized (propertiesLock) {
			// Properties are reset to an empty JSON object, while id and session are reset to
			// empty strings.
			store.save(10, new JSONObject());
		}
	}

	public final String getSession() {
		synchronized (sessionLock) {
			return store.get(3, "");
		}
	}


}
