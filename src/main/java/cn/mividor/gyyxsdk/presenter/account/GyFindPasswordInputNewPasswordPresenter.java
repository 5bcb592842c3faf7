/*
 * Drives the screen that sets a new password after a forgotten one. It checks phone or account,
 * SMS code and new password in that order, shows the first problem as a toast, and then asks
 * AccountModel to change the password. SMS codes use the "GYSDKFindPassWord" type: it first asks
 * whether a picture verification is needed, and if so the view shows it and personSendSmsNumber
 * later sends the request with that step's cookie and code.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IFindPasswordNewPasswordView;

public class GyFindPasswordInputNewPasswordPresenter extends GyBaseSmsCodePresenter{
	IFindPasswordNewPasswordView mFindPasswordNewPasswordView;
	public GyFindPasswordInputNewPasswordPresenter(IFindPasswordNewPasswordView baseView,Context context) {
		super(baseView, context);
		this.mFindPasswordNewPasswordView=baseView;
	}
	
	/**
	 * Only one toast is shown per call. For example, an empty SMS code together with an empty
	 * password reports only the missing code. The format check runs only on a non-empty password.
	 */
	public void updatePassword(String phone,String smsCode,String newPassword){
		if(TextUtils.isEmpty(phone)){
			mFindPasswordNewPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_account_or_phone_toast_txt"));
		}else if(TextUtils.isEmpty(smsCode)){
			mFindPasswordNewPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_phone_check_code_toast_txt"));
		}else if(TextUtils.isEmpty(newPassword)){
			mFindPasswordNewPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_password_toast_txt"));
		}else if(!CheckParameterUtil.checkPassword(newPassword)){
			mFindPasswordNewPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_format_error_password_toast_txt"));
		}else{
			mAccountModel.updatePassword(new GyyxModelListener() {
				@Override
				public void onSuccess(String json) {
					mFindPasswordNewPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
							"gy_remind_update_password_success_toast_txt"));
					// Result code 1 tells the calling screen the password was changed. Failures
					// add nothing here; BaseModel shows the server's message.
					mFindPasswordNewPasswordView.setFinishResultCodeAndIntent(GyConstants.VIEW_FINISH_UPDATE_PASSWORD_SUCCESS_FLAG,null);
					mFindPasswordNewPasswordView.viewFinish();
				}
				@Override
				public void onFail(int errorCode, String errorMsg) {
				}
			}, phone, smsCode, newPassword);
		}
	}
	
	public void personSendSmsCode(final String phoneOrAccount){
		if(TextUtils.isEmpty(phoneOrAccount)){
			mFindPasswordNewPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_account_or_phone_toast_txt"));
		}else{
			// The listener gets "true" when a picture code is required. Any other value, including
			// null, sends the SMS at once with no cookie or code.
			super.personPictureVerfityCodeType(phoneOrAccount, new SwitchTypeListener() {
				@Override
				public void isSwitchType(String type) {
					if("true".equals(type)){
						mFindPasswordNewPasswordView.showPictureVerificationView();
					}else{
						// With four arguments this call resolves to the overload inherited from
						// GyBaseSmsCodePresenter, not back to this method.
						personSendSmsCode(phoneOrAccount, "GYSDKFindPassWord", null, null);
					}
				}
			});
		}
	}
	
	public void personSendSmsNumber(String mPhoneOrAccount, String cookie, String code) {
		// The same emptiness check as personSendSmsCode, but no picture-verification query,
		// because the cookie and code from that step are passed on.
		if(TextUtils.isEmpty(mPhoneOrAccount)){
			mFindPasswordNewPasswordView.showToastMsg(RHelper.getStringResNameByName(mContext,
					"gy_remind_account_or_phone_toast_txt"));
		}else{
			super.personSendSmsCode(mPhoneOrAccount, "GYSDKFindPassWord", cookie, code);
		}
	}
}
