/*
 * Carries the app id, channel id and android id of one init request and reports the service name
 * "jhInit". As in the other request params, android_id is never null because the setter maps null
 * to the empty string.
 */
package com.belbetor.sdk.http.params;

/**
 * Asks the server for the init config (the popups) of an app and channel.
 */
public class JhInitRequestParams extends RequestDataParams {

	private String appID;
	private String channelID;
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
		return "jhInit";
	}
}
