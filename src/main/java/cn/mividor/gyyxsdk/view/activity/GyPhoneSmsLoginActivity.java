/*
 * Shows a login screen that takes a phone number and an SMS code, and passes each user action to
 * GyPhoneSmsLoginPresenter, which answers through the IPhoneSmsLoginView callbacks. onCreate picks
 * a landscape or portrait layout from GameParamManager.isScreenOrientation(). It creates the
 * presenter before initView and initEvent, so every click handler has a presenter to call. Sending
 * a code can detour through a picture-verification screen: the presenter calls
 * showPictureVerificationView. When that screen returns with the picture-verify result code, its
 * cookie and code go back to the presenter with the phone number. Both the back arrow and the
 * hardware back key return to the login-mode view.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import cn.mividor.gyyxsdk.presenter.account.GyPhoneSmsLoginPresenter;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IPhoneSmsLoginView;
import cn.mividor.gyyxsdk.view.widget.GyAccountEditText;
import cn.mividor.gyyxsdk.view.widget.GyCheckSmsCodeEditText;

/**
 * 手机短信验证码登录
 */

public class GyPhoneSmsLoginActivity extends GyBaseActivity implements IPhoneSmsLoginView{
    Button mBtnPhoneSmsCodeLogin;//登录按钮
    GyAccountEditText mEtAccount;//手机号登录
    GyCheckSmsCodeEditText mEtCheckCode;//发送验证码
    ImageView mIvLeftBack;
    GyPhoneSmsLoginPresenter mPhoneSmsLoginPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(GameParamManager.isScreenOrientation()){
            setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_phone_sms_code_login"));
        }else
        {
            setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_protrait_phone_sms_code_login"));
        }
        // The presenter receives this activity both as context and as the view it reports back to.
        mPhoneSmsLoginPresenter = new GyPhoneSmsLoginPresenter(this,this);
        initView();
        initEvent();
    }

    private void initView() {
        mBtnPhoneSmsCodeLogin = ((Button) findViewById(RHelper.getIdResIDByName(this, "btn_phone_sms_login")));
        mEtAccount = (GyAccountEditText) findViewById(RHelper.getIdResIDByName(this, "et_account"));
        mEtAccount.setEditHint(RHelper.getStringResNameByName(this,"gy_phone_login_et_hint_txt"));
        // The phone field shows a Done action on the keyboard rather than Next.
        mEtAccount.setEditImeOptions(EditorInfo.IME_ACTION_DONE);
        mEtCheckCode = (GyCheckSmsCodeEditText) findViewById(RHelper.getIdResIDByName(this, "et_phone_sms_code"));
        mEtCheckCode.setEditHint(RHelper.getStringResNameByName(this,"gy_sms_code_et_hint_txt"));
        mIvLeftBack = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_back_for_left"));
        setTitleBar(RHelper.getStringResNameByName(this,"gy_phone_sms_login_title_txt"));
    }

    private void initEvent() {
        mEtCheckCode.setOnSendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read when the send button is clicked, so any edit made
                // before the click is what gets sent.
                mPhoneSmsLoginPresenter.personSendSmsCode(mEtAccount.getEditTextTxt());
            }
        });
        mBtnPhoneSmsCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at click time and passed unchecked; any validation of the
                // number or code happens in the presenter.
                mPhoneSmsLoginPresenter.personPhoneSmsLogin(mEtAccount.getEditTextTxt(), mEtCheckCode.getEditTextTxt());
            }
        });
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backLoginModeView();
            }
        });
    }

    @Override
    public   void sendedSmsCodeSuccess(String phoneOrAccount, String phoneMask) {
        // The countdown on the code field starts only after the presenter reports a successful
        // send. Neither argument is used here.
        mEtCheckCode.startTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press calls backLoginModeView, so holding the key does not
        // repeat it. The event still goes to super, so the default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            backLoginModeView();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showPictureVerificationView() {
        Intent intent = new Intent(this, GyPictureVerificationActivity.class);
        // The request code 1 is not checked later; onActivityResult reacts to the result code
        // alone.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture-verify result code leads to a resend; cancelling or any other result
        // leaves the screen as it is.
        if(GyConstants.VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG == resultCode){
            String  cookie = data.getStringExtra("cookie");
            String code = data.getStringExtra("code");
            mPhoneSmsLoginPresenter.personSendSmsNumber(mEtAccount.getEditTextTxt(),cookie,code);
        }
    }
}
