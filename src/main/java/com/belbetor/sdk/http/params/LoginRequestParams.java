/*
 * Holds the login request's app, channel, SDK and device values as plain fields. Each field has a
 * public getter named so that RequestDataParams finds it by reflection, and every field with a
 * non-null value becomes a key in both the JSON data and the signed string. getServiceSrting
 * supplies the service name login. Callers fill the object through the setters and pass it to
 * PostRequestParams.createRequestParams.
 */
package com.belbetor.sdk.http.params;

public class LoginRequestParams extends RequestDataParams {

	/**
	 * Keep each field name and its getter in step, or the field drops out of the request: the
	 * getter name is get plus the capitalized field name, so quickid needs getQuickid.
	 */
	private String appID;
	private String channelID;
	private String subChannelID;
	private String deviceID;
	private String extension;
	private String sdkVersionCode;
	/**
	 * Starts as an empty string, and its setter keeps it one in place of null, so the android_id
	 * key is always sent; the other fields stay null until set, and are left out while null.
	 */
	private String android_id = "";
	/**
	 * Keys are serialized in String.compareTo order, where uppercase sorts before lowercase:
	 * sdkIDFA, sdkPackageID, sdkUID and sdkVersionCode come out in that order because I < P < U <
	 * V, and android_id precedes appID because n < p.
	 */
	private String sdkIDFA;
	private String sdkPackageID;
	private String sdkUID;
	private String oaid;
	private String macAddress;
	private String imei;
	private String isEmulator;
	private String quickid;

	public String getSdkUID() {
		return sdkUID;
	}

	public void setSdkUID(String sdkUID) {
		this.sdkUID = sdkUID;
	}

	public String getSdkIDFA() {
		return sdkIDFA;
	}

	public void setSdkIDFA(String sdkIDFA) {
		this.sdkIDFA = sdkIDFA;
	}

	public String getSdkPackageID() {
		return sdkPackageID;
	}

	public void setSdkPackageID(String sdkPackageID) {
		this.sdkPackageID = sdkPackageID;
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

	/**
	 * 获取appID
	 * @return appID
	 */
	public String getAppID() {
		return appID;
	}
	
	/**
	 * 设置appID
	 * @param appID
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public String getSubChannelID() {
		return subChannelID;
	}

	public void setSubChannelID(String subChannelID) {
		this.subChannelID = subChannelID;
	}

	
	public String getSdkVersionCode() {
		return sdkVersionCode;
	}

	public void setSdkVersionCode(String sdkVersionCode) {
		this.sdkVersionCode = sdkVersionCode;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getOaid() {
		return oaid;
	}

	public void setOaid(String oaid) {
		this.oaid = oaid;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getIsEmulator() {
		return isEmulator;
	}

	public void setIsEmulator(String isEmulator) {
		this.isEmulator = isEmulator;
	}

	public String getQuickid() {
		return quickid;
	}

	public void setQuickid(String quickid) {
		this.quickid = quickid;
	}

	@Override
	public String getServiceSrting() {
		return "login";
	}
}
