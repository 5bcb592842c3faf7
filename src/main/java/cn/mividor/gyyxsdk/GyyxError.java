/*
 * Title and message pair passed to the game's onError; both are set once in the constructor and
 * never change.
 */
package cn.mividor.gyyxsdk;

/**
 * 回调给游戏的错误信息
 */
public class GyyxError {
	private String title;
	private String message;

	public GyyxError(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
