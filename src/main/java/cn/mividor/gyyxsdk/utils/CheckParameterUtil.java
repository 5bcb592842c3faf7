/*
 * Static format checks for user input. Each returns false for null and uses String.matches, which
 * only succeeds when the whole string fits the pattern.
 */
package cn.mividor.gyyxsdk.utils;

/**
 * 输入格式校验
 */
public class CheckParameterUtil {
	private CheckParameterUtil() {
	}

	/** 密码：6-16位字母、数字或下划线 */
	public static boolean checkPassword(String password) {
		// Example: "abc123" passes, while "abc12" is too short and "abc 123" contains a space, so
		// both fail.
		return password != null && password.matches("[A-Za-z0-9_]{6,16}");
	}

	/** 手机号：1开头的11位数字 */
	public static boolean checkPhoneNum(String phone) {
		// Only the length and the leading 1 are checked. For example, "13800000000" passes and any
		// 10-digit number fails.
		return phone != null && phone.matches("1[0-9]{10}");
	}
	// ---- 账号
	/** 账号：字母开头的6-16位字母、数字或下划线 */
	public static boolean checkAccount(String account) {
		// One leading letter plus 5 to 15 more characters gives 6 to 16 in total, so "a12345"
		// passes and "1abcde" fails.
		return account != null && account.matches("[A-Za-z][A-Za-z0-9_]{5,15}");
	}

	// ---- 实名认证
	/** 姓名：2-15个汉字，可含间隔号· */
	public static boolean checkUserName(String name) {
		return name != null && name.matches("[\\u4e00-\\u9fa5·]{2,15}");
	}

	/** 身份证号：18位，6位地区码、8位出生日期、3位顺序码，末位是按前17位加权算出的校验码（0-9或X） */
	public static boolean checkIdCardNumber(String idCardNumber) {
		// The pattern limits the month to 01-12 and the day to 01-31, but does not check the day
		// against the month.
		if (idCardNumber == null || !idCardNumber.matches("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The pattern guarantees the first 17 characters are digits, so subtracting '0' always
			// gives 0 to 9.
			sum += (idCardNumber.charAt(i) - '0') * weights[i];
		}
		// The remainder, from 0 to 10, indexes the lookup string; for example, a weighted sum of
		// 100 gives 100 % 11 = 1. toUpperCase lets a lowercase x match.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCardNumber.charAt(17));
	}

	// ---- 悬浮窗

	/** QQ号：5-12位数字，不以0开头 */
	public static boolean checkQQ(String qq) {
		return qq != null && qq.matches("[1-9][0-9]{4,11}");
	}
}
