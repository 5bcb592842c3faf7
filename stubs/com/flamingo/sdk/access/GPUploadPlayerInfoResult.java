package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the role upload answer; 0 means received.
 */
public class GPUploadPlayerInfoResult {
	public int mResultCode;
}
