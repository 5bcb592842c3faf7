/*
 * Checks the main login screen and the account screens reached from it. Before each test the game
 * calls login, and the intent that call starts is kept so open() can build a fresh login screen
 * from it each time. The game listener records completion and cancel and fails the test on any
 * error or exception. Accounts with no bound phone are sent to phone binding; noBinding skips
 * binding there so the login gets reported.
 */
package cn.mividor.gyyxsdk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.GyyxListener;
import cn.mividor.gyyxsdk.GyyxMobile;
import cn.mividor.gyyxsdk.SdkTestBase;
import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.utils.RHelper;

public class LoginTest extends SdkTestBase {
	Bundle done;
	boolean cancelled;
	final GyyxListener game = new GyyxListener() {
		public void onComplete(Bundle values) { done = values; }
		public void onCancel() { cancelled = true; }
		// Any error fails the test; quickLoginFailureReachesTheGame registers its own listener to
		// observe one.
		public void onError(GyyxError error) { throw new AssertionError(error); }
		public void onException(Exception e) { throw new AssertionError(e); }
	};

	Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Kept from the game's login call so each open() starts the screen the same way the SDK did.
	 */
	Intent loginScreen;

	@Before
	public void gameCallsLogin() {
		Activity gameActivity = Robolectric.buildActivity(Activity.class).setup().get();
		GyyxMobile.getInstance().login(game, gameActivity);
		loginScreen = shadowOf(gameActivity).getNextStartedActivity();
	}

	GyLoginModeActivity open() {
		return Robolectric.buildActivity(GyLoginModeActivity.class, loginScreen).setup().get();
	}

	/**
	 * widget is the SDK's composite input view; field is the id of the EditText inside it.
	 */
	void type(Activity a, String widget, String field, String text) {
		((EditText) view(a, widget).findViewById(RHelper.getIdResIDByName(a, field))).setText(text);
	}

	/** An account without phone goes to phone binding; its "no binding" link reports the login. */
	void noBinding(Activity from) throws Exception {
		view(next(from, GyPhoneBindingInputPhoneActivity.class), "tv_no_binding").performClick();
		// Skipping the binding reports the login to the game with login type "feizhu".
		assertEquals("feizhu", done.getString("loginType"));
	}

	@Test
	public void storedTokenLogsInOnOpening() throws Exception {
		AccountModel stored = new AccountModel(app());
		stored.saveAccountToken("unknown");
		GyLoginModeActivity first = open();
		// Opening with a token the server rejects clears the stored token and shows a "login
		// expired" toast, with nothing reported to the game.
		waitFor(() -> TextUtils.isEmpty(stored.loadAccountToken()));
		waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(done);

		// A quick login on the first screen creates a visitor and reports its token.
		view(first, "iv_quick_login").performClick();
		waitFor(() -> done != null);
		String token = done.getString("token");
		// Cleared so the next report is checked on its own.
		done = null;
		// The new screen logs in with the token the quick login stored. That visitor has no phone,
		// so binding is skipped, and the reported token differs from the first one but matches the
		// newly stored one.
		noBinding(open());
		assertNotEquals(token, done.getString("token"));
		assertEquals(stored.loadAccountToken(), done.getString("token"));
	}

	@Test
	public void quickLoginFirstTimeThenBindPhone() throws Exception {
		view(open(), "iv_quick_login").performClick();
		waitFor(() -> done != null);
		// On the first quick login the game gets "firstLogin" directly, with no binding screen.
		assertEquals("firstLogin", done.getString("loginType"));
		AccountModel stored = new AccountModel(app());
		String visitor = stored.loadAccountMask();
		// The visitor's mask is kept before everything stored is cleared, so the next quick login
		// can be compared with it.
		stored.cleanAll();

		GyLoginModeActivity again = open();
		view(again, "iv_quick_login").performClick();
		next(again, GyPhoneBindingInputPhoneActivity.class);
		// The second quick login, with nothing stored, brings back the same visitor mask and is
		// sent to phone binding this time.
		assertEquals(visitor, stored.loadAccountMask());
	}

	@Test
	public void registerThenAccountLogin() throws Exception {
		GyAccountRegisterActivity register = Robolectric.buildActivity(GyAccountRegisterActivity.class).setup().get();
		type(register, "et_account", "gy_account_et_edittext", "player01");
		type(register, "et_password", "gy_et_edittext", "secret01");
		view(register, "iv_agree_content").performClick();
		view(register, "btn_account_register").performClick();
		// One click leaves the agreement unaccepted, so registering only shows the reminder; the
		// next click accepts it.
		toast("gy_remind_agree_content_toast_txt");
		view(register, "iv_agree_content").performClick();
		view(register, "btn_account_register").performClick();
		noBinding(register);
		done = null;

		GyAccountLoginActivity login = Robolectric.buildActivity(GyAccountLoginActivity.class).setup().get();
		type(login, "et_account", "gy_account_et_edittext", "player01");
		type(login, "et_password", "gy_et_edittext", "secret02");
		view(login, "btn_account_login").performClick();
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(done);
		// A wrong password starts no screen and reports nothing.
		assertNull(shadowOf(login).getNextStartedActivity());

		type(login, "et_password", "gy_et_edittext", "secret01");
		view(login, "btn_account_login").performClick();
		noBinding(login);
		assertEquals(new AccountModel(app()).loadAccountToken(), done.getString("token"));
	}

	@Test
	public void quickLoginFailureReachesTheGame() throws Exception {
		GyyxError[] failed = new GyyxError[1];
		GyyxMobile.getInstance().login(new GyyxListener() {
			public void onComplete(Bundle values) {}
			public void onCancel() {}
			public void onError(GyyxError error) { failed[0] = error; }
			public void onException(Exception e) {}
		}, Robolectric.buildActivity(Activity.class).setup().get());
		GyLoginModeActivity screen = open();
		// The server stops only after the screen has opened, so opening works but the quick-login
		// request fails. That failure closes the screen and reaches onError.
		server.stop(); // the server can't be reached
		view(screen, "iv_quick_login").performClick();
		waitFor(screen::isFinishing);
		assertEquals("网络异常或服务器端发生错误！", failed[0].getMessage());
	}

	@Test
	public void backOnLoginScreenCancels() {
		GyLoginModeActivity screen = open();
		// The back key is passed straight to onKeyDown; it must cancel the login and finish the
		// screen.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(cancelled);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void linksAndAgreementPageOpen() throws Exception {
		GyLoginModeActivity screen = open();
		view(screen, "ll_other_login").performClick();
		view(screen, "iv_login_account").performClick();
		GyAccountLoginActivity login = next(screen, GyAccountLoginActivity.class);
		// The right-hand part of the password input opens password recovery.
		view(login, "et_password").findViewById(RHelper.getIdResIDByName(login, "gy_rl_edittext_right")).performClick();
		assertEquals(GyFindPasswordNewPasswordActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		view(login, "tv_register").performClick();
		GyAccountRegisterActivity register = next(login, GyAccountRegisterActivity.class);
		view(register, "tv_agree_content").performClick();
		GyAgreeContentActivity agreement = next(register, GyAgreeContentActivity.class);
		// The agreement screen is already built; next() then takes the register screen's following
		// start, the phone registration.
		click(register, "tv_phone_register_txt");
		next(register, GyPhoneRegisterInputPhoneActivity.class);

		String url = shadowOf((WebView) view(agreement, "wv_agree_content")).getLastLoadedUrl();
		// The agreement page's URL is built from the server address that SdkTestBase sets in the
		// gyyx.server property.
		assertEquals(server.getUrl() + "/sdk/page/agreement", url);
	}
}
