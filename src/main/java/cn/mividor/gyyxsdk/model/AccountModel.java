package cn.mividor.gyyxsdk.model;

import android.content.Context;

import java.util.HashMap;

import cn.mividor.gyyxsdk.utils.UrlEnum;
import cn.mividor.gyyxsdk.utils.data.nativedata.SharepreferenceEnum;

/**
 * 账号相关的本地数据和网络请求
 */
public class AccountModel extends BaseModel {

	public AccountModel(Context context) {
		super(context);
	}

	/** 清空本地保存的账号信息（首次登录标记保留） */
	public void cleanAll() {
		cleanSystemData(SharepreferenceEnum.ACCOUNT_TOKEN);
		cleanSystemData(SharepreferenceEnum.LOGIN_TYPE);
		cleanSystemData(SharepreferenceEnum.PHONE_MASK);
		cleanSystemData(SharepreferenceEnum.ACCOUNT_MASK);
		cleanSystemData(SharepreferenceEnum.BIND_PHONE_TYPE);
	}

	public String loadAccountToken() {
		return getSystemData(SharepreferenceEnum.ACCOUNT_TOKEN);
	}

	public void saveAccountToken(String token) {
		saveSystemData(SharepreferenceEnum.ACCOUNT_TOKEN, token);
	}

	public String loadLoginType() {
		return getSystemData(SharepreferenceEnum.LOGIN_TYPE);
	}

	public void saveLoginType(String loginType) {
		saveSystemData(SharepreferenceEnum.LOGIN_TYPE, loginType);
	}

	public String loadPhoneMask() {
		return getSystemData(SharepreferenceEnum.PHONE_MASK);
	}

	public void savePhoneMask(String phoneMask) {
		saveSystemData(SharepreferenceEnum.PHONE_MASK, phoneMask);
	}

	public String loadAccountMask() {
		return getSystemData(SharepreferenceEnum.ACCOUNT_MASK);
	}

	public void saveAccountMask(String accountMask) {
		saveSystemData(SharepreferenceEnum.ACCOUNT_MASK, accountMask);
	}

	public String loadBindPhoneType() {
		return getSystemData(SharepreferenceEnum.BIND_PHONE_TYPE);
	}

	public void saveBindPhoneType(String bindPhoneType) {
		saveSystemData(SharepreferenceEnum.BIND_PHONE_TYPE, bindPhoneType);
	}

	public boolean loadIsNoFirstLogin() {
		return "true".equals(getSystemData(SharepreferenceEnum.IS_NO_FIRST_LOGIN));
	}

	public void saveIsNoFirstLogin() {
		saveSystemData(SharepreferenceEnum.IS_NO_FIRST_LOGIN, "true");
	}

	/** 用本地保存的 token 登录 */
	public void tokenLogin(GyyxModelListener listener, String token) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("token", token);
		postRequest(UrlEnum.SDK_TOKEN_LOGIN, map, listener);
	}

	/** 快速（游客）登录，服务器按设备号识别游客 */
	public void anonymousLogin(GyyxModelListener listener) {
		postRequest(UrlEnum.SDK_ANONYMOUS_LOGIN, getBaseRequestMap(), listener);
	}

	/** 请求实名认证开关，requestType 为 login 或 pay */
	public void loadRealNameCheckSwitch(String appId, String token, String requestType, GyyxModelListener listener) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("appId", appId);
		map.put("token", token);
		map.put("requestType", requestType);
		postRequestNoLoading(UrlEnum.SDK_REAL_NAME_CHECK_SWITCH, map, listener);
	}

	/** 找回密码：手机号、短信验证码和新密码 */
	public void updatePassword(GyyxModelListener listener, String phone, String smsCode, String newPassword) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("phone", phone);
		map.put("smsCode", smsCode);
		map.put("password", newPassword);
		postRequest(UrlEnum.SDK_UPDATE_PASSWORD, map, listener);
	}
	// ---- 账号登录和注册

	// ---- 短信验证码

	// ---- 实名认证

	// ---- 悬浮窗
}
