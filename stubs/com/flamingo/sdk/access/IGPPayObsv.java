package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the pay answer.
 */
public interface IGPPayObsv {
	void onPayFinish(GPPayResult result);
}
