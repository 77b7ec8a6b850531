/*
 * Holds the fields of one push-token request as plain strings and reports the service name
 * "pushToken" to the RequestDataParams base. Every field but android_id starts as null and is
 * stored exactly as the caller gives it.
 */
package com.belbetor.sdk.http.params;

/**
 * A user's push token.
 */
public class DevicePushTokenRequestParams extends RequestDataParams {

	private String appID;
	private String channelID;
	private String deviceOS;
	private String pushToken;
	private String uID;
	private String extension;
	/**
	 * Starts empty rather than null, and the setter keeps it that way.
	 */
	private String android_id = "";

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public String getDeviceOS() {
		return deviceOS;
	}

	public void setDeviceOS(String deviceOS) {
		this.deviceOS = deviceOS;
	}

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public String getUID() {
		return uID;
	}

	public void setuID(String uID) {
		this.uID = uID;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getAndroid_id() {
		return android_id;
	}

	public void setAndroid_id(String android_id) {
		// A null argument is stored as the empty string, so getAndroid_id never returns null.
		if (android_id == null) {
			android_id = "";
		}
		this.android_id = android_id;
	}

	@Override
	public String getServiceSrting() {
		return "pushToken";
	}
}
