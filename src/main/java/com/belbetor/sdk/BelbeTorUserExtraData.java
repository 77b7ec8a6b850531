/*
 * A plain bean of role data that the game fills and passes to BelbeTorUserAdapter.submitExtraData.
 * No field is checked, and unset fields read 0 or null.
 */
package com.belbetor.sdk;

/**
 * Role data the game submits; dataType 2 is role creation, 3 entering the game, 4 a level-up.
 */
public class BelbeTorUserExtraData {

    private int dataType;
    private int moneyNum;
    /**
     * roleCreateTime and roleLevelUpTime are longs; roleLevelUpTime can be set but has no getter
     * in this class.
     */
    private long roleCreateTime;
    private String roleID;
    private String roleName;
    /**
     * The level is a String here, while BelbeTorPayParams keeps it as an int.
     */
    private String roleLevel;
    private long roleLevelUpTime;
    /**
     * There are two forms of server id: serverID is an int with a setter, while serverIdString has
     * only a getter, so it reads null unless it is filled some other way.
     */
    private int serverID;
    private String serverIdString;
    private String serverName;
    /**
     * vip, roleGender and the party and profession fields below have getters only, so they read
     * null or 0 unless they are filled some other way.
     */
    private String power;
    private String vip;
    private int roleGender;
    private String partyName;
    private String partyID;
    private String partyMasterID;
    private String partyMasterName;
    private String professionID;
    private String professionName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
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

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerIdString() {
        return serverIdString;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getVip() {
        return vip;
    }

    public int getRoleGender() {
        return roleGender;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPartyID() {
        return partyID;
    }

    public String getPartyMasterID() {
        return partyMasterID;
    }

    public String getPartyMasterName() {
        return partyMasterName;
    }

    public String getProfessionID() {
        return professionID;
    }

    public String getProfessionName() {
        return professionName;
    }
}
