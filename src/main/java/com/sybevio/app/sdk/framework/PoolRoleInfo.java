/*
 * Holds one game role's profile and server data as a mutable bean, built either from a JSON string
 * or through setters. The JSON constructor turns the text into a Bundle through PoolUtils and
 * copies its keys into fields. It parses the creation time, change time and power as long values.
 * Getters fill gaps when read: ID, level and count fields give "0" when null or empty, and
 * name-like text fields give "". getCallType and the long getters return the stored value
 * unchanged. verboseInfo reads through these getters, so its dump shows the filled-in values and
 * not raw nulls.
 */
package com.sybevio.app.sdk.framework;

import android.os.Bundle;
import android.text.TextUtils;

public class PoolRoleInfo
{
	private String checkPointId;
	private String checkPointName;
	private String reborn;
	private String callType;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private String roleSex;
	private String serverID;
	private String serverName;
	private long roleCTime;
	private String partyName;
	private String roleType;
	private long roleChangeTime;
	private String vipLevel;
	private String diamond;
	private long power;
	private String moneyType;
	private String partyId;
	private String professionId;
	private String professionName;
	private String custom;
	/**
	 * Neither this field nor isNew is read by the JSON constructor, so they only get a value
	 * through their setters.
	 */
	private String isFinishNewcomer;
	private String isNew;

	/**
	 * Known callType codes, kept as strings because callType is a String. Nothing in this class
	 * checks that callType holds one of them.
	 */
	public final static String Type_EnterGame = "1";
	public final static String Type_CreateRole = "2";
	public final static String Type_RoleUpgrade = "3";
	public final static String Type_SelectServer = "4";
	public final static String Type_ExitServer = "5";
	public final static String Type_Change_RoleName = "6";
	public final static String Type_SelectRole = "7";
	public final static String Type_CheckPoint_Start = "8";
	public final static String Type_CheckPoint_End = "9";

	/**
	 * Leaves every String field null and every long field 0, so each getter returns its default
	 * until a setter fills the field.
	 */
	public PoolRoleInfo()
	{
	}

	/**
	 * Keys are case-sensitive and not uniform: most are lower case, but partyId, professionId,
	 * professionName, reborn, checkPointId and checkPointName stay in camel case. A key missing
	 * from the JSON leaves its String field null.
	 */
	public PoolRoleInfo(String aRoleInfoJosnString)
	{
		Bundle roleInfoBundle = PoolUtils.parseJsonString2Bundle(aRoleInfoJosnString);
		callType = roleInfoBundle.getString("calltype");
		roleID = roleInfoBundle.getString("roleid");
		roleName = roleInfoBundle.getString("rolename");
		roleLevel = roleInfoBundle.getString("rolelevel");
		roleSex = roleInfoBundle.getString("rolesex");
		serverID = roleInfoBundle.getString("serverid");
		serverName = roleInfoBundle.getString("servername");
		// The bundle holds every value as a string; an absent number reads as 0.
		roleCTime = Long.parseLong(roleInfoBundle.getString("rolectime", "0"));
		partyName = roleInfoBundle.getString("partyname");
		roleType = roleInfoBundle.getString("roletype");
		// Bundle.getString falls back to "0" only when the key is absent or mapped to null. A
		// value that is present but empty or not a whole number, such as "12.5", makes
		// Long.parseLong throw NumberFormatException and the constructor fails.
		roleChangeTime = Long.parseLong(roleInfoBundle.getString("rolechangetime", "0"));
		vipLevel = roleInfoBundle.getString("viplevel");
		diamond = roleInfoBundle.getString("diamond");
		moneyType = roleInfoBundle.getString("moneytype");
		custom = roleInfoBundle.getString("custom");
		power = Long.parseLong(roleInfoBundle.getString("power", "0"));
		partyId = roleInfoBundle.getString("partyId");
		professionId = roleInfoBundle.getString("professionId");
		professionName = roleInfoBundle.getString("professionName");
		reborn = roleInfoBundle.getString("reborn");
		checkPointId = roleInfoBundle.getString("checkPointId");
		checkPointName = roleInfoBundle.getString("checkPointName");
	}

	/**
	 * Returns the raw value, so it can be null when no call type was set, unlike the other String
	 * getters.
	 */
	public String getCallType()
	{
		return callType;
	}

	/**
	 * A null or empty value becomes "0", so a missing roleid reads as "0". Any other value is
	 * returned as it is, even if it is not numeric.
	 */
	public String getRoleID()
	{
		return checkEmptyNumber(roleID);
	}

	public String getRoleName()
	{
		return checkEmptyString(roleName);
	}

	public String getRoleLevel()
	{
		return checkEmptyNumber(roleLevel);
	}

	public String getRoleSex()
	{
		return checkEmptyNumber(roleSex);
	}

	public String getServerID()
	{
		return checkEmptyNumber(serverID);
	}

	public String getServerName()
	{
		return checkEmptyString(serverName);
	}

	/**
	 * Gives 0 when the JSON had no rolectime and no setter has run.
	 */
	public long getRoleCTime()
	{
		return roleCTime;
	}

	public String getPartyName()
	{
		return checkEmptyString(partyName);
	}

	public String getRoleType()
	{
		return checkEmptyString(roleType);
	}

	public long getRoleChangeTime()
	{
		return roleChangeTime;
	}

