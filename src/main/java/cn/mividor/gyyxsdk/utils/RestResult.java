/*
 * Holds an HTTP status and body text, readable only through getters after construction; status -1
 * with null content marks a request that failed before a reply.
 */
package cn.mividor.gyyxsdk.utils;

/**
 * 网络请求结果：状态码和内容
 */
public class RestResult {
	private int statusCode;
	private String content;

	public RestResult(int statusCode, String content) {
		this.statusCode = statusCode;
		this.content = content;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getContent() {
		return content;
	}
}
