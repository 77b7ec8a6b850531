/*
 * Builds the role_upload request: the constructor copies a RoleInfo's server and role fields into
 * flat strings, setStatus adds the RoleStatus ordinal, and Gson sends each field under its
 * @SerializedName key.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.RoleInfo;

/**
 * 上传角色信息
 * <p>
 * The role is copied into flat string fields, since the request body cannot hold a nested object.
 */
public class RoleInfoRequestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "role_upload";

    /**
     * The JSON keys come from the snake_case annotations, so renaming a field leaves the request
     * unchanged, but changing an annotation changes it.
     */
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("server_name")
    private String serverName;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("role_name")
    private String roleName;
    /**
     * A String, so the level is sent exactly as RoleInfo gives it, with no numeric check.
     */
    @SerializedName("role_level")
    private String roleLevel;
    /**
     * The RoleStatus ordinal.
     */
    @SerializedName("status")
    private int status;

    /**
     * The game id goes to the base field game_id; role must not be null.
     */
    public RoleInfoRequestParams(String gameId, RoleInfo role) {
        super();
        setGameId(gameId);
        this.serverId = role.getServerId();
        this.serverName = role.getServerName();
        this.roleId = role.getRoleId();
        this.roleName = role.getRoleName();
        this.roleLevel = role.getRoleLevel();
    }

    /**
     * Example: a RoleStatus constant at ordinal 2 is stored as 2; without this call status stays
     * 0, the ordinal of the first constant.
     */
    public void setStatus(int status) {
        this.status = status;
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
     * Base fields first, then the role fields and status, the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.serverId);
        dest.writeString(this.serverName);
        dest.writeString(this.roleId);
        dest.writeString(this.roleName);
        dest.writeString(this.roleLevel);
        // status is an int, written and read with writeInt and readInt at the same last position.
        dest.writeInt(this.status);
    }

    protected RoleInfoRequestParams(Parcel in) {
        super(in);
        this.serverId = in.readString();
        this.serverName = in.readString();
        this.roleId = in.readString();
        this.roleName = in.readString();
        this.roleLevel = in.readString();
        this.status = in.readInt();
    }

    /**
     * Its own CREATOR, so that Android rebuilds this type, role fields included, through its
     * Parcel constructor.
     */
    public static final Creator<RoleInfoRequestParams> CREATOR = new Creator<RoleInfoRequestParams>() {
        @Override
        public RoleInfoRequestParams createFromParcel(Parcel source) {
            return new RoleInfoRequestParams(source);
        }

        @Override
        public RoleInfoRequestParams[] newArray(int size) {
            return new RoleInfoRequestParams[size];
        }
    };
}
