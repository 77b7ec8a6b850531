/*
 * Checks that values SdkPersistence writes through one instance are read back by a fresh instance
 * with the same name, are kept apart under another name, and are gone after the clear calls.
 */
package cn.thinkingdata.analytics.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkPersistenceTest {

    @Test
    public void keepsAndClearsAcrossInstances() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkPersistence first = new SdkPersistence(context, "game");
        // Asking without create gives "" while nothing is stored; create=true makes an id and
        // keeps it.
        assertEquals("", first.getCachedId(false, context));
        String id = first.getCachedId(true, context);
        assertFalse(id.isEmpty());
        // Slot 3 is what getSession reads back; slot 10 holds the properties as a JSON string.
        first.store.save(3, "session-1");
        first.store.save(10, new JSONObject().put("level", "7"));

        SdkPersistence second = new SdkPersistence(context, "game");
        assertEquals(id, second.getCachedId(false, context));
        assertEquals("session-1", second.getSession());
        assertEquals("{\"level\":\"7\"}", second.store.get(10, null));
        // A different name has separate storage, so no id is found there.
        assertEquals("", new SdkPersistence(context, "other").getCachedId(false, context));

        second.clearId();
        second.clearSession();
        second.clearProperties();
        SdkPersistence third = new SdkPersistence(context, "game");
        assertEquals("", third.getCachedId(false, context));
        assertEquals("", third.getSession());
        // Cleared properties read back as an empty object, not as missing.
        assertEquals("{}", third.store.get(10, null));
        // The identity was handed over and cleared, so a new one is made.
        assertNotEquals(id, third.getCachedId(true, context));
    }
}
