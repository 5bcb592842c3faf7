/*
 * Converts a visitor into a regular account by phone. First the conversion SMS code is requested
 * for a validated number through the base class's picture-or-send flow. Then the number, code and
 * new password are checked and sent. Success goes to the shared programPositiveSuccess with this
 * view, the same handling used by the account-name conversion.
 */
package cn.mividor.gyyxsdk.presenter.floating;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.account.GyBaseSmsCodePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IFloatVisitorsPositivePhoneView;

/**
 * 游客用手机号、短信验证码和密码转为正式账号
 */
public class GyFloatVisitorPositivePhonePresenter extends GyBaseSmsCodePresenter {
	IFloatVisitorsPositivePhoneView mPositivePhoneView;

	public GyFloatVisitorPositivePhonePresenter(IFloatVisitorsPositivePhoneView baseView, Context context) {
		super(baseView, context);
		this.mPositivePhoneView = baseView;
	}

	public void personSendSmsCode(final String phone) {
		if (programCheckPhone(phone, "gy_positive_phone_null")) {
			personPictureOrSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_VISITORS_POSITIVE_PHONE);
		}
	}

	/** 图片校验之后发送短信，手机号已在 personSendSmsCode 中校验 */
	public void personSendSmsNumber(String phone, String cookie, String code) {
		super.personSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_VISITORS_POSITIVE_PHONE, cookie, code);
	}

	/**
	 * Checking the phone again here means a number edited after the code was sent is still
	 * validated. The code, password presence and password format are then checked in that order.
	 */
	public void personVisitorsPositivePhone(String verCode, String password, String phone) {
		if (!programCheckPhone(phone, "gy_positive_phone_null")) {
			return;
		}
		if (TextUtils.isEmpty(verCode)) {
			mPositivePhoneView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_positive_vercode_null"));
		} else if (TextUtils.isEmpty(password)) {
			mPositivePhoneView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_visitors_positive_password_null"));
		} else if (!CheckParameterUtil.checkPassword(password)) {
			mPositivePhoneView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_format_error_password_toast_txt"));
		} else {
			// The model takes phone, code, password, which is a different order from this method's
			// own parameters.
			mAccountModel.visitorPositivePhone(new GyyxModelListener() {
				@Override
				public void onSuccess(String json) {
					programPositiveSuccess(json, mPositivePhoneView);
				}

				@Override
				public void onFail(int errorCode, String json) {
				}
			}, phone, verCode, password);
		}
	}
}
