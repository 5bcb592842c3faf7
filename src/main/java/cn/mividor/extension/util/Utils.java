/*
 * Reads a parameter supplied by the game, turning a missing key or a null value into an empty
 * string.
 */
package cn.mividor.extension.util;

import java.util.Map;

public class Utils {
	private Utils() {
	}

	/** 取游戏传入的参数，没有时为空串 */
	public static String getItem(Map<String, String> map, String key) {
		String value = map.get(key);
		return value == null ? "" : value;
	}
}
