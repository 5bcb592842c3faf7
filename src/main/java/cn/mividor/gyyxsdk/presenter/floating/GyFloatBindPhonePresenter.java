/*
 * Binds a phone to the logged-in account in two steps. First an SMS code is requested for the
 * number through the base class's flow, which may insert a picture check. Then the number, the
 * code and the stored account token are sent to the server. On success the returned phone mask and
 * bind-phone type are saved locally, where the account center and floating window read them later,
 * and the phone center screen opens.
 */
package cn.mividor.gyyxsdk.presenter.floating;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.account.GyBaseSmsCodePresenter;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IFloatBindPhoneView;

/**
 * 悬浮窗绑定手机：发送短信验证码（需要时先做图片校验），再绑定
 */
public class GyFloatBindPhonePresenter extends GyBaseSmsCodePresenter {
	IFloatBindPhoneView mBindPhoneView;

	public GyFloatBindPhonePresenter(IFloatBindPhoneView baseView, Context context) {
		super(baseView, context);
		this.mBindPhoneView = baseView;
	}

	public void personSendSmsCode(final String phone) {
		if (programCheckPhone(phone, "gy_bind_phone_null")) {
			personPictureOrSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_BIND_PHONE);
		}
	}

	/** 图片校验之后发送短信，手机号已在 personSendSmsCode 中校验 */
	public void personSendSmsNumber(String phone, String cookie, String code) {
		super.personSendSmsCode(phone, GyConstants.GY_SEND_CODE_TYPE_BIND_PHONE, cookie, code);
	}

	public void personBindPhoneNumber() {
		// Both values are read from the view at click time, so the number bound is whatever the
		// field holds now, which need not be the number the code was sent to.
		String phone = mBindPhoneView.getPhoneNumber();
		String verCode = mBindPhoneView.getVerCode();
		if (!programCheckPhone(phone, "gy_bind_phone_null")) {
			return;
		}
		// Each check returns early, so no request is sent when a field fails.
		if (TextUtils.isEmpty(verCode)) {
			mBindPhoneView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_bind_phone_vercode_null"));
			return;
		}
		mAccountModel.bindPhone(new GyyxModelListener() {
			@Override
			public void onSuccess(String json) {
				// 绑定后账号中心按保存的值显示手机号和“修改密码”
				mAccountModel.savePhoneMask(JsonUtil.getPhoneMaskByJson(json));
				mAccountModel.saveBindPhoneType(JsonUtil.getBindPhoneTypeByJson(json));
				// The phone center is started before this screen finishes.
				mBindPhoneView.startToPhoneCenter();
				mBindPhoneView.viewFinish();
			}

			@Override
			public void onFail(int errorCode, String json) {
			}
		}, mAccountModel.loadAccountToken(), phone, verCode, null);
	}
}
