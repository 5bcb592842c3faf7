/*
 * Drives the reset-password screen. It picks a layout by orientation, builds a presenter with this
 * activity as its view, and turns clicks into presenter calls carrying the current text of the
 * account, SMS code and new-password fields. The view-interface methods let the presenter start
 * the code countdown or open picture verification. The verification result comes back through
 * onActivityResult and is handed to the presenter with the account text, so the SMS request can be
 * made again.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.account.GyFindPasswordInputNewPasswordPresenter;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IFindPasswordNewPasswordView;
import cn.mividor.gyyxsdk.view.widget.GyAccountEditText;
import cn.mividor.gyyxsdk.view.widget.GyCheckSmsCodeEditText;
import cn.mividor.gyyxsdk.view.widget.GyPasswordEditText;

public class GyFindPasswordNewPasswordActivity extends GyBaseActivity implements IFindPasswordNewPasswordView{
    ImageView mIvLeftBack;
    TextView mTvWarningSmsCode;
    GyAccountEditText mEtAccount;
    GyCheckSmsCodeEditText mEtCheckCode;
    GyPasswordEditText mEtPassword;
    Button mBtnUpdatePassword;

    GyFindPasswordInputNewPasswordPresenter mFindPasswordInputNewPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True loads the layout without "protrait" in its name, false the portrait one; both must
        // hold every id that initView looks up, since the found views are cast and used directly.
        if(GameParamManager.isScreenOrientation()) {
            setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_find_password_input_password"));
        }else {
            setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_protrait_find_password_input_password"));
        }

        // Built before initView and initEvent run; every click handler and the result callback
        // call into it.
        mFindPasswordInputNewPasswordPresenter = new GyFindPasswordInputNewPasswordPresenter(this,this);

        // initView must come first, because initEvent attaches listeners to the fields it fills.
        initView();
        initEvent();
    }

    private void initView(){
        mEtAccount = (GyAccountEditText) findViewById(RHelper.getIdResIDByName(this,"et_account"));
        mEtAccount.setEditHint(RHelper.getStringResNameByName(this,"gy_account_phone_login_et_hint_txt"));

        mBtnUpdatePassword = (Button) findViewById(RHelper.getIdResIDByName(this,"btn_update_password"));
        mEtCheckCode = (GyCheckSmsCodeEditText) findViewById(RHelper.getIdResIDByName(this,"et_check_code"));
        mEtCheckCode.setEditHint(RHelper.getStringResNameByName(this,"gy_sms_code_et_hint_txt"));

        mEtPassword = (GyPasswordEditText) findViewById(RHelper.getIdResIDByName(this,"et_new_password"));
        mEtPassword.setEditHint(RHelper.getStringResNameByName(this,"gy_password_login_et_hint_txt"));

        mIvLeftBack = (ImageView) findViewById(RHelper.getIdResIDByName(this,"iv_back_for_left"));
        setTitleBar(RHelper.getStringResNameByName(this,"gy_forget_password_title_txt"));
    }

    private void initEvent(){
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtCheckCode.setOnSendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account text goes with this request; the code and password fields are
                // not read here.
                mFindPasswordInputNewPasswordPresenter.personSendSmsCode(mEtAccount.getEditTextTxt());
            }
        });

        mBtnUpdatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go in the order account, code, password, as raw field text; nothing is
                // checked on this side before the call.
                mFindPasswordInputNewPasswordPresenter.updatePassword(
                        mEtAccount.getEditTextTxt(),
                        mEtCheckCode.getEditTextTxt(),
                        mEtPassword.getEditTextTxt()
                );
            }
        });
    }

    @Override
    public void sendedSmsCodeSuccess(String phone,String phoneMask) {
        // Both the phone and its masked form are ignored; the only effect is starting the
        // countdown on the code field.
        mEtCheckCode.startTimer();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code returned by the picture verification screen
        if(GyConstants.VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG ==resultCode){
            String cookie = data.getStringExtra("cookie");
            String code = data.getStringExtra("code");
            // The account text is read now, when the result returns, not when verification was
            // started.
            mFindPasswordInputNewPasswordPresenter.personSendSmsNumber(mEtAccount.getEditTextTxt(),cookie,code);
        }
    }

    @Override
    public void showPictureVerificationView(){
        Intent intent = new Intent(GyFindPasswordNewPasswordActivity.this,GyPictureVerificationActivity.class);
        startActivityForResult(intent,1);
    }
}
