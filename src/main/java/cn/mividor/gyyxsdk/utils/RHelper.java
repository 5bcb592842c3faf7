/*
 * Resolves resource ids at run time from a name and a resource type, always against the running
 * app's own package. getStringResNameByName goes one step further and returns the string's text.
 */
package cn.mividor.gyyxsdk.utils;

import android.content.Context;

/**
 * 按名字查找资源（在应用自己的包名下）
 */
public class RHelper {
	private RHelper() {
	}

	private static int getResID(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource has that name and type; callers receive that 0
		// unchanged.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutResIDByName(Context context, String name) {
		return getResID(context, name, "layout");
	}

	public static int getIdResIDByName(Context context, String name) {
		return getResID(context, name, "id");
	}

	public static int getStringResIDByName(Context context, String name) {
		return getResID(context, name, "string");
	}

	public static String getStringResNameByName(Context context, String name) {
		// If the name is missing, getString(0) throws Resources.NotFoundException instead of
		// returning text.
		return context.getString(getStringResIDByName(context, name));
	}

	public static int getDrawableResIDByName(Context context, String name) {
		return getResID(context, name, "drawable");
	}

	public static int getDimenResIDByName(Context context, String name) {
		return getResID(context, name, "dimen");
	}
}
