/*
 * Robolectric tests that drive the floating-bar phone screens against the test server held by
 * SdkTestBase. They cover binding a phone, changing the password with an SMS code, and turning a
 * visitor into a regular account by account name or by phone. Each server test first logs in
 * through AccountModel and stores the answer with logIn. It then types into fields and clicks
 * buttons by resource name, checking the toast that each missing or malformed input raises. At the
 * end it checks what AccountModel stored, and whether the server still accepts the old and new
 * passwords; an answer containing "subMsg" counts as a refusal.
 */
package cn.mividor.gyyxsdk.view.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.mividor.gyyxsdk.SdkTestBase;
import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.view.activity.GyIdentityCheckActivity;
import cn.mividor.gyyxsdk.view.activity.GyRechargeActivity;

public class FloatPhoneScreensTest extends SdkTestBase {
	/**
	 * Eleven digits, so the stored mask keeps the first three and the last two: "138" + six stars
	 * + "00".
	 */
	static final String PHONE = "13800138000";
	AccountModel model = new AccountModel(RuntimeEnvironment.getApplication());

	@Test
	public void bindPhoneFromTheBar() throws Exception {
		logIn(call(l -> model.accountRegister(l, "player01", "pass111")));
		GyFloatBindPhoneActivity a = Robolectric.buildActivity(GyFloatBindPhoneActivity.class).setup().get();
		// Confirm with every field empty must stop at the phone check, before any code check.
		click(a, "btn_float_bindphone");
		toast("gy_bind_phone_null");
		type(a, "et_bind_phoneNumber", PHONE);
		// This button asks the server for a code, so the code typed next is the one it just sent
		// to PHONE.
		click(a, "tb_float_bindphone");
		type(a, "et_bind_phone_vercode", sms(PHONE));
		click(a, "btn_float_bindphone");
		// The bind answer arrives asynchronously, so the stored masks are read only once the
		// screen has finished.
		waitFor(a::isFinishing);
		assertEquals("138******00", model.loadPhoneMask());
		assertEquals("bindPhone", model.loadBindPhoneType());
	}

	@Test
	public void changePasswordBySmsChecksInputThenTheNewOneLogsIn() throws Exception {
		String token = logIn(call(l -> model.accountRegister(l, "player02", "pass111")));
		call(l -> model.sendSmsCode(l, PHONE, "GYSDKAuthMobilePhone", null, null));
		// The phone is bound through the model itself, so the modify screen starts on an account
		// that already has PHONE.
		call(l -> model.bindPhone(l, token, PHONE, server.lastSmsCode(PHONE), null));
		GyFloatPhoneModifyPasswordActivity a = Robolectric.buildActivity(GyFloatPhoneModifyPasswordActivity.class).setup().get();
		// The checks fire in a fixed order: first the code, then a missing new password, then its
		// format, each with its own toast.
		click(a, "btn_confirm");
		toast("gy_vercode_null");
		type(a, "et_modify_password_vercode", "123456");
		click(a, "btn_confirm");
		toast("gy_new_password_null");
		type(a, "et_new_password", "bad pw");
		click(a, "btn_confirm");
		toast("gy_format_error_password_toast_txt");
		// This asks for a real code, which replaces the made-up "123456" typed above.
		click(a, "btn_modify_password");
		type(a, "et_modify_password_vercode", sms(PHONE));
		type(a, "et_new_password", "newpass1");
		click(a, "btn_confirm");
		waitFor(a::isFinishing);
		// After the change, only the new password logs in, and the old one is refused.
		assertFalse(call(l -> model.accountLogin(l, "player02", "newpass1")).contains("subMsg"));
		assertTrue(call(l -> model.accountLogin(l, "player02", "pass111")).contains("subMsg"));
	}

