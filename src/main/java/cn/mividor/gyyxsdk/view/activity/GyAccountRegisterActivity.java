/*
 * Account registration screen. It chooses the landscape or portrait layout from GameParamManager's
 * flag, creates the register presenter, and wires the back, agreement checkbox, agreement link,
 * phone-registration and submit controls. The checkbox only flips agreeContentIsChecked and swaps
 * its drawable. The presenter gets the typed account and password as arguments, while the
 * agreement state is exposed separately through getIsAgreeContent. Back, by button or key,
 * finishes this screen and starts a new account-login screen.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.account.GyAccountRegisterPresenter;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.view.interfaces.IAccountRegisterView;
import cn.mividor.gyyxsdk.view.widget.GyAccountEditText;
import cn.mividor.gyyxsdk.view.widget.GyPasswordEditText;

public class GyAccountRegisterActivity extends GyBaseActivity implements IAccountRegisterView {

    ImageView mIvChecked;
    TextView mTvAgreeContent;
    TextView mTvPhoneRegister;
    GyAccountEditText mEtAccount;
    GyPasswordEditText mEtPassword;
    Button mBtnAccountRegister;
    /**
     * Only the checkbox listener changes this field; the image shown before the first click comes
     * from the layout, not from this field.
     */
    boolean agreeContentIsChecked = true;
    ImageView mIvLeftBack;
    GyAccountRegisterPresenter mAccountRegisterPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ( GameParamManager.isScreenOrientation()) {
            setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_account_register"));
        }
        else
        {
            setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_protrait_account_register"));
        }


        // This activity is passed for both constructor arguments, before any view lookup.
        mAccountRegisterPresenter = new GyAccountRegisterPresenter(this, this);
        initView();
        // initEvent depends on initView: each listener is attached to a field filled there, and
        // running it first would throw NullPointerException.
        initEvent();
    }



    private void initView(){
        mIvLeftBack = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_back_for_left"));
        mIvChecked = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_agree_content"));
        mTvAgreeContent = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_agree_content"));
        mTvPhoneRegister = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_phone_register_txt"));
        mEtAccount = (GyAccountEditText) findViewById(RHelper.getIdResIDByName(this, "et_account"));
        mEtAccount.setEditHint(RHelper.getStringResNameByName(this, "gy_account_login_et_hint_txt"));//账号
        mEtPassword = (GyPasswordEditText) findViewById(RHelper.getIdResIDByName(this, "et_password"));
        mEtPassword.setEditHint(RHelper.getStringResNameByName(this, "gy_password_login_et_hint_txt"));//密码
        mBtnAccountRegister = (Button) findViewById(RHelper.getIdResIDByName(this, "btn_account_register"));
        setTitleBar(RHelper.getStringResNameByName(this, "gy_account_register_title_txt"));
    }

    private void initEvent(){
        //点击返回
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAccountLoginView();
            }
        });
        //点击同意协议
        mIvChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles with a drawable per state: true becomes false with the off image, and a
                // second click sets true again with the on image.
                if(agreeContentIsChecked){
                    agreeContentIsChecked = false;
                    mIvChecked.setBackgroundResource(RHelper.getDrawableResIDByName(GyAccountRegisterActivity.this, "flypig_agree_content_off"));
                }else{
                    agreeContentIsChecked = true;
                    mIvChecked.setBackgroundResource(RHelper.getDrawableResIDByName(GyAccountRegisterActivity.this, "flypig_agree_content_on"));
                }
            }
        });

        //点击查看协议内容
        mTvAgreeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GyAccountRegisterActivity.this, GyAgreeContentActivity.class);
                // This screen is not finished, so returning from the agreement page keeps the
                // typed fields and the checkbox state.
                startActivity(intent);
            }
        });
        //手机号注册
        mTvPhoneRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GyAccountRegisterActivity.this, GyPhoneRegisterInputPhoneActivity.class));
                // This screen is finished after opening phone registration, so the account form
                // and checkbox state are discarded.
                finish();
            }
        });
        //提交注册
        mBtnAccountRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is passed as typed, without the trimming the login screen applies.
                mAccountRegisterPresenter.personAccountRegister(mEtAccount.getEditTextTxt(), mEtPassword.getEditTextTxt());
            }
        });
    }
    //获取是否同意协议内容，默认true
    @Override
    public boolean getIsAgreeContent(){
        return agreeContentIsChecked;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听点击物理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            // Only the first key-down (repeat count 0) navigates; the event is still passed to
            // super.onKeyDown, whose result is returned.
            backAccountLoginView();
        }
        return super.onKeyDown(keyCode, event);
    }
}
