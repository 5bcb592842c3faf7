package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the init answer.
 */
public interface IGPSDKInitObsv {
	void onInitFinish(GPSDKInitResult result);
}
