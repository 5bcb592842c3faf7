/*
 * Checks the SMS-code screens: SMS login, phone registration, password recovery, phone binding,
 * the picture-code step and their portrait layouts. A login listener placed directly on
 * ListenerManager records what the screens report. An AccountModel on the application lets tests
 * prepare accounts by calling the server through call(). Codes come from the server: sms() waits
 * for the "sent" toast and returns the phone's last code. Screens reached by a start are built
 * from the intent that was started, so they keep its extras.
 */
package cn.mividor.gyyxsdk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.GyyxListener;
import cn.mividor.gyyxsdk.SdkTestBase;
import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.ListenerManager;

public class SmsCodeFlowsTest extends SdkTestBase {
	/**
	 * A number the phone format check accepts; the register test contrasts it with one starting
	 * with 2.
	 */
	static final String PHONE = "13800138000";
	Bundle login;
	AccountModel model;

	@Before
	public void listen() {
		model = new AccountModel(RuntimeEnvironment.getApplication());
		// Set directly because these screens are opened on their own, without the game's login
		// call that would register a listener.
		ListenerManager.setLoginListener(new GyyxListener() {
			public void onComplete(Bundle values) { login = values; }
			public void onCancel() {}
			public void onError(GyyxError error) {}
			public void onException(Exception e) {}
		});
	}

