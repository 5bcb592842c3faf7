/*
 * Lets the user change an account password by entering the old and new passwords, which are handed
 * to GyFloatAccountModifyPasswordPresenter. While the views are being set up, the presenter is
 * asked whether the login is by account or by phone. It answers through showTextVisibility or
 * showTextGone, which show or hide a link to the phone-based password change. The toolbar back
 * arrow closes the screen through viewFinish.
 */
package cn.mividor.gyyxsdk.view.floating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.floating.GyFloatAccountModifyPasswordPresenter;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.view.activity.GyBaseActivity;
import cn.mividor.gyyxsdk.view.interfaces.IFloatAccountModifyPasswordView;
import cn.mividor.gyyxsdk.view.widget.FloatCustToolbar;

public class GyFloatAccountModifyPasswordActivity extends GyBaseActivity implements IFloatAccountModifyPasswordView {
    private GyFloatAccountModifyPasswordPresenter accountModifyPasswordPresenter;

    private EditText etOldPassword;//旧密码
    private EditText etNewPassword;//新密码
    private Button btnModifyConfirm;//确认修改

    private TextView tvBindPhoneModify;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(GameParamManager.isScreenOrientation()){
            setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_account_modify_password"));
        }else
        {
            setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_protrait_account_modify_password"));
        }
        // The presenter is created before initView, because initView calls into it.
        accountModifyPasswordPresenter = new GyFloatAccountModifyPasswordPresenter(this,this);
        initView();
        initTittle();
        initEvent();
    }

    private void initTittle() {
        FloatCustToolbar floatTitlBar = (FloatCustToolbar) findViewById(RHelper.getIdResIDByName(this, "float_modify_password_toolbar"));
        floatTitlBar.setTitleText(RHelper.getStringResNameByName(this, "gy_modify_password_title_text"));
        floatTitlBar.setOnLeftImageClickListener(new FloatCustToolbar.OnLeftImageClickListener() {
            @Override
            public void onImageClick(View vw) {
                viewFinish();
            }
        });
    }

    private void initView() {
        etOldPassword = (EditText) findViewById(RHelper.getIdResIDByName(this, "et_old_password"));
        etNewPassword = (EditText) findViewById(RHelper.getIdResIDByName(this, "et_new_passwrod"));
        tvBindPhoneModify = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_bind_phone_modify"));
        btnModifyConfirm = ((Button) findViewById(RHelper.getIdResIDByName(this, "btn_float_modify_confirm")));
        // This call comes after tvBindPhoneModify is bound, because the presenter's answer sets
        // that view's visibility.
        accountModifyPasswordPresenter.programAccountOrPhoneLogin();
    }

    private void initEvent() {
        btnModifyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are passed as raw text with no trimming, so any length or match
                // rules live in the presenter.
                accountModifyPasswordPresenter.personAccountModifyPassword(etOldPassword.getText().toString(), etNewPassword.getText().toString());
            }
        });
        tvBindPhoneModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes right after starting the phone-based screen, so the phone
                // screen replaces it rather than returning to it.
                startActivityForResult(new Intent(GyFloatAccountModifyPasswordActivity.this, GyFloatPhoneModifyPasswordActivity.class),0);
                finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is only logged; nothing on this screen changes when a child screen returns.
        LogUtil.i("accountmofidy requestCode : "+requestCode + " ,resultCode : "+ resultCode);
    }

    @Override
    public void showTextVisibility() {
        tvBindPhoneModify.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTextGone() {
        tvBindPhoneModify.setVisibility(View.GONE);
    }
}
