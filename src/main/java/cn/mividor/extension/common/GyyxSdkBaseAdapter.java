/*
 * Base class for channel adapters: subclasses implement the channel's lifecycle, login, payment
 * and exit calls, and this class talks to the platform server. uploadToken checks a channel token
 * and stores the returned user id in userInfo, and backSuccess later reports that id to the game,
 * so the two must run in that order. getPayID places an order and uploadStartLog reports a launch.
 * Every request goes through post, which adds the app fields, a timestamp and an MD5 signature.
 * uploadToken and backSuccess post their callbacks through UIThreadUtil using the shared static
 * mContext.
 */
package cn.mividor.extension.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cn.mividor.extension.util.LogUtil;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.MD5;
import cn.mividor.gyyxsdk.utils.NetHelper;
import cn.mividor.gyyxsdk.utils.RestResult;
import cn.mividor.gyyxsdk.utils.UIThreadUtil;
import cn.mividor.gyyxsdk.utils.UrlHelper;

/**
 * 渠道适配的基类：渠道接口由子类实现，这里向平台服务器上报启动、校验渠道 token、下单。
 * 服务器地址取自系统属性 gyyx.server，每次请求时读取；请求按 SDK 的方式签名。
 */
public abstract class GyyxSdkBaseAdapter {
	private static final String START_LOG_URI = "/sdk/channel/start";
	private static final String CHECK_TOKEN_URI = "/sdk/channel/token";
	private static final String ORDER_URI = "/sdk/channel/order";

	/**
	 * Static, so one context is shared by every adapter instance; the callback posting in
	 * uploadToken and backSuccess needs it set.
	 */
	protected static Context mContext;

	/**
	 * Must be non-null before uploadToken or backSuccess runs, because nothing in this class
	 * assigns it.
	 */
	protected UserInfo userInfo;

	public abstract void initGYApp(GyyxConfigParameters config, Activity mActivity, GyyxListener listener);

	public abstract void loginGYApp(GyyxConfigParameters config, GyyxListener listener, Context context);

	public abstract void logoutGYApp(GyyxConfigParameters config, GyyxListener listener, Context context);

	public abstract void rechargeGYApp(GyyxConfigParameters config, String item, double price, int count,
			String order, String notifyUrl, Map<String, String> obligate, Activity activity, GyyxListener listener);

	public abstract void showUserCenterGYApp(Context context, GyyxListener listener);

	public abstract void resumeGYApp(Activity mActivity);

	public abstract void pauseGYApp();

	public abstract void stopGYApp();

	public abstract void destoryGYApp();

	public abstract void exitGYApp(Context mActivity, GyyxListener listener);

	public abstract void onNewIntentGYApp(Intent intent);

