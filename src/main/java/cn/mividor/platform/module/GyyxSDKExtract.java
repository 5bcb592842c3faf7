/*
 * Adapts the game-facing GyyxSdkBaseAdapter calls (init, login, logout, recharge, exit, role
 * uploads) onto an IGPApi channel SDK, turning each channel result code into onComplete, onError
 * or onCancel on a GyyxListener. One shared instance holds the IGPApi handle, the init-success
 * flag and the login and logout listeners. initGYApp must run first: it gets gpApi through an
 * asynchronous callback and starts initSdk, and loginGYApp refuses to go on until init reports
 * success. Login and recharge make blocking server calls (uploadToken, getPayID) on new threads,
 * while the SDK calls themselves are mostly posted to the activity's UI thread.
 */
package cn.mividor.platform.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.mividor.extension.common.GyyxConfigParameters;
import cn.mividor.extension.common.GyyxListener;
import cn.mividor.extension.common.GyyxSdkBaseAdapter;
import cn.mividor.extension.common.ISetExtendListener;
import cn.mividor.extension.common.UserInfo;
import cn.mividor.extension.util.ChangeParamUtil;
import cn.mividor.extension.util.LogUtil;
import cn.mividor.extension.util.Utils;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONObject;

/**
 * GYYX SDK 渠道适配统一提取类
 */

public class GyyxSDKExtract extends GyyxSdkBaseAdapter implements ISetExtendListener {
	
	/**
	 * 静态变量，GyyxSDKExtract类型的单例对象
	 */
	private static GyyxSDKExtract gyyxSDKExtract = null;
	/**
	 * The private constructor keeps getInstance as the only way to get an instance.
	 */
	private GyyxSDKExtract() {
	}
	/**
	 * Lazily creates the single instance; synchronized so that two threads making the first call
	 * at the same time still create only one object.
	 */
	public static synchronized GyyxSDKExtract getInstance() {
		if (gyyxSDKExtract == null) {
			gyyxSDKExtract = new GyyxSDKExtract();
		}
		return gyyxSDKExtract;
	}
	/**
	 * 渠道接口对象
	 */
	private IGPApi gpApi;
	/**
	 * 初始化是否成功的标记
	 */
	private boolean isInitSuccess = false;
	/**
	 * 登录状态监听器
	 */
	private GyyxListener loginListener;
	/**
	 * 退出清除用户信息状态监听器
	 */
	private GyyxListener logoutListener;

	@Override
	public void setExtendListener(String key, GyyxListener listener) {
		LogUtil.i("logout arg0 : "+key);
		// Keys other than "login" and "logout" are ignored; a null key throws a
		// NullPointerException here.
		if (key.equals("login")) {
			// Stored only here; loginGYApp reports through the listener passed to it, not through
			// this field.
			loginListener = listener;
		}else if(key.equals("logout")){
			// The stored listener is called by the SDK's onSdkLogout event, and logoutGYApp
			// replaces it with its own listener.
			logoutListener = listener;
		}
	}


	@Override
	public void initGYApp(GyyxConfigParameters config, final Activity mActivity,
			final GyyxListener listener) {
		// 渠道SDK初始化
		this.mContext = mActivity;
		// Each init replaces userInfo with a fresh UserInfo; rechargeGYApp later reads its ID when
		// it creates an order.
		userInfo = new UserInfo();
		// gpApi is delivered through this callback, so it stays null until the callback runs.
		// Login, logout, recharge, exit and the role uploads all call gpApi and need this to have
		// happened first.
		GPApiFactory.getGPApiForMarshmellow(mContext, new com.flamingo.sdk.access.Callback(){
			@Override
			public void onCallBack(IGPApi gpApi) {
			GyyxSDKExtract.this.gpApi = gpApi;
			// SDK logging is switched off and onCreate is called with the stored context before
			// the inner-event observer is registered.
			GyyxSDKExtract.this.gpApi.setLogOpen(false);
			GyyxSDKExtract.this.gpApi.onCreate(GyyxSDKExtract.mContext);
			//添加sdk 内部消息的监听
			GyyxSDKExtract.this.gpApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver(){//sdk内部消息的回调
			
				@Override
				//用户通过sdk的注销按钮，注销了账户信息
				public void onSdkLogout()
				{
					LogUtil.i(".................onSdkLogout........................."+logoutListener);
					// If no listener was set under "logout" and logoutGYApp has not run, an
					// SDK-side logout produces no callback.
					if(logoutListener!=null){
						logoutListener.onComplete(new Bundle());
					}
					
				}
			
				@Override
				//用户通过sdk的账户切换按钮，切换了账户信息
				public void onSdkSwitchAccount()
				{
				}
			});
			}
		});
		// These two config values are the credentials passed to initSdk below.
		final String appId  = config.getAppId();
		final String manuFactoryId = config.getManuFactoryId();
		Log.i("GYYX_SDK","AppId : "+appId);
		
