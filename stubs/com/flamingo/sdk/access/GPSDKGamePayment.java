package com.flamingo.sdk.access;

import android.app.Activity;

/**
 * Stand-in for the channel SDK (not served): what the game buys.
 */
public class GPSDKGamePayment {
	public String mItemName;
	public String mPaymentDes;
	public float mItemPrice;
	public String mItemId;
	public String mSerialNumber;
	public Activity mCurrentActivity;
}
