/*
 * Checks the real name and the ID card number from the view, each first for emptiness and then for
 * format, and stops with a toast at the first failure. When all four checks pass it sends them
 * with the stored account token to AccountModel.identityCheck and, on success, asks the view to
 * show the next screen.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.view.interfaces.IGyIdentityCheckActivity;

/**
 * 实名认证：校验姓名和身份证号，提交服务器登记
 */
public class GyIdentityCheckPresen extends BasePresenter {
	IGyIdentityCheckActivity mIdentityCheckView;

	public GyIdentityCheckPresen(IGyIdentityCheckActivity baseView, Context context) {
		super(baseView, context);
		this.mIdentityCheckView = baseView;
	}

	/**
	 * 用户点击认证：先校验输入，再提交，成功后进入下一个界面
	 */
	public void presenCheckIdentity() {
		String userName = mIdentityCheckView.getUserName();
		String idCardNumber = mIdentityCheckView.getIdCardNumber();
		if (TextUtils.isEmpty(userName)) {
			showToast("gy_identity_check_user_name_null_toast_txt");
			return;
		}
		if (!CheckParameterUtil.checkUserName(userName)) {
			showToast("gy_identity_check_user_name_format_error_toast_txt");
			return;
		}
		if (TextUtils.isEmpty(idCardNumber)) {
			showToast("gy_identity_check_id_card_number_null_toast_txt");
			return;
		}
		if (!CheckParameterUtil.checkIdCardNumber(idCardNumber)) {
			showToast("gy_identity_check_id_card_number_format_error_toast_txt");
			return;
		}
		// The token is read from storage when the request is built, so it is the one saved by the
		// last login.
		mAccountModel.identityCheck(new GyyxModelListener() {

			@Override
			public void onSuccess(String json) {
				mIdentityCheckView.showNextView();
			}

			@Override
			public void onFail(int errorCode, String json) {
				// 服务器的提示已由 BaseModel 显示
			}
		}, mAccountModel.loadAccountToken(), userName, idCardNumber);
	}

	/**
	 * Looks up a string resource by name through RHelper and shows it on the view.
	 */
	private void showToast(String stringName) {
		mIdentityCheckView.showToastMsg(RHelper.getStringResNameByName(mContext, stringName));
	}
}
