/*
 * Builds signed GET query strings. A Builder collects the service, game id, uid and ticket, and
 * stamps the request time in seconds when the Builder is created. build() computes an MD5
 * signature over those values plus a secret key and hands everything to the immutable
 * GetRequestParams. toParamsString then appends the values and the signature to a base URL. The
 * signature is fixed at build time, so Builder changes made afterwards only affect the next build.
 */
package com.hn669.sdk.inner.params;

import android.text.TextUtils;

import com.hn669.sdk.inner.secret.MD5;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

public final class GetRequestParams {
    /**
     * Unix seconds captured when the Builder was constructed, not when build or toParamsString
     * runs.
     */
    final long time;

    /**
     * Lowercase MD5 hex of the sign string assembled in Builder.build.
     */
    final String sign;

    final String service;

    final String uid;

    final String game_id;

    final String ticket;

    /**
     * Used as the key only when the configured secret key is null or empty.
     */
    private static final String DEFAULET_SECRET = "YOUR_DEFAULT_SECRET";
    private static final String TAG = GetRequestParams.class.getSimpleName();

    private GetRequestParams(Builder builder) {
        this.time = builder.time;
        this.sign = builder.sign;
        this.service = builder.service;
        this.uid = builder.uid;
        this.game_id = builder.game_id;
        this.ticket = builder.ticket;

    }

    /**
     * Produces baseUrl?service=..&sign=..&request_time=..&game_id=..&uid=..&ticket=.., and a null
     * field appears as the text null. The full URL, including the sign, goes to the debug log.
     */
    public String toParamsString(String baseUrl) {
        StringBuilder paramsBuild = new StringBuilder(baseUrl);
        paramsBuild.append("?");
        paramsBuild.append("service=");
        paramsBuild.append(this.service);
        paramsBuild.append("&");
        paramsBuild.append("sign=");
        paramsBuild.append(this.sign);
        paramsBuild.append("&");
        paramsBuild.append("request_time=");
        paramsBuild.append(this.time);
        paramsBuild.append("&");
        paramsBuild.append("game_id=");
        paramsBuild.append(this.game_id);
        paramsBuild.append("&");
        paramsBuild.append("uid=");
        paramsBuild.append(this.uid);
        paramsBuild.append("&");
        paramsBuild.append("ticket=");
        paramsBuild.append(this.ticket);

        WL.d(TAG, "toParamsString : " + paramsBuild.toString());
        return paramsBuild.toString();
    }


    public static class Builder {
        private String service;
        private String game_id;
        private String uid;
        private String secretKey;
        private String ticket;
        private String sign;
        private long time;

        public Builder() {
            // Integer division drops the milliseconds; for example, 1500 ms becomes 1.
            time = System.currentTimeMillis() / 1000;
            // Preloads the platform key from XmlUtils; a later setSecretKey call replaces it.
            setSecretKey(XmlUtils.getPlatformCustomKey());
        }

        public Builder setService(String service) {
            this.service = service;
            return this;
        }

        public Builder setGameId(String gameId) {
            this.game_id = gameId;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder setTicket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        /**
         * With service "s", time 1000, game "g", uid "u" and ticket "t", the signed text is
         * "service=s&request_time=1000&game_id=g&uid=u&ticket=t&key=" followed by the key.
         * Reordering these pieces changes the signature.
         */
        public GetRequestParams build() {
            StringBuilder signBuilder = new StringBuilder();
            signBuilder.append("service=");
            signBuilder.append(this.service);
            signBuilder.append("&");
            signBuilder.append("request_time=");
            signBuilder.append(this.time);
            signBuilder.append("&");
            signBuilder.append("game_id=");
            signBuilder.append(this.game_id);
            signBuilder.append("&");
            signBuilder.append("uid=");
            signBuilder.append(this.uid);
            signBuilder.append("&");
            signBuilder.append("ticket=");
            signBuilder.append(this.ticket);
            // the signing key is kept out of the log
            int keyStart = signBuilder.length();
            signBuilder.append("&");
            signBuilder.append("key=");
            // A null or empty secretKey falls back to DEFAULET_SECRET.
            signBuilder.append(TextUtils.isEmpty(secretKey) ? DEFAULET_SECRET : secretKey);

            WL.d(TAG, "Builder sign string: " + signBuilder.substring(0, keyStart));
            // Stored on the Builder and copied by the private constructor; each build call
            // recomputes it from the current fields.
            this.sign = MD5.encrypt(signBuilder.toString()).toLowerCase();
            return new GetRequestParams(this);
        }
    }
}
