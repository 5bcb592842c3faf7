package cn.mividor.extension.common;

/**
 * 设置渠道扩展监听，key 为 "login" 或 "logout"
 */
public interface ISetExtendListener {
	/**
	 * Implementations decide how a key other than "login" or "logout" is handled.
	 */
	void setExtendListener(String key, GyyxListener listener);
}
