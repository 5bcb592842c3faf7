package cn.mividor.gyyxsdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.GyyxListener;
import cn.mividor.gyyxsdk.GyyxMobile;
import cn.mividor.gyyxsdk.SdkTestBase;
import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.activity.GyRealNameCheckRechargeActivity;

/** What the real-name and recharge tests share: a logged-in account, the game's recharge call. */
public abstract class PayTestBase extends SdkTestBase {
	/** What reached the game: "complete", "error: message" or "cancel". */
	String result;
	/**
	 * The bundle from onComplete, read by the recharge tests.
	 */
	Bundle paid;
	final GyyxListener game = new GyyxListener() {
		public void onComplete(Bundle values) { result = "complete"; paid = values; }
		public void onCancel() { result = "cancel"; }
		public void onError(GyyxError error) { result = "error: " + error.getMessage(); }
		// An exception fails the test at once instead of being recorded in result.
		public void onException(Exception e) { throw new AssertionError(e); }
	};

	/** The game's screen, from which it calls the SDK. */
	Activity game() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Logs the account in on the server and stores its token as a login would. */
	void loggedIn(String name, String loginType) {
		AccountModel stored = new AccountModel(RuntimeEnvironment.getApplication());
		stored.saveAccountToken(server.logIn(name, loginType));
		// The login type is stored too, because the screens after recharge differ by it, for
		// example for visitors.
		stored.saveLoginType(loginType);
	}

	/**
	 * Every other required field is "1". The count is 2, so the total is twice the unit price:
	 * "15" gives 30.0 yuan.
	 */
	static Bundle rechargeInfo(String price) {
		Bundle info = new Bundle();
		for (String key : new String[] { GyConstants.PAY_GAME_ID, GyConstants.PAY_SERVER_FLAG,
				GyConstants.PAY_CLIENT_ID, GyConstants.PAY_USER_ID, GyConstants.PAY_NOTICE_URL }) {
			info.putString(key, "1");
		}
		info.putString(GyConstants.PAY_ITEM_NAME, "月卡");
		info.putString(GyConstants.PAY_ORDER, "G-100");
		info.putString(GyConstants.PAY_NUM, "2");
		info.putString(GyConstants.PAY_SINGLE_PRICE, price);
		return info;
	}

	/** The game asks to recharge; the real-name check screen it starts is opened. */
	Activity recharge(Bundle info) {
		Activity from = game();
		GyyxMobile.getInstance().recharge(info, game, from);
		// Recharge always starts the real-name check screen first; it decides which screen comes
		// next.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(GyRealNameCheckRechargeActivity.class, intent).setup().get();
	}

	void type(Activity a, String id, String text) {
		((EditText) view(a, id)).setText(text);
	}
}
