/*
 * Shared presenter logic for the SDK's account screens. It turns a server login response into
 * stored account data through AccountModel, reports the outcome to the game through
 * ListenerManager's login listener, and then asks the server whether real-name verification is
 * required. The verification answer goes either to GyIdentityCheckActivity for logins or to a
 * GyIdentityCheckListener for payments and visitor upgrades. Subclasses must use the two-argument
 * constructor, which creates the AccountModel that the other methods rely on; the context-only
 * constructor leaves mBaseView and mAccountModel null.
 */
package cn.mividor.gyyxsdk.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.model.BaseModel;
import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.ListenerManager;
import cn.mividor.gyyxsdk.view.activity.GyIdentityCheckActivity;
import cn.mividor.gyyxsdk.view.interfaces.IFloatVisitorsPositiveView;
import cn.mividor.gyyxsdk.view.interfaces.IGyBaseView;

import java.lang.reflect.Field;

public class BasePresenter {
	protected Context mContext;
	protected IGyBaseView mBaseView;
	/**
	 * Every save, load, login and real-name request here goes through this instance, so it must be
	 * set before any program* method runs.
	 */
	protected AccountModel mAccountModel;
    private GyIdentityCheckListener listener;
	public BasePresenter(Context context) {
		this.mContext = context;
	}
	
	public BasePresenter(IGyBaseView baseView,Context context){
		this.mBaseView=baseView;
		this.mContext=context;
		this.mAccountModel = new AccountModel(mContext);
	}
	
	/**
	 * Assigns baseModel to every declared field of the concrete presenter whose type names a class
	 * in cn.mividor.gyyxsdk.model and contains the model's class name. Only getClass() fields are
	 * scanned, so fields declared in superclasses are never filled.
	 */
	public void injectModel(BaseModel baseModel)throws IllegalAccessException{
		//得到model的类名
		String modelName = baseModel.getClass().toString().replace("_Proxy", "").replace("class ", "").replace("interface ", "");
		Field[] fields = getClass().getDeclaredFields();
		for (Field field : fields) {
	        field.setAccessible(true);//如果类中的成员变量为private,必须设置此项
	        String type = field.getGenericType().toString(); // 获取属性的类型
	        // Example: for a model of class cn.mividor.gyyxsdk.model.AccountModel_Proxy, modelName
	        // becomes cn.mividor.gyyxsdk.model.AccountModel, which matches a field typed
	        // AccountModel (type string "class cn.mividor.gyyxsdk.model.AccountModel"); because
	        // the test is contains, any type name holding that text also matches.
	        if (type.contains("cn.mividor.gyyxsdk.model")&&type.contains(modelName)) {
				field.set(this, baseModel);
			}
		}
	}
	
	/**
	 * 解析登陆成功返回的json
	 * 并保存信息到本地 
	 * @param json
	 * @param isQuickLogin
	 */
	protected void programParseLoginedResult(String json,boolean isQuickLogin){
		// Token, login type, phone mask and account mask are saved only when non-empty, so earlier
		// stored values survive a response that lacks them; the bind-phone type is saved
		// unconditionally.
		String loginType = JsonUtil.getIDTypeByJson(json);
		String token = JsonUtil.getTokenByJson(json);
		String account = JsonUtil.getAccountMaskByJson(json);
		String phone = JsonUtil.getPhoneMaskByJson(json);
		String bindPhoneType = JsonUtil.getBindPhoneTypeByJson(json);
		LogUtil.i("token received : "+!TextUtils.isEmpty(token));
		if(!TextUtils.isEmpty(token)){
			mAccountModel.saveAccountToken(token);
		}
		if(!TextUtils.isEmpty(loginType)){
			mAccountModel.saveLoginType(loginType);
			LogUtil.e("saveLOginType = " + loginType);
		}
		if(!TextUtils.isEmpty(phone)){
			mAccountModel.savePhoneMask(phone);
		}
		if(!TextUtils.isEmpty(account)){
			mAccountModel.saveAccountMask(account);
		}
		mAccountModel.saveBindPhoneType(bindPhoneType);
		LogUtil.i("isQuickLogin : "+isQuickLogin);
		// JsonUtil gives "" for a response with no ID type, which falls through to the last branch.
		// The "firstLogin" branch runs only once per stored flag, because the flag is saved before
		// the callback.
		if(isQuickLogin&&!mAccountModel.loadIsNoFirstLogin()&&!loginType.equals("phone")){
			LogUtil.e("快捷登錄類型");
			mAccountModel.saveIsNoFirstLogin();
			programCallBackSuccess("firstLogin");
		}else{
			LogUtil.i("......................");
			// Example: a quick login returning "wechat" after the first-login flag is already
			// stored reports "other". A "phone" login reports "feizhu". Any other type, including
			// an empty one, shows the binding view instead.
			if(loginType.equals("wechat")||loginType.equals("qq")){
				LogUtil.e("手機類型或第三方登录");
				programCallBackSuccess("other");
			}else if(loginType.equals("phone")){
				programCallBackSuccess("feizhu");
			}else{
				LogUtil.i(".........................................");
				// No success callback is made on this path; the phone-binding flow reports success
				// later through programCallBackSuccess.
				mBaseView.showBindingPhoneView();
			}
		}
	}
	
