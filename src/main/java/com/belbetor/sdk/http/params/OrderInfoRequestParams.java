/*
 * Bundles every value of one order request as a string: the app, channel, product, role and server
 * the order is for, the user and SDK ids, and the device values. Callers fill it field by field
 * through the setters, and getServiceSrting gives the base RequestDataParams the constant name
 * "createOrder". No setter checks or converts its value except setAndroid_id, so whatever format a
 * caller gives goes out unchanged.
 */
package com.belbetor.sdk.http.params;

/**
 * Creates a BelbeTor order; money is in cents.
 */
public class OrderInfoRequestParams extends RequestDataParams {

	private String appID;
	private String channelID;
	/**
	 * Kept as text, not a number, so a caller converting an amount must write whole cents itself,
	 * e.g. 6.00 becomes "600"; no rounding happens here.
	 */
	private String money;
	private String extension;
	private String product_desc;
	private String product_id;
	private String product_name;
	private String role_id;
	private String role_name;
	private String sdkid;
	private String server_id;
	private String server_name;
	private String user_id;
	private String oaid;
	private String quickid;
	private String macAddress;
	private String imei;
	/**
	 * A string, not a boolean, so its spelling is whatever the caller passes.
	 */
	private String isEmulator;
	private String deviceID;
	private String sdkUID;
	private String sdkIDFA;
	private String sdkPackageID;
	private String notify_url;
	/**
	 * The only field with a non-null start value; setAndroid_id turns null into the empty string,
	 * so it stays non-null for the life of the object.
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

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getProduct_desc() {
		return product_desc;
	}

	public void setProduct_desc(String product_desc) {
		this.product_desc = product_desc;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getRole_id() {
		return role_id;
	}

	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public String getSdkid() {
		return sdkid;
	}

	public void setSdkid(String sdkid) {
		this.sdkid = sdkid;
	}

	public String getServer_id() {
		return server_id;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getOaid() {
		return oaid;
	}

	public void setOaid(String oaid) {
		this.oaid = oaid;
	}

	public String getQuickid() {
		return quickid;
	}

	public void setQuickid(String quickid) {
		this.quickid = quickid;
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

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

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

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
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
		// Returned as a constant, so every instance reports the same service name whatever its
		// fields hold.
		return "createOrder";
	}
}
