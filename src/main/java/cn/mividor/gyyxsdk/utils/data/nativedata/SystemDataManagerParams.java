/*
 * One params object serves get, save and clean. The context and item are always needed, saveData
 * only for save, and returnData is filled by get.
 */
package cn.mividor.gyyxsdk.utils.data.nativedata;

import android.content.Context;

/**
 * 本地数据的读写参数：上下文、要保存的数据、数据项，以及读出的数据
 */
public class SystemDataManagerParams {
	private Context context;
	/**
	 * Only SystemDataManager.save reads this, so get and clean may be given null.
	 */
	private String saveData;
	private SharepreferenceEnum sharepreferenceEnum;
	/**
	 * Stays null until SystemDataManager.get stores the read value here.
	 */
	private String returnData;

	public SystemDataManagerParams(Context context, String saveData, SharepreferenceEnum sharepreferenceEnum) {
		this.context = context;
		this.saveData = saveData;
		this.sharepreferenceEnum = sharepreferenceEnum;
	}

	public Context getContext() {
		return context;
	}

	public String getSaveData() {
		return saveData;
	}

	public void setSaveData(String saveData) {
		this.saveData = saveData;
	}

	public SharepreferenceEnum getSharepreferenceEnum() {
		return sharepreferenceEnum;
	}

	public String getReturnData() {
		return returnData;
	}

	public void setReturnData(String returnData) {
		this.returnData = returnData;
	}
}
