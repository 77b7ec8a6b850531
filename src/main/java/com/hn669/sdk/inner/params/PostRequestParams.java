/*
 * Wraps a request's payload in the signed envelope the server expects. createRequestParams hands a
 * RequestDataParams to Builder, which reads its service name and JSON, stamps the current time and
 * computes the sign. build then copies those four values into an immutable PostRequestParams, and
 * toParamsString emits them as one JSON object.
 */
package com.hn669.sdk.inner.params;

import com.hn669.sdk.inner.secret.MD5;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostRequestParams {

    private static final String TAG = "PostRequestParams";

    private PostRequestParams(Builder builder) {
        this.time = builder.time;
        this.sign = builder.sign;
        this.service = builder.service;
        this.data = builder.data;
    }

    public static PostRequestParams createRequestParams(RequestDataParams data) {
        return new Builder(data).build();
    }

    final String service;
    final long time;
    final String sign;
    final JSONObject data;

    public String toParamsString() {
        WL.e(TAG, "toParamsString ---");
        JSONObject object = new JSONObject();
        try {
            object.put("data", data);
            object.put("service", service);
            object.put("sign", sign);
            object.put("time", time);
        } catch (JSONException e) {
            WL.e(TAG, "toParamsString ---> JSONException");
        }
        WL.e(TAG, "toParamsString ---" + object.toString());
        return object.toString();
    }

    public static class Builder {
        private long time;
        private String sign;
        private String service;
        private JSONObject data;

        public Builder(RequestDataParams data) {
            this.service = data.getServiceString();
            this.data = data.toJsonObject();
            // Unix seconds, not milliseconds: 1700000000123 ms becomes 1700000000, and that same
            // value is both signed and sent.
            this.time = System.currentTimeMillis() / 1000;
            StringBuilder sb = new StringBuilder();
            // Here data is the constructor argument, so the sign covers its toString() output, not
            // the JSON object held in this.data.
            sb.append(service).append(time).append(data.toString());
            // the platform secret is appended after logging so it never reaches the log
            WL.d(TAG, "Builder sign string: " + sb.toString());
            sb.append(XmlUtils.getPlatformSecret());
            // The digest is lowercased, so the sign's letter case does not depend on what
            // MD5.encrypt returns.
            this.sign = MD5.encrypt(sb.toString()).toLowerCase();
        }

        public PostRequestParams build() {
            return new PostRequestParams(this);
        }
    }

}
