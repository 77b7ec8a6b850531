/*
 * Collects the fields every request shares: channel string, inner SDK version, game version name
 * and code, emulator and root flags, user, game and channel ids, device identifiers and ticket.
 * Each is mapped to a JSON key by @SerializedName. Subclasses add their own fields and a service
 * name through getServiceString, which is null here. The no-arg constructor detects the emulator
 * state once per instance. The Parcel constructor instead restores all thirteen string fields in
 * the exact order writeToParcel emits them, and subclasses append their own fields after these.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belbetor.sdk.utils.AndroidEmulatorChecker;

/**
 * 请求参数的基类
 *
 */
public class BaseRequestParams extends RequestDataParams implements Parcelable {

    public BaseRequestParams() {
        super();
        // Runs after super() and the field initializers, so the flag set here is not overwritten;
        // it is stored as the string "true" or "false".
        setAndroidEmulator(AndroidEmulatorChecker.isAndroidEmulator());
    }

    @SerializedName("channel_str")
    private String channel_str = "";

    //默认为3.0.0
    @SerializedName("inner_sdk_version")
    private String inner_sdk_version = "3.0.0";

    //当前游戏的版本号
    @SerializedName("current_version_name")
    private String gameVersionName = "1.0.0";

    //当前游戏的版本号
    @SerializedName("current_version_code")
    private String gameVersionCode;

    //是否为模拟器
    @SerializedName("isEmulator")
    private String isAndroidEmulator;

    /**
     * Copied in and out of the parcel like every other field here, with no checks.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("channel_id")
    private String channelId;

    @SerializedName("android_id")
    private String androidId;

    @SerializedName("device_id")
    private String deviceId;

    /**
     * Sent under the key ticket and written to the parcel between deviceId and deviceOaid.
     */
    @SerializedName("ticket")
    private String ticket;
    /**
     * Sent under device_oaid; in the parcel it sits between ticket and isRoot.
     */
    @SerializedName("device_oaid")
    private String deviceOaid;
    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * Kept as a raw string, unlike the emulator flag, which has boolean accessors; whatever
     * setIsRoot receives is sent as is.
     */
    @SerializedName("isRoot")
    private String isRoot;

    public String getChannel_str() {
        return channel_str;
    }

    public void setChannel_str(String channel_str) {
        this.channel_str = channel_str;
    }

    public String getInner_sdk_version() {
        return inner_sdk_version;
    }

    public void setInner_sdk_version(String inner_sdk_version) {
        //空值时保留原版本号
        if (!TextUtils.isEmpty(inner_sdk_version)){
            // TextUtils.isEmpty treats null and "" alike, so setInner_sdk_version(null) keeps
            // "3.0.0" while "3.1.0" replaces it.
            this.inner_sdk_version = inner_sdk_version;
        }
    }

    public boolean isAndroidEmulator() {
        // Boolean.valueOf returns true only for "true", ignoring case; a null field, such as an
        // unset value after unparcelling, yields false.
        return Boolean.valueOf(isAndroidEmulator);
    }

    public void setAndroidEmulator(boolean androidEmulator) {
        // Stored as a string so it is sent as "true" or "false" under the isEmulator key.
        isAndroidEmulator = String.valueOf(androidEmulator);
    }

    public String getGameVersionName() {
        return gameVersionName;
    }

    public void setGameVersionName(String gameVersionName) {
        this.gameVersionName = gameVersionName;
    }

    public String getGameVersionCode() {
        return gameVersionCode;
    }

    public void setGameVersionCode(String gameVersionCode) {
        this.gameVersionCode = gameVersionCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceOaid() {
        return deviceOaid;
    }

    public void setDeviceOaid(String deviceOaid) {
        this.deviceOaid = deviceOaid;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These thirteen writes must match the reads in the Parcel constructor one for one;
        // subclasses rely on this block coming first.
        dest.writeString(this.channel_str);
        dest.writeString(this.inner_sdk_version);
        dest.writeString(this.gameVersionName);
        dest.writeString(this.gameVersionCode);
        dest.writeString(this.isAndroidEmulator);
        dest.writeString(this.userId);
        dest.writeString(this.gameId);
        dest.writeString(this.channelId);
        dest.writeString(this.androidId);
        dest.writeString(this.deviceId);
        dest.writeString(this.ticket);
        dest.writeString(this.deviceOaid);
        dest.writeString(this.isRoot);
    }

    protected BaseRequestParams(Parcel in) {
        // Field initializers run before this line, then every value is replaced from the parcel,
        // so defaults such as "3.0.0" are not reapplied and the emulator check is not repeated.
        this.channel_str = in.readString();
        this.inner_sdk_version = in.readString();
        this.gameVersionName = in.readString();
        this.gameVersionCode = in.readString();
        this.isAndroidEmulator = in.readString();
        this.userId = in.readString();
        this.gameId = in.readString();
        this.channelId = in.readString();
        this.androidId = in.readString();
        this.deviceId = in.readString();
        this.ticket = in.readString();
        this.deviceOaid = in.readString();
        this.isRoot = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getServiceString() {
        // 基类没有对应的接口，由子类提供
        return null;
    }

}
