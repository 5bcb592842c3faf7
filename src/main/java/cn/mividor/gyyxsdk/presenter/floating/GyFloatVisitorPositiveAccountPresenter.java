/*
 * Converts a visitor account into a regular one with a chosen account name and password, both
 * checked locally before the request. On success, the shared programPositiveSuccess of the base
 * presenter handles the result with this view. The link to the phone-based conversion is shown
 * only for accounts with no bound phone.
 */
package cn.mividor.gyyxsdk.presenter.floating;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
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
		// An empty bind-phone type means no phone is bound yet, so the phone route is offered;
		// otherwise it is hidden.
		if (TextUtils.isEmpty(mAccountModel.loadBindPhoneType())) {
			mPositiveAccountView.showTextVisibility();
		} else {
			mPositiveAccountView.showTextGone();
		}
	}

	public void personVisitorsPositiveAccount(String account, String password) {
		// Four checks run in order, and each ends the method with its own message: account empty,
		// account format, password empty, password format. For example, account "a1234" has only
		// five characters and fails the format check.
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
					programPositiveSuccess(json, mPositiveAccountView);
				}

				@Override
				public void onFail(int errorCode, String json) {
				}
			}, account, password);
		}
	}
}
