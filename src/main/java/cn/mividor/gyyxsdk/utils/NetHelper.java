/*
 * Wraps HttpURLConnection for the SDK's form requests. gyyxRequest and gyyxPutRequest only decide
 * where the parameters go, then hand off to one private request routine. That routine writes an
 * optional form body, reads the reply as text and packs status and text into a RestResult. Network
 * errors never propagate to callers: they are logged and reported as status -1.
 */
package cn.mividor.gyyxsdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.mividor.gyyxsdk.utils.manager.GyConstants;

/**
 * HTTP 请求：返回状态码和内容，400 和 500 的内容也一并返回
 */
public class NetHelper {
	private NetHelper() {
	}

	/** GET 时参数拼在地址后，POST 时参数作为表单内容 */
	public static RestResult gyyxRequest(String method, String url, String encodedQuery) {
		// Only the exact string "GET" puts the query on the URL, and any other method sends it as
		// the body; an empty query on GET still leaves a trailing "?".
		if ("GET".equals(method)) {
			return request(method, url + "?" + encodedQuery, null);
		}
		return request(method, url, encodedQuery);
	}

	public static RestResult gyyxPutRequest(String urlWithQuery, String body) {
		return request("PUT", urlWithQuery, body);
	}

	private static RestResult request(String method, String url, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			// Both timeouts are 10000 ms, 10 seconds each; hitting either one throws into the
			// catch below.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// A null body skips output entirely, so a GET sends no Content-Type header and no
			// payload.
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes(GyConstants.ENCODE_FORMAT));
				out.close();
			}
			int code = connection.getResponseCode();
			// Status 400 and above reads the error stream, so the server's error text is still
			// returned; read turns a null stream into an empty string.
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			return new RestResult(code, read(in));
		} catch (Exception e) {
			LogUtil.e("request failed : " + e);
			// Content is null only on this path, and the -1 status tells it apart from an empty
			// 4xx or 5xx reply.
			return new RestResult(-1, null);
		} finally {
			// disconnect runs after both success and failure.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws Exception {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		while ((length = in.read(buffer)) != -1) {
			out.write(buffer, 0, length);
		}
		in.close();
		// Bytes are collected first and decoded once, so a multi-byte character split across two
		// 4096-byte reads stays intact.
		return out.toString(GyConstants.ENCODE_FORMAT);
	}
}