	public String getVipLevel()
	{
		return checkEmptyNumber(vipLevel);
	}

	public String getDiamond()
	{
		return checkEmptyNumber(diamond);
	}

	public long getPower()
	{
		return power;
	}

	public String getMoneyType()
	{
		return checkEmptyString(moneyType);
	}

	public String getPartyId()
	{
		return checkEmptyNumber(partyId);
	}

	public String getProfessionId()
	{
		return checkEmptyNumber(professionId);
	}

	public String getProfessionName()
	{
		return checkEmptyString(professionName);
	}

	public String getReborn()
	{
		return checkEmptyNumber(reborn);
	}

	public String getCheckPointId()
	{
		return checkEmptyNumber(checkPointId);
	}

	public String getCheckPointName()
	{
		return checkEmptyString(checkPointName);
	}

	public String getCustom()
	{
		return checkEmptyString(custom);
	}

	/**
	 * Applies the checkEmptyNumber rule inline, so null or "" gives "0".
	 */
	public String getIsFinishNewcomer() {
		return TextUtils.isEmpty(isFinishNewcomer) ? "0" : isFinishNewcomer;
	}

	public String getIsNew() {
		return TextUtils.isEmpty(isNew) ? "0" : isNew;
	}

	public void setCallType(String callType)
	{
		this.callType = callType;
	}

	public void setCheckPointId(String checkPointId)
	{
		this.checkPointId = checkPointId;
	}

	public void setCheckPointName(String checkPointName)
	{
		this.checkPointName = checkPointName;
	}

	public void setCustom(String custom)
	{
		this.custom = custom;
	}

	public void setIsFinishNewcomer(String isFinishNewcomer) {
		this.isFinishNewcomer = isFinishNewcomer;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public void setDiamond(String diamond)
	{
		this.diamond = diamond;
	}

	public void setMoneyType(String moneyType)
	{
		this.moneyType = moneyType;
	}

	public void setPartyId(String partyId)
	{
		this.partyId = partyId;
	}

	public void setPartyName(String partyName)
	{
		this.partyName = partyName;
	}

	public void setPower(long power)
	{
		this.power = power;
	}

	public void setProfessionId(String professionId)
	{
		this.professionId = professionId;
	}

	public void setProfessionName(String professionName)
	{
		this.professionName = professionName;
	}

	public void setReborn(String reborn)
	{
		this.reborn = reborn;
	}

	public void setRoleCTime(long roleCTime)
	{
		this.roleCTime = roleCTime;
	}

	public void setRoleChangeTime(long roleChangeTime)
	{
		this.roleChangeTime = roleChangeTime;
	}

	public void setRoleID(String roleID)
	{
		this.roleID = roleID;
	}

	public void setRoleLevel(String roleLevel)
	{
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}

	public void setRoleSex(String roleSex)
	{
		this.roleSex = roleSex;
	}

	public void setRoleType(String roleType)
	{
		this.roleType = roleType;
	}

	public void setServerID(String serverID)
	{
		this.serverID = serverID;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public void setVipLevel(String vipLevel)
	{
		this.vipLevel = vipLevel;
	}

	/**
	 * TextUtils.isEmpty counts both null and "" as empty. A string of only spaces is not empty and
	 * is returned unchanged.
	 */
	private String checkEmptyNumber(String str) {
		return TextUtils.isEmpty(str) ? "0" : str;
	}

	/**
	 * Turns null into "", so callers can append or compare text fields without checking for null.
	 */
	private String checkEmptyString(String str) {
		return TextUtils.isEmpty(str) ? "" : str;
	}

	/**
	 * Builds one "name = value" line per field, joined by newlines, with no newline after the last
	 * line (custom). isFinishNewcomer and isNew are left out of the dump.
	 */
	public String verboseInfo()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("callType = ").append(getCallType()).append('\n');
		builder.append("roleId = ").append(getRoleID()).append('\n');
		builder.append("roleName = ").append(getRoleName()).append('\n');
		builder.append("roleLevel = ").append(getRoleLevel()).append('\n');
		builder.append("roleSex = ").append(getRoleSex()).append('\n');
		builder.append("serverID = ").append(getServerID()).append('\n');
		builder.append("serverName = ").append(getServerName()).append('\n');
		builder.append("roleCTime = ").append(getRoleCTime()).append('\n');
		builder.append("partyName = ").append(getPartyName()).append('\n');
		builder.append("roleType = ").append(getRoleType()).append('\n');
		builder.append("roleChangeTime =").append(getRoleChangeTime()).append('\n');
		builder.append("vipLevel = ").append(getVipLevel()).append('\n');
		builder.append("diamond = ").append(getDiamond()).append('\n');
		builder.append("power = ").append(getPower()).append('\n');
		builder.append("moneyType = ").append(getMoneyType()).append('\n');
		builder.append("partyId = ").append(getPartyId()).append('\n');
		builder.append("professionId = ").append(getProfessionId()).append('\n');
		builder.append("professionName = ").append(getProfessionName()).append('\n');
		builder.append("reborn = ").append(getReborn()).append('\n');
		builder.append("checkPointId = ").append(getCheckPointId()).append('\n');
		builder.append("checkPointName = ").append(getCheckPointName()).append('\n');
		builder.append("custom = ").append(getCustom());
		return builder.toString();
	}
}
