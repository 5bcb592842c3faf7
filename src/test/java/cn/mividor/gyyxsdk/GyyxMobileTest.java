/*
 * Runs the example game's screen under Robolectric and checks that each of its buttons reaches the
 * SDK and produces the expected effect. openExample builds a new, fully set-up activity before
 * each test, after SdkTestBase has started the platform server and pointed the SDK at it. Clicks
 * and readings go through view ids looked up by name with RHelper. Outcomes are read from several
 * places: the tv_token text, the latest toast or dialog, the account token stored through
 * AccountModel, and the request logs the server keeps for each path.
 */
package cn.mividor.gyyxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.jswshd.gp.MainActivity;

/** The SDK's core jobs, each from the example game's buttons. */
public class GyyxMobileTest extends SdkTestBase {
	/**
	 * Kept alongside the activity so destroyGivesAFreshInstance can drive this same activity
	 * through pause, stop and destroy.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void openExample() {
		// setup() runs create, start and resume, so the example's own startup code has already run
		// when a test body begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private void click(String id) {
		activity.findViewById(RHelper.getIdResIDByName(activity, id)).performClick();
	}

	/**
	 * The example writes what its SDK callbacks received into tv_token, so the exit and logout
	 * tests compare against that text.
	 */
	private String shown() {
		return ((TextView) activity.findViewById(RHelper.getIdResIDByName(activity, "tv_token"))).getText().toString();
	}

	@Test
	public void initStoresScreenAndSettings() throws Exception {
		// start from settings that init did not make, then open the example, which calls init
		GameParamManager.init(null, null, null);
		GameParamManager.setScreenOrientation(false);
		GyConstants.setScreenWidth(0);
		GyConstants.setScreenHeight(0);
		// Clears the toast left by the activity from openExample, so the wait below can only pass
		// on a toast from the new activity.
		ShadowToast.reset();
		Robolectric.buildActivity(MainActivity.class).setup();
		// waitFor idles the main looper until the toast appears, because the init result is only
		// posted later.
		waitFor(() -> "初始化成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Both sizes were set to 0 above, so a positive value shows the new activity's init
		// measured the screen again.
		assertTrue(GyConstants.getScreenWidth() > 0 && GyConstants.getScreenHeight() > 0);
		assertTrue(GameParamManager.isScreenOrientation());
		// The null init above erased the app id, so it must have come back from the example's own
		// configuration.
		assertEquals(APP_ID, GameParamManager.getAppId());
	}

	@Test
	public void logoutClearsTheAccountAndReportsNull() {
		// A token is stored first so the test can see logout empty it: an empty string is expected
		// afterwards.
		new AccountModel(activity).saveAccountToken("t1");
		click("btn_gyyx_logout");
		assertEquals("", new AccountModel(activity).loadAccountToken());
		assertEquals("logout onComplete ", shown());
	}

	@Test
	public void exitDialogConfirmsOrCancels() throws Exception {
		click("btn_close");
		// The dialog shows up after a later pass of the main looper, so the test waits for it
		// before reading it.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(RHelper.getIdResIDByName(activity, "btn_confirm")).performClick();
		assertEquals("exit onComplete ", shown());
		assertTrue(!dialog.isShowing());
		click("btn_close");
		// Waits for a dialog other than the first one, so the cancel click lands on the second
		// dialog and not on the closed one.
		waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
		ShadowDialog.getLatestDialog().findViewById(RHelper.getIdResIDByName(activity, "btn_cancle")).performClick();
		assertEquals("exit onCancel", shown());
	}

	@Test
	public void userCenterShowsItsToast() throws Exception {
		click("btn_user_center");
		waitFor(() -> "示例sdk弹出了用户中心！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void enterGameLogReachesTheServer() throws Exception {
		new AccountModel(activity).saveAccountToken("t2");
		click("btn_upload_login_log");
		// The upload goes out in the background; the test waits until the server has recorded
		// exactly one request on this path.
		waitFor(() -> server.getLogs("/sdk/statistics/enter-game").size() == 1);
		Map<String, String> log = server.getLogs("/sdk/statistics/enter-game").get(0);
		assertEquals("t2", log.get("token"));
		// The five role fields are joined with "|" so one assertion checks all of them against the
		// values the example sends.
		assertEquals("1|一区|10001|勇者|1", log.get("serverFlag") + "|" + log.get("serverName") + "|"
				+ log.get("roleId") + "|" + log.get("roleName") + "|" + log.get("roleLevel"));
	}

	@Test
	public void levelUpAndCreateRoleLogsReachTheServer() throws Exception {
		new AccountModel(activity).saveAccountToken("t3");
		click("btn_upload_reg_log");
		click("btn_upload_updated_log");
		// Both buttons post to the same level-up path, so the test waits for two logged requests.
		waitFor(() -> server.getLogs("/sdk/statistics/level-up").size() == 2);
		List<Map<String, String>> logs = server.getLogs("/sdk/statistics/level-up");
		String both = logs.get(0).get("roleLevel") + logs.get(0).get("isCreateRole") + logs.get(1).get("roleLevel")
				+ logs.get(1).get("isCreateRole");
		// The check accepts either order: "1true" from the create-role upload next to "2false"
		// from the level-up upload, whichever arrived first.
		assertTrue(both, both.equals("1true2false") || both.equals("2false1true"));
		assertEquals("t3", logs.get(0).get("token"));
	}

	@Test
	public void destroyGivesAFreshInstance() {
		GyyxMobile before = GyyxMobile.getInstance();
		// Taking the activity down to destroy must drop the singleton, so getInstance afterwards
		// returns a different object.
		controller.pause().stop().destroy();
		assertNotSame(before, GyyxMobile.getInstance());
	}
}
