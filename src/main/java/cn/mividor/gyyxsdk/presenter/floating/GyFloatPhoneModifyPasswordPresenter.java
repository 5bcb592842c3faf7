/*
 * Changes or sets the password with an SMS code sent to the phone bound to the current account.
 * Only a masked number is stored locally, so both code requests put the stored account token in
 * the phone slot of the base class's send flow, and the field text handed in is ignored. The
 * stored bind-phone type decides the title. After success it is replaced by the server's value, so
 * other screens read the new state.
 */
package cn.mividor.gyyxsdk.presenter.floating;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.account.GyBaseSmsCodePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IFloatPhoneModifyPasswordView;

/**
 * 悬浮窗用绑定手机收到的短信验证码修改（或设置）密码
 */
public class GyFloatPhoneModifyPasswordPresenter extends GyBaseSmsCodePresenter {
	/**
	 * Same object as the base view, kept with its specific type.
	 */
	IFloatPhoneModifyPasswordView mPhoneModifyPasswordView;

	public GyFloatPhoneModifyPasswordPresenter(IFloatPhoneModifyPasswordView baseView, Context context) {
		super(baseView, context);
		this.mPhoneModifyPasswordView = baseView;
	}

	/**
	 * The screen shows this mask in place of the full number.
	 */
	public String programMaskPhoneNumber() {
		return mAccountModel.loadPhoneMask();
	}

	/** 绑定了手机但还没有密码时，标题为“设置密码” */
	public void programSetTitleText() {
		// Any other stored type, including none, leaves the default title.
		if (GyConstants.GY_SET_PWD_TYPE.equals(mAccountModel.loadBindPhoneType())) {
			mPhoneModifyPasswordView.showTitleText();
		}
	}

	/**
	 * 短信发往当前账号绑定的手机：本地只有手机号掩码，所以用 token 代替手机号或账号；
	 * 传入的验证码框内容不使用
	 */
	public void personSendSmsCode(String verCodeFieldText) {
		personPictureOrSendSmsCode(mAccountModel.loadAccountToken(), GyConstants.GY_SEND_CODE_TYPE_PHONE_MODIFY_PW);
	}

	/**
	 * Second step after the picture check. Like the first step it sends the token rather than the
	 * argument, and it keeps the modify-password send type.
	 */
	public void personSendSmsNumber(String verCodeFieldText, String cookie, String code) {
		super.personSendSmsCode(mAccountModel.loadAccountToken(), GyConstants.GY_SEND_CODE_TYPE_PHONE_MODIFY_PW, cookie, code);
	}

	public void personPhoneModifyPassword(String verCode, String newPassword) {
		// There is no phone field to check here, so validation starts at the code, and the checks
		// stop at the first failure.
		if (TextUtils.isEmpty(verCode)) {
			mPhoneModifyPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_vercode_null"));
		} else if (TextUtils.isEmpty(newPassword)) {
			mPhoneModifyPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_new_password_null"));
		} else if (!CheckParameterUtil.checkPassword(newPassword)) {
			mPhoneModifyPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_format_error_password_toast_txt"));
		} else {
			mAccountModel.phoneModifyPassword(new GyyxModelListener() {
				@Override
				public void onSuccess(String json) {
					// 设置过密码后，账号中心的标签由“设置密码”变为“修改密码”
					mAccountModel.saveBindPhoneType(JsonUtil.getBindPhoneTypeByJson(json));
					mPhoneModifyPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
							"gy_remind_update_password_success_toast_txt"));
					mPhoneModifyPasswordView.viewFinish();
				}

				@Override
				public void onFail(int errorCode, String json) {
				}
			}, verCode, newPassword);
		}
	}
}
