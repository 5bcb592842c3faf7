/*
 * Builds each account request on the map from getBaseRequestMap, adds the call's own fields, and
 * hands the map with its UrlEnum endpoint to postRequest, which reports back through
 * GyyxModelListener. The real-name switch is the only call that uses postRequestNoLoading. Login
 * state is kept under SharepreferenceEnum keys through the inherited getSystemData, saveSystemData
 * and cleanSystemData. Some requests made after login read the saved account token themselves, so
 * saveAccountToken must have run before them. Others, such as tokenLogin, bindPhone, identityCheck
 * and rechargeOrder, take the token as an argument.
 */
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
		// Only the exact string "true" counts; a missing value or any other text gives false.
		return "true".equals(getSystemData(SharepreferenceEnum.IS_NO_FIRST_LOGIN));
	}

	public void saveIsNoFirstLogin() {
		// Writes the literal "true" that loadIsNoFirstLogin compares against; nothing in this
		// class sets the flag back.
		saveSystemData(SharepreferenceEnum.IS_NO_FIRST_LOGIN, "true");
	}

	/** 用本地保存的 token 登录 */
	public void tokenLogin(GyyxModelListener listener, String token) {
		// Fields put after getBaseRequestMap overwrite any base field with the same key, since
		// this is a plain HashMap.
		HashMap<String, String> map = getBaseRequestMap();
		map.put("token", token);
		postRequest(UrlEnum.SDK_TOKEN_LOGIN, map, listener);
	}

	/** 快速（游客）登录，服务器按设备号识别游客 */
	public void anonymousLogin(GyyxModelListener listener) {
		// Sends only the base fields; no account, password or token is added.
		postRequest(UrlEnum.SDK_ANONYMOUS_LOGIN, getBaseRequestMap(), listener);
	}

	/** 请求实名认证开关，requestType 为 login 或 pay */
	public void loadRealNameCheckSwitch(String appId, String token, String requestType, GyyxModelListener listener) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("appId", appId);
		map.put("token", token);
		map.put("requestType", requestType);
		// Uses postRequestNoLoading, while every other request in this class uses postRequest.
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
	/** 账号（或手机号）和密码登录 */
	public void accountLogin(GyyxModelListener listener, String account, String password) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("account", account);
		map.put("password", password);
		postRequest(UrlEnum.SDK_ACCOUNT_LOGIN, map, listener);
	}

	/** 注册账号，成功后服务器直接返回登录结果 */
	public void accountRegister(GyyxModelListener listener, String account, String password) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("account", account);
		map.put("password", password);
		postRequest(UrlEnum.SDK_ACCOUNT_REGISTER, map, listener);
	}

	// ---- 短信验证码

	/** 询问发送短信前是否需要图片验证码 */
	public void loadPictureVerfityCodeType(GyyxModelListener listener, String phoneOrAccount) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("phoneOrAccount", phoneOrAccount);
		postRequest(UrlEnum.SDK_PICTURE_VERFITY_TYPE, map, listener);
	}

	/** 发送短信验证码，cookie 和 code 是图片验证码（没有时为 null） */
	public void sendSmsCode(GyyxModelListener listener, String phoneOrAccount, String sendSmsType, String cookie, String code) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("phoneOrAccount", phoneOrAccount);
		map.put("smsType", sendSmsType);
		// cookie and code may be null; they are still put as keys, and how a null value is sent is
		// left to postRequest.
		map.put("cookie", cookie);
		map.put("code", code);
		postRequest(UrlEnum.SDK_SEND_SMS_CODE, map, listener);
	}

	public void phoneSmsLogin(GyyxModelListener listener, String phone, String smsCode) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("phone", phone);
		map.put("smsCode", smsCode);
		postRequest(UrlEnum.SDK_PHONE_SMS_LOGIN, map, listener);
	}

	public void phoneRegister(GyyxModelListener listener, String phone, String smsCode, String password) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("phone", phone);
		map.put("smsCode", smsCode);
		map.put("password", password);
		postRequest(UrlEnum.SDK_PHONE_REGISTER, map, listener);
	}

	/** 给 token 对应的已登录账号绑定手机，password 为 null 时不设密码 */
	public void bindPhone(GyyxModelListener listener, String token, String phone, String smsCode, String password) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("token", token);
		map.put("phone", phone);
		map.put("smsCode", smsCode);
		// A null password is still put under the key "password".
		map.put("password", password);
		postRequest(UrlEnum.SDK_BIND_PHONE, map, listener);
	}

	// ---- 实名认证
	/** 实名认证：给 token 对应的账号登记真实姓名和身份证号 */
	public void identityCheck(GyyxModelListener listener, String token, String realName, String idCardNumber) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("token", token);
		map.put("realName", realName);
		map.put("idCardNumber", idCardNumber);
		postRequest(UrlEnum.SDK_IDENTITY_CHECK, map, listener);
	}

	/** 充值下单：服务器生成订单号并返回 */
	public void rechargeOrder(GyyxModelListener listener, String token, String payType, android.os.Bundle rechargeInfo) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("token", token);
		map.put("payType", payType);
		// Copies every key of rechargeInfo as a string; getString gives null for any value that is
		// not a String. A key named "token" or "payType" overwrites the values put just above.
		for (String key : rechargeInfo.keySet()) {
			map.put(key, rechargeInfo.getString(key));
		}
		postRequest(UrlEnum.SDK_RECHARGE_ORDER, map, listener);
	}

	// ---- 悬浮窗

	/** 用旧密码修改密码 */
	public void modifyPassword(GyyxModelListener listener, String oldPassword, String newPassword) {
		HashMap<String, String> map = getBaseRequestMap();
		// The token comes from storage, not from the caller, so this request is useful only after
		// saveAccountToken has run.
		map.put("token", loadAccountToken());
		map.put("oldPassword", oldPassword);
		map.put("newPassword", newPassword);
		postRequest(UrlEnum.SDK_MODIFY_PASSWORD, map, listener);
	}

	/** 客服中心提交问题 */
	public void submitProblem(GyyxModelListener listener, String qq, String phone, String problemText) {
		HashMap<String, String> map = getBaseRequestMap();
		// Like modifyPassword, this takes the stored token, so it must run after login.
		map.put("token", loadAccountToken());
		map.put("qq", qq);
		map.put("phone", phone);
		map.put("problem", problemText);
		postRequest(UrlEnum.SDK_PROBLEM_SUBMIT, map, listener);
	}

	/** 用绑定手机收到的短信验证码修改（或设置）密码 */
	public void phoneModifyPassword(GyyxModelListener listener, String smsCode, String newPassword) {
		HashMap<String, String> map = getBaseRequestMap();
		// Sends no phone number; the server identifies the phone through the stored token.
		map.put("token", loadAccountToken());
		map.put("smsCode", smsCode);
		map.put("newPassword", newPassword);
		postRequest(UrlEnum.SDK_PHONE_MODIFY_PASSWORD, map, listener);
	}

	/** 游客用账号和密码转为正式账号，服务器返回登录结果 */
	public void visitorPositiveAccount(GyyxModelListener listener, String account, String password) {
		HashMap<String, String> map = getBaseRequestMap();
		// The stored visitor token identifies which visitor account is being converted.
		map.put("token", loadAccountToken());
		map.put("account", account);
		map.put("password", password);
		postRequest(UrlEnum.SDK_VISITOR_POSITIVE_ACCOUNT, map, listener);
	}

	/** 游客用手机号、短信验证码和密码转为正式账号，服务器返回登录结果 */
	public void visitorPositivePhone(GyyxModelListener listener, String phone, String smsCode, String password) {
		HashMap<String, String> map = getBaseRequestMap();
		// Same as visitorPositiveAccount, except the new account is identified by phone and sms
		// code.
		map.put("token", loadAccountToken());
		map.put("phone", phone);
		map.put("smsCode", smsCode);
		map.put("password", password);
		postRequest(UrlEnum.SDK_VISITOR_POSITIVE_PHONE, map, listener);
	}
}
