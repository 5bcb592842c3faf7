/*
 * Account-and-password login screen. onCreate picks the landscape or portrait layout from
 * GameParamManager's flag, creates the presenter, then looks up the widgets and wires their
 * listeners. The login button hands off to GyAccountLoginPresenter, while getAccount and
 * getPassword expose the trimmed input through IAccountLoginView. Back returns to the login-mode
 * screen, register replaces this screen, and forgot-password opens on top of it.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.account.GyAccountLoginPresenter;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.view.interfaces.IAccountLoginView;
import cn.mividor.gyyxsdk.view.widget.GyAccountEditText;
import cn.mividor.gyyxsdk.view.widget.GyPasswordEditTextForFindPasword;

public class GyAccountLoginActivity extends GyBaseActivity implements IAccountLoginView {

    TextView mTvRegister;
    Button mBtnAccountLogin;
    GyAccountEditText mEtAccount;
    GyPasswordEditTextForFindPasword mEtPassword;
    LinearLayout mLlLeftBack;
    GyAccountLoginPresenter mAccountLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("GyAccountLoginActivity onCreate");

        // Before any call to ScreenUtil.initScreenOrientation the flag is false, so the portrait
        // layout is used.
        if (GameParamManager.isScreenOrientation()) {
            setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_account_login"));
        }
        else
        {
            setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_protrait_account_login"));
        }
        mAccountLoginPresenter = new GyAccountLoginPresenter(this, this);
        // initView must run after setContentView and before initEvent: the lookups need the
        // inflated layout, and initEvent would otherwise throw NullPointerException on still-null
        // fields.
        initView();
        initEvent();
    }

    private void initView(){
        mTvRegister = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_register"));
        mBtnAccountLogin = (Button) findViewById(RHelper.getIdResIDByName(this, "btn_account_login"));
        mEtAccount = (GyAccountEditText) findViewById(RHelper.getIdResIDByName(this, "et_account"));
        mEtAccount.setEditHint(RHelper.getStringResNameByName(this, "gy_account_phone_login_et_hint_txt"));//账号（手机号）
        mEtPassword = (GyPasswordEditTextForFindPasword) findViewById(RHelper.getIdResIDByName(this, "et_password"));
        mEtPassword.setEditHint(RHelper.getStringResNameByName(this, "gy_password_login_et_hint_txt"));//密码
        mLlLeftBack = (LinearLayout)findViewById(RHelper.getIdResIDByName(this, "ll_back_for_left"));
        // setTitleBar finds tv_title_txt in the layout set above, so that view must exist in both
        // the landscape and portrait layouts.
        setTitleBar(RHelper.getStringResNameByName(this, "gy_account_login_title_txt"));
    }

    private void initEvent(){
        mLlLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backLoginModeView();
            }
        });
        mBtnAccountLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No input is passed here; the entered values are reachable through getAccount and
                // getPassword.
                mAccountLoginPresenter.personUserLogin();
            }
        });
        mEtPassword.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("点击了忘记密码");
                // This activity is not finished, so closing the find-password screen returns here
                // with the fields as typed.
                startActivity(new Intent(GyAccountLoginActivity.this, GyFindPasswordNewPasswordActivity.class));
            }
        });
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("点击了注册");
                startActivity(new Intent(GyAccountLoginActivity.this, GyAccountRegisterActivity.class));
                // This screen is finished after starting registration; the register screen's back
                // path starts a new instance of this activity instead.
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听点击物理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            // Only the first key-down counts (repeat count 0), so holding back does not start the
            // login-mode screen repeatedly; the event still goes to super.onKeyDown afterward.
            backLoginModeView();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getAccount(){
        return mEtAccount.getEditTextTxt().trim();//去除前后空格
    }

    @Override
    public String getPassword(){
        // The password is trimmed as well, so leading or trailing spaces typed in it never reach
        // the presenter.
        return mEtPassword.getEditTextTxt().trim();
    }

}
