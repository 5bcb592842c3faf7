/*
 * Changes the password after local checks on the old and new values, and closes the screen on
 * success. It also reads the locally stored bind-phone type to decide whether the link to the
 * phone-based change is shown.
 */
package cn.mividor.gyyxsdk.presenter.floating;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.view.interfaces.IFloatAccountModifyPasswordView;

/**
 * 悬浮窗用旧密码修改密码
 */
public class GyFloatAccountModifyPasswordPresenter extends BasePresenter {
	private IFloatAccountModifyPasswordView mModifyPasswordView;

	public GyFloatAccountModifyPasswordPresenter(IFloatAccountModifyPasswordView baseView, Context context) {
		super(baseView, context);
		this.mModifyPasswordView = baseView;
	}

	/**
	 * 绑定了手机时才显示“通过手机修改密码”
	 */
	public void programAccountOrPhoneLogin() {
		// An empty type means no phone is bound, so the phone route has no number to send a code
		// to and the link is hidden.
		if (TextUtils.isEmpty(mAccountModel.loadBindPhoneType())) {
			mModifyPasswordView.showTextGone();
		} else {
			mModifyPasswordView.showTextVisibility();
		}
	}

	public void personAccountModifyPassword(String oldPassword, String newPassword) {
		// Only the new password gets the format check; the old one only has to be non-empty. For
		// example, a 4-character old password passes here and is sent as typed.
		if (TextUtils.isEmpty(oldPassword)) {
			mModifyPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_modify_old_password"));
		} else if (TextUtils.isEmpty(newPassword)) {
			mModifyPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_new_password_null"));
		} else if (!CheckParameterUtil.checkPassword(newPassword)) {
			mModifyPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_format_error_password_toast_txt"));
		} else {
			// The listener comes first, followed by the old and then the new password.
			mAccountModel.modifyPassword(new GyyxModelListener() {
				@Override
				public void onSuccess(String json) {
					mModifyPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
							"gy_remind_update_password_success_toast_txt"));
					mModifyPasswordView.viewFinish();
				}

				@Override
				public void onFail(int errorCode, String json) {
				}
			}, oldPassword, newPassword);
		}
	}
}