	@Test
	public void visitorToRegularByAccountGoesToTheForcedIdentityCheck() throws Exception {
		logIn(call(l -> model.anonymousLogin(l)));
		// Set before the screen is built; after the conversion the screen forwards "2", not the
		// "1" in the pay() extras, to GyIdentityCheckActivity.
		server.setRealNameCheckType("2");
		GyFloatVisitorsPositiveAccountActivity a = Robolectric.buildActivity(GyFloatVisitorsPositiveAccountActivity.class, pay()).setup().get();
		assertEquals(View.VISIBLE, view(a, "tv_bind_phone_modify_positive").getVisibility());
		type(a, "et_visitors_positive_account", "player03");
		type(a, "et_visitors_positive_password", "pass111");
		click(a, "btn_float_positive_confirm");
		Intent next = started(a);
		assertEquals(GyIdentityCheckActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("checkRealNameCode"));
		// The stored login type moves from the visitor login to "account".
		assertEquals("account", model.loadLoginType());
		assertFalse(call(l -> model.accountLogin(l, "player03", "pass111")).contains("subMsg"));
	}

	@Test
	public void visitorToRegularByPhoneGoesBackToRecharge() throws Exception {
		logIn(call(l -> model.anonymousLogin(l)));
		GyFloatVisitorsPositivePhoneActivity a = Robolectric.buildActivity(GyFloatVisitorsPositivePhoneActivity.class, pay()).setup().get();
		type(a, "et_positive_phone_number", PHONE);
		click(a, "btn_visitors_positive");
		type(a, "et_visitors_positive_vercode", sms(PHONE));
		type(a, "et_positive_phone_password", "pass111");
		click(a, "btn_positive_phone_confirm");
		// With requestType "pay" and no forced check, the phone conversion returns to recharge and
		// closes itself.
		assertEquals(GyRechargeActivity.class.getName(), started(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
		assertEquals("phone", model.loadLoginType());
		// The bound phone number itself now works as the account name.
		assertFalse(call(l -> model.accountLogin(l, PHONE, "pass111")).contains("subMsg"));
	}

	@Test
	public void portraitLayoutsShowEachScreensButton() {
		GameParamManager.setScreenOrientation(false);
		Map<Class<? extends Activity>, String> buttons = Map.of(GyFloatBindPhoneActivity.class, "btn_float_bindphone",
				GyFloatPhoneModifyPasswordActivity.class, "btn_confirm",
				GyFloatVisitorsPositiveAccountActivity.class, "btn_float_positive_confirm",
				GyFloatVisitorsPositivePhoneActivity.class, "btn_positive_phone_confirm");
		// isShown needs the button and every parent visible. The screens are built without extras,
		// so this passes only if the buttons do not depend on them.
		buttons.forEach((c, button) -> assertTrue(view(Robolectric.buildActivity(c).setup().get(), button).isShown()));
	}

	/** Extras of a visitor sent here from recharge with the real-name check not forced. */
	Intent pay() {
		return new Intent().putExtra("requestType", "pay").putExtra("checkRealNameType", "visitor")
				.putExtra("checkRealNameCode", "1");
	}

	/** Stores what a login answered, as the SDK does after logging in; gives the token. */
	String logIn(String json) {
		// The token and the ID type are read from the same answer. The token is returned for calls
		// such as bindPhone that need it.
		model.saveAccountToken(JsonUtil.getTokenByJson(json));
		model.saveLoginType(JsonUtil.getIDTypeByJson(json));
		return JsonUtil.getTokenByJson(json);
	}

	/** Types into an EditText, or into the one inside GyPasswordEditText. */
	void type(Activity a, String id, String text) {
		// Finds the inner gy_et_edittext when the id names a wrapper. For a plain EditText that
		// lookup gives null, so the view itself is cast; a view that is neither throws
		// ClassCastException.
		View e = view(a, id).findViewById(RHelper.getIdResIDByName(a, "gy_et_edittext"));
		((EditText) (e != null ? e : view(a, id))).setText(text);
	}

}
