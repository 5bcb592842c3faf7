package com.flamingo.sdk.access;

import android.content.Context;

/**
 * Stand-in for the channel SDK (not served): the channel interface the adapter calls.
 */
public interface IGPApi {
	void setLogOpen(boolean open);

	void onCreate(Context context);

	void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

	void initSdk(Context context, String appId, String manuFactoryId, IGPSDKInitObsv observer);

	void login(Context context, IGPUserObsv observer);

	String getLoginToken();

	String getLoginUin();

	void logout();

	void buy(GPSDKGamePayment payment, IGPPayObsv observer);

	void exit(IGPExitObsv observer);

	void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer);
}
