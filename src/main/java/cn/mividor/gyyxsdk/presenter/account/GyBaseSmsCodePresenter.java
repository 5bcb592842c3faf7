/*
 * Shared sms-code steps for subclasses. personPictureOrSendSmsCode first asks the server whether a
 * picture code is needed, then either opens the picture view or sends the sms at once with null
 * cookie and code. After the picture step, the subclass calls personSendSmsCode itself with the
 * cookie and code. A successful send shows a toast and gives the view the number and the phone
 * mask from the reply. programCheckPhone validates a phone number and shows a toast on failure.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.view.interfaces.IGySmsCodeView;

/**
 * 发送短信验证码的界面共用的P层：先问服务器是否要图片验证码，再请求发送短信验证码
 */
public class GyBaseSmsCodePresenter extends BasePresenter {
	IGySmsCodeView mSmsCodeView;

	public GyBaseSmsCodePresenter(IGySmsCodeView baseView, Context context) {
		super(baseView, context);
		this.mSmsCodeView = baseView;
	}

	/**
	 * 询问该手机号或账号发送短信前是否需要图片验证码，listener 收到 "true" 或 "false"
	 */
	protected void personPictureVerfityCodeType(String phoneOrAccount, final SwitchTypeListener listener) {
		// On failure the listener is never called, so neither the picture view nor the sms send
		// happens.
		mAccountModel.loadPictureVerfityCodeType(new GyyxModelListener() {
			@Override
			public void onSuccess(String json) {
				listener.isSwitchType(JsonUtil.getStringByJson(json, "isPictureVerfity"));
			}

			@Override
			public void onFail(int errorCode, String json) {
			}
		}, phoneOrAccount);
	}

	/**
	 * 手机号为空（提示 emptyToastName 的文字）或格式不对时提示并返回 false
	 */
	protected boolean programCheckPhone(String phone, String emptyToastName) {
		// The empty-case toast is chosen by the caller, while the format-error toast is fixed.
		if (TextUtils.isEmpty(phone)) {
			mSmsCodeView.showToastMsg(RHelper.getStringResNameByName(mContext, emptyToastName));
			return false;
		}
		if (!CheckParameterUtil.checkPhoneNum(phone)) {
			mSmsCodeView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_phone_format_error_toast_txt"));
			return false;
		}
		return true;
	}

	/**
	 * 需要图片验证码时打开图片验证页面，否则直接发送该类型的短信验证码
	 */
	protected void personPictureOrSendSmsCode(final String phoneOrAccount, final String sendSmsType) {
		personPictureVerfityCodeType(phoneOrAccount, new SwitchTypeListener() {
			@Override
			public void isSwitchType(String type) {
				// Only the exact text "true" opens the picture view; "false", null or anything
				// else sends the sms at once without a picture code.
				if ("true".equals(type)) {
					mSmsCodeView.showPictureVerificationView();
				} else {
					personSendSmsCode(phoneOrAccount, sendSmsType, null, null);
				}
			}
		});
	}

	/**
	 * 发送短信验证码，没有图片验证码时 cookie 和 code 为 null
	 */
	protected void personSendSmsCode(final String phoneOrAccount, String sendSmsType, String cookie, String code) {
		mAccountModel.sendSmsCode(new GyyxModelListener() {
			@Override
			public void onSuccess(String json) {
				mSmsCodeView.showToastMsg(RHelper.getStringResNameByName(mContext,
						"gy_remind_send_sms_code_success_toast_txt"));
				// The view gets the number as entered plus the mask parsed from the reply.
				mSmsCodeView.sendedSmsCodeSuccess(phoneOrAccount, JsonUtil.getPhoneMaskByJson(json));
			}

			@Override
			public void onFail(int errorCode, String json) {
			}
		}, phoneOrAccount, sendSmsType, cookie, code);
	}

	/**
	 * Receives the isPictureVerfity value from the reply as a string.
	 */
	public interface SwitchTypeListener {
		void isSwitchType(String type);
	}
}
