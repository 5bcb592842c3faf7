/*
 * Validates the account and password typed into the view and, only if every check passes, asks
 * AccountModel to log in. On success it shows a toast and passes the reply to
 * programParseLoginedResult. Each failed check shows one toast and stops, so only the first
 * problem is reported.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IAccountLoginView;

/**
 * 账号（手机号）密码登录
 */
public class GyAccountLoginPresenter extends BasePresenter {
	/**
	 * The same object passed to BasePresenter, kept here with its specific view interface type.
	 */
	IAccountLoginView mAccountLoginView;

	public GyAccountLoginPresenter(IAccountLoginView baseView, Context context) {
		super(baseView, context);
		this.mAccountLoginView = baseView;
	}

	/**
	 * 用户点击登录：先校验输入，再请求登录
	 */
	public void personUserLogin() {
		String account = mAccountLoginView.getAccount();
		String password = mAccountLoginView.getPassword();
		if (TextUtils.isEmpty(account)) {
			mAccountLoginView.showToastMsg(RHelper.getStringResNameByName(mContext,
					GyConstants.GY_TOAST_REMIND_ACCOUNT_TYPE));
			return;
		}
		// 账号和手机号都可以登录
		if (!CheckParameterUtil.checkAccount(account) && !CheckParameterUtil.checkPhoneNum(account)) {
			mAccountLoginView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_format_error_account_toast_txt"));
			return;
		}
		if (TextUtils.isEmpty(password)) {
			mAccountLoginView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_password_toast_txt"));
			return;
		}
		if (!CheckParameterUtil.checkPassword(password)) {
			mAccountLoginView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_format_error_password_toast_txt"));
			return;
		}
		mAccountModel.accountLogin(new GyyxModelListener() {

			@Override
			public void onSuccess(String json) {
				mAccountLoginView.showToastMsg(RHelper.getStringResNameByName(mContext,
						"gy_remind_login_success_toast_txt"));
				programParseLoginedResult(json, false);
			}

			@Override
			public void onFail(int errorCode, String json) {
				// 服务器的提示已由 BaseModel 显示
			}
		}, account, password);
	}
}
