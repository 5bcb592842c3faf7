package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the login answer.
 */
public interface IGPUserObsv {
	void onFinish(GPUserResult result);
}