	/**
	 * 成功后，程序的回调逻辑
	 */
	public void programCallBackSuccess(String loginType){
	    LogUtil.i("loginType : "+loginType);
		Bundle bundle=new Bundle();
		bundle.putString("token", mAccountModel.loadAccountToken());
		bundle.putString("loginType", loginType);
		ListenerManager.getLoginListener().onComplete(bundle);
		mBaseView.viewFinish();
		programRealNameCheck("login");
	}
    /**
     * Uses the listener field. For the "login" request that programCallBackSuccess makes,
     * realNameCheckSuccess never calls the listener.
     */
    public void programRealNameCheck(String requestType) {
        programRealNameCheck(requestType,listener);
    }
	/**
	 * 请求实名认证开关，并根据结果处理
	 */
	public void programRealNameCheck(String requestType,final GyIdentityCheckListener mListener){
        // Without a stored token no request is made. The onFail handler is empty, so on a failed
        // request neither the identity screen nor the listener is reached.
        if(!TextUtils.isEmpty(mAccountModel.loadAccountToken())){
            mAccountModel.loadRealNameCheckSwitch(GameParamManager.getAppId(),mAccountModel.loadAccountToken(),requestType,new GyyxModelListener() {
			
                @Override
                public void onSuccess(String json) {
                    realNameCheckSuccess( requestType,mListener,json);
                }
				
                @Override
                public void onFail(int errorCode, String json) {
					
                }
            });
		}
	}

    /**
     * Nothing happens unless the response's success flag is the string "true". The login type and
     * check code are compared as strings, so a null value falls into the "not equal" side of each
     * test.
     */
    private void realNameCheckSuccess(String requestType, GyIdentityCheckListener mListener, String json) {
        String isSuccess = JsonUtil.getIsSuccessByJson(json);
        String realNameCheckTypeCode = JsonUtil.getRealNameCheckTypeByJson(json);//获得返回的实名认证类型码
        String type = JsonUtil.getRealNameCheckLoginTypeByJson(json);
        if("true".equals(isSuccess)){
           // Example: requestType "login", type "account", code "1" opens the identity screen;
           // type "visitor" or code "0" does nothing.
           if("login".equals(requestType)&&
                   !"visitor".equals(type)&&!"0".equals(realNameCheckTypeCode)){
               startToGyIdentityCheckActivity(realNameCheckTypeCode);//非游客且需要认证时，跳转到认证页面
           }else if("pay".equals(requestType)){
               // Example: a visitor with code "0" or "1" gets regularWorkerNoForceRealName, and a
               // visitor with code "2" gets regularWorkerForceRealName. A non-visitor with "1" or
               // "2" gets the noRegularWorker calls, and a non-visitor with any other code gets
               // showrechargeActivity.
               if("visitor".equals(type)&&!"2".equals(realNameCheckTypeCode)){//游客登录
                   mListener.regularWorkerNoForceRealName(type,realNameCheckTypeCode,requestType);
               }else if("visitor".equals(type)&&"2".equals(realNameCheckTypeCode)){
                   mListener.regularWorkerForceRealName(type,realNameCheckTypeCode,requestType);
               }else if(!"visitor".equals(type)&&"1".equals(realNameCheckTypeCode)){
                   mListener.noRegularWorkerNoForceRealName(type,realNameCheckTypeCode,requestType);
               }else if(!"visitor".equals(type)&&"2".equals(realNameCheckTypeCode)){
                   mListener.noRegularWorkerForceRealName(type,realNameCheckTypeCode,requestType);
               }else{
                   mListener.showrechargeActivity();
               }
           }
        }
    }

