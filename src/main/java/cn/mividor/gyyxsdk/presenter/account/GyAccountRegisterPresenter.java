/*
 * Validates a new account, its password and the agreement checkbox in that order, showing one
 * toast and stopping at the first failure. When all checks pass it asks AccountModel to register
 * and, on success, shows a toast and handles the reply through programParseLoginedResult, as a
 * login does.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.view.interfaces.IAccountRegisterView;

/**
 * 账号注册，注册成功即登录
 */
public class GyAccountRegisterPresenter extends BasePresenter {
	IAccountRegisterView mAccountRegisterView;

	public GyAccountRegisterPresenter(IAccountRegisterView baseView, Context context) {
		super(baseView, context);
		this.mAccountRegisterView = baseView;
	}

	/**
	 * 用户点击注册：校验输入和协议勾选，再请求注册
	 */
	public void personAccountRegister(String account, String password) {
		if (TextUtils.isEmpty(account)) {
			mAccountRegisterView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_account_toast_txt"));
			return;
		}
		// Unlike login, only the account format is accepted here, so a phone number that fails
		// checkAccount is refused.
		if (!CheckParameterUtil.checkAccount(account)) {
			mAccountRegisterView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_format_error_account_toast_txt"));
			return;
		}
		if (TextUtils.isEmpty(password)) {
			mAccountRegisterView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_password_toast_txt"));
			return;
		}
		if (!CheckParameterUtil.checkPassword(password)) {
			mAccountRegisterView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_format_error_password_toast_txt"));
			return;
		}
		// Checked last, so the user is told about the agreement only after the account and
		// password are valid.
		if (!mAccountRegisterView.getIsAgreeContent()) {
			mAccountRegisterView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_agree_content_toast_txt"));
			return;
		}
		mAccountModel.accountRegister(new GyyxModelListener() {

			@Override
			public void onSuccess(String json) {
				mAccountRegisterView.showToastMsg(RHelper.getStringResNameByName(mContext,
						"gy_remind_account_register_success_toast_txt"));
				programParseLoginedResult(json, false);
			}

			@Override
			public void onFail(int errorCode, String json) {
				// 服务器的提示已由 BaseModel 显示
			}
		}, account, password);
	}
}
