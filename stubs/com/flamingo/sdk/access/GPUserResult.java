package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the login answer; 0 means logged in.
 */
public class GPUserResult {
	public int mErrCode;
}