    private void startToGyIdentityCheckActivity(String realNameCheckTypeCode) {
        Intent mIntent=new Intent(mContext, GyIdentityCheckActivity.class);
        // The check code is passed under the key "checkRealNameType" for the identity screen to
        // read.
        mIntent.putExtra("checkRealNameType",realNameCheckTypeCode);
        mContext.startActivity(mIntent);
    }

    /**
     * 游客转正后：保存新的账号信息，再按充值的实名认证开关决定下一步
     */
    protected void programPositiveSuccess(String json, final IFloatVisitorsPositiveView view) {
        mAccountModel.saveAccountToken(JsonUtil.getTokenByJson(json));
        mAccountModel.saveLoginType(JsonUtil.getIDTypeByJson(json));
        mAccountModel.saveAccountMask(JsonUtil.getAccountMaskByJson(json));
        mAccountModel.savePhoneMask(JsonUtil.getPhoneMaskByJson(json));
        mAccountModel.saveBindPhoneType(JsonUtil.getBindPhoneTypeByJson(json));
        // Visitor answers and the fallback continue with showNextView. Non-visitor answers with
        // code "1" or "2" open the identity check with the values received.
        programRealNameCheck("pay", new GyIdentityCheckListener() {
            @Override
            public void regularWorkerNoForceRealName(String type, String realNameCheckTypeCode, String requestType) {
                view.showNextView();
            }

            @Override
            public void regularWorkerForceRealName(String type, String realNameCheckTypeCode, String requestType) {
                view.showNextView();
            }

            @Override
            public void noRegularWorkerNoForceRealName(String type, String realNameCheckTypeCode, String requestType) {
                view.showIdentityCheckActivity(type, realNameCheckTypeCode, requestType);
            }

            @Override
            public void noRegularWorkerForceRealName(String type, String realNameCheckTypeCode, String requestType) {
                view.showIdentityCheckActivity(type, realNameCheckTypeCode, requestType);
            }

            @Override
            public void showrechargeActivity() {
                view.showNextView();
            }
        });
    }

    /**
     * 取消时，程序的回调逻辑
     */
	public void programCallBackCancel(){
	    // While an account switch is in progress, the game's login listener is not told, but the
	    // view is still finished.
	    if(!ListenerManager.isSwitchAccount){
	        ListenerManager.getLoginListener().onCancel();
	    }
		mBaseView.viewFinish();
	}
	
	/**
	 * 错误时，程序的回调逻辑
	 */
	public void programCallBackError(GyyxError error){
	    if(!ListenerManager.isSwitchAccount){
	        ListenerManager.getLoginListener().onError(error);
	    }
		mBaseView.viewFinish();
	}

    //实名认证结果回调，参数依次为：登录类型，认证类型码，请求类型
    public interface GyIdentityCheckListener{
        /**
         * Called for "pay" requests when the login type is "visitor" and the code is not "2".
         */
        public void regularWorkerNoForceRealName(String type,String realNameCheckTypeCode,String requestType);
		/**
		 * Called for "pay" requests when the login type is "visitor" and the code is "2".
		 */
		public void regularWorkerForceRealName(String type,String realNameCheckTypeCode,String requestType);
		/**
		 * Called for "pay" requests when the login type is not "visitor" and the code is "1".
		 */
		public void noRegularWorkerNoForceRealName(String type,String realNameCheckTypeCode,String requestType);
		/**
		 * Called for "pay" requests when the login type is not "visitor" and the code is "2".
		 */
		public void noRegularWorkerForceRealName(String type,String realNameCheckTypeCode,String requestType);
        /**
         * Fallback for "pay" requests when the login type is not "visitor" and the code is neither
         * "1" nor "2".
         */
        public void showrechargeActivity();
    }

}
