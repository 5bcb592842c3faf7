/*
 * Groups endpoint paths for statistics, login and registration, SMS, real-name checks, orders and
 * floating-window pages. getUri gives the bare path and getUrl gives the full address. The enum
 * stores no URL, so every getUrl call reflects the current system property.
 */
package cn.mividor.gyyxsdk.utils;

/**
 * 平台服务器的接口地址。服务器地址取自系统属性 gyyx.server，每次拼地址时读取。
 */
public enum UrlEnum {
	// 统计
	SDK_GAME_ENTER_LOG("/sdk/statistics/enter-game"),
	SDK_LEVEL_UP_LOG("/sdk/statistics/level-up"),
	// 登录注册
	SDK_TOKEN_LOGIN("/sdk/login/token"),
	SDK_ANONYMOUS_LOGIN("/sdk/login/anonymous"),
	SDK_ACCOUNT_LOGIN("/sdk/login/account"),
	SDK_THIRD_LOGIN("/sdk/login/third"),
	SDK_ACCOUNT_REGISTER("/sdk/register/account"),
	SDK_REGISTER_AGREE_CONTENT("/sdk/page/agreement"),
	// 短信验证码
	SDK_PICTURE_VERFITY_TYPE("/sdk/captcha/type"),
	SDK_PICTURE_VERFITY_IMAGE("/sdk/captcha/image"),
	SDK_SEND_SMS_CODE("/sdk/sms/send"),
	SDK_PHONE_SMS_LOGIN("/sdk/login/phone"),
	SDK_PHONE_REGISTER("/sdk/register/phone"),
	SDK_UPDATE_PASSWORD("/sdk/password/find"),
	SDK_BIND_PHONE("/sdk/phone/bind"),
	// 实名认证
	SDK_REAL_NAME_CHECK_SWITCH("/sdk/realname/switch"),
	SDK_IDENTITY_CHECK("/sdk/realname/check"),
	// 充值
	SDK_RECHARGE_ORDER("/sdk/order"),
	// 悬浮窗
	SDK_MODIFY_PASSWORD("/sdk/password/modify"),
	SDK_PHONE_MODIFY_PASSWORD("/sdk/password/phone"),
	SDK_PROBLEM_SUBMIT("/sdk/problem"),
	SDK_VISITOR_POSITIVE_ACCOUNT("/sdk/visitor/account"),
	SDK_VISITOR_POSITIVE_PHONE("/sdk/visitor/phone"),
	SDK_FLOAT_INFOMATION("/sdk/page/information");

	/**
	 * Every path begins with a slash and is joined to the base with no separator added.
	 */
	private final String uri;

	UrlEnum(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}

	public String getUrl() {
		// Plain concatenation: with gyyx.server set to S, SDK_RECHARGE_ORDER gives S followed by
		// "/sdk/order". A trailing slash on S would produce "//", and an unset property falls back
		// to the built-in local default.
		return System.getProperty("gyyx.server", "http://127.0.0.1:8180") + uri;
	}
}
