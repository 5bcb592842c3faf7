/*
 * Maps an adapter-side field name to the field name used in server replies; getValue returns null
 * for any key not listed.
 */
package cn.mividor.extension.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 适配层的字段名对应到平台服务器答复里的字段名
 */
public class ChangeParamUtil {
	private static final Map<String, String> NAMES = new HashMap<String, String>();

	static {
		NAMES.put("order_no", "orderNo");
	}

	private ChangeParamUtil() {
	}

	public static String getValue(String key) {
		return NAMES.get(key);
	}
}