	@Test
	public void phoneSmsLoginRefusesWrongCodeThenLogsIn() throws Exception {
		GyPhoneSmsLoginActivity a = Robolectric.buildActivity(GyPhoneSmsLoginActivity.class).setup().get();
		type(a, "et_account", PHONE);
		click(a, "gy_btn_check_code");
		String code = sms(PHONE);
		// Appending a digit guarantees a wrong code, which shows a toast and reports nothing.
		type(a, "et_phone_sms_code", code + "9");
		click(a, "btn_phone_sms_login");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(login);
		type(a, "et_phone_sms_code", code);
		click(a, "btn_phone_sms_login");
		waitFor(() -> login != null);
		assertEquals("feizhu", login.getString("loginType"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void phoneRegisterLogsInTheNewAccount() throws Exception {
		GyPhoneRegisterInputPhoneActivity p = Robolectric.buildActivity(GyPhoneRegisterInputPhoneActivity.class).setup().get();
		type(p, "et_account", PHONE);
		click(p, "btn_phone_register");
		Intent next = started(p);
		GyPhoneRegisterInputPasswordActivity w = Robolectric.buildActivity(GyPhoneRegisterInputPasswordActivity.class, next).setup().get();
		// The code was sent when the phone screen moved on, so the password screen only needs the
		// code and a password.
		type(w, "et_check_code", server.lastSmsCode(PHONE));
		type(w, "et_password", "pass123");
		click(w, "btn_phone_register");
		waitFor(() -> login != null);
		assertEquals("feizhu", login.getString("loginType"));
		assertTrue(w.isFinishing());
		// Hands the password screen's result back to the phone screen, which then finishes as
		// well.
		shadowOf(p).receiveResult(next, shadowOf(w).getResultCode(), null);
		assertTrue(p.isFinishing());
		// The new account can log in with its password. A refused login's answer contains
		// "subMsg", as the old-password check in the recovery test shows.
		assertFalse(call(l -> model.accountLogin(l, PHONE, "pass123")).contains("subMsg"));
	}

	@Test
	public void registerChecksPhoneFormatAndAgreementBeforeSending() throws Exception {
		GyPhoneRegisterInputPhoneActivity p = Robolectric.buildActivity(GyPhoneRegisterInputPhoneActivity.class).setup().get();
		// Each phone lines up with the toast at the same index: an empty field, a number starting
		// with 2, then a valid phone while the agreement is unaccepted.
		String[] toasts = { "请输入手机号", "手机号格式不正确", "请先阅读并同意用户协议" };
		String[] phones = { "", "2380013800", PHONE };
		// A single click leaves the agreement unaccepted, so the valid phone is stopped there
		// instead of being sent.
		click(p, "iv_agree_content");
		for (int i = 0; i < 3; i++) {
			type(p, "et_account", phones[i]);
			click(p, "btn_phone_register");
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// None of the three attempts made the server send a code.
		assertNull(server.lastSmsCode(PHONE));
	}

	@Test
	public void findPasswordByAccountThenLogsInWithTheNewOne() throws Exception {
		String token = JsonUtil.getTokenByJson(call(l -> model.accountRegister(l, "tester01", "pass111")));
		// Binding a phone to the new account gives password recovery a number to send its code to.
		call(l -> model.sendSmsCode(l, PHONE, "GYSDKAuthMobilePhone", null, null));
		call(l -> model.bindPhone(l, token, PHONE, server.lastSmsCode(PHONE), null));
		GyFindPasswordNewPasswordActivity a = Robolectric.buildActivity(GyFindPasswordNewPasswordActivity.class).setup().get();
		type(a, "et_account", "tester01");
		click(a, "gy_btn_check_code");
		type(a, "et_check_code", sms(PHONE));
		type(a, "et_new_password", "newpass1");
		click(a, "btn_update_password");
		waitFor(a::isFinishing);
		// Result code 1 is what the recovery screen leaves after a successful change.
		assertEquals(1, shadowOf(a).getResultCode());
		assertFalse(call(l -> model.accountLogin(l, "tester01", "newpass1")).contains("subMsg"));
		// After the change the old password is refused, so the answer carries "subMsg".
		assertTrue(call(l -> model.accountLogin(l, "tester01", "pass111")).contains("subMsg"));
	}

	@Test
	public void phoneBindingAfterAccountLoginOrSkip() throws Exception {
		model.saveAccountToken(JsonUtil.getTokenByJson(call(l -> model.accountRegister(l, "tester01", "pass111"))));
		// The login type starts as "account", so the check at the end shows binding changing it to
		// "phone".
		model.saveLoginType("account");
		GyPhoneBindingInputPhoneActivity p = Robolectric.buildActivity(GyPhoneBindingInputPhoneActivity.class).setup().get();
		type(p, "et_account", PHONE);
		click(p, "btn_phone_binding");
		Intent next = started(p);
		GyPhoneBindingInputPasswordActivity skip = Robolectric.buildActivity(GyPhoneBindingInputPasswordActivity.class, next).setup().get();
		click(skip, "tv_no_binding");
		// Skipping sets result code 2 and closes the screen without binding.
		assertEquals(2, shadowOf(skip).getResultCode());
		assertTrue(skip.isFinishing());
		// A second screen is built from the same intent, so the code already sent to the phone
		// still applies.
		GyPhoneBindingInputPasswordActivity w = Robolectric.buildActivity(GyPhoneBindingInputPasswordActivity.class, next).setup().get();
		// For this stored login type the quick-binding input is hidden, and the code goes into
		// et_check_code_account.
		assertEquals(View.GONE, view(w, "ll_quick_binding_et").getVisibility());
		type(w, "et_check_code_account", server.lastSmsCode(PHONE));
		click(w, "btn_phone_register");
		waitFor(w::isFinishing);
		shadowOf(p).receiveResult(next, shadowOf(w).getResultCode(), null);
		// After binding, the login is reported as "feizhu" and the stored login type becomes
		// "phone".
		assertEquals("feizhu", login.getString("loginType"));
		assertEquals("phone", model.loadLoginType());
		assertTrue(p.isFinishing());
	}

	@Test
	public void pictureCodeLetsTheSecondSmsGoOnce() throws Exception {
		GyPhoneSmsLoginActivity a = Robolectric.buildActivity(GyPhoneSmsLoginActivity.class).setup().get();
		type(a, "et_account", PHONE);
		click(a, "gy_btn_check_code");
		String first = sms(PHONE);
		// A second request for the same phone starts the picture-code screen instead of sending
		// right away.
		click(a, "gy_btn_check_code");
		Intent picture = started(a);
		GyPictureVerificationActivity v = Robolectric.buildActivity(GyPictureVerificationActivity.class, picture).setup().get();
		ImageView image = (ImageView) view(v, "iv_verfity_picture");
		// The picture is loaded from the server later, so the code is typed only once the image
		// has arrived.
		waitFor(() -> image.getDrawable() != null);
		((EditText) view(v, "et_verfity_code")).setText(server.lastPictureCode());
		click(v, "btn_picture_code_commit");
		assertEquals(11, shadowOf(v).getResultCode());
		// Returning result 11 with the screen's result intent lets the SMS screen send again using
		// the picture code.
		shadowOf(a).receiveResult(picture, 11, shadowOf(v).getResultIntent());
		assertNotEquals(first, sms(PHONE));
		// the same picture code does not serve a third SMS
		shadowOf(a).receiveResult(picture, 11, shadowOf(v).getResultIntent());
		// Reusing the same result makes the server reject the picture code, which shows as a
		// toast.
		waitFor(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void portraitLayoutsShowEachScreensButton() {
		// Switching orientation to portrait makes each screen built below use its portrait layout.
		GameParamManager.setScreenOrientation(false);
		// Every screen receives its own copy of these extras, since some of them read the phone
		// and mask when they open.
		Intent extras = new Intent().putExtra("phoneOrAccount", PHONE).putExtra("phoneMask", "138****00");
		Map<Class<? extends Activity>, String> buttons = Map.of(GyPhoneSmsLoginActivity.class, "btn_phone_sms_login",
				GyPhoneRegisterInputPhoneActivity.class, "btn_phone_register",
				GyPhoneRegisterInputPasswordActivity.class, "btn_phone_register",
				GyFindPasswordNewPasswordActivity.class, "btn_update_password",
				GyPhoneBindingInputPhoneActivity.class, "btn_phone_binding",
				GyPhoneBindingInputPasswordActivity.class, "btn_phone_register");
		// isShown() is true only if the button and all of its parents are visible and attached.
		buttons.forEach((c, button) -> assertTrue(view(Robolectric.buildActivity(c, new Intent(extras)).setup().get(), button).isShown()));
	}

	/** Types into the EditText inside one of the SDK's input widgets. */
	void type(Activity a, String widget, String text) {
		View w = view(a, widget);
		// The SDK's input widgets hold either gy_et_edittext or gy_account_et_edittext; the first
		// is tried, then the second.
		View e = w.findViewById(RHelper.getIdResIDByName(a, "gy_et_edittext"));
		((EditText) (e != null ? e : w.findViewById(RHelper.getIdResIDByName(a, "gy_account_et_edittext")))).setText(text);
	}

}
