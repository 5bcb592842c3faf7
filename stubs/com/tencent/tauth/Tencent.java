package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the QQ sign-in SDK (not served). login asks for the QQ authorisation with request
 * code 11101; the authorisation's result Intent is the answer: an "access_token" extra grants it,
 * an "error" extra refuses it, no data (or neither extra) means the user cancelled.
 */
public class Tencent {

	/**
	 * Static here with no scope or listener; the QQ SDK calls login on a Tencent instance.
	 */
	public static void login(Activity activity) {
		activity.startActivityForResult(new Intent("com.tencent.tauth.action.AUTHORIZE"), 11101);
	}

	public static void handleResultData(Intent data, IUiListener listener) {
		if (data != null && data.hasExtra("access_token")) {
			listener.onComplete(data.getExtras());
		} else if (data != null && data.hasExtra("error")) {
			listener.onError(data.getStringExtra("error"));
		} else {
			listener.onCancel();
		}
	}
}
