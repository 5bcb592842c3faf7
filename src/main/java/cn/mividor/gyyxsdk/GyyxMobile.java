/*
 * Exposes the SDK's game-facing API through a lazily created singleton. init stores the activity,
 * sets up screen parameters and app credentials, and creates the floating bar; login, recharge and
 * exit open SDK screens or dialogs and pass callbacks through ListenerManager or UIThreadUtil. The
 * login wrapper records isLogin and loginType, which resume and pause then read to decide whether
 * the floating bar is shown. init must run before showUserCenter or postUserEnterGameLog, because
 * both use the context it stores. destroy drops only the static reference, so the next getInstance
 * builds a fresh object with no login state.
 */
package cn.mividor.gyyxsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.model.StatisticsModel;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.ScreenUtil;
import cn.mividor.gyyxsdk.utils.UIThreadUtil;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.utils.manager.ListenerManager;
import cn.mividor.gyyxsdk.view.activity.GyLoginModeActivity;
import cn.mividor.gyyxsdk.view.activity.GyRealNameCheckRechargeActivity;
import cn.mividor.gyyxsdk.view.floating.GyFloatingBar;

/**
 * 对SDKAPI的实现类
 */
public class GyyxMobile {
	/** 单例模式 */
	private static GyyxMobile gyyxMobile;

	/** 用户是否已经登录 */
	private boolean isLogin = false;
	/** 用户上次登录的登录类型 */
	private String loginType = "";
	/**
	 * Set only by init and null until then; showUserCenter and postUserEnterGameLog use it instead
	 * of a caller-supplied context.
	 */
	private Context mContext;
	/** 悬浮球 */
	private GyFloatingBar floatingBar;

	// 不允许其它的类创建的对象.
	private GyyxMobile() {
	}

	/**
	 * 游戏初始化方法
	 * 
	 * @param activity
	 *            游戏的 Activity 对象
	 * @param appId
	 *            平台提供的游戏appId
	 * @param appScrect
	 *            平台提供的 游戏 app 密钥
	 * @param extendId
	 *            平台提供的 渠道编号
	 * @param screenOrientation
	 *            屏幕横竖屏方向
	 */
	public void init(Activity activity, String appId, String appScrect,
			String extendId, String screenOrientation) {
		mContext = activity;

		ScreenUtil.getScreenOrientation(activity);
		ScreenUtil.initWindowScreen(activity);
		// Stores the credentials that BaseModel later reads through GameParamManager to sign
		// requests and to fill appId and extendId.
		GameParamManager.init(appId, appScrect, extendId);
		// 初始化屏幕参数参数
		ScreenUtil.initScreenOrientation(screenOrientation);

		UIThreadUtil.showToast(activity, "初始化成功！");
		
		// The bar is created here but not shown; resume shows it only after a successful login
		// with a recorded login type.
		floatingBar = GyFloatingBar.create(activity, GyConstants.FLOAT_LOCATION_LEFTTOP);
	}

	/**
	 * 获取到 单例模式的实例化对象
	 */
	public static GyyxMobile getInstance() {
		// After destroy nulls the field, this creates a new instance with isLogin false and no
		// context or floating bar until init runs again.
		if (gyyxMobile == null)
			gyyxMobile = new GyyxMobile();
		return gyyxMobile;
	}

	/**
	 * 支付的方法
	 * 
	 * @param rechargeInfo
	 *            支付的游戏携带的参数
	 * @param listener
	 *            支付结果的返回回调
	 * @param context
	 */
	public void recharge(final Bundle rechargeInfo, GyyxListener listener,
			Context context) {

		// The listener is stored globally before the activity starts, so the recharge screen can
		// report back through ListenerManager.
		ListenerManager.setRechargeListener(listener);
		Intent intent = new Intent(context,
				GyRealNameCheckRechargeActivity.class);
		intent.putExtra("rechargeInfo", rechargeInfo);
		context.startActivity(intent);
	}

