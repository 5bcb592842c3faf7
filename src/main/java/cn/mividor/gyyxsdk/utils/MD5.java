/*
 * Turns two joined strings into a fixed-length lowercase hex MD5, encoding them in a charset the
 * caller picks.
 */
package cn.mividor.gyyxsdk.utils;

import java.security.MessageDigest;

/**
 * MD5 签名：对 text 加上 key 取摘要，输出小写十六进制
 */
public class MD5 {
	private MD5() {
	}

	public static String sign(String text, String key, String charset) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((text + key).getBytes(charset));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff maps a signed byte into 0..255, so byte -1 prints as "ff" and
				// every result is 32 characters long.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (Exception e) {
			// An unknown charset name surfaces here as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
