/*
 * Gives model classes shared helpers for signed HTTP calls and for local key-value storage. The
 * request wrappers differ only in HTTP method, whether a wait dialog is shown and whether the
 * reply is interpreted; all go through netRequest, which adds an MD5 signature to the parameter
 * map, runs the call on a new thread and hands the RestResult to parseRestResult. parseRestResult
 * hides the dialog, maps the status code to toasts, and delivers onSuccess or onFail through
 * UIThreadUtil.runRunable. getBaseRequestMap builds the common device and app fields, and the
 * system-data methods wrap SystemDataManager for one SharepreferenceEnum key.
 */
package cn.mividor.gyyxsdk.model;

import android.content.Context;
import android.os.Build;

import cn.mividor.gyyxsdk.utils.DeviceInfo;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.MD5;
import cn.mividor.gyyxsdk.utils.NetHelper;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.RestResult;
import cn.mividor.gyyxsdk.utils.UIThreadUtil;
import cn.mividor.gyyxsdk.utils.UrlEnum;
import cn.mividor.gyyxsdk.utils.UrlHelper;
import cn.mividor.gyyxsdk.utils.data.nativedata.SharepreferenceEnum;
import cn.mividor.gyyxsdk.utils.data.nativedata.SystemDataManager;
import cn.mividor.gyyxsdk.utils.data.nativedata.SystemDataManagerParams;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;

import java.util.HashMap;

public class BaseModel {
	/**
	 * Used for dialogs, toasts, device info and storage; package-private, so classes in this
	 * package can read it directly.
	 */
	Context context;

	public BaseModel(Context context){
		this.context = context;
	}

	protected void postRequest(final UrlEnum url, final HashMap<String, String> param, final GyyxModelListener listener){
		netRequest(url, param, listener,"POST", true,true);

	}

	/**
	 * Shows no dialog and skips result handling, so the listener is never called.
	 */
	protected void postRequestNoResult(final UrlEnum url, final HashMap<String, String> param, final GyyxModelListener listener){
		netRequest(url, param, listener,"POST", false,false);
	}


	/**
	 * Shows no dialog but still parses the reply and calls the listener.
	 */
	protected void postRequestNoLoading(final UrlEnum url, final HashMap<String, String> param, final GyyxModelListener listener){
		netRequest(url, param, listener,"POST", false,true);

	}

	protected void getRequest(final UrlEnum url, final HashMap<String, String> param, final GyyxModelListener listener){
		netRequest(url,param, listener, "GET", true,true);
	}

	protected void getRequestNoLoading(final UrlEnum url, final HashMap<String, String> param, final GyyxModelListener listener){
		netRequest(url,param, listener, "GET", false,true);
	}

	protected void putRequest(final UrlEnum urlEnum, final HashMap<String, String> param, final GyyxModelListener listener){
		netRequest(urlEnum, param, listener, "PUT", true,true);
	}
	/**
	 * 网路请求专用方法
	 * @param url
	 * @param param
	 * @param listener
	 * @param method  请求方式
	 * @param loading   是否显示dialog
	 * @param isHasResult  是否有返回的结果
	 */
	private void netRequest(final UrlEnum url, final HashMap<String, String> param, final GyyxModelListener listener,final String method,final boolean loading,final boolean isHasResult){
		LogUtil.e("发起 网络请求");
		if(loading){
			UIThreadUtil.showWaitDialog(context);
			LogUtil.e("showDialog 网络请求");
		}

		// The signature is computed over the endpoint URI plus the parameters before sign and
		// sign_type are added; the caller's map is changed in place.
		param.put("sign",MD5.sign(url.getUri()
				+"?"+UrlHelper.signString(param), GameParamManager.getAppKey(),"UTF-8"));
		param.put("sign_type","MD5");

		// Each call starts its own thread, so parseRestResult also runs off the caller's thread
		// and posts listener callbacks through UIThreadUtil.runRunable.
		new Thread(new Runnable() {
			@Override
			public void run() {
				RestResult restResult;
				// PUT sends the encoded parameters both in the query string and as the body; GET
				// and POST pass them to gyyxRequest separately from the plain URL.
				if("PUT".equals(method)){
					String params = UrlHelper
							.encodeQueryString(param);
					restResult = NetHelper.gyyxPutRequest(url.getUrl() +"?"+ params,
							params);
				}else{
					restResult = NetHelper.gyyxRequest(
							method, url.getUrl(),
							UrlHelper.encodeQueryString(param));
				}

				parseRestResult(restResult, listener, loading, isHasResult);
			}
		}).start();
	}

