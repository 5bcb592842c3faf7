package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): events raised by the channel's own screens.
 */
public interface IGPSDKInnerEventObserver {
	/** The user logged out with the channel's own logout button. */
	void onSdkLogout();

	void onSdkSwitchAccount();
}
