/*
 * Tests the GyyxSDKExtract channel adapter against the GPApiFactory channel classes and the
 * platform server that SdkTestBase provides as server. Both the adapter singleton and GPApiFactory
 * keep static state, so every test starts by clearing them. Rec turns each listener callback into
 * one string, in arrival order, so a test can compare whole sequences. waitFor polls for answers
 * that come back over HTTP. A login only goes through after init. A recharge only gets an order
 * once a login has given the server a known userId.
 */
package cn.mividor.platform.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.flamingo.sdk.access.GPApiFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.mividor.extension.common.GyyxConfigParameters;
import cn.mividor.extension.common.GyyxListener;
import cn.mividor.gyyxsdk.SdkTestBase;

/** The channel adapter's jobs against the channel stand-in and the platform server stand-in. */
public class GyyxSDKExtractTest extends SdkTestBase {
	private final GyyxConfigParameters config = new GyyxConfigParameters(APP_ID, APP_KEY, "7");
	private final Rec rec = new Rec();
	private Activity activity;
	private GyyxSDKExtract sdk;

	/** What the game's listener heard, in order. */
	static class Rec extends ArrayList<String> implements GyyxListener {
		/**
		 * The Bundle of the latest onComplete, kept so a test can read fields such as userId.
		 */
		Bundle last;

		@Override
		public void onComplete(Bundle values) {
			last = values;
			// A null bundle gives "complete null" and an empty one gives "complete {}". Otherwise
			// the token is shown, or gyyx_order_no when there is no token, so a login shows its
			// token and a paid recharge shows its order number.
			add("complete " + (values == null ? null : values.keySet().isEmpty() ? "{}" : values.getString("token",
					values.getString("gyyx_order_no"))));
		}

		@Override
		public void onError(Bundle values) {
			// Uses error_message, then err_message; when neither is present the entry is "error
			// null", as in the unpaid case.
			add("error " + values.getString("error_message", values.getString("err_message")));
		}

		@Override
		public void onCancel() {
			add("cancel");
		}
	}

	@Before
	public void freshAdapter() throws Exception {
		// Clears the static singleton so getInstance builds a new adapter; without this, init and
		// login state would carry over from an earlier test.
		Field single = GyyxSDKExtract.class.getDeclaredField("gyyxSDKExtract");
		single.setAccessible(true);
		single.set(null, null);
		// These static answers last for the whole JVM, so a value set by one test would otherwise
		// reach the next.
		GPApiFactory.initResult = 0;
		GPApiFactory.payResult = GPApiFactory.UNPAID;
		GPApiFactory.lastPayment = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = GyyxSDKExtract.getInstance();
	}

	private void initAndLogin() throws Exception {
		// Init gets a throwaway Rec so that only the login result lands in rec.
		sdk.initGYApp(config, activity, new Rec());
		sdk.loginGYApp(config, rec, activity);
		waitFor(() -> rec.size() == 1);
	}

	@Test
	public void initCompletesAndSendsStartLog() throws Exception {
		sdk.initGYApp(config, activity, rec);
		waitFor(() -> server.getLogs("/sdk/channel/start").size() == 1);
		assertEquals("[complete null]", rec.toString());
		assertEquals("7", server.getLogs("/sdk/channel/start").get(0).get("manuFactoryId"));
	}

	@Test
	public void loginChecksTokenOnlyAfterInit() throws Exception {
		// Before init, login only shows a toast and calls no listener method.
		sdk.loginGYApp(config, rec, activity);
		assertEquals("初始化中，稍后重试", ShadowToast.getTextOfLatestToast());
		assertTrue(rec.isEmpty());

		GPApiFactory.initResult = 3; // the channel's other "init done"
		initAndLogin();
		assertEquals("complete " + GPApiFactory.getGPApi().getLoginToken(), rec.get(0));
		// The server builds userId as manuFactoryId + "_" + uid, for example "7" and uid 10001
		// give "7_10001".
		assertEquals("7_" + GPApiFactory.getGPApi().getLoginUin(), rec.last.getString("userId"));
		// a login check the server refuses (signed with another app key) reaches the game as an error
		sdk.loginGYApp(new GyyxConfigParameters(APP_ID, "another-key", "7"), rec, activity);
		waitFor(() -> rec.size() == 2);
		assertEquals("error 签名错误", rec.get(1));
	}

