/*
 * Floating-window news page: it sets the layout, configures the title bar whose left image closes
 * the screen through viewFinish, then loads the news page into a WebView. The URL comes from
 * UrlEnum, so it follows the gyyx.server property at the moment the screen is created.
 */
package cn.mividor.gyyxsdk.view.floating;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.UrlEnum;
import cn.mividor.gyyxsdk.view.activity.GyBaseActivity;
import cn.mividor.gyyxsdk.view.widget.FloatCustToolbar;

/**
 * 悬浮窗资讯页：网页显示平台的资讯
 */
public class GyFloatInfomationActivity extends GyBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_float_infomation"));
		// The title bar is set up before loading, so the close image already works while the page
		// loads.
		initTitle();
		WebView mWvInfomation = (WebView) findViewById(RHelper.getIdResIDByName(this, "wb_webview_content"));
		// The URL is computed once here; changing gyyx.server later does not affect a page that is
		// already open.
		mWvInfomation.loadUrl(UrlEnum.SDK_FLOAT_INFOMATION.getUrl());
	}

	private void initTitle() {
		FloatCustToolbar floatTitleBar = (FloatCustToolbar) findViewById(RHelper.getIdResIDByName(this, "float_infomation_toolbar"));
		floatTitleBar.setTitleText(RHelper.getStringResNameByName(this, "gy_infomation_float_title_text"));
		floatTitleBar.setOnLeftImageClickListener(new FloatCustToolbar.OnLeftImageClickListener() {
			@Override
			public void onImageClick(View vw) {
				viewFinish();
			}
		});
	}
}
