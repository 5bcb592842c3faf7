package cn.mividor.gyyxsdk.presenter.floating;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.view.interfaces.IFloatVisitorsPositiveAccountView;

/**
 * 游客用账号和密码转为正式账号
 */
public class GyFloatVisitorPositiveAccountPresenter extends BasePresenter {
	IFloatVisitorsPositiveAccountView mPositiveAccountView;

	public GyFloatVisitorPositiveAccountPresenter(IFloatVisitorsPositiveAccountView baseView, Context context) {
		super(baseView, context);
		this.mPositiveAccountView = baseView;
	}

	/**
	 * 没有绑定手机时才显示“用手机号转正”的入口
	 */
	public void programAccountOrPhonePositive() {
		if (TextUtils.isEmpty(mAccountModel.loadBindPhoneType())) {
			mPositiveAccountView.showTextVisibility();
		} else {
			mPositiveAccountView.showTextGone();
		}
	}

	public void personVisitorsPositiveAccount(String account, String password) {
		if (TextUtils.isEmpty(account)) {
			mPositiveAccountView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_visitors_positive_account_null"));
		} else if (!CheckParameterUtil.checkAccount(account)) {
			mPositiveAccountView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_format_error_account_toast_txt"));
		} else if (TextUtils.isEmpty(password)) {
			mPositiveAccountView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_visitors_positive_password_null"));
		} else if (!CheckParameterUtil.checkPassword(password)) {
			mPositiveAccountView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_format_error_password_toast_txt"));
		} else {
			mAccountModel.visitorPositiveAccount(new GyyxModelListener() {
				@Override
				public void onSuccess(String json) {
					programPositiveSuccess(json);
				}

				@Override
				public void onFail(int errorCode, String json) {
				}
			}, account, password);
		}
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
				mPositiveAccountView.showNextView();
			}

			@Override
			public void regularWorkerForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mPositiveAccountView.showNextView();
			}

			@Override
			public void noRegularWorkerNoForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mPositiveAccountView.showIdentityCheckActivity(type, realNameCheckTypeCode, requestType);
			}

			@Override
			public void noRegularWorkerForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mPositiveAccountView.showIdentityCheckActivity(type, realNameCheckTypeCode, requestType);
			}

			@Override
			public void showrechargeActivity() {
				mPositiveAccountView.showNextView();
			}
		});
	}
}
