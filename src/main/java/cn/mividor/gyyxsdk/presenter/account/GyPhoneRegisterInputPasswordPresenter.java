/*
 * Handles the code-and-password step of phone registration. It checks the code, then whether a
 * password is present, then its format, showing a toast at the first failure; otherwise it
 * registers through AccountModel. On success it shows a toast, sets the finish result and hands
 * the reply to programParseLoginedResult. Resending a code goes through the picture-code check
 * with the phone-register sms type.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IPhoneRegisterInputPasswordView;

/**
 * 手机注册第二步（输入验证码和密码）的P层
 */
public class GyPhoneRegisterInputPasswordPresenter extends GyBaseSmsCodePresenter {
	IPhoneRegisterInputPasswordView mPhoneRegisterInputPasswordView;

	public GyPhoneRegisterInputPasswordPresenter(IPhoneRegisterInputPasswordView baseView, Context context) {
		super(baseView, context);
		this.mPhoneRegisterInputPasswordView = baseView;
	}

	/**
	 * 重新发送注册验证码
	 */
	public void personSendSmsCode(final String phone) {
		personPictureOrSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_PHONE_REGISTER);
	}

	/**
	 * 依次校验验证码、密码和密码格式，注册成功后按登录结果处理
	 */
	public void personPhoneRegister(String phone, String smsCode, String password) {
		// Checks run in order; for example, an empty code and an empty password give only the code
		// toast.
		if (TextUtils.isEmpty(smsCode)) {
			mPhoneRegisterInputPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_phone_check_code_toast_txt"));
		} else if (TextUtils.isEmpty(password)) {
			mPhoneRegisterInputPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_password_toast_txt"));
		} else if (!CheckParameterUtil.checkPassword(password)) {
			mPhoneRegisterInputPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_format_error_password_toast_txt"));
		} else {
			mAccountModel.phoneRegister(new GyyxModelListener() {
				@Override
				public void onSuccess(String json) {
					mPhoneRegisterInputPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
							"gy_remind_phone_register_success_toast_txt"));
					// 结果码1让输入手机号页面一起关闭
					mPhoneRegisterInputPasswordView.setFinishResultCodeAndIntent(
							GyConstants.VIEW_FINISH_REGISTER_ACCOUNT_SUCCESS_FLAG, null);
					// The result code is set before this call, so it is already in place if this
					// call closes the view.
					programParseLoginedResult(json, false);
				}

				@Override
				public void onFail(int errorCode, String json) {
				}
			}, phone, smsCode, password);
		}
	}

	public void personSendSmsNumber(String phone, String cookie, String code) {
		// Second step of a resend after the picture code: sends with the register sms type plus
		// the picture cookie and code.
		super.personSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_PHONE_REGISTER, cookie, code);
	}
}
