/*
 * Tests of the floating bar that GyyxMobile adds as a window of its own after login. Each test
 * starts from a fresh GyyxMobile, initialized on a plain game Activity, whose logout listener
 * records the call in loggedOut. login() reproduces what a real login leaves behind: stored token,
 * ID type and bind type, then a call to the login listener the SDK registered. It then resumes the
 * SDK and runs the main looper. bar() and item() read the window views back from Robolectric's
 * window manager shadow, while touch() and tap() feed synthetic touches.
 */
package cn.mividor.gyyxsdk.view.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.GyyxListener;
import cn.mividor.gyyxsdk.GyyxMobile;
import cn.mividor.gyyxsdk.SdkTestBase;
import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.utils.manager.ListenerManager;

public class GyFloatingBarTest extends SdkTestBase {
	private Activity game;
	private GyyxMobile mobile;
	/**
	 * Stays null until the logout listener fires; the tests only check that it became non-null.
	 */
	private Bundle loggedOut;

	@Before
	public void initGame() {
		// The singleton is destroyed first, so no bar or login left by another test carries over.
		GyyxMobile.getInstance().destroy();
		mobile = GyyxMobile.getInstance();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		mobile.init(game, APP_ID, APP_KEY, EXTEND_ID, "landscape");
		mobile.setLogoutListener(new Listener() {
			@Override
			public void onComplete(Bundle values) {
				loggedOut = new Bundle();
			}
		});
	}

	/** Logs in as a real login would: stored account values, then the wrapped login listener. */
	private void login(String idType, String bindPhoneType, String reported) {
		// Makes the SDK register the login listener that ListenerManager hands out below.
		mobile.login(new Listener(), game);
		AccountModel accountModel = new AccountModel(game);
		accountModel.saveAccountToken("token-1");
		accountModel.saveLoginType(idType);
		accountModel.saveBindPhoneType(bindPhoneType);
		Bundle bundle = new Bundle();
		bundle.putString("loginType", reported);
		// With "account"/"feizhu" a bar appears; barShowsAfterLoginAndHidesOnPause expects none
		// for "wechat"/"other".
		ListenerManager.getLoginListener().onComplete(bundle);
		// Dropped so that later getNextStartedActivity calls see only intents from toolbar clicks.
		shadowOf(game).clearNextStartedActivities();
		// The bar is shown on resume; pause removes it again.
		mobile.resume();
		idle(0);
	}

	private List<View> windows() {
		return ((ShadowWindowManagerImpl) shadowOf((WindowManager) game.getSystemService("window"))).getViews();
	}

	private GyFloatingBar bar() {
		for (View view : windows()) {
			if (view instanceof GyFloatingBar)
				return (GyFloatingBar) view;
		}
		return null;
	}

	/**
	 * Searches every window view, so an item is found whichever window holds it; returns null when
	 * none does.
	 */
	private View item(String name) {
		int id = RHelper.getIdResIDByName(game, name);
		for (View view : windows()) {
			if (view.findViewById(id) != null)
				return view.findViewById(id);
		}
		return null;
	}

	private void touch(GyFloatingBar bar, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Only x varies; y stays 10, so each gesture is horizontal.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
		bar.dispatchTouchEvent(event);
		event.recycle();
	}