	/**
	 * 用户登录
	 * 
	 * @param listener
	 *            登录回调
	 * @param context
	 */
	public void login(final GyyxListener listener, Context context) {

		// Wraps the caller's listener so each outcome updates login state before it is forwarded:
		// completion sets isLogin and takes loginType from the bundle's "loginType" key, while
		// cancel, error and exception set loginType to "other" and isLogin to false, which keeps
		// the bar hidden in resume.
		GyyxListener loginListener = new GyyxListener() {

			@Override
			public void onCancel() {
				loginType = "other";
				isLogin = false;
				listener.onCancel();
			}

			@Override
			public void onComplete(Bundle values) {
				isLogin = true;
				loginType = values.getString("loginType");
				if(BuildConfig.DEBUG){
					LogUtil.i("loginType : "+loginType);
				}
				listener.onComplete(values);
			}

			@Override
			public void onError(GyyxError error) {
				loginType = "other";
				isLogin = false;
				listener.onError(error);
			}

			@Override
			public void onException(Exception exception) {
				loginType = "other";
				isLogin = false;
				listener.onException(exception);
			}
		};

		ListenerManager.setLoginListener(loginListener);
		// Clears the account-switch flag before the login screen starts.
		ListenerManager.isSwitchAccount = false;
		
		context.startActivity(new Intent(context,
				GyLoginModeActivity.class));
	}

	/**
	 * 设置注销登录的回调
	 */
	public void setLogoutListener(GyyxListener logoutListener) {
		ListenerManager.setLogoutListener(logoutListener);
	}

	/**
	 * 注销登录
	 */
	public void logout(GyyxListener listener, Context context) {
		// Clears stored account data and hides the bar, then completes with a null bundle;
		// loginType is kept, but resume only reads it while isLogin is true.
		new AccountModel(context).cleanAll();
		isLogin = false;
		if(floatingBar != null){
			floatingBar.hide();
		}
		listener.onComplete(null);
	}

	/**
	 * 游戏退出的方法
	 * 
	 * @param context
	 *            游戏的Activity Context
	 * @param listener
	 */
	public void exit(Context context, GyyxListener listener) {

		// Forwards each of the four callbacks unchanged to the caller's listener.
		UIThreadUtil.showExitDialog(context, new GyyxListener() {

			@Override
			public void onException(Exception exception) {
				listener.onException(exception);
			}

			@Override
			public void onError(GyyxError error) {
				listener.onError(error);
			}

			@Override
			public void onComplete(Bundle values) {
				listener.onComplete(values);
			}

			@Override
			public void onCancel() {
				listener.onCancel();
			}
		});

	}

	/**
	 * 显示用户中心的方法
	 */
	public void showUserCenter() {
		UIThreadUtil.showToast(mContext,"示例sdk弹出了用户中心！");
	}

	/**
	 * 注销方法：释放SDK单例
	 */
	public void destroy() {
		// Only the static reference is cleared; the current object and its floating bar are left
		// as they are.
		gyyxMobile = null;
	}

	/**
	 * 在Activity 的 onResume 时调用，按登录类型显示或隐藏悬浮球
	 */
	public void resume() {
		if(BuildConfig.DEBUG){
			LogUtil.i("ISlOGIN l: "+isLogin+"  , floatBar : "+floatingBar+"  ,loginType : "+loginType);
		}
		if(isLogin && floatingBar != null){
			// While logged in, the bar is shown only for a recorded login type that is neither empty
			// nor "other".
			if(!TextUtils.isEmpty(loginType) && !loginType.equals("other")){
				floatingBar.show();
			}else{
				floatingBar.hide();
			}
		}
	}

	/**
	 * 在Activity 的 onPause 时调用，隐藏悬浮球
	 */
	public void pause() {
		// When not logged in, the bar is left in whatever state it already has.
		if(isLogin){
			if(floatingBar != null){
				floatingBar.hide();
			}
		}
	}

	/**
	 * 
	 * @param level
	 *            升级的时候，对应的等级
	 * @param activity
	 * @param isCreateRole
	 *            游戏是否是角色信息收集。如果是角色信息收集则为true，非角色信息收集为false
	 */
	public void postUserLevelUpGameLog(final int level, final Activity activity,
			boolean isCreateRole) {
		// Reads the saved account token at call time and passes it with the level and role flag to
		// the statistics upload.
		new StatisticsModel(activity).uploadLevelUpLog(
				new AccountModel(activity).loadAccountToken(), level, isCreateRole);
	}

	/**
	 * 角色进入游戏
	 * 
	 * @param serverFlag
	 *            服务器标识
	 * @param serverName
	 *            服务器名称
	 * @param roleId
	 *            角色id
	 * @param roleName
	 *            角色名称
	 * @param roleLevel
	 *            角色等 级
	 * 
	 */
	public void postUserEnterGameLog(String serverFlag, String serverName, String roleId, String roleName,
			String roleLevel) {
		// Both models use the context stored by init, so this call depends on init having run.
		StatisticsModel statisticsModel = new StatisticsModel(mContext);
		AccountModel accountModel = new AccountModel(mContext);
		statisticsModel.uploadGameEnterLog(accountModel.loadAccountToken(),
				serverFlag, serverName, roleId, roleName, roleLevel);
	}
}
