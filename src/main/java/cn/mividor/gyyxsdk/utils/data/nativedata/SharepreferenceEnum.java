/*
 * Each constant's name() is the SharedPreferences key under which SystemDataManager stores that
 * item.
 */
package cn.mividor.gyyxsdk.utils.data.nativedata;

/**
 * 本地保存的数据项
 */
public enum SharepreferenceEnum {
	ACCOUNT_TOKEN, LOGIN_TYPE, PHONE_MASK, ACCOUNT_MASK, BIND_PHONE_TYPE, IS_NO_FIRST_LOGIN
}
