/*
 * Builds two request objects through PostRequestParams.createRequestParams and reads the JSON
 * envelope back: a service name, a time, a data object and a sign. The expected sign is recomputed
 * from the envelope's own time, so the check holds for any clock value.
 */
package com.belbetor.sdk.http.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hn669.sdk.inner.secret.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The BelbeTor request envelope and its sign: md5 of service, time, the data's key=value pairs
 * sorted by key (empty values in, unset ones out) and the secret, in lower case.
 */
@RunWith(RobolectricTestRunner.class)
public class PostRequestParamsTest {

    @Test
    public void theSignCoversTheSortedSetFields() throws Exception {
        JhInitRequestParams params = new JhInitRequestParams();
        params.setChannelID("1");
        params.setAppID("2001");
        params.setAndroid_id(null);                   // becomes ""

        JSONObject body = new JSONObject(PostRequestParams.createRequestParams(params).toParamsString());
        assertEquals("jhInit", body.getString("service"));
        JSONObject data = body.getJSONObject("data");
        assertEquals("", data.getString("android_id"));
        assertEquals("2001", data.getString("appID"));
        // Sorted by key, the pairs are android_id with an empty value, appID=2001 and channelID=1,
        // joined with no separators. They sit after "jhInit" and the time and before the secret,
        // and the md5 of the whole string is compared in lower case.
        String expected = MD5.encrypt("jhInit" + body.getLong("time") + "android_id=appID=2001channelID=1" + "YOUR_SIGN_SECRET").toLowerCase();
        assertEquals(expected, body.getString("sign"));

        // A second request type shows that a field never set is left out, unlike the null one
        // above, which became an empty value.
        DevicePushTokenRequestParams push = new DevicePushTokenRequestParams();
        push.setuID("50001");
        JSONObject pushData = new JSONObject(PostRequestParams.createRequestParams(push).toParamsString()).getJSONObject("data");
        assertEquals("50001", pushData.getString("uID"));
        assertFalse(pushData.has("pushToken"));       // unset: left out of the data and the sign
    }
}
