/*
 * Robolectric tests of the remaining floating-bar screens: account center, switch account,
 * password change by old password, information page and service-center report. The account-center
 * cases seed the stored login type and masks with stored(), then build a fresh screen, because
 * what it shows depends on those values at setup. The other tests fill fields, step through each
 * validation toast, and then check the server's effect: whether logins succeed, which URL was
 * loaded, or what the server logged for a request.
 */
package cn.mividor.gyyxsdk.view.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.mividor.gyyxsdk.SdkTestBase;
import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.UrlEnum;
import cn.mividor.gyyxsdk.utils.manager.ListenerManager;
import cn.mividor.gyyxsdk.view.activity.GyLoginModeActivity;

public class FloatScreensTest extends SdkTestBase {
	AccountModel model = new AccountModel(RuntimeEnvironment.getApplication());

	/**
	 * Throws ClassCastException if the id does not name a TextView.
	 */
	String text(Activity a, String id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	/**
	 * All four values are written every time, so a later case with "" clears what an earlier case
	 * left.
	 */
	void stored(String loginType, String accountMask, String phoneMask, String bindPhoneType) {
		model.saveLoginType(loginType);
		model.saveAccountMask(accountMask);
		model.savePhoneMask(phoneMask);
		model.saveBindPhoneType(bindPhoneType);
	}

	@Test
	public void accountCenterShowsThePanelOfTheLogin() {
		// An account login shows the account panel and hides the phone panel.
		stored("account", "pla***01", "", "");
		Activity a = Robolectric.buildActivity(GyFloatAccountCenterActivity.class).setup().get();
		assertEquals(View.VISIBLE, view(a, "rl_account_center").getVisibility());
		assertEquals(View.GONE, view(a, "rl_phone_center").getVisibility());
		assertEquals("pla***01", text(a, "tv_user_account"));
		assertEquals("修改密码", text(a, "phone_mdify_password"));
		// For an account login, the password row opens the bind-phone screen marked with
		// "account", not a password screen.
		click(a, "rl_account_mdify_password");
		Intent bind = shadowOf(a).getNextStartedActivity();
		assertEquals(GyFloatBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("account", bind.getStringExtra("gameCenterToModifyPasswordCode"));

		stored("phone", "138*****00", "138*****00", "setPwdType");
		// Rebuilt after stored(), since a screen already set up keeps showing the earlier values.
		a = Robolectric.buildActivity(GyFloatAccountCenterActivity.class).setup().get();
		assertEquals(View.VISIBLE, view(a, "rl_phone_center").getVisibility());
		assertEquals(View.GONE, view(a, "rl_account_center").getVisibility());
		assertEquals("138*****00", text(a, "tv_phone_number"));
		assertEquals("设置密码", text(a, "phone_mdify_password"));

		// A "qq" login shows its mask in the account field. It hides bind-phone entirely, but
		// keeps the password row's space (INVISIBLE rather than GONE).
		stored("qq", "qq1***89", "", "");
		a = Robolectric.buildActivity(GyFloatAccountCenterActivity.class).setup().get();
		assertEquals("qq1***89", text(a, "tv_user_account"));
		assertEquals(View.GONE, view(a, "tv_float_bind_phone").getVisibility());
		assertEquals(View.INVISIBLE, view(a, "rl_account_mdify_password").getVisibility());
	}

	@Test
	public void switchAccountOpensTheLoginScreen() {
		// A static flag that outlives a test, reset so that the assertion below proves this click
		// set it.
		ListenerManager.isSwitchAccount = false;
		stored("account", "pla***01", "", "");
		Activity a = Robolectric.buildActivity(GyFloatAccountCenterActivity.class).setup().get();
		click(a, "btn_switch_account");
		assertTrue(ListenerManager.isSwitchAccount);
		assertEquals(GyLoginModeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void modifyPasswordByOldPassword() throws Exception {
		Activity a = Robolectric.buildActivity(GyFloatAccountModifyPasswordActivity.class).setup().get();
		model = new AccountModel(a);
		String reg = call(l -> model.accountRegister(l, "player01", "oldpass1"));
		model.saveAccountToken(JsonUtil.getTokenByJson(reg));
		EditText old = (EditText) view(a, "et_old_password");
		EditText neu = (EditText) view(a, "et_new_passwrod");
		old.setText("oldpass1");
		click(a, "btn_float_modify_confirm");
		// The old password alone is not enough; then "new" fails the format check, before the
		// server is asked.
		toast("gy_new_password_null");
		neu.setText("new");
		click(a, "btn_float_modify_confirm");
		toast("gy_format_error_password_toast_txt");
		old.setText("wrongpass");
		neu.setText("newpass1");
		click(a, "btn_float_modify_confirm");
		// The wrong-old-password refusal is shown as the server's own text, so the test polls the
		// latest toast text instead of checking a resource.
		waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
		old.setText("oldpass1");
		click(a, "btn_float_modify_confirm");
		waitFor(a::isFinishing);
		toast("gy_remind_update_password_success_toast_txt");
		// Once the change succeeds, "oldpass1" is refused and "newpass1" logs in.
		assertTrue(call(l -> model.accountLogin(l, "player01", "oldpass1")).contains("subMsg"));
		assertFalse(call(l -> model.accountLogin(l, "player01", "newpass1")).contains("subMsg"));
	}

	@Test
	public void informationShowsTheServedPage() throws Exception {
		Activity a = Robolectric.buildActivity(GyFloatInfomationActivity.class).setup().get();
		assertEquals("资讯", text(a, "tv_floatbar_txt"));
		String url = shadowOf((WebView) view(a, "wb_webview_content")).getLastLoadedUrl();
		// The web view loads the URL from UrlEnum as is; getLastLoadedUrl records the last loadUrl
		// call.
		assertEquals(UrlEnum.SDK_FLOAT_INFOMATION.getUrl(), url);
	}

	@Test
	public void serviceCentreKeepsTheReport() throws Exception {
		Activity a = Robolectric.buildActivity(GyFloatServerCenterActivity.class).setup().get();
		// Checks run QQ first, then phone format, then problem text.
		click(a, "btn_problem_submit");
		toast("gy_publem_submit_qq_null");
		((EditText) view(a, "et_server_qq_number")).setText("12345678");
		((EditText) view(a, "et_server_phonenumber")).setText("1380000");
		click(a, "btn_problem_submit");
		// A seven-digit number fails the format check; clearing it passes, so the phone field is
		// optional.
		toast("gy_phone_format_error_toast_txt");
		((EditText) view(a, "et_server_phonenumber")).setText("");
		click(a, "btn_problem_submit");
		toast("gy_publem_submit_info_null");
		((EditText) view(a, "et_server_problem_text")).setText("充值未到账");
		click(a, "btn_problem_submit");
		waitFor(a::isFinishing);
		// The server logs each request's parameters by path; the first logged report must carry
		// the typed QQ and problem.
		Map<String, String> report = server.getLogs("/sdk/problem").get(0);
		assertEquals("12345678", report.get("qq"));
		assertEquals("充值未到账", report.get("problem"));
	}
}