	@Test
	public void payTakesServerOrderAndPassesChannelAnswer() throws Exception {
		sdk.initGYApp(config, activity, new Rec());
		sdk.rechargeGYApp(config, "元宝", 6.0, 1, "g0", "", new HashMap(), activity, rec);
		waitFor(() -> rec.size() == 1); // not logged in: the server makes no order
		assertEquals("error gePayId下单失败！", rec.get(0));
		// A count of 0 is refused without a server call, so the error is already recorded and no
		// wait is needed.
		sdk.rechargeGYApp(config, "元宝", 6.0, 0, "g0", "", new HashMap(), activity, rec);
		assertEquals("error 商品数量错误", rec.get(1));
		rec.clear();
		initAndLogin();
		String userId = rec.last.getString("userId");
		rec.clear();
		sdk.rechargeGYApp(config, "元宝", 6.0, 3, "g1", "", new HashMap(), activity, rec);
		waitFor(() -> GPApiFactory.lastPayment != null);
		Map<String, String> order = server.getLogs("/sdk/channel/order").get(0);
		assertEquals(order.get("orderNo"), GPApiFactory.lastPayment.mSerialNumber);
		// The total is price times count: 6.0 × 3 = 18.0. The channel receives the same 18.0 as a
		// float.
		assertEquals("18.0", order.get("total"));
		assertEquals(userId, order.get("userId"));
		assertEquals(18.0f, GPApiFactory.lastPayment.mItemPrice, 0);
		waitFor(() -> rec.size() == 1);
		assertEquals("error null", rec.get(0)); // unpaid

		// Pay code 0 means paid and completes with this order's number; code 4 means cancelled and
		// ends in onCancel.
		GPApiFactory.payResult = 0;
		sdk.rechargeGYApp(config, "元宝", 6.0, 3, "g2", "", new HashMap(), activity, rec);
		waitFor(() -> rec.size() == 2);
		assertEquals("complete " + server.getLogs("/sdk/channel/order").get(1).get("orderNo"), rec.get(1));
		GPApiFactory.payResult = 4;
		sdk.rechargeGYApp(config, "元宝", 6.0, 3, "g3", "", new HashMap(), activity, rec);
		waitFor(() -> rec.size() == 3);
		assertEquals("cancel", rec.get(2));
	}

	@Test
	public void logoutExitAndRoleUpload() throws Exception {
		initAndLogin();
		String uid = GPApiFactory.getGPApi().getLoginUin();
		String token = GPApiFactory.getGPApi().getLoginToken();
		Rec out = new Rec();
		sdk.logoutGYApp(config, out, activity);
		assertEquals("[complete null]", out.toString());
		// Logout removes the issued uid and token, so the server's token check would now refuse
		// them.
		assertFalse(GPApiFactory.isIssued(uid, token));

		Rec extend = new Rec();
		sdk.setExtendListener("logout", extend);
		GPApiFactory.pressLogoutButton();
		// The channel's logout button calls onSdkLogout, and the adapter passes it to the listener
		// registered under "logout" with an empty bundle.
		assertEquals("[complete {}]", extend.toString());

		Rec exit = new Rec();
		// Exit codes 1, 6 and 7 map, in that order, to complete, error and cancel.
		for (int code : new int[] { 1, 6, 7 }) {
			GPApiFactory.exitResult = code;
			sdk.exitGYApp(activity, exit);
		}
		assertEquals("[complete {}, error null, cancel]", exit.toString());

		Map<String, String> role = new HashMap<String, String>();
		role.put("roleName", "勇者");
		List<Integer> types = new ArrayList<Integer>();
		sdk.uploadLoginMessage(activity, role);
		types.add(GPApiFactory.lastPlayerInfo.mType);
		sdk.uploadUserMessage(activity, role, true);
		types.add(GPApiFactory.lastPlayerInfo.mType);
		sdk.uploadUserMessage(activity, role, false);
		types.add(GPApiFactory.lastPlayerInfo.mType);
		// Upload types: 100 for login, 102 when the flag is true, 101 when it is false. mServerId
		// comes out "" because the role map has no server entry.
		assertEquals("[100, 102, 101]", types.toString());
		assertEquals("勇者", GPApiFactory.lastPlayerInfo.mPlayerNickName);
		assertEquals("", GPApiFactory.lastPlayerInfo.mServerId);
	}
}
