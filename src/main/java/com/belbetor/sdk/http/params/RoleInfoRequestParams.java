/*
 * Carries one role report as strings: who sends it (user, app, channel), which server and role it
 * concerns with the role's level, what happened to the role in opType, and the device values.
 * Fields are set one by one and read back unchanged, and getServiceSrting gives the base class the
 * constant name "addRole".
 */
package com.belbetor.sdk.http.params;

/**
 * Role report of one user: what happened to the role (opType) and the device it ran on.
 */
public class RoleInfoRequestParams extends RequestDataParams {

	private String userID;
	private String appID;
	private String channelID;
	private String serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	/**
	 * Kept as text, so a numeric level must be turned into a string by the caller, e.g. 12 as
	 * "12".
	 */
	private String roleLevel;
	/**
	 * The device id, sent separately from android_id; both are stored as given.
	 */
	private String deviceID;
	/**
	 * Holds whatever operation code the caller passes; no value is checked here.
	 */
	private String opType;
	private String oaid;
	private String quickid;
	private String macAddress;
	private String imei;
	private String isEmulator;
	private String sdkUID;
	private String sdkIDFA;
	private String sdkPackageID;
	/**
	 * Starts empty and the setter maps null to empty, so it is never null, while every other field
	 * is null until set.
	 */
	private String android_id = "";

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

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

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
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

	@Override
	public String getServiceSrting() {
		return "addRole";
	}
}
