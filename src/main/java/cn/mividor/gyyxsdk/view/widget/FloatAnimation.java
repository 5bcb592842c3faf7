/*
 * A 300 ms Animation that moves nothing itself: each frame passes the interpolated progress and
 * the fixed start x to a callback.
 */
package cn.mividor.gyyxsdk.view.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 悬浮图标贴边动画：每一帧把进度（0 到 1）和起始 x 交给回调，由回调移动窗口
 */
public class FloatAnimation extends Animation {
	private AnimationCallback callback;
	private int start;

	public FloatAnimation(AnimationCallback callback, int start) {
		this.callback = callback;
		this.start = start;
		setDuration(300);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The Transformation is left untouched, so the view is not transformed; only the callback
		// acts on each frame.
		callback.callback(interpolatedTime, start);
	}

	public interface AnimationCallback {
		void callback(float ratio, int start);
	}
}