            // initSdk is reached through GPApiFactory.getGPApi() rather than the gpApi field, so
            // it does not wait for the callback above to deliver gpApi.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        GPApiFactory.getGPApi().initSdk(
                        		mContext, 
                        		appId, 
                        		 manuFactoryId, 
                                 new IGPSDKInitObsv() 
                                 {
                                        //事件回调
                                    	
										@Override
										public void onInitFinish(GPSDKInitResult res) {
											Log.i("GYYX_SDK", "初始化渠道sdk返回的状态码："+res.mInitErrCode);
											Log.i("GYYX_SDK", "listener:"+listener);
											Bundle params = new Bundle();
											// Codes 0 and 3 mark the adapter ready; codes 1 and 2
											// report onError, and code 3 reports onComplete with
											// an empty Bundle where code 0 passes null.
											switch (res.mInitErrCode) {
											case 0://渠道反馈SDK初始化完成
												listener.onComplete(null);
												isInitSuccess = true;
												break;
											case 1://渠道反馈初始化SDK失败
												Bundle bundle = new Bundle();
												bundle.putString("error_message", "123");
												listener.onError(bundle);
												
												break;
											case 2://渠道反馈初始化SDK失败
												listener.onError(params);
												break;
											case 3://渠道反馈SDK初始完成
												listener.onComplete(params);
												isInitSuccess = true;
												break;
											default:
												break;
											}
										}
                                 });
                 }
             });
            // The start log is uploaded at once, without waiting for initSdk to report a result.
            uploadStartLog(config, mActivity);
	}

	@Override
	@SuppressLint("ShowToast")
	public void loginGYApp(final GyyxConfigParameters config, final GyyxListener listener,final Context context) {
		// Login is refused until initSdk reports code 0 or 3; codes 1 and 2 never set
		// isInitSuccess.
		if (!isInitSuccess)
		{
			((Activity)context).runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
					Toast.makeText(context,"初始化中，稍后重试",Toast.LENGTH_SHORT).show();
	            }
	        });
			// Returns without calling the listener, so the game only sees the toast and must retry
			// the login itself.
			return;
		}

		((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
				//调用渠道登录接口
				gpApi.login(
						context, 
						new IGPUserObsv() 
						{
							
							@Override

							public void onFinish(GPUserResult res) 
							{
								
								switch(res.mErrCode)
								{
								// On code 0 the token and uid are read back from gpApi, which now
								// holds the logged-in session.
								case 0:
									{
										final String token = gpApi.getLoginToken();
										final String uid = gpApi.getLoginUin(); 
										 Log.i("GYYX_SDK", "uid:"+uid);
										// 用户token在这里上传到游戏服务器校验
										 new Thread(){
											 public void run() {
												 //调用token校验接口，上传token
												 boolean result =  uploadToken(config, listener, token, uid);
												 Log.i("GYYX_SDK","result : "+result);
												 // backSuccess runs only when the server accepts the
												 // token. On false nothing more is called here,
												 // though uploadToken also received the listener.
												 if (result) {
													 backSuccess(listener, token);
												 }
											 };
										 }.start();
									}
									break;
								// Code 1 reports onError. Any code other than 0 and 1 gives no
								// callback.
								case 1:
									listener.onError(new Bundle());
									break;  
								default:
									break;
								}
							}

						
						}
				);
            }
        });
	}

	@Override
	public void logoutGYApp(GyyxConfigParameters config,
			final GyyxListener listener,Context context) {
		LogUtil.i("logout listener : "+listener);
		// Replacing logoutListener here means later logouts started by the SDK call this same
		// listener.
		logoutListener = listener;
		gpApi.logout();
		// onComplete is sent right after gpApi.logout() returns, without waiting for any SDK
		// result.
		listener.onComplete(null);
	}
	@Override
	public void rechargeGYApp(final GyyxConfigParameters config, final String item,
			final double price, final int count, final String order,
			final String notifyUrl, final Map obligate,
			final Activity activity, final GyyxListener listener) {
		// When rechargeParamJudge returns false, nothing else runs here.
		if(rechargeParamJudge(price, count, order, listener)){
			// getPayID is a blocking server call, so the order is created on a new thread. Every
			// listener callback below is posted back to the activity's UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					 // obligate must be a non-null, writable map: the caller's own map gets
					 // need_good=false before it is sent with the order.
					 obligate.put("need_good", "false");
					 // The total is count*price in decimal; for example count 3 and price 6.0 give
					 // "18.0", and 3 x 0.1 gives "0.3".
					 final String total = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count))+"";
					 // Sends the game order, user ID, item, count, unit price, total and notify
					 // URL. A null result is reported as an order failure.
					 JSONObject gyJSON = getPayID(config, order, userInfo.getID(), item, count+"", price+"", total, notifyUrl, obligate);
					if (gyJSON==null) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Bundle bundle = new Bundle();
								bundle.putString("err_message", "gePayId下单失败！");
								listener.onError(bundle);
							}
						});
					}else{
							// optString gives "" when the key is absent, so a missing order number is
							// reported like an empty one.
							final String gyyxOrderNo = gyJSON.optString(ChangeParamUtil.getValue("order_no"));
							if (gyyxOrderNo==null||gyyxOrderNo.length()==0) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Bundle bundle = new Bundle();
										bundle.putString("err_message", "gePayId下单失败！order_no为空");
										listener.onError(bundle);
									}
								});
								return;
							}
							if (obligate.get("description")!=null) {
								obligate.get("description");
							}
							if (obligate.get("serverFlag")!=null) {
								obligate.get("serverFlag");
							}
							LogUtil.i("item : "+item);
							// The SDK price is count*price in double, converted through its string
							// to Float. For example, 3 × 6.0 gives 18.0f, while 3 × 0.1 is
							// 0.30000000000000004 in double and parses to 0.3f.
							LogUtil.i("price : "+Float.valueOf(String.valueOf(count*price)));
							LogUtil.i("itemid : "+gyyxOrderNo);
							LogUtil.i("mSerialNumber : "+gyyxOrderNo);
							LogUtil.i("mReserved : "+gyyxOrderNo);
							GPSDKGamePayment payParam = new GPSDKGamePayment();
							   payParam.mItemName = item;  //充值商品名称  
							   payParam.mPaymentDes = item; //商品描述  
							   payParam.mItemPrice = Float.valueOf(String.valueOf(count*price)); //商品价格
							   // The same platform order number fills both the item ID and the
							   // serial number of the channel payment.
							   payParam.mItemId = gyyxOrderNo;  //商品Id  
							   payParam.mSerialNumber = gyyxOrderNo;  //订单Id  
							   payParam.mCurrentActivity = activity; //渠道sdk的上下文  
							// Starts the channel payment. The result is routed in onPayFinish
							// below.
							gpApi.buy(payParam, 
								new IGPPayObsv() 
								{
									@Override
									public void onPayFinish(final GPPayResult payResult) 
									{
										// The pay callback is moved to the UI thread before the
										// listener runs; results other than 0 (paid) and 4
										// (cancelled) report onError.
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Log.i("----->", "onPayFinish is "+payResult.mErrCode);
												switch (payResult.mErrCode) {
												case 0://支付成功
													Bundle bundle = new Bundle();
													// The success bundle carries both order numbers, so
													// the game can match its own order to the platform's
													// order.
													bundle.putString("game_order_no", order);//游戏的订单号
													bundle.putString("gyyx_order_no", gyyxOrderNo);//平台的订单号
													// The same count*price total used when the order
													// was created.
													bundle.putString("rmb_yuan", total);
													listener.onComplete(bundle);
													break;
												case 4://支付取消
													listener.onCancel();
													break;  
												default://支付失败
													listener.onError(new Bundle());
													break;
												}
											}
										});
									}
								}
							  );
					}
				}
			}).start();
		}
	}

	/**
	 * This hook and the ones that follow have empty bodies, so calls to them from the game do
	 * nothing for this channel.
	 */
	@Override
	public void showUserCenterGYApp(Context context, GyyxListener listener) {
	}

	@Override
	public void resumeGYApp(Activity mActivity) {
	}

	@Override
	public void pauseGYApp() {
	}

	@Override
	public void stopGYApp() {
	}

	@Override
	public void destoryGYApp() {
	}

	@Override
	public void startGYApp(Activity mActivity) {
		// Start and restart only run the base-class behaviour.
		super.startGYApp(mActivity);
	}

	@Override
	public void restartGYApp(Activity mActivity) {
		super.restartGYApp(mActivity);
	}

	@Override
	public void exitGYApp(final Context mActivity,final GyyxListener listener) {
		
		// mActivity must be an Activity: it is cast so the exit call runs on the UI thread.
		LogUtil.i("exitGYApp...............");
		((Activity)mActivity).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				gpApi.exit(new IGPExitObsv(){
					
				@Override
				public void onExitFinish(GPExitResult exitResult)
				{
					LogUtil.i("exitResult : "+exitResult.mResultCode);
					// Only codes 1, 6 and 7 reach the listener; any other exit result is only
					// logged.
					switch(exitResult.mResultCode)
					{
						case 1:
						{
							//渠道反馈游戏已经退出
							listener.onComplete(new Bundle());
							break;
						}
						case 6:
						{
							//渠道反馈游戏未正常退出
							listener.onError(new Bundle());
							break;
						}
						case 7://取消
						{
							//渠道反馈游戏取消退出
							listener.onCancel();
							break;
						}
						default:
							break;
					}
				}});
			}
		});
	}

	@Override
	public void applicationAttachBaseContext(final GyyxConfigParameters config,
			Context Base) {
		// Both application hooks only run the base-class behaviour.
		super.applicationAttachBaseContext(config,Base);
	}

	@Override
	public void applicationOnCreate(GyyxConfigParameters config, Context Base) {
		super.applicationOnCreate(config,Base);
	}

	/**
	 * Intents and activity results are ignored by this adapter.
	 */
	@Override
	public void onNewIntentGYApp(Intent intent) {
	}

	@Override
	public void activityResultGYApp(Activity activity, int requestCode, int resultCode,
			Intent data) {
	}

	/**
	 * 渠道特有上传方法，用于上传角色数据给渠道方
	 * @param context 当前上下文
	 * @param extendMap 参数，需要包含以下参数：
	 * 		roleId			角色ID（必传）String
	 * 		roleName		角色名称（必传）String
	 * 		roleLevel		角色等级（必传）String
	 * 		serverId		服务器ID（必传）String
	 * 		serverName		服务器名称（必传）String
	 * 
	 */
	@Override
	public void uploadLoginMessage(Context context, Map<String, String> extendMap) {
		// The base-class upload runs first. The channel then receives the role data tagged with
		// type 100.
		super.uploadLoginMessage(context, extendMap);
		uploadChannelUserInfo(context, extendMap,100);
	}

	/**
	 * 
	 * @param context 当前上下文
	 * @param extendMap 参数，需要包含以下参数：
	 * 		roleId			角色ID（必传）String
	 * 		roleName		角色名称（必传）String
	 * 		roleLevel		角色等级（必传）String
	 * 		serverId		服务器ID（必传）String
	 * 		serverName		服务器名称（必传）String
	 * 
	 * @param isCreateRole 是否是创建角色的操作
	 */
	@Override
	public void uploadUserMessage(Context context,
			Map<String, String> extendMap, boolean isCreateRole) {
		super.uploadUserMessage(context, extendMap, isCreateRole);
		// Creating a role is sent with type 102 and a level-up with type 101, through the same
		// helper.
		if (isCreateRole) {//创建角色
			uploadChannelUserInfo(context, extendMap,102);
		}else{//角色升级
			uploadChannelUserInfo(context, extendMap,101);
		}
	}
	
	/**
	 * Each player field is read from extendMap with Utils.getItem under the keys listed in the
	 * javadoc above. The type argument tells the channel which event the data belongs to.
	 */
	private void uploadChannelUserInfo(Context context, Map<String, String> extendMap,int type){
		GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
		playerInfo.mGameLevel = Utils.getItem(extendMap, "roleLevel");
		playerInfo.mPlayerId = Utils.getItem(extendMap, "roleId");
		playerInfo.mPlayerNickName = Utils.getItem(extendMap, "roleName");
		playerInfo.mServerId = Utils.getItem(extendMap, "serverId");
		playerInfo.mServerName = Utils.getItem(extendMap, "serverName");
		playerInfo.mType = type;
		gpApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv()
		{
			
			@Override
			public void onUploadFinish(GPUploadPlayerInfoResult res) {
				// The upload result is only logged; no listener is told whether the upload
				// succeeded.
				LogUtil.e("resCode = "+res.mResultCode);
			}});
	}
	@Override
	public boolean isExit() {
		// Returns true unconditionally.
		return true;
	}
}
