/*
 * Handles the login-mode screen: automatic login with a stored token, quick anonymous login, and
 * WeChat or QQ login whose platform credential is exchanged with the server through
 * ThirdLoginModel. Each successful server answer goes to BasePresenter.programParseLoginedResult.
 * Token and quick logins pass true, so the first-login branch can apply; third-party logins pass
 * false. Server failures go to loginFailed. QQ's result must be forwarded from the activity
 * through programOnActivityResult.
 */
package cn.mividor.gyyxsdk.presenter.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.GyyxListener;
import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.model.ThirdLoginModel;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.UIThreadUtil;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.utils.manager.ListenerManager;
import cn.mividor.gyyxsdk.utils.third.login.ThirdLoginEnum;
import cn.mividor.gyyxsdk.utils.third.login.ThirdLoginFactory;
import cn.mividor.gyyxsdk.view.interfaces.ILoginModeView;

import com.tencent.tauth.Tencent;

public class GyLoginModePresenter extends BasePresenter{
	ILoginModeView mLoginModeView;
	/**
	 * Hides BasePresenter.mAccountModel. Methods here use this instance, and inherited ones such
	 * as programParseLoginedResult use the base one; both are built from the same context.
	 */
	AccountModel mAccountModel;
	ThirdLoginModel mThirdLoginModel;

	public GyLoginModePresenter(ILoginModeView baseView,Context context){
		super(baseView,context);
		this.mLoginModeView=baseView;
		this.mAccountModel = new AccountModel(mContext);
		this.mThirdLoginModel=new ThirdLoginModel(mContext);
	}
	
	/**
	 * 程序初始化的时候调用，用本地保存的token自动登录
	 */
	public void programAccountInit(){
		// Skipped during an account switch or when no token is stored, so no automatic login
		// happens then.
		if(!ListenerManager.isSwitchAccount&&!TextUtils.isEmpty(mAccountModel.loadAccountToken())){
			mAccountModel.tokenLogin(new GyyxModelListener(){

				@Override
				public void onSuccess(String json) {
				    mLoginModeView.showToastMsg(RHelper.getStringResNameByName(mContext,
							"gy_remind_login_again_txt"));
					programParseLoginedResult(json,true);
				}

				@Override
				public void onFail(int errorCode, String json) {
				    // Only 400 is passed on. Because loginFailed reports an error only for -1,
				    // here it can at most clear local data, on a "Request Error" response with
				    // code "37".
				    if(errorCode==400){
				        loginFailed(errorCode, json);
				    }
				}
				
			}, mAccountModel.loadAccountToken());
		}
	}
	
	public void personQuickLogin(){
		mAccountModel.anonymousLogin(new GyyxModelListener(){

			@Override
			public void onSuccess(String json) {
				mLoginModeView.showToastMsg(RHelper.getStringResNameByName(mContext,
						"gy_remind_login_success_toast_txt"));
				programParseLoginedResult(json,true);
			}

			@Override
			public void onFail(int errorCode, String json) {
				loginFailed(errorCode, json);
			}
		});
	}

	public void personWeChatLogin(){
	    LogUtil.e("context is ="+mContext.toString());
		// Only onComplete continues the login. onCancel just shows a toast and tells neither the
		// game's listener nor the view.
		ThirdLoginFactory.getInstance(ThirdLoginEnum.WECHAT, mContext, new GyyxListener() {

			@Override
			public void onException(Exception e) {
			    LogUtil.e("微信登录onException。。。");
			    programCallBackError(new GyyxError("登录异常", e.getMessage()));
			}
			
			@Override
			public void onError(GyyxError wxError) {
			    LogUtil.e("微信登录onError。。。");
			    programCallBackError(wxError);
			}
			
			@Override
			public void onComplete(Bundle values) {
			    LogUtil.e("微信登录onComplete。。。");
				// The platform server logs in the WeChat user; its answer is parsed like the other
				// logins' answers.
				programThirdLogin(GyConstants.LOGIN_TYPE_THIRD_WECHAT, values.getString("code"));
			}
			
			@Override
			public void onCancel() {
			    UIThreadUtil.showToast(mContext,"取消了微信登录");
			    LogUtil.e("微信登录onCancel。。。");
			}
		}).login();
	}

	public void personQQLogin(){
	    ThirdLoginFactory.getInstance(ThirdLoginEnum.QQ, mContext, new GyyxListener() {
			
			@Override
			public void onException(Exception e) {
			    LogUtil.e("qq登录onException。。。");
			    programCallBackError(new GyyxError("登录异常", e.getMessage()));
			}
			
			@Override
			public void onError(GyyxError error) {
			    LogUtil.e("qq登录onError。。。");
			    programCallBackError(error);
			}

			@Override
			public void onComplete(Bundle values) {
			    LogUtil.e("qq登录onComplete。。。");
				// QQ supplies the value under "access_token", while WeChat supplies the value
				// under "code".
				programThirdLogin(GyConstants.LOGIN_TYPE_THIRD_QQ, values.getString("access_token"));
			}
			
			@Override
			public void onCancel() {
			    UIThreadUtil.showToast(mContext,"取消了QQ登录");
			    LogUtil.e("qq登录onCance");
			}
		}).login();
	}
	
	private void programThirdLogin(String loginType, String thirdToken) {
		mThirdLoginModel.thirdLogin(new GyyxModelListener(){

			@Override
			public void onSuccess(String json) {
				programParseLoginedResult(json,false);
			}

			@Override
			public void onFail(int errorCode, String json) {
				loginFailed(errorCode, json);
			}
		}, loginType, thirdToken);
	}

	public void programOnActivityResult(int requestCode, int resultCode, Intent data){
		//QQ登录的请求码
		if (requestCode == 11101) {
			// Hands QQ's result to the listener kept by ListenerManager; other request codes are
			// ignored.
			Tencent.handleResultData(data, ListenerManager.getQqLoginListener());
		}
	}
	
	public void programViewDestory(Context context){
	    LogUtil.e("view destory 界面销毁 隐藏dialog");
		// Uses the context passed in, not mContext.
		UIThreadUtil.hideDialog(context);
	}
	
	private void loginFailed(int error,String json){
	    // The code-37 check comes first. A {"messageType":"Request Error","code":"37"} body only
	    // clears local account data, even with error -1. Otherwise -1 reports a network or server
	    // error, and any other code does nothing.
	    if("Request Error".equals(JsonUtil.getStringByJson(json, "messageType"))&&
	            "37".equals(JsonUtil.getStringByJson(json, "code"))){//请求错误且错误代码为37，清空本地用户信息
                mAccountModel.cleanAll();
            }else if(error==-1){
                programCallBackError(new GyyxError("登录异常", "网络异常或服务器端发生错误！"));
            }
	}
}