	private void tap(GyFloatingBar bar) {
		touch(bar, MotionEvent.ACTION_DOWN, 10);
		touch(bar, MotionEvent.ACTION_UP, 10);
		// Gives delayed work one simulated second to run before anything is asserted.
		idle(1000);
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void barShowsAfterLoginAndHidesOnPause() {
		login("account", "", "feizhu");
		GyFloatingBar bar = bar();
		assertTrue(bar.isShown());
		mobile.pause();
		// Pausing takes the bar's window out of the window manager.
		assertFalse(windows().contains(bar));

		login("wechat", "", "other");
		assertEquals(null, bar());
	}

	@Test
	public void tapOpensAndClosesToolbarAndDragDocksToEdge() {
		login("account", "", "feizhu");
		GyFloatingBar bar = bar();
		tap(bar);
		assertTrue(item("ll_float_left_toolbar").isShown());
		assertTrue(item("gy_float_left_bind_phone").isShown());
		tap(bar);
		assertFalse(item("ll_float_left_toolbar").isShown());

		int width = GyConstants.getScreenWidth();
		touch(bar, MotionEvent.ACTION_DOWN, 10);
		touch(bar, MotionEvent.ACTION_MOVE, 40);
		// Released at three quarters of the width, past the middle. With a width of 800 the
		// release is at 600, and the bar must dock at x = 800 - its width.
		touch(bar, MotionEvent.ACTION_MOVE, width * 3 / 4);
		touch(bar, MotionEvent.ACTION_UP, width * 3 / 4);
		idle(1000);
		assertEquals(width - bar.getWidth(), ((WindowManager.LayoutParams) bar.getLayoutParams()).x);
		tap(bar);
		// Docked on the right, the tap opens the right-hand toolbar instead of the left one.
		assertTrue(item("ll_float_right_toolbar").isShown());
	}

	@Test
	public void toolbarFitsAccountKind() {
		login("account", "setPwdType", "feizhu");
		tap(bar());
		// With bind type "setPwdType", the modify-phone item replaces bind-phone.
		assertTrue(item("gy_float_left_modify_phone").isShown());
		assertFalse(item("gy_float_left_bind_phone").isShown());
		// The second tap closes the toolbar before the next login.
		tap(bar());

		login("visitor", "", "firstLogin");
		tap(bar());
		// A visitor login gets its own toolbar in place of the regular one.
		assertTrue(item("ll_float_visitor_left_toolbar").isShown());
		assertFalse(item("ll_float_left_toolbar").isShown());
	}

	@Test
	public void toolbarItemsOpenTheirScreens() {
		login("account", "", "feizhu");
		// Pairs of an item-id suffix and the simple name of the screen it opens, in
		// GyFloatingBar's package.
		String[][] screens = { { "center", "GyFloatAccountCenterActivity" },
				{ "bind_phone", "GyFloatBindPhoneActivity" },
				{ "modify_phone", "GyFloatPhoneModifyPasswordActivity" },
				{ "infomation", "GyFloatInfomationActivity" },
				{ "server", "GyFloatServerCenterActivity" },
				{ "visitor_positive", "GyFloatVisitorsPositiveAccountActivity" } };
		for (String side : new String[] { "left", "right" }) {
			for (String[] screen : screens) {
				// Clicks go straight to each item without opening the toolbar.
				// getNextStartedActivity consumes the intent, so each check sees only its own
				// click.
				item("gy_float_" + side + "_" + screen[0]).performClick();
				assertEquals(GyFloatingBar.class.getPackage().getName() + "." + screen[1],
						shadowOf(game).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	public void removeAccountClearsItClosesBarAndTellsGame() {
		login("visitor", "", "firstLogin");
		tap(bar());
		item("gy_float_left_visitor_cancel").performClick();
		idle(1000);
		// Removing the visitor empties the stored token, closes the bar and calls the game's
		// logout listener; the resume below must not bring the bar back.
		assertEquals("", new AccountModel(game).loadAccountToken());
		assertEquals(null, bar());
		assertTrue(loggedOut != null);
		mobile.resume();
		assertEquals(null, bar());

		// a login on an instance that init has not set up has no bar to show
		mobile.destroy();
		mobile = GyyxMobile.getInstance();
		login("account", "", "feizhu");
		assertEquals(null, bar());
	}

	/**
	 * A listener with no behaviour; initGame overrides onComplete to record logout.
	 */
	private static class Listener implements GyyxListener {
		@Override
		public void onComplete(Bundle values) {
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onError(GyyxError error) {
		}

		@Override
		public void onException(Exception e) {
		}
	}
}
