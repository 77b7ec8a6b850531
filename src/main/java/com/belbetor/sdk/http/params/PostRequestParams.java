/*
 * Wraps a RequestDataParams in the signed envelope that is posted to the server. The Builder reads
 * the service name, the sorted JSON data and the current time in seconds, and signs them.
 * toParamsString then renders the four values as one JSON object. Instances cannot change once
 * built.
 */
package com.belbetor.sdk.http.params;

import com.belbetor.sdk.BelbeTorSDKTools;
import com.belbetor.sdk.log.Log;
import com.hn669.sdk.inner.secret.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostRequestParams {
    private static final String TAG = PostRequestParams.class.getSimpleName();
    private static final String SECRET = "YOUR_SIGN_SECRET";

    final JSONObject data;
    final String service;
    final String sign;
    final long time;

    private PostRequestParams(Builder builder) {
        super();
        time = builder.time;
        sign = builder.sign;
        service = builder.service;
        data = builder.data;
    }

    public String toParamsString() {
        JSONObject result = new JSONObject();
        try {
            result.put("data", data);
            result.put("service", service);
            result.put("sign", sign);
            result.put("time", time);
        } catch (JSONException e1) {
            Log.e(TAG, "toParamsString ---> JSONException");
        }
        return reformJsonString(result.toString());
    }

    private String reformJsonString(String json) {
        BelbeTorSDKTools.isNullOrEmpty(json);
        return json;
    }

    public static PostRequestParams createRequestParams(RequestDataParams requestParamsData) {
        return new Builder(requestParamsData).build();
    }

    public static class Builder {

        private String service;
        private long time;
        private String sign;
        private JSONObject data;

        public Builder(RequestDataParams params) {
            service = params.getServiceSrting();
            data = params.toJsonObject();
            // Seconds since the epoch; this one value is both signed and sent, so the two always
            // match.
            time = System.currentTimeMillis() / 1000;
            StringBuilder buf = new StringBuilder();
            buf.append(service);
            buf.append(time);
            buf.append(params.toString());
            buf.append(SECRET);
            // The sign covers the service, then the time, then the key=value string from
            // RequestDataParams.toString, then SECRET, hashed by MD5.encrypt and lowercased. For
            // example, service login at time t with only appID 7 set signs login + t + appID=7 +
            // SECRET.
            sign = MD5.encrypt(buf.toString()).toLowerCase();
        }

        public PostRequestParams build() {
            return new PostRequestParams(this);
        }
    }

}
