package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the init answer; 0 means ready.
 */
public class GPSDKInitResult {
	public int mInitErrCode;
}
