/*
 * Chooses which floating toolbar variant to show or hide from the stored login type and bind-phone
 * type. It also removes the account by closing the window and logging out through GyyxMobile. When
 * showing, the left and right sides follow the same three-way rule: visitor, account with no bound
 * phone, account with a bound phone.
 */
package cn.mividor.gyyxsdk.presenter.floating;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.GyyxMobile;
import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.utils.manager.ListenerManager;
import cn.mividor.gyyxsdk.view.interfaces.IFloatWindowView;

/**
 * 悬浮窗：按登录类型选择功能栏，移除账号
 */
public class GyFloatWindowPresenter extends BasePresenter {
	private IFloatWindowView floatWindowView;

	public GyFloatWindowPresenter(IFloatWindowView floatWindowView, Context context) {
		super(context);
		this.floatWindowView = floatWindowView;
		// This constructor uses the context-only super, so the model is assigned here before any
		// of the load calls below.
		this.mAccountModel = new AccountModel(context);
	}

	/**
	 * 游客显示游客功能栏；未绑定手机显示"绑定手机"，已绑定显示"修改密码"
	 */
	public void programLeftSelectLoginStatus() {
		if (isVisitor()) {
			floatWindowView.showLeftVisitersFloat();
		} else if (TextUtils.isEmpty(mAccountModel.loadBindPhoneType())) {
			floatWindowView.showLeftAccountFloat();
		} else {
			floatWindowView.showLeftBindPhoneFloat();
		}
	}

	public void programRightSelectLoginStatus() {
		if (isVisitor()) {
			floatWindowView.showRightVisitersFloat();
		} else if (TextUtils.isEmpty(mAccountModel.loadBindPhoneType())) {
			floatWindowView.showRightAccountFloat();
		} else {
			floatWindowView.showRightBindPhoneFloat();
		}
	}

	/**
	 * Hiding has only two cases, because bound and unbound accounts share the account variant.
	 */
	public void hideLeftFloatToolBar() {
		if (isVisitor()) {
			floatWindowView.hideLeftVisitersFloatWindow();
		} else {
			floatWindowView.hideLeftAccountFloatWindow();
		}
	}

	public void hideRightFloatToolBar() {
		if (isVisitor()) {
			floatWindowView.hideRightVisitersFloatWindow();
		} else {
			floatWindowView.hideRightAccountFloatWindow();
		}
	}

	/**
	 * 移除账号：清空本地账号，关闭悬浮窗，通知游戏已注销
	 */
	public void programRemoveAccount() {
		// The window is closed before logout starts.
		floatWindowView.closeFloatWindow();
		GyyxMobile.getInstance().logout(ListenerManager.getLogoutListener(), mContext);
	}

	private boolean isVisitor() {
		// A missing login type does not equal the anonymous constant, so it counts as not a
		// visitor.
		return GyConstants.LOGIN_TYPE_ANONYMOUS.equals(mAccountModel.loadLoginType());
	}
}
