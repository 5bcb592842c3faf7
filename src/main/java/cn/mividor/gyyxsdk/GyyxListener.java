/*
 * Callback to the game: completion with a Bundle, a cancel, an error with a GyyxError, or an
 * exception.
 */
package cn.mividor.gyyxsdk;

import android.os.Bundle;

/**
 * SDK对游戏的回调接口
 */
public interface GyyxListener {
	void onComplete(Bundle values);

	void onCancel();

	void onError(GyyxError error);

	void onException(Exception e);
}
