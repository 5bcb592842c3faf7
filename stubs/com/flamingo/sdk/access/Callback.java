package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): hands the channel interface over once it is ready.
 */
public interface Callback {
	void onCallBack(IGPApi api);
}
