/*
 * Drives the floating account center from values the account model has stored locally. The saved
 * login type and bind-phone type decide which panel, label and navigation target are shown, and
 * the masked account and phone strings are read back for display. No network calls are made here:
 * switching account only sets the shared static flag in ListenerManager, and the package and
 * activity entries just show a not-open toast.
 */
package cn.mividor.gyyxsdk.presenter.floating;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.utils.manager.ListenerManager;
import cn.mividor.gyyxsdk.view.interfaces.IFloatAccountCenterView;

/**
 * 悬浮窗账号中心：按本地保存的登录类型和绑定手机类型选择显示内容
 */
public class GyFloatAccountCenterPresenter extends BasePresenter {
	private IFloatAccountCenterView mAccountCenterView;

	public GyFloatAccountCenterPresenter(IFloatAccountCenterView baseView, Context context) {
		super(baseView, context);
		this.mAccountCenterView = baseView;
	}

	public String programMaskAccount() {
		return mAccountModel.loadAccountMask();
	}

	public String programMaskPhoneNumber() {
		return mAccountModel.loadPhoneMask();
	}

	/**
	 * 切换账号：登录页不再用本地 token 自动登录，取消和错误也不回调给游戏
	 */
	public void personClickSwitchAccount() {
		// The flag is static and process-wide, so it stays set until other code clears it; nothing
		// here resets it.
		ListenerManager.isSwitchAccount = true;
	}

	public void personClickPackageCenter() {
		// Same not-open message as the wonderful-activities entry.
		mAccountCenterView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_float_account_center_no_open"));
	}

	public void personClickWonderfulActivities() {
		mAccountCenterView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_float_account_center_no_open"));
	}

	/**
	 * 修改密码：未绑定手机时先去绑定手机，已绑定时用短信修改密码
	 */
	public void programLoginType() {
		String bindPhoneType = mAccountModel.loadBindPhoneType();
		// An empty bind-phone type means no phone is bound, and the bind screen then receives the
		// login type. A bound account passes its bind type on to the password screen instead.
		if (TextUtils.isEmpty(bindPhoneType)) {
			mAccountCenterView.showBindPhoneView(mAccountModel.loadLoginType());
		} else {
			mAccountCenterView.showModifyPasswordView(bindPhoneType);
		}
	}

	/**
	 * 绑定了手机但没有密码时显示“设置密码”，否则显示“修改密码”
	 */
	public void programModifyPwdText() {
		// equals is called on the constant, so a null stored type falls to the modify label
		// instead of throwing.
		if (GyConstants.GY_SET_PWD_TYPE.equals(mAccountModel.loadBindPhoneType())) {
			mAccountCenterView.showSetPwdText();
		} else {
			mAccountCenterView.showModifyPwdText();
		}
	}

	/**
	 * 从绑定手机页返回后显示新的手机号
	 */
	public void programPhoneCenter(int requestCode) {
		// Only the bind-phone return code refreshes the mask. It is reread from storage because
		// the bind screen saved the new mask before finishing.
		if (requestCode == GyConstants.VIEW_FINISH_BIND_PHONE_BACK_FLAG) {
			mAccountCenterView.showMaskPhoneNumber(mAccountModel.loadPhoneMask());
		}
	}

	/**
	 * 第三方登录显示第三方账号；绑定了手机显示手机号一栏，否则显示账号一栏
	 */
	public void programAccountOrPhoneCenter() {
		String loginType = mAccountModel.loadLoginType();
		// QQ and WeChat logins are checked first, so they get the account panel plus the
		// third-party line even when a phone is bound.
		if (GyConstants.LOGIN_TYPE_THIRD_QQ.equals(loginType) || GyConstants.LOGIN_TYPE_THIRD_WECHAT.equals(loginType)) {
			mAccountCenterView.showAccountCenter();
			mAccountCenterView.showThirdCenter(mAccountModel.loadAccountMask());
		} else if (TextUtils.isEmpty(mAccountModel.loadBindPhoneType())) {
			mAccountCenterView.showAccountCenter();
		} else {
			mAccountCenterView.showPhoneCenter();
		}
	}
}
