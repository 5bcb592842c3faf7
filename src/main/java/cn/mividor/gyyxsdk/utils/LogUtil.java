/*
 * Sends info and error messages to the Android log, all under one fixed tag.
 */
package cn.mividor.gyyxsdk.utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "GyyxSDK";

	private LogUtil() {
	}

	public static void i(String msg) {
		// String.valueOf turns a null message into the text "null", so logging never fails on
		// null.
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
