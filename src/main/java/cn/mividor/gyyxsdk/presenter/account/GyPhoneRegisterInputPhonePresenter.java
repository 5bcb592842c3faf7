/*
 * Validates the phone number typed on the first phone-registration screen and requests the
 * registration SMS code through the shared flow of GyBaseSmsCodePresenter. That flow may first
 * require a picture check, which then comes back through personSendSmsNumber with the check's
 * cookie and code. The screen closes itself once the later password step reports a successful
 * registration.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IPhoneRegisterInputPhoneView;

/**
 * 手机注册第一步（输入手机号）的P层
 */
public class GyPhoneRegisterInputPhonePresenter extends GyBaseSmsCodePresenter {
	/**
	 * Same object that is passed to the base class, kept with its specific type so the agreement
	 * and finish calls are reachable.
	 */
	IPhoneRegisterInputPhoneView mPhoneRegisterInputPhoneView;

	public GyPhoneRegisterInputPhonePresenter(IPhoneRegisterInputPhoneView baseView, Context context) {
		super(baseView, context);
		this.mPhoneRegisterInputPhoneView = baseView;
	}

	/**
	 * 依次校验手机号、格式和用户协议，再发送注册验证码
	 */
	public void personSendSmsCode(final String phone) {
		// The checks run in order: empty, then format, then agreement. Only the first failing one
		// shows a toast, and an empty number never reaches the format check.
		if (TextUtils.isEmpty(phone)) {
			mPhoneRegisterInputPhoneView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_phone_toast_txt"));
		} else if (!CheckParameterUtil.checkPhoneNum(phone)) {
			mPhoneRegisterInputPhoneView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_phone_format_error_toast_txt"));
		} else if (!mPhoneRegisterInputPhoneView.getIsAgreeContent()) {
			mPhoneRegisterInputPhoneView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_agree_content_toast_txt"));
		} else {
			personPictureOrSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_PHONE_REGISTER);
		}
	}

	/**
	 * 输入密码页注册成功（结果码1）后关闭本页
	 */
	public void programActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and data are ignored, and any other result code leaves this screen open.
		if (resultCode == GyConstants.VIEW_FINISH_REGISTER_ACCOUNT_SUCCESS_FLAG) {
			mPhoneRegisterInputPhoneView.viewFinish();
		}
	}

	/**
	 * Second step after the picture check. The number is not validated again here, and it keeps
	 * the same registration send type as personSendSmsCode.
	 */
	public void personSendSmsNumber(String phone, String cookie, String code) {
		super.personSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_PHONE_REGISTER, cookie, code);
	}
}
