package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the role data the game uploads; mType 100 login, 101 level-up, 102 role created.
 */
public class GPSDKPlayerInfo {
	public String mGameLevel;
	public String mPlayerId;
	public String mPlayerNickName;
	public String mServerId;
	public String mServerName;
	public int mType;
}
