package cn.mividor.gyyxsdk;

public final class BuildConfig {
	public final static boolean DEBUG = true;//调试模式控制
}
