/*
 * Checks the QQ and WeChat sign-ins on the login screen's second panel. openLoginScreen registers
 * a listener through the game's login call, opens the login screen and switches panels. QQ's
 * answer is fed back as an activity result. WeChatSignIn is configured in advance with whether
 * WeChat is present and how it answers. A cancel only raises a toast and leaves the screen open.
 * An agreed sign-in is completed by the platform server and reported as login type "other". A
 * refusal reaches onError and closes the screen.
 */
package cn.mividor.gyyxsdk.utils.third.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.GyyxListener;
import cn.mividor.gyyxsdk.GyyxMobile;
import cn.mividor.gyyxsdk.SdkTestBase;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.view.activity.GyLoginModeActivity;
import standin.wechat.WeChatSignIn;

public class ThirdLoginTest extends SdkTestBase {
	/**
	 * Set by onComplete; stays null until a sign-in succeeds.
	 */
	private Bundle completed;
	/**
	 * Set by onError; refused() reads its message.
	 */
	private GyyxError failed;
	private GyLoginModeActivity activity;

	/** The game logs in; the login screen opens on its second panel. */
	private void openLoginScreen() {
		GyyxMobile.getInstance().login(new GyyxListener() {
			public void onComplete(Bundle values) { completed = values; }
			public void onCancel() {}
			public void onError(GyyxError error) { failed = error; }
			public void onException(Exception e) {}
		}, Robolectric.buildActivity(Activity.class).setup().get());
		// Built without the login intent; it still reports to the listener the login call just
		// registered.
		activity = Robolectric.buildActivity(GyLoginModeActivity.class).setup().get();
		click("ll_other_login");
	}

	/**
	 * Idles the looper after each click, so toasts and started activities can be checked right
	 * away.
	 */
	private void click(String id) {
		activity.findViewById(RHelper.getIdResIDByName(activity, id)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void removeWeChat() {
		// Puts WeChat back to absent after each test, so weChatLogin's configuration does not
		// carry into other tests.
		WeChatSignIn.setApp(false, false, null);
	}

	@Test
	public void qqLogin() throws InterruptedException {
		openLoginScreen();
		click("iv_login_qq");
		// The QQ sign-in is started for a result; receiveResult below answers with that same
		// intent to reach this screen's handler.
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(11101, asked.requestCode);
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		// A cancelled QQ result only shows a toast, and nothing reaches the game.
		assertEquals("取消了QQ登录", ShadowToast.getTextOfLatestToast());
		assertNull(completed);

		click("iv_login_qq");
		asked = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().putExtra("openid", "o1").putExtra("access_token", "t1"));
		loggedInByServer();

		// The successful login finished the screen, so a fresh one is opened for the refusal case.
		openLoginScreen();
		click("iv_login_qq");
		asked = shadowOf(activity).getNextStartedActivityForResult();
		// An OK result that carries an "error" extra counts as a refusal, and its text becomes the
		// error message.
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
		refused("denied");
	}

	/** The sign-in refused: the game is told and the login screen closes. */
	private void refused(String message) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(message, failed.getMessage());
		assertTrue(activity.isFinishing());
	}

	/** The platform server logged the user in: the game gets "other" and the server's token. */
	private void loggedInByServer() throws InterruptedException {
		waitFor(() -> completed != null);
		assertEquals("other", completed.getString("loginType"));
		assertFalse(TextUtils.isEmpty(completed.getString("token")));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void weChatLogin() throws InterruptedException {
		openLoginScreen();
		click("iv_login_wechat");
		// With WeChat left absent by removeWeChat, the click only shows the gy_noinstall_wx toast.
		assertEquals(RHelper.getStringResNameByName(activity, "gy_noinstall_wx"), ShadowToast.getTextOfLatestToast());

		WeChatSignIn.setApp(true, true, WeChatSignIn.Answer.CANCEL);
		click("iv_login_wechat");
		assertEquals("取消了微信登录", ShadowToast.getTextOfLatestToast());
		assertNull(completed);

		WeChatSignIn.setApp(true, true, WeChatSignIn.Answer.AGREE);
		click("iv_login_wechat");
		loggedInByServer();

		openLoginScreen();
		WeChatSignIn.setApp(true, true, WeChatSignIn.Answer.DENY);
		click("iv_login_wechat");
		refused("用户拒绝授权");
	}
}
