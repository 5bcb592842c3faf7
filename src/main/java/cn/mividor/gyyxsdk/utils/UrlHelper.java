/*
 * Turns one parameter map into two forms: a sorted, unencoded string used as signing input, and an
 * encoded query used for sending. A null value becomes an empty string in both forms.
 */
package cn.mividor.gyyxsdk.utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import cn.mividor.gyyxsdk.utils.manager.GyConstants;

/**
 * 请求参数的拼接
 */
public class UrlHelper {
	private UrlHelper() {
	}

	/** 按参数名排序，拼成 key=value&key=value（不编码），作为签名原文 */
	public static String signString(HashMap<String, String> params) {
		StringBuilder builder = new StringBuilder();
		// The TreeMap copy sorts keys in String order, where uppercase comes before lowercase;
		// {b=2, a=1, c=null} yields "a=1&b=2&c=". A null key makes this copy throw
		// NullPointerException.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (builder.length() > 0) {
				builder.append("&");
			}
			builder.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
		}
		return builder.toString();
	}

	/** 拼成 URL 编码后的查询串 */
	public static String encodeQueryString(HashMap<String, String> params) {
		StringBuilder builder = new StringBuilder();
		try {
			// Order follows HashMap iteration, not the sorted order used by signString.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (builder.length() > 0) {
					builder.append("&");
				}
				// URLEncoder applies form encoding, so a space becomes "+" and an "&" inside a
				// value becomes "%26".
				builder.append(URLEncoder.encode(entry.getKey(), GyConstants.ENCODE_FORMAT)).append("=")
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), GyConstants.ENCODE_FORMAT));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return builder.toString();
	}
}
