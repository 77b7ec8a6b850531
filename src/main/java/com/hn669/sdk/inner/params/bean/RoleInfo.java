/*
 * Holds a game role's server id and name, role id, role name and role level, all as Strings set
 * through setters. The class can be parcelled or cloned. Cloning gives a field-by-field copy, and
 * because the fields are immutable Strings replaced only through setters, changing the copy leaves
 * the original untouched. The parcel order puts roleid last, unlike the declaration order, and the
 * reading constructor follows that parcel order.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏角色信息对象
 */
public class RoleInfo implements Parcelable, Cloneable {
    /**
     * 区服 id
     */
    private String serverId;
    /**
     * 区服 name
     */
    private String serverName;
    /**
     * 角色 id
     */
    private String roleid;
    /**
     * 角色名字
     */
    private String roleName;
    /**
     * 角色等级
     */
    private String roleLevel;

    public RoleInfo() {

    }

    /**
     * This constructor sets only the name and level. The server id, server name and role id stay
     * null until set.
     */
    public RoleInfo(String roleName, String roleLevel) {
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    /**
     * The read order is serverId, serverName, roleName, roleLevel, then roleid last. It matches
     * writeToParcel, not the field declaration order.
     */
    protected RoleInfo(Parcel in) {
        this.serverId = in.readString();
        this.serverName = in.readString();
        this.roleName = in.readString();
        this.roleLevel = in.readString();
        this.roleid = in.readString();
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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

    public String getRoleId(){
        return roleid;
    }

    public void setRoleId(String roleid){
        this.roleid = roleid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serverId);
        dest.writeString(this.serverName);
        dest.writeString(this.roleName);
        dest.writeString(this.roleLevel);
        dest.writeString(this.roleid);
    }

    @Override
    public RoleInfo clone() {
        RoleInfo o = null;
        try {
            o = (RoleInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<RoleInfo> CREATOR = new Creator<RoleInfo>() {
        @Override
        public RoleInfo createFromParcel(Parcel in) {
            return new RoleInfo(in);
        }

        @Override
        public RoleInfo[] newArray(int size) {
            return new RoleInfo[size];
        }
    };
}
