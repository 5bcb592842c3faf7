/*
 * Chooses the provider in ThirdLoginFactory.login: QQ goes to QQ login and every other value goes
 * to WeChat.
 */
package cn.mividor.gyyxsdk.utils.third.login;

/**
 * 第三方登录方式
 */
public enum ThirdLoginEnum {
	WECHAT, QQ
}
