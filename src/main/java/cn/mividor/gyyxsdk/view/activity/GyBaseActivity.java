/*
 * Base for the SDK's screens, with shared helpers for the title text, toasts, finishing, setting a
 * result and moving between the login screens. Each navigation helper starts its target and then
 * finishes the current activity, so the previous screen does not remain underneath.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.UIThreadUtil;

public class GyBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    protected void setTitleBar(String titleTxt){
        // This needs a content view containing tv_title_txt; before setContentView, or with a
        // layout lacking it, the lookup returns null and setText throws.
        TextView mTvTitleTxt = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_title_txt"));
        mTvTitleTxt.setText(titleTxt);
    }
    public void showToastMsg(String msg) {
        UIThreadUtil.showToast(this, msg);
    }

    public void viewFinish() {
        finish();
    }

    public void setFinishResultCodeAndIntent(int resultCode,Intent data){
        // This only records the result; it is delivered to the caller when the activity finishes,
        // for example through viewFinish.
        setResult(resultCode,data);
    }
    public void showBindingPhoneView(){
        LogUtil.e("跳转到绑定手机号页面");
        startActivity(new Intent(GyBaseActivity.this, GyPhoneBindingInputPhoneActivity.class));
        finish();
    }
    public void backLoginModeView(){
        LogUtil.e("跳转回到登录方式首页");
        startActivity(new Intent(GyBaseActivity.this, GyLoginModeActivity.class));
        finish();
    }
    /**
     * 跳转回账号登录页
     */
    public void backAccountLoginView(){
        LogUtil.e("跳转回到登录方式首页");
        startActivity(new Intent(GyBaseActivity.this, GyAccountLoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        UIThreadUtil.hideDialog(this);
    }
}
