package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the exit answer: 1 exited, 6 not exited properly, 7 cancelled.
 */
public class GPExitResult {
	public int mResultCode;
}
