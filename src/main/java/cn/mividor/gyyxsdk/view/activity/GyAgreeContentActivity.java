/*
 * Shows the registration agreement. It inflates a single layout regardless of the orientation
 * flag, sets the toolbar title and back action, then loads the agreement URL from UrlEnum into a
 * WebView.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.UrlEnum;
import cn.mividor.gyyxsdk.view.widget.FloatCustToolbar;

/**
 * 从注册页点击查看协议内容，跳转到该Activity.
 */
public class GyAgreeContentActivity extends GyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_agree_content"));
        // initTitle needs the layout set above, since it looks up the toolbar in it.
        initTitle();
        WebView mWvAgreeContent = (WebView) findViewById(RHelper.getIdResIDByName(this, "wv_agree_content"));
        mWvAgreeContent.loadUrl(UrlEnum.SDK_REGISTER_AGREE_CONTENT.getUrl());
    }
    private void initTitle(){
        FloatCustToolbar floatTitleBar =
                (FloatCustToolbar) findViewById(RHelper.getIdResIDByName(this, "usercenter_toolbar"));
        floatTitleBar.setTitleText(RHelper.getStringResNameByName(this, "gy_agree_float_title_text"));//服务协议
        floatTitleBar.setOnLeftImageClickListener(new FloatCustToolbar.OnLeftImageClickListener() {
            @Override
            public void onImageClick(View vw) {
                // This only finishes the current screen; the register screen that opened it stays
                // underneath and becomes visible again.
                viewFinish();
            }
        });
    }

}
