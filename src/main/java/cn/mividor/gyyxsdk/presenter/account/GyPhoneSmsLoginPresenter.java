/*
 * Handles login by phone number and SMS code. The number is validated, the login code is requested
 * through the base class's picture-or-send flow, and login then calls the account model. A
 * successful result is parsed by the shared programParseLoginedResult.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IPhoneSmsLoginView;

/**
 * 手机短信验证码登录的P层
 */
public class GyPhoneSmsLoginPresenter extends GyBaseSmsCodePresenter {
	IPhoneSmsLoginView mPhoneSmsLoginView;

	public GyPhoneSmsLoginPresenter(IPhoneSmsLoginView baseView, Context context) {
		super(baseView, context);
		this.mPhoneSmsLoginView = baseView;
	}

	/**
	 * 校验手机号后发送登录验证码，需要图片验证码时先打开图片验证页面
	 */
	public void personSendSmsCode(final String phone) {
		if (programCheckPhone(phone, "gy_remind_phone_toast_txt")) {
			personPictureOrSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_PHONE_SMS_LOGIN);
		}
	}

	/**
	 * The phone is checked with the same message key used when sending. An empty code then stops
	 * with a toast, and no request is made on either failure.
	 */
	public void personPhoneSmsLogin(String phone, String smsCode) {
		if (!programCheckPhone(phone, "gy_remind_phone_toast_txt")) {
			return;
		}
		if (TextUtils.isEmpty(smsCode)) {
			mPhoneSmsLoginView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_phone_check_code_toast_txt"));
		} else {
			mAccountModel.phoneSmsLogin(new GyyxModelListener() {
				@Override
				public void onSuccess(String json) {
					// The success toast comes first, and only then is the returned json handed to
					// the shared login-result parser with false as its second argument.
					mPhoneSmsLoginView.showToastMsg(RHelper.getStringResNameByName(mContext,
							"gy_remind_login_success_toast_txt"));
					programParseLoginedResult(json, false);
				}

				@Override
				public void onFail(int errorCode, String json) {
				}
			}, phone, smsCode);
		}
	}

	/**
	 * 图片验证码通过后带着 cookie 和 code 发送短信
	 */
	public void personSendSmsNumber(String phone, String cookie, String code) {
		super.personSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_PHONE_SMS_LOGIN, cookie, code);
	}
}
