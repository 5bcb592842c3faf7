package cn.mividor.gyyxsdk.model;

import android.content.Context;

/**
 * 第三方登录相关的数据和网络请求
 */
public class ThirdLoginModel extends BaseModel {

	public ThirdLoginModel(Context context) {
		super(context);
	}
}
