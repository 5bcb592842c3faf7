/*
 * Checks the identity-check step that the server's real-name check type places in front of login
 * and recharge. Each test sets the check type on the server and logs an account in through
 * PayTestBase. It then follows the screens the SDK starts using next(), filling the identity
 * screen through check(). Rejected input is seen as a toast looked up by resource name. A passing
 * check either closes the screen or leads on to the recharge screen.
 */
package cn.mividor.gyyxsdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.mividor.gyyxsdk.GyyxMobile;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.activity.GyIdentityCheckActivity;
import cn.mividor.gyyxsdk.view.activity.GyLoginModeActivity;
import cn.mividor.gyyxsdk.view.activity.GyRechargeActivity;
import cn.mividor.gyyxsdk.view.floating.GyFloatVisitorsPositiveAccountActivity;

public class RealNameTest extends PayTestBase {

	/** Fills in the identity screen and sends it. */
	void check(Activity screen, String name, String idCardNumber) {
		// Both fields are filled before the click, so the screen validates the pair typed in this
		// call.
		type(screen, "gy_account_et_edittext", name);
		type(screen, "et_id_card_number", idCardNumber);
		view(screen, "btn_identity_check").performClick();
	}

	@Test
	public void loginWithSwitchOnOpensIdentityCheck() throws Exception {
		server.setRealNameCheckType(GyConstants.CHECK_MUST_REAL_NAME_TYPE);
		loggedIn("13800000001", "phone");
		Activity from = game();
		GyyxMobile.getInstance().login(game, from);
		Intent intent = shadowOf(from).getNextStartedActivity();
		Activity login = Robolectric.buildActivity(GyLoginModeActivity.class, intent).setup().get();
		GyIdentityCheckActivity screen = next(login, GyIdentityCheckActivity.class);

		// Each row holds a name, an id number and the middle of the expected toast's resource
		// name. For example, {"Tom", "", "user_name_format_error"} expects
		// gy_identity_check_user_name_format_error_toast_txt.
		for (String[] bad : new String[][] { { "", "", "user_name_null" }, { "Tom", "", "user_name_format_error" },
				{ "张三", "", "id_card_number_null" }, { "张三", "110101199003071234", "id_card_number_format_error" } }) {
			check(screen, bad[0], bad[1]);
			// Idling the looper lets the toast post before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			String toast = "gy_identity_check_" + bad[2] + "_toast_txt";
			assertEquals(RHelper.getStringResNameByName(screen, toast), ShadowToast.getTextOfLatestToast());
		}
		// No rejected row closed the screen; only the valid pair below is expected to finish it.
		assertFalse(screen.isFinishing());
		check(screen, "张三", "11010519491231002X");
		waitFor(screen::isFinishing);
	}

	@Test
	public void rechargeGoesThroughRealNameCheck() throws Exception {
		server.setRealNameCheckType(GyConstants.CHECK_NO_MUST_REAL_NAME_TYPE);
		loggedIn("player01", "account");
		GyIdentityCheckActivity screen = next(recharge(rechargeInfo("6")), GyIdentityCheckActivity.class);
		// Under this check type the identity screen also shows the tv_charge_hint text.
		assertEquals(View.VISIBLE, view(screen, "tv_charge_hint").getVisibility());
		check(screen, "张三", "11010519491231002X");
		// The recharge screen receives the game's original Bundle under the "rechargeInfo" extra,
		// so its order number survives the detour.
		Bundle info = next(screen, GyRechargeActivity.class).getIntent().getBundleExtra("rechargeInfo");
		assertEquals("G-100", info.getString(GyConstants.PAY_ORDER));
		// Once the account has passed the check, a second recharge skips the identity screen.
		next(recharge(rechargeInfo("6")), GyRechargeActivity.class);

		loggedIn("visitor1", "visitor");
		// A visitor login is sent to the visitor-account screen instead; its back link still
		// continues to recharge.
		Activity visitor = next(recharge(rechargeInfo("6")), GyFloatVisitorsPositiveAccountActivity.class);
		view(visitor, "ll_back").performClick();
		next(visitor, GyRechargeActivity.class);
	}
}
