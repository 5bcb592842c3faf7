/*
 * Drives the second step of binding a phone after login. The constructor reads the stored login
 * type once. For account logins it switches to the bind-phone sms type and the view shows the
 * code-only panel; otherwise it keeps the visitor type and the code-and-password panel. On a
 * successful bind it saves the new login type, phone mask and bind-phone type from the reply, then
 * closes the view with the binding result code.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IPhoneBindingInputPasswordView;

/**
 * 登录后绑定手机第二步的P层：账号登录只填验证码，其他登录（游客）填验证码和密码
 */
public class GyPhoneBindingInputPasswordPresenter extends GyBaseSmsCodePresenter {
	IPhoneBindingInputPasswordView mPhoneBindingInputPasswordView;
	/** 账号登录时是手机认证的短信类型，其他是游客绑定手机的类型 */
	String sendSmsType = GyConstants.GY_SEND_CODE_TYPE_VISITOR_BINDING_PHONE;
	boolean isAccountLogin;

	public GyPhoneBindingInputPasswordPresenter(IPhoneBindingInputPasswordView baseView, Context context) {
		super(baseView, context);
		this.mPhoneBindingInputPasswordView = baseView;
		// Read only once here, so a login type saved later, including by programBindPhone, does
		// not change which branch this presenter takes.
		isAccountLogin = GyConstants.LOGIN_TYPE_ACCOUNT.equals(mAccountModel.loadLoginType());
		if (isAccountLogin) {
			sendSmsType = GyConstants.GY_SEND_CODE_TYPE_BIND_PHONE;
		}
	}

	public void programInitView() {
		if (isAccountLogin) {
			mPhoneBindingInputPasswordView.showAccountBindingView();
		} else {
			mPhoneBindingInputPasswordView.showQuickBindingView();
		}
	}

	public void personSendSmsCode(final String phoneOrAccount) {
		personPictureOrSendSmsCode(phoneOrAccount, sendSmsType);
	}

	/**
	 * 账号登录用账号面板的验证码，不设密码；其他登录用快捷面板的验证码和密码
	 */
	public void personPhoneBinding(String phoneOrAccount, String smsCode, String smsCodeAccount, String password) {
		// For account logins only the account-panel code is checked; password and smsCode are
		// ignored on this branch.
		if (isAccountLogin) {
			if (TextUtils.isEmpty(smsCodeAccount)) {
				programShowToast("gy_remind_phone_check_code_toast_txt");
			} else {
				programBindPhone(phoneOrAccount, smsCodeAccount, null);
			}
		} else if (TextUtils.isEmpty(smsCode)) {
			programShowToast("gy_remind_phone_check_code_toast_txt");
		} else if (TextUtils.isEmpty(password)) {
			programShowToast("gy_remind_password_toast_txt");
		} else if (!CheckParameterUtil.checkPassword(password)) {
			programShowToast("gy_format_error_password_toast_txt");
		} else {
			programBindPhone(phoneOrAccount, smsCode, password);
		}
	}

	private void programBindPhone(String phone, String smsCode, String password) {
		mAccountModel.bindPhone(new GyyxModelListener() {
			@Override
			public void onSuccess(String json) {
				// These are saved before personNoBinding closes the view, so the stored login type
				// and phone data already match the bound account when this screen finishes.
				mAccountModel.saveLoginType(JsonUtil.getIDTypeByJson(json));
				mAccountModel.savePhoneMask(JsonUtil.getPhoneMaskByJson(json));
				mAccountModel.saveBindPhoneType(JsonUtil.getBindPhoneTypeByJson(json));
				personNoBinding();
			}

			@Override
			public void onFail(int errorCode, String json) {
			}
		}, mAccountModel.loadAccountToken(), phone, smsCode, password);
	}

	/**
	 * 结果码2交给输入手机号页面，由它以 "feizhu" 回调游戏
	 */
	public void personNoBinding() {
		// The result is set before viewFinish so it is already in place when the screen closes; no
		// intent data is attached.
		mPhoneBindingInputPasswordView.setFinishResultCodeAndIntent(GyConstants.VIEW_FINISH_BINDING_PHONE_FLAG, null);
		mPhoneBindingInputPasswordView.viewFinish();
	}

	public void personSendSmsNumber(String phoneOrAccount, String cookie, String code) {
		// The explicit super call reaches the four-argument send, using this presenter's sms type,
		// after the picture code step.
		super.personSendSmsCode(phoneOrAccount, sendSmsType, cookie, code);
	}

	private void programShowToast(String name) {
		mPhoneBindingInputPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext, name));
	}
}
