package com.tencent.tauth;

import android.os.Bundle;

/**
 * Stand-in for the QQ sign-in SDK's answer listener (QQ sign-in is not served).
 */
public interface IUiListener {
	/** The authorisation was granted; values are the answer's extras. */
	void onComplete(Bundle values);

	/**
	 * Takes a String in this stub; the QQ SDK passes a UiError.
	 */
	void onError(String message);

	void onCancel();
}
