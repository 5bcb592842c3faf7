/*
 * Process-wide static slots for the game's login, logout and recharge callbacks and for the
 * pending QQ login listener. Each setter replaces the previous value, and each getter returns null
 * until its setter has run. ThirdLoginFactory.qqLogin fills the QQ slot before starting
 * authorization, so the later result handler can fetch it from here.
 */
package cn.mividor.gyyxsdk.utils.manager;

import com.tencent.tauth.IUiListener;

import cn.mividor.gyyxsdk.GyyxListener;

/**
 * 保存游戏传入的回调
 */
public class ListenerManager {
	/** 是否是切换账号（切换账号时取消和错误不回调给游戏） */
	public static boolean isSwitchAccount = false;

	private static GyyxListener loginListener;
	private static GyyxListener logoutListener;
	private static GyyxListener rechargeListener;
	private static IUiListener qqLoginListener;

	private ListenerManager() {
	}

	public static GyyxListener getLoginListener() {
		return loginListener;
	}

	public static void setLoginListener(GyyxListener listener) {
		loginListener = listener;
	}

	public static GyyxListener getLogoutListener() {
		return logoutListener;
	}

	public static void setLogoutListener(GyyxListener listener) {
		logoutListener = listener;
	}

	public static GyyxListener getRechargeListener() {
		return rechargeListener;
	}

	public static void setRechargeListener(GyyxListener listener) {
		rechargeListener = listener;
	}

	public static IUiListener getQqLoginListener() {
		return qqLoginListener;
	}

	public static void setQqLoginListener(IUiListener listener) {
		qqLoginListener = listener;
	}
}
