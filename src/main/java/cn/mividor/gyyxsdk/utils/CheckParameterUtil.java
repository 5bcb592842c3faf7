package cn.mividor.gyyxsdk.utils;

/**
 * 输入格式校验
 */
public class CheckParameterUtil {
	private CheckParameterUtil() {
	}

	/** 密码：6-16位字母、数字或下划线 */
	public static boolean checkPassword(String password) {
		return password != null && password.matches("[A-Za-z0-9_]{6,16}");
	}

	/** 手机号：1开头的11位数字 */
	public static boolean checkPhoneNum(String phone) {
		return phone != null && phone.matches("1[0-9]{10}");
	}
	// ---- 账号

	// ---- 实名认证

	// ---- 悬浮窗
}
