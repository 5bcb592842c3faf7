/*
 * Reads single values from server JSON text by key. Every getter goes through getStringByJson, so
 * a missing key or text that fails to parse yields an empty string rather than an exception.
 */
package cn.mividor.gyyxsdk.utils;

import org.json.JSONObject;

import cn.mividor.gyyxsdk.utils.manager.GyConstants;

/**
 * 从服务器返回的 json 中取值，取不到时返回空串
 */
public class JsonUtil {
	private JsonUtil() {
	}

	public static String getStringByJson(String json, String key) {
		try {
			// optString uses the fallback only when the key is absent. A present number comes back
			// as its text form.
			return new JSONObject(json).optString(key, "");
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIDTypeByJson(String json) {
		// Reads the same key as getRealNameCheckLoginTypeByJson.
		return getStringByJson(json, GyConstants.INTENT_LOGIN_TYPE_FLAG);
	}

	public static String getTokenByJson(String json) {
		return getStringByJson(json, GyConstants.INTENT_TOKEN_FLAG);
	}

	public static String getAccountMaskByJson(String json) {
		return getStringByJson(json, GyConstants.INTENT_ACCOUNT_MASK_FLAG);
	}

	public static String getPhoneMaskByJson(String json) {
		return getStringByJson(json, GyConstants.INTENT_PHONE_MASK_FLAG);
	}

	public static String getBindPhoneTypeByJson(String json) {
		return getStringByJson(json, "bindPhoneType");
	}

	public static String getIsSuccessByJson(String json) {
		return getStringByJson(json, "isSuccess");
	}

	public static String getRealNameCheckTypeByJson(String json) {
		return getStringByJson(json, GyConstants.CHECK_REAL_NAME_TYPE);
	}

	public static String getRealNameCheckLoginTypeByJson(String json) {
		return getStringByJson(json, GyConstants.INTENT_LOGIN_TYPE_FLAG);
	}
}
