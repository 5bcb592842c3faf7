/*
 * Shows the floating account center: the masked account and phone number, entries for changing the
 * password and binding a phone, and links to gift packages and activities.
 * GyFloatAccountCenterPresenter drives all of it through IFloatAccountCenterView. The layout holds
 * an account section and a phone section. On each resume the presenter decides which one to show,
 * and showAccountCenter and showPhoneCenter leave exactly one visible. Screens opened for a result
 * come back through onActivityResult, which refreshes the password-row text and lets the presenter
 * update the phone section by request code. For third-party logins, showThirdCenter hides the
 * bind-phone and password entries.
 */
package cn.mividor.gyyxsdk.view.floating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.floating.GyFloatAccountCenterPresenter;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.activity.GyBaseActivity;
import cn.mividor.gyyxsdk.view.activity.GyLoginModeActivity;
import cn.mividor.gyyxsdk.view.interfaces.IFloatAccountCenterView;
import cn.mividor.gyyxsdk.view.widget.FloatCustToolbar;

public class GyFloatAccountCenterActivity extends GyBaseActivity implements IFloatAccountCenterView {
    private GyFloatAccountCenterPresenter accountCenterPresenter;
    Button mBtnSwitchAccount;              //切换账号
    private TextView tvAccount;            //账号显示
    private TextView tvPhoneNumber;        //手机号显示
    private TextView tvBindPhone;          //绑定手机号
    private RelativeLayout rlAccountMdifyPassword;    //账号修改密码
    private RelativeLayout rlPhoneMdifyPassword;        //手机号修改密码
    private RelativeLayout rlAccoutCenter;
    private RelativeLayout rlPhoneCenter;
    private TextView tvPhoneModifyPwd; //手机修改密码
    private LinearLayout mLlWonderfulActivities;//精彩活动
    private LinearLayout mLlPackageCenter;//礼包中心

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(GameParamManager.isScreenOrientation()){
            setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_account_center"));
        }else
        {
            setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_protrait_account_center"));
        }
        // The presenter must exist before initView, because initView asks it for the masked
        // account and phone number.
        accountCenterPresenter = new GyFloatAccountCenterPresenter(this, this);
        initView();
        initTitle();
        initEvent();

    }

    private void initTitle() {
        FloatCustToolbar floatTitleBar = (FloatCustToolbar) findViewById(RHelper.getIdResIDByName(this, "usercenter_toolbar"));
        floatTitleBar.setTitleText(RHelper.getStringResNameByName(this, "gy_usercenter_float_title_text"));
        floatTitleBar.setOnLeftImageClickListener(new FloatCustToolbar.OnLeftImageClickListener() {
            @Override
            public void onImageClick(View vw) {
                viewFinish();
            }
        });
    }

    private void initView() {
        mBtnSwitchAccount = ((Button) findViewById(RHelper.getIdResIDByName(this, "btn_switch_account")));
        tvAccount = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_user_account"));
        tvBindPhone = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_float_bind_phone"));
        rlAccountMdifyPassword  = (RelativeLayout) findViewById(RHelper.getIdResIDByName(this,"rl_account_mdify_password"));
        // This text is set once at creation; showThirdCenter can replace it later, and
        // showMaskPhoneNumber can replace the phone text.
        tvAccount.setText(accountCenterPresenter.programMaskAccount());
        tvPhoneNumber = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_phone_number"));
        rlPhoneMdifyPassword = (RelativeLayout) findViewById(RHelper.getIdResIDByName(this, "rl_mdify_password"));
        tvPhoneNumber.setText(accountCenterPresenter.programMaskPhoneNumber());
        rlAccoutCenter = (RelativeLayout) findViewById(RHelper.getIdResIDByName(this, "rl_account_center"));
        rlPhoneCenter = (RelativeLayout) findViewById(RHelper.getIdResIDByName(this, "rl_phone_center"));
        tvPhoneModifyPwd = (TextView) findViewById(RHelper.getIdResIDByName(this, "phone_mdify_password"));
        mLlWonderfulActivities = (LinearLayout) findViewById(RHelper.getIdResIDByName(this, "ll_wonderful_activities"));
        mLlPackageCenter = (LinearLayout) findViewById(RHelper.getIdResIDByName(this, "ll_package_center"));
    }

    private void initEvent() {
        mBtnSwitchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is told about the switch first; then the login-mode screen opens
                // and this screen closes with finish() rather than viewFinish.
                accountCenterPresenter.personClickSwitchAccount();
                startActivity(new Intent(GyFloatAccountCenterActivity.this, GyLoginModeActivity.class));
                finish();
            }
        });
        mLlPackageCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountCenterPresenter.personClickPackageCenter();
            }
        });
        mLlWonderfulActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountCenterPresenter.personClickWonderfulActivities();
            }
        });
        rlAccountMdifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account-password row does not open a screen itself. The presenter chooses
                // between showBindPhoneView() and showModifyPasswordView() by whether a phone is
                // bound (the stored bind-phone type).
                accountCenterPresenter.programLoginType();
            }
        });
        tvBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // This uses the same request code as showBindPhoneView, but sends no login-type
               // extra, so the bind screen gets no login type from here.
               startActivityForResult(new Intent(GyFloatAccountCenterActivity.this,GyFloatBindPhoneActivity.class),GyConstants.VIEW_FINISH_BIND_PHONE_BACK_FLAG);

            }
        });
        rlPhoneMdifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 0 still reaches onActivityResult, which refreshes the password text
                // and passes 0 to programPhoneCenter.
                startActivityForResult( new Intent(GyFloatAccountCenterActivity.this, GyFloatPhoneModifyPasswordActivity.class),0);

            }
        });
        // This sets the first text of the phone password row, "modify" or "set", once the views
        // exist; onActivityResult refreshes it after each returned screen.
        accountCenterPresenter.programModifyPwdText();
    }

    @Override
    public void showAccountCenter() {
          rlPhoneCenter.setVisibility(View.GONE);
          rlAccoutCenter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPhoneCenter() {
         rlAccoutCenter.setVisibility(View.GONE);
         rlPhoneCenter.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The text is refreshed whatever the result code is, because a returned screen may have
        // set a password and changed which label applies.
        accountCenterPresenter.programModifyPwdText();
        LogUtil.i("account center requestCode : "+requestCode + "  ,resultCode = "+ resultCode);
        // The presenter decides from requestCode alone whether to update the phone section;
        // resultCode is only logged.
        accountCenterPresenter.programPhoneCenter(requestCode);
    }

    @Override
    public void showMaskPhoneNumber(String maskPhoneNumber) {
        tvPhoneNumber.setText(maskPhoneNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from child screens, so a phone bound
        // meanwhile can switch the visible section.
        accountCenterPresenter.programAccountOrPhoneCenter();
    }

    @Override
    public void showThirdCenter(String accountMask) {
        tvAccount.setText(accountMask);
        tvBindPhone.setVisibility(View.GONE);
        // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the bind-phone
        // text.
        rlAccountMdifyPassword.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showBindPhoneView(String loginType) {
        Intent intent = new Intent(this,GyFloatBindPhoneActivity.class);
        // The login type is passed on so that the bind-phone screen shows its prompt for account
        // logins.
        intent.putExtra("gameCenterToModifyPasswordCode",loginType);
        startActivityForResult(intent,GyConstants.VIEW_FINISH_BIND_PHONE_BACK_FLAG);

    }

    @Override
    public void showModifyPasswordView(String bindPhoneType) {
        Intent intent = new Intent(this,GyFloatAccountModifyPasswordActivity.class);
        // The password screen is started without a result, so returning from it triggers onResume
        // but not onActivityResult.
        startActivity(intent);
    }

    @Override
    public void showModifyPwdText() {
        // The "set password" string is logged here while the row is given the "modify" text.
        LogUtil.i(RHelper.getStringResNameByName(this,"gy_set_password_tv_txt"));
        tvPhoneModifyPwd.setText(RHelper.getStringResNameByName(this,"gy_account_center_modify_text"));
    }

    @Override
    public void showSetPwdText() {
        // This is the opposite label to showModifyPwdText; the presenter picks which one to call.
        tvPhoneModifyPwd.setText(RHelper.getStringResNameByName(this,"gy_set_password_tv_txt"));
    }





}