	protected void parseRestResult(final RestResult restResult, final GyyxModelListener listener, final boolean loading, final boolean isHasResult){
		// The dialog is hidden only when netRequest showed one, keyed by the same loading flag.
		if(loading){
			LogUtil.e("解析网络请求结果   隐藏dialog");
			UIThreadUtil.hideDialog(context);
		}
		LogUtil.i("isHasResult : "+isHasResult);
		LogUtil.i("content : " + restResult.getContent());

		// When no result is expected, the listener is never called, even on failure.
		if(isHasResult){
			// An HTML page in the body is treated as no network: a toast is shown and the listener
			// gets neither callback.
			if(restResult.getContent() != null && restResult.getContent().contains("<!DOCTYPE")){
				UIThreadUtil.showToast(context,RHelper.getStringResNameByName(context, "gy_net_no_net"));
			}else{
				// Status routing: 200 calls onSuccess with the body, 400 calls onFail with 400 and
				// the body, and 500 and every other code call onFail with -1. For example, a 404
				// shows the no-network toast and reports -1.
				if (restResult.getStatusCode() == 200) {
					// 请求成功,返回正常的数据
					UIThreadUtil.runRunable(context,new Runnable() {
						@Override
						public void run() {
							listener.onSuccess(restResult.getContent());
						}
					});
				} else if (restResult.getStatusCode() == 400) {
					// 错误的请求
					if ("Paramter Error".equals(JsonUtil.getStringByJson(restResult.getContent(),"messageType")) ||
							"Server Error".equals(JsonUtil.getStringByJson(restResult.getContent(), "messageType"))){
						UIThreadUtil.showToast(context,JsonUtil.getStringByJson(restResult.getContent(), "subMsg"));
					}

					// Besides Paramter Error and Server Error above, only a Request Error with
					// code 37 gets a subMsg toast; any other 400 reply fails without a toast.
					if("Request Error".equals(JsonUtil.getStringByJson(restResult.getContent(), "messageType")) &&
							"37".equals( JsonUtil.getStringByJson(restResult.getContent(), "code") )){
						UIThreadUtil.showToast(context,JsonUtil.getStringByJson(restResult.getContent(), "subMsg"));
					}

					UIThreadUtil.runRunable(context,new Runnable() {
						@Override
						public void run() {
							listener.onFail(restResult.getStatusCode(), restResult.getContent());
						}
					});

				} else if (restResult.getStatusCode() == 500) {
					// 请求服务器错误
					UIThreadUtil.showToast(context,RHelper.getStringResNameByName(context, "gy_net_server_error"));
					UIThreadUtil.runRunable(context,new Runnable() {
						@Override
						public void run() {
							listener.onFail(-1, restResult.getContent());
						}
					});
				} else {
					// 网络请求错误,未知错误
					UIThreadUtil.showToast(context,RHelper.getStringResNameByName(context, "gy_net_no_net"));
					UIThreadUtil.runRunable(context,new Runnable() {
						@Override
						public void run() {
							listener.onFail(-1, restResult.getContent());
						}
					});
				}
			}

		}

	}


	protected HashMap<String, String> getBaseRequestMap() {
		// A fresh map is built on each call, so callers can add fields and netRequest can add sign
		// without affecting other requests.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("regSource", "phone");
		// deviceId is the IMEI string directly followed by the MAC string, with no separator.
		map.put("deviceId", DeviceInfo.getImei(context)+DeviceInfo.getMacAddr(context));
		map.put("appId", GameParamManager.getAppId());
		map.put("extendId", GameParamManager.getExtendId());
		map.put("macAddress", DeviceInfo.getMacAddr(context));
		map.put("imei",DeviceInfo.getImei(context));
		map.put("osType", "Android");
		map.put("osVersion", Build.VERSION.RELEASE);
		map.put("resolution", DeviceInfo.getResolutionByContext(context));
		map.put("operators", DeviceInfo.getOperators(context));
		map.put("phoneRam", DeviceInfo.getTotalInternalMemorySize()+"");
		map.put("deviceModel",DeviceInfo.getDeviceModel() );
		// Whole seconds from integer division, e.g. 1500000000999 ms becomes "1500000000".
		map.put("timestamp", System.currentTimeMillis()/1000+"");
		return map;
	}

	public String getSystemData(SharepreferenceEnum sharepreferenceEnum) {
		// Each storage helper creates a new SystemDataManager and SystemDataManagerParams for the
		// given key, so no state is kept between calls.
		SystemDataManager<SystemDataManagerParams> systemDataManager = new SystemDataManager<SystemDataManagerParams>();
		SystemDataManagerParams systemDataManagerParams = new SystemDataManagerParams(
				context, null,sharepreferenceEnum);
		return systemDataManager.get(systemDataManagerParams).getReturnData();
	}

	public void saveSystemData(SharepreferenceEnum sharepreferenceEnum, String saveData){
		SystemDataManager<SystemDataManagerParams> systemDataManager = new SystemDataManager<SystemDataManagerParams>();
		SystemDataManagerParams systemDataManagerParams = new SystemDataManagerParams(
				context, null,sharepreferenceEnum);
		// The value travels in the params object and must be set before save is called.
		systemDataManagerParams.setSaveData(saveData);
		systemDataManager.save(systemDataManagerParams);
	}

	public void cleanSystemData(SharepreferenceEnum sharepreferenceEnum){
		SystemDataManager<SystemDataManagerParams> systemDataManager = new SystemDataManager<SystemDataManagerParams>();
		SystemDataManagerParams systemDataManagerParams = new SystemDataManagerParams(
				context, null,sharepreferenceEnum);
		systemDataManager.clean(systemDataManagerParams);
	}


}
