package cn.mividor.gyyxsdk.presenter.floating;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.account.GyBaseSmsCodePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.JsonUtil;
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
		if (programCheckPhone(phone)) {
			super.personPictureVerfityCodeType(phone, new SwitchTypeListener() {
				@Override
				public void isSwitchType(String type) {
					if ("true".equals(type)) {
						mPositivePhoneView.showPictureVerificationView();
					} else {
						personSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_VISITORS_POSITIVE_PHONE, null, null);
					}
				}
			});
		}
	}

	/** 图片校验之后发送短信，手机号已在 personSendSmsCode 中校验 */
	public void personSendSmsNumber(String phone, String cookie, String code) {
		super.personSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_VISITORS_POSITIVE_PHONE, cookie, code);
	}

	public void personVisitorsPositivePhone(String verCode, String password, String phone) {
		if (!programCheckPhone(phone)) {
			return;
		}
		if (TextUtils.isEmpty(verCode)) {
			mPositivePhoneView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_positive_vercode_null"));
		} else if (TextUtils.isEmpty(password)) {
			mPositivePhoneView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_visitors_positive_password_null"));
		} else if (!CheckParameterUtil.checkPassword(password)) {
			mPositivePhoneView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_format_error_password_toast_txt"));
		} else {
			mAccountModel.visitorPositivePhone(new GyyxModelListener() {
				@Override
				public void onSuccess(String json) {
					programPositiveSuccess(json);
				}

				@Override
				public void onFail(int errorCode, String json) {
				}
			}, phone, verCode, password);
		}
	}

	private boolean programCheckPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			mPositivePhoneView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_positive_phone_null"));
			return false;
		}
		if (!CheckParameterUtil.checkPhoneNum(phone)) {
			mPositivePhoneView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_phone_format_error_toast_txt"));
			return false;
		}
		return true;
	}

	/**
	 * 保存转正后的账号信息，再按充值的实名认证开关决定下一步
	 */
	private void programPositiveSuccess(String json) {
		mAccountModel.saveAccountToken(JsonUtil.getTokenByJson(json));
		mAccountModel.saveLoginType(JsonUtil.getIDTypeByJson(json));
		mAccountModel.saveAccountMask(JsonUtil.getAccountMaskByJson(json));
		mAccountModel.savePhoneMask(JsonUtil.getPhoneMaskByJson(json));
		mAccountModel.saveBindPhoneType(JsonUtil.getBindPhoneTypeByJson(json));
		programRealNameCheck("pay", new GyIdentityCheckListener() {
			@Override
			public void regularWorkerNoForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mPositivePhoneView.showNextView();
			}

			@Override
			public void regularWorkerForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mPositivePhoneView.showNextView();
			}

			@Override
			public void noRegularWorkerNoForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mPositivePhoneView.showIdentityCheckActivity(type, realNameCheckTypeCode, requestType);
			}

			@Override
			public void noRegularWorkerForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mPositivePhoneView.showIdentityCheckActivity(type, realNameCheckTypeCode, requestType);
			}

			@Override
			public void showrechargeActivity() {
				mPositivePhoneView.showNextView();
			}
		});
	}
}
