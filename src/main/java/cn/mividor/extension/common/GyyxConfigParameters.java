/*
 * Holds the three values read from the game config: the app id, the app key used to sign requests,
 * and the manufacturer id. All three are set once in the constructor and only read afterwards.
 */
package cn.mividor.extension.common;

/**
 * 游戏的配置（取自 res/raw/config）：应用 id、签名用的应用 key、渠道的厂商 id
 */
public class GyyxConfigParameters {
	private String appId;
	private String appKey;
	private String manuFactoryId;

	public GyyxConfigParameters(String appId, String appKey, String manuFactoryId) {
		this.appId = appId;
		this.appKey = appKey;
		this.manuFactoryId = manuFactoryId;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getManuFactoryId() {
		return manuFactoryId;
	}
}
