/*
 * Presenter for entering a phone number to bind. It validates the number, asks whether a picture
 * verification is needed, and requests an SMS whose type depends on the stored login type. When
 * the binding screen finishes with the binding flag, it completes the login as "feizhu".
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IPhoneBindingInputPhoneView;

public class GyPhoneBindingInputPhonePresenter extends GyBaseSmsCodePresenter{

	String sendSmsType="GYSDKVisitorToMember";
	IPhoneBindingInputPhoneView mPhoneBindingInputPhoneView;
	/**
	 * Hides the base mAccountModel; inherited calls such as programCallBackSuccess use the base
	 * instance.
	 */
	AccountModel mAccountModel;
	public GyPhoneBindingInputPhonePresenter(IPhoneBindingInputPhoneView baseView,Context context) {
		super(baseView, context);
		this.mPhoneBindingInputPhoneView=baseView;
		this.mAccountModel=new AccountModel(mContext);
		// Chosen once at construction. For example, a stored type of "account" gives
		// "GYSDKAuthMobilePhone", and any other type keeps "GYSDKVisitorToMember".
		if("account".equals(mAccountModel.loadLoginType())){//账号登录时使用手机认证的短信类型
			sendSmsType="GYSDKAuthMobilePhone";
		}
	}

	public void personSendSmsCode(final String phone){
		if(TextUtils.isEmpty(phone)){
			mPhoneBindingInputPhoneView.showToastMsg(RHelper.getStringResNameByName(mContext,"gy_remind_phone_toast_txt"));
        }else if(!CheckParameterUtil.
				checkPhoneNum(phone)){
			mPhoneBindingInputPhoneView.showToastMsg(RHelper
					.getStringResNameByName(mContext,"gy_phone_format_error_toast_txt"));
		}else{//开始发送验证码逻辑
			super.personPictureVerfityCodeType(phone, new SwitchTypeListener() {
				@Override
				public void isSwitchType(String type) {
					if("true".equals(type)){
						mPhoneBindingInputPhoneView.showPictureVerificationView();
					}else{
						personSendSmsCode(phone, sendSmsType, null,null);
					}
				}
			});
		}
	}
	
	public void programActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Other result codes are ignored, so a cancelled binding reports nothing from here.
		if(resultCode==GyConstants.VIEW_FINISH_BINDING_PHONE_FLAG){
			programCallBackSuccess("feizhu");
		}
	}
	
	public void personSendSmsNumber(String phone,String cookie,String code){
		// Unlike personSendSmsCode, the number is not checked for emptiness or format here.
		super.personSendSmsCode(phone, sendSmsType, cookie,code);
	}
}
