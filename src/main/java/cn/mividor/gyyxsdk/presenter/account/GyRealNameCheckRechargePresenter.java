/*
 * Runs the server real-name check for a payment and turns each outcome into a screen. Both
 * regular-worker cases open the conversion screen and both no-regular-worker cases open the
 * identity check screen, so the forced flag does not change which screen opens. The pass case
 * opens payment. The check itself and the choice of callback live in programRealNameCheck of the
 * base presenter.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;

import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.view.interfaces.IGyRealNameCheckRechargeActivity;

/**
 * 充值前的实名检测：按服务器的实名开关把用户送到游客转正、实名认证或充值界面
 */
public class GyRealNameCheckRechargePresenter extends BasePresenter {
	IGyRealNameCheckRechargeActivity mRealNameCheckView;

	public GyRealNameCheckRechargePresenter(IGyRealNameCheckRechargeActivity baseView, Context context) {
		super(baseView, context);
		this.mRealNameCheckView = baseView;
	}

	public void programCheckRealName() {
		// The pay tag selects the payment variant of the check. The type, check code and request
		// type are forwarded untouched to whichever screen opens.
		programRealNameCheck("pay", new GyIdentityCheckListener() {

			@Override
			public void regularWorkerNoForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mRealNameCheckView.showRegularWorkerActivity(type, realNameCheckTypeCode, requestType);
			}

			@Override
			public void regularWorkerForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mRealNameCheckView.showRegularWorkerActivity(type, realNameCheckTypeCode, requestType);
			}

			@Override
			public void noRegularWorkerNoForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mRealNameCheckView.showIdentityCheckActivity(type, realNameCheckTypeCode, requestType);
			}

			@Override
			public void noRegularWorkerForceRealName(String type, String realNameCheckTypeCode, String requestType) {
				mRealNameCheckView.showIdentityCheckActivity(type, realNameCheckTypeCode, requestType);
			}

			@Override
			public void showrechargeActivity() {
				mRealNameCheckView.showPayActivity();
			}
		});
	}
}
