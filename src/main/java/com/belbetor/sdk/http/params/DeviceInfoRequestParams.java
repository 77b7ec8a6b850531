/*
 * A bean describing the device for the server, with every value held as a String, including memory
 * sizes, dpi and the emulator flag. getServiceSrting gives the base class the service name
 * "addDevice".
 */
package com.belbetor.sdk.http.params;

/**
 * Device report sent at init; the reply carries the sdkUID the server keeps for the device.
 */
public class DeviceInfoRequestParams extends RequestDataParams {

	private String appID;
	private String channelID;
	private String deviceID;
	private String oaid;
	private String quickid;
	private String macAddress;
	private String imei;
	/**
	 * The emulator flag is held as text, and its values are not checked here.
	 */
	private String isEmulator;
	private String sdkUID;
	private String sdkIDFA;
	private String sdkPackageID;
	private String deviceOS;
	/**
	 * Memory sizes are text too, so any unit or format is taken as given.
	 */
	private String totalMemory;
	private String availMemory;
	private String brand;
	private String model;
	private String systemVersion;
	private String deviceDpi;
	/**
	 * Starts as "" and the setter turns null into "", so android_id is never null, unlike the
	 * other fields, which start null.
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

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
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

	public String getDeviceOS() {
		return deviceOS;
	}

	public void setDeviceOS(String deviceOS) {
		this.deviceOS = deviceOS;
	}

	public String getTotalMemory() {
		return totalMemory;
	}

	public void setTotalMemory(String totalMemory) {
		this.totalMemory = totalMemory;
	}

	public String getAvailMemory() {
		return availMemory;
	}

	public void setAvailMemory(String availMemory) {
		this.availMemory = availMemory;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public String getDeviceDpi() {
		return deviceDpi;
	}

	public void setDeviceDpi(String deviceDpi) {
		this.deviceDpi = deviceDpi;
	}

	public String getAndroid_id() {
		return android_id;
	}

	public void setAndroid_id(String android_id) {
		// Reassigns the parameter, not the field; e.g. setAndroid_id(null) stores "" in
		// android_id.
		if (android_id == null) {
			android_id = "";
		}
		this.android_id = android_id;
	}

	/**
	 * Overrides the RequestDataParams hook that names the service; this request always names
	 * "addDevice".
	 */
	@Override
	public String getServiceSrting() {
		return "addDevice";
	}
}
