package com.flamingo.sdk.access;

/**
 * Stand-in for the channel SDK (not served): the pay answer: 0 paid, 4 cancelled, others unpaid.
 */
public class GPPayResult {
	public int mErrCode;
}
