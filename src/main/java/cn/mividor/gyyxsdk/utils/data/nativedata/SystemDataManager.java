/*
 * Keeps every item in one private preferences file, keyed by the enum constant's name. The same
 * params object carries both the input and, for get, the result.
 */
package cn.mividor.gyyxsdk.utils.data.nativedata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用 SharedPreferences 读写本地数据
 */
public class SystemDataManager<T extends SystemDataManagerParams> {
	private static final String PREFERENCES_NAME = "gyyx_sdk";

	private SharedPreferences getPreferences(T params) {
		return params.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public T get(T params) {
		// A missing key reads as an empty string, never null.
		params.setReturnData(getPreferences(params).getString(params.getSharepreferenceEnum().name(), ""));
		return params;
	}

	public void save(T params) {
		// commit writes synchronously before returning, so a following get sees the value.
		getPreferences(params).edit().putString(params.getSharepreferenceEnum().name(), params.getSaveData()).commit();
	}

	public void clean(T params) {
		getPreferences(params).edit().remove(params.getSharepreferenceEnum().name()).commit();
	}
}
