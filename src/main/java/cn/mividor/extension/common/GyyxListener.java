/*
 * Callback through which channel adapters report completion, an error (both with a Bundle) or a
 * cancel.
 */
package cn.mividor.extension.common;

import android.os.Bundle;

/**
 * 渠道适配结果回调：成功、失败、取消
 */
public interface GyyxListener {
	void onComplete(Bundle values);

	void onError(Bundle values);

	void onCancel();
}
