/*
 * Holds the platform user id that uploadToken stores after a successful token check.
 */
package cn.mividor.extension.common;

/**
 * 平台服务器校验渠道 token 后答复的用户
 */
public class UserInfo {
	private String id;

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}
}
