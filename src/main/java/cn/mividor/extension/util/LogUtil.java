/*
 * Writes info and error logs under one fixed tag; String.valueOf makes a null message log as
 * "null" instead of throwing.
 */
package cn.mividor.extension.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "GYYX_SDK";

	private LogUtil() {
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
