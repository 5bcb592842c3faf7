/*
 * A countdown button: startTimer disables clicks and starts a java.util.Timer whose ticks update
 * the label on the main thread, and clicks come back when the count runs out.
 */
package cn.mividor.gyyxsdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import cn.mividor.gyyxsdk.utils.UIThreadUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取验证码按钮：startTimer 后倒数 60 秒，结束后可再次点击
 */
public class TimeButton extends Button {
	Timer timer;
	int timerValue = 60;

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startTimer() {
		setClickable(false);
		timer = new Timer();
		// First tick after 100 ms, then one tick every 1000 ms.
		timer.schedule(new MyTimer(), 100, 1000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling on detach stops ticks from posting updates for a view that has left the
		// window.
		if (timer != null) {
			timer.cancel();
		}
	}

	class MyTimer extends TimerTask {

		@Override
		public void run() {
			// The Timer fires on its own thread, so each text and click-state change is posted to
			// the main thread, which is also the only place timerValue changes.
			UIThreadUtil.runRunable(getContext(), new Runnable() {
				@Override
				public void run() {
					// Ticks show 60 down to 1; the 61st tick finds 0, cancels the timer, restores
					// clicks and resets the count to 60 for the next start.
					if (timerValue <= 0) {
						timer.cancel();
						setText("重新获取");
						setClickable(true);
						timerValue = 60;
					} else {
						setText(String.valueOf(timerValue));
						timerValue--;
					}
				}
			});
		}
	}
}
