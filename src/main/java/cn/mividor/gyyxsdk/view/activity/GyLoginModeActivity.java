/*
 * Presents the login method picker. One of two layouts is loaded by screen orientation, and both
 * are read through the same view ids. The screen toggles between the main method panel and an
 * other-login panel, which is left through the title back control. Quick, WeChat and QQ login are
 * handed to a presenter built with this activity as its view, while phone and account login start
 * their own activities and close this one. Back key presses, activity results and destruction are
 * forwarded to the same presenter. The presenter is also asked to set up account state once the
 * listeners are attached.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mividor.gyyxsdk.presenter.account.GyLoginModePresenter;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.view.interfaces.ILoginModeView;

public class GyLoginModeActivity extends GyBaseActivity implements ILoginModeView {

    LinearLayout mLlLoginMode;
    LinearLayout mLlLoginOther;
    LinearLayout mLlLeftBack;
    ImageView mIvQuickLogin;
    ImageView mIvPhoneLogin;
    /**
     * The clickable entry that opens the other-login panel, as distinct from mLlLoginOther, which
     * is the panel itself.
     */
    LinearLayout llOtherLogin;
    ImageView mIvLoginAccount;
    ImageView mIvLoginWechat;
    ImageView mIvLoginQQ;

    GyLoginModePresenter mLoginModePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("GyLoginModeActivity onCreate");

        // Each init method sets the content view and looks up every field; initEvent below
        // dereferences them, so this must run first.
        if(GameParamManager.isScreenOrientation()){
            initLandscapeView();
        }else{
            initPortraitView();
        }

        mLoginModePresenter = new GyLoginModePresenter(this,this);

        initEvent();
        // Called last, after every listener is attached.
        mLoginModePresenter.programAccountInit();
    }

    private void initPortraitView() {
        setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_portrait_login_mode"));
        mLlLoginMode = (LinearLayout) findViewById(RHelper.getIdResIDByName(this, "ll_login_mode"));
        mLlLoginOther = (LinearLayout) findViewById(RHelper.getIdResIDByName(this, "ll_login_other"));
        mLlLeftBack = (LinearLayout) findViewById(RHelper.getIdResIDByName(this, "ll_back_for_left"));
        // INVISIBLE rather than GONE keeps the back control's space reserved in the title bar
        // while it is hidden on the main panel.
        mLlLeftBack.setVisibility(View.INVISIBLE);

        mIvQuickLogin = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_quick_login"));
        mIvPhoneLogin = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_phone_login"));
        llOtherLogin = (LinearLayout) findViewById(RHelper.getIdResIDByName(this, "ll_other_login"));
        mIvLoginAccount = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_login_account"));
        mIvLoginWechat = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_login_wechat"));
        mIvLoginQQ = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_login_qq"));
        // Portrait uses a different title string from landscape; apart from the layout name this
        // is the only difference between the two init methods.
        setTitleBar(RHelper.getStringResNameByName(this, "text_protairt_title_txt"));
    }

    /**
     * 初始化横屏控件
     */
    private void initLandscapeView() {
        setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_login_mode"));
        mLlLoginMode = (LinearLayout) findViewById(RHelper.getIdResIDByName(this, "ll_login_mode"));
        mLlLoginOther = (LinearLayout) findViewById(RHelper.getIdResIDByName(this, "ll_login_other"));
        mLlLeftBack = (LinearLayout) findViewById(RHelper.getIdResIDByName(this, "ll_back_for_left"));
        mLlLeftBack.setVisibility(View.INVISIBLE);

        mIvQuickLogin = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_quick_login"));
        mIvPhoneLogin = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_phone_login"));
        llOtherLogin = (LinearLayout) findViewById(RHelper.getIdResIDByName(this, "ll_other_login"));
        mIvLoginAccount = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_login_account"));
        mIvLoginWechat = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_login_wechat"));
        mIvLoginQQ = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_login_qq"));

        setTitleBar(RHelper.getStringResNameByName(this, "gy_login_mode_title_txt"));
    }

    private void initEvent() {
        llOtherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the other-login panel removes the main panel from layout and reveals the
                // back control so the user can return.
                mLlLoginMode.setVisibility(View.GONE);
                mLlLoginOther.setVisibility(View.VISIBLE);

                //标题栏左返回可以显示
                mLlLeftBack.setVisibility(View.VISIBLE);
            }
        });

        mLlLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact reverse of the llOtherLogin handler, restoring the state the init methods
                // set up.
                mLlLoginMode.setVisibility(View.VISIBLE);
                mLlLoginOther.setVisibility(View.GONE);

                //隐藏标题栏左返回
                mLlLeftBack.setVisibility(View.INVISIBLE);
            }
        });

        mIvQuickLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginModePresenter.personQuickLogin();
            }
        });

        mIvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GyLoginModeActivity.this, GyPhoneSmsLoginActivity.class);
                startActivity(intent);
                // Finishing here takes the picker off the back stack; back on the phone or account
                // login screen opens it again through backLoginModeView().
                finish();
            }
        });

        mIvLoginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GyLoginModeActivity.this, GyAccountLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mIvLoginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginModePresenter.personWeChatLogin();
            }
        });

        mIvLoginQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginModePresenter.personQQLogin();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reports cancel once per press even if the key is held. This handler
        // reports cancel even while the other-login panel is shown, rather than switching panels,
        // and the key still goes on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            mLoginModePresenter.programCallBackCancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request and result code is forwarded without filtering; this class makes no
        // startActivityForResult call of its own.
        mLoginModePresenter.programOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter receives the activity after super.onDestroy has already run.
        mLoginModePresenter.programViewDestory(this);
    }
}
