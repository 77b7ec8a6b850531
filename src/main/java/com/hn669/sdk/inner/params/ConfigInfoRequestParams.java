/*
 * Builds the config request for a game and device: game id and device id are required and go
 * through the base setters, while MAC, IMEI and UUID are optional extras. Gson names the extras by
 * their @SerializedName keys.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 获取平台配置信息
 *
 */
public class ConfigInfoRequestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "config";

    /**
     * With Gson the JSON key is mac, not macAddress; renaming the field changes nothing on the
     * wire, but changing the annotation does.
     */
    @SerializedName("mac")
    private String macAddress;
    @SerializedName("imei")
    private String imei;
    @SerializedName("uuid")
    private String uuid;

    /**
     * Game id and device id go to the base class fields game_id and device_id.
     */
    public ConfigInfoRequestParams(String gameId, String deviceId) {
        super();
        setGameId(gameId);
        setDeviceId(deviceId);
    }

    /**
     * Each extra is optional; an unset one stays null, and the Parcel keeps it null.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields first, then macAddress, imei and uuid, the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add an extra, write it after uuid here and read it after uuid in the Parcel
        // constructor, or every later value shifts.
        super.writeToParcel(dest, flags);
        dest.writeString(this.macAddress);
        dest.writeString(this.imei);
        dest.writeString(this.uuid);
    }

    protected ConfigInfoRequestParams(Parcel in) {
        super(in);
        this.macAddress = in.readString();
        this.imei = in.readString();
        this.uuid = in.readString();
    }

    public static final Creator<ConfigInfoRequestParams> CREATOR = new Creator<ConfigInfoRequestParams>() {
        @Override
        public ConfigInfoRequestParams createFromParcel(Parcel source) {
            return new ConfigInfoRequestParams(source);
        }

        @Override
        public ConfigInfoRequestParams[] newArray(int size) {
            return new ConfigInfoRequestParams[size];
        }
    };
}