	public abstract void activityResultGYApp(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract boolean isExit();

	/**
	 * These hooks do nothing by default; a subclass overrides only the ones it needs.
	 */
	public void startGYApp(Activity mActivity) {
	}

	public void restartGYApp(Activity mActivity) {
	}

	public void applicationAttachBaseContext(GyyxConfigParameters config, Context base) {
	}

	public void applicationOnCreate(GyyxConfigParameters config, Context base) {
	}

	public void uploadLoginMessage(Context context, Map<String, String> extendMap) {
	}

	public void uploadUserMessage(Context context, Map<String, String> extendMap, boolean isCreateRole) {
	}

	/** 告诉平台服务器游戏已启动（后台线程，结果只记日志） */
	public void uploadStartLog(final GyyxConfigParameters config, Activity activity) {
		// Starts a new thread on each call, so the request blocks only that thread; the status
		// code is only logged.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("osType", "Android");
				params.put("osVersion", Build.VERSION.RELEASE);
				params.put("deviceModel", Build.MODEL);
				LogUtil.i("start log : " + post(config, START_LOG_URI, params).getStatusCode());
			}
		}).start();
	}

	/**
	 * 在后台线程调用：把渠道的 token 和 uid 交给平台服务器校验，通过时记下服务器答复的用户，
	 * 不通过时把服务器的说明报给 listener.onError
	 */
	public boolean uploadToken(GyyxConfigParameters config, final GyyxListener listener, String token, String uid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("uid", uid);
		RestResult result = post(config, CHECK_TOKEN_URI, params);
		// Only status 200 counts as success; any other code, for example 401, reports subMsg and
		// returns false.
		if (result.getStatusCode() == 200) {
			userInfo.setID(JsonUtil.getStringByJson(result.getContent(), "userId"));
			return true;
		}
		final Bundle bundle = new Bundle();
		bundle.putString("error_message", JsonUtil.getStringByJson(result.getContent(), "subMsg"));
		// The callback is posted rather than called directly, so false may be returned before the
		// listener has run.
		UIThreadUtil.runRunable(mContext, new Runnable() {
			@Override
			public void run() {
				listener.onError(bundle);
			}
		});
		return false;
	}

	/** 登录成功：token 和平台用户 id 交给游戏（主线程） */
	public void backSuccess(final GyyxListener listener, String token) {
		final Bundle bundle = new Bundle();
		bundle.putString("token", token);
		bundle.putString("userId", userInfo.getID());
		UIThreadUtil.runRunable(mContext, new Runnable() {
			@Override
			public void run() {
				listener.onComplete(bundle);
			}
		});
	}

	/** 价格、数量须大于 0，订单号不能为空；不合格时报给 listener.onError */
	public boolean rechargeParamJudge(double price, int count, String order, GyyxListener listener) {
		String message = null;
		// Checks run in order and only the first failure is reported: for example, price 0 with
		// count 0 gives only the price message. listener.onError runs on the calling thread.
		if (price <= 0) {
			message = "商品价格错误";
		} else if (count <= 0) {
			message = "商品数量错误";
		} else if (order == null || order.length() == 0) {
			message = "订单号不能为空";
		}
		if (message == null) {
			return true;
		}
		Bundle bundle = new Bundle();
		bundle.putString("error_message", message);
		listener.onError(bundle);
		return false;
	}

	/** 在后台线程调用：平台服务器下单，答复含平台订单号；失败时为 null */
	public JSONObject getPayID(GyyxConfigParameters config, String order, String userId, String item, String count,
			String price, String total, String notifyUrl, Map<String, String> obligate) {
		// Starts from a copy of obligate, so the fixed keys below, and the ones post adds,
		// overwrite any obligate entry with the same name; for example, an obligate "order" is
		// replaced by the order argument.
		HashMap<String, String> params = new HashMap<String, String>(obligate);
		params.put("order", order);
		params.put("userId", userId);
		params.put("item", item);
		params.put("count", count);
		params.put("price", price);
		params.put("total", total);
		params.put("notifyUrl", notifyUrl);
		RestResult result = post(config, ORDER_URI, params);
		// A non-200 status and an unparsable body both give null, so callers cannot tell the two
		// cases apart.
		if (result.getStatusCode() != 200) {
			LogUtil.e("getPayID : " + result.getContent());
			return null;
		}
		try {
			return new JSONObject(result.getContent());
		} catch (JSONException e) {
			return null;
		}
	}

	/** 加上 appId、厂商 id、时间戳和签名后 POST 给平台服务器 */
	private RestResult post(GyyxConfigParameters config, String uri, HashMap<String, String> params) {
		// Writes into the caller's map, so afterwards params also holds the fields added here.
		params.put("appId", config.getAppId());
		params.put("manuFactoryId", config.getManuFactoryId());
		// The timestamp is in seconds, not milliseconds: for example, 12,345,678 ms becomes 12345.
		params.put("timestamp", System.currentTimeMillis() / 1000 + "");
		// The signature covers the uri and every field put so far, including appId and timestamp;
		// sign and sign_type are added after it, so they are not covered.
		params.put("sign", MD5.sign(uri + "?" + UrlHelper.signString(params), config.getAppKey(), "UTF-8"));
		params.put("sign_type", "MD5");
		return NetHelper.gyyxRequest("POST", System.getProperty("gyyx.server", "http://127.0.0.1:8180") + uri,
				UrlHelper.encodeQueryString(params));
	}
}
