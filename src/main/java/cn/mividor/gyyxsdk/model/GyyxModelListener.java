/*
 * Result of a model request: success gets the reply JSON, and failure gets an error code and the
 * reply JSON.
 */
package cn.mividor.gyyxsdk.model;

/**
 * 网络请求结果的回调
 */
public interface GyyxModelListener {
	void onSuccess(String json);

	void onFail(int errorCode, String json);
}
