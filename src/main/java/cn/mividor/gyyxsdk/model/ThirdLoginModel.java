/*
 * Sends a third-party login: the login type and the token from that provider go into the base
 * request map, and postRequest reports the server's login result to the listener.
 */
package cn.mividor.gyyxsdk.model;

import android.content.Context;

import java.util.HashMap;

import cn.mividor.gyyxsdk.utils.UrlEnum;

/**
 * 第三方登录相关的数据和网络请求
 */
public class ThirdLoginModel extends BaseModel {

	public ThirdLoginModel(Context context) {
		super(context);
	}

	/** 第三方登录：登录类型（qq、wechat）和授权结果（QQ 的 access_token，微信的 code），服务器返回登录结果 */
	public void thirdLogin(GyyxModelListener listener, String loginType, String thirdToken) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("loginType", loginType);
		map.put("thirdToken", thirdToken);
		postRequest(UrlEnum.SDK_THIRD_LOGIN, map, listener);
	}
}
