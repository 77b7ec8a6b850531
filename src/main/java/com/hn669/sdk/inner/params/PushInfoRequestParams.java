/*
 * Request payload for the get_push_list service, carrying server, role and last_time values under
 * the JSON keys set by @SerializedName. It can also be parcelled. writeToParcel and the Parcel
 * constructor must handle the base class first and then the three strings in the same order, or
 * every later field shifts.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushInfoRequestParams extends BaseRequestParams implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    private static final String SERVICE = "get_push_list";

    @SerializedName("server_id")
    private String serverId;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("last_time")
    private String lastTime;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.serverId);
        dest.writeString(this.roleId);
        dest.writeString(this.lastTime);
    }

    public PushInfoRequestParams() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields, then serverId, roleId and
     * lastTime.
     */
    protected PushInfoRequestParams(Parcel in) {
        super(in);
        this.serverId = in.readString();
        this.roleId = in.readString();
        this.lastTime = in.readString();
    }

    public static final Creator<PushInfoRequestParams> CREATOR = new Creator<PushInfoRequestParams>() {
        @Override
        public PushInfoRequestParams createFromParcel(Parcel source) {
            return new PushInfoRequestParams(source);
        }

        @Override
        public PushInfoRequestParams[] newArray(int size) {
            return new PushInfoRequestParams[size];
        }
    };
}
