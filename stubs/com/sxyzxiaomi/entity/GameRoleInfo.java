package com.sxyzxiaomi.entity;

/**
 * Stand-in for the channel SDK's role data; it keeps the values that the stand-ins log.
 */
public class GameRoleInfo {
	private String gameRoleName;
	private String gameUserLevel;
	private String gameRolePower;
	private String roleCreateTime;

	public void setServerID(String serverID) { }
	public void setServerName(String serverName) { }
	public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
	public void setGameRoleID(String gameRoleID) { }
	public void setGameBalance(String gameBalance) { }
	public void setVipLevel(String vipLevel) { }
	public void setGameUserLevel(String gameUserLevel) { this.gameUserLevel = gameUserLevel; }
	public void setPartyName(String partyName) { }
	public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
	public void setPartyId(String partyId) { }
	public void setGameRoleGender(String gameRoleGender) { }
	public void setGameRolePower(String gameRolePower) { this.gameRolePower = gameRolePower; }
	public void setPartyRoleId(String partyRoleId) { }
	public void setPartyRoleName(String partyRoleName) { }
	public void setProfessionId(String professionId) { }
	public void setProfession(String profession) { }
	public void setFriendlist(String friendlist) { }
	public String getGameRoleName() { return gameRoleName; }
	public String getGameUserLevel() { return gameUserLevel; }
	public String getGameRolePower() { return gameRolePower; }
	public String getRoleCreateTime() { return roleCreateTime; }
}
