/*
 * Request data for the alipayPwdRed service with one field, android_id, which its setter keeps
 * non-null so the key is always serialized.
 */
package com.belbetor.sdk.http.params;

public class AlipayPwdRedRequestParams extends RequestDataParams {

    private String android_id = "";

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        if (android_id == null) {
            android_id = "";
        }
        this.android_id = android_id;
    }

    @Override
    public String getServiceSrting() {
        return "alipayPwdRed";
    }
}
