/*
 * Converts a visitor account into a phone-bound one, while GyFloatVisitorPositivePhonePresenter
 * makes the requests and reports back through this view's interface methods. onCreate picks a
 * landscape or portrait layout, creates the presenter, and then runs initView before initEvents,
 * because the listeners are attached to the fields that initView fills. Three real-name extras
 * from the launching intent decide what happens after success, after an identity-check callback,
 * or on back: open the recharge screen, open the identity check, or just close. A picture check
 * returns through onActivityResult and starts another SMS send.
 */
package cn.mividor.gyyxsdk.view.floating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.floating.GyFloatVisitorPositivePhonePresenter;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.activity.GyBaseActivity;
import cn.mividor.gyyxsdk.view.activity.GyIdentityCheckActivity;
import cn.mividor.gyyxsdk.view.activity.GyPictureVerificationActivity;
import cn.mividor.gyyxsdk.view.activity.GyRechargeActivity;
import cn.mividor.gyyxsdk.view.interfaces.IFloatVisitorsPositivePhoneView;
import cn.mividor.gyyxsdk.view.widget.FloatCustToolbar;
import cn.mividor.gyyxsdk.view.widget.TimeButton;

/**
 * 浮标游客转正手机页面
 *
 */
public class GyFloatVisitorsPositivePhoneActivity extends GyBaseActivity
            implements IFloatVisitorsPositivePhoneView{
    
    /**
     * Send-code button. Its countdown starts only when the presenter reports that the SMS was
     * sent, not when the button is tapped.
     */
    private TimeButton btnVercode;
    private EditText etPositivePassword;
    private EditText etPositiveVerCode;
    private EditText etPositivePhoneNumber;
    private Button btnConfirm;
    private GyFloatVisitorPositivePhonePresenter presenter;
    private TextView tvAccountPositive;
    /**
     * These three are copied from the launching intent in initEvents and may be null when an extra
     * is absent. Every comparison puts the literal first, so null simply fails to match.
     */
    private String checkRealNameType;
    private String checkRealNameCode;
    private String checkRealNamerequestType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
        super.onCreate(savedInstanceState);
        // When isScreenOrientation() is true the layout without "protrait" in its name is used.
        // Both variants must define the ids that initView looks up by name.
        if(GameParamManager.isScreenOrientation()){
            setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_visitors_positive_phone"));
        }else{
            setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_protrait_visitors_positive_phone"));
        }
        // The activity is passed twice. As an IFloatVisitorsPositivePhoneView it receives the
        // presenter's callbacks, such as sendedSmsCodeSuccess and showNextView.
        presenter=new GyFloatVisitorPositivePhonePresenter(this,this);
        initView();
        initTitle();
        initEvents();
        
    }
    
     
    /**
     * 初始化头部
     */
    private void initTitle(){
       
        FloatCustToolbar floatTitleBar =
                (FloatCustToolbar) findViewById(RHelper.getIdResIDByName(this,
                        "float_visitors_positive_toolbar"));
        floatTitleBar.setOnLeftImageClickListener(
                new FloatCustToolbar.OnLeftImageClickListener() {
                    @Override
                    public void onImageClick(View v) {
                        imageClick();
                    }
                });
        floatTitleBar.setTitleText(RHelper.getStringResNameByName(this,
                "gy_visitors_positive_title_text"));
    }
    
    /**
     * 初始化所有的组件
     */
    private void initView(){
        etPositivePassword = (EditText) findViewById(RHelper
                .getIdResIDByName(this,"et_positive_phone_password"));
        etPositivePhoneNumber = (EditText) findViewById(RHelper
                .getIdResIDByName(this,"et_positive_phone_number"));
        etPositiveVerCode = (EditText) findViewById(RHelper
                .getIdResIDByName(this,"et_visitors_positive_vercode"));
        btnVercode = (TimeButton) findViewById(RHelper
                .getIdResIDByName(this,"btn_visitors_positive"));
        btnConfirm = (Button) findViewById(RHelper
                .getIdResIDByName(this,"btn_positive_phone_confirm"));
        tvAccountPositive = (TextView) findViewById(RHelper
                .getIdResIDByName(this,"tv_account_positive"));
    }
    
    /**
     * 所有组件的监听事件
     */
    private void initEvents(){
        Intent intent = getIntent();
        checkRealNameType = intent.getStringExtra("checkRealNameType");
        checkRealNameCode = intent.getStringExtra("checkRealNameCode");
        checkRealNamerequestType = intent.getStringExtra("requestType");
        btnVercode.setOnClickListener( new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Only the current phone text is sent. The outcome arrives later through this
                // view's callbacks, not as a return value.
                presenter.personSendSmsCode(etPositivePhoneNumber.getText().toString());
                
            }
        });
        btnConfirm.setOnClickListener( new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The arguments go in the order verification code, password, phone number, each
                // read at the moment of the tap.
                presenter.personVisitorsPositivePhone(etPositiveVerCode.getText().toString(),
                        etPositivePassword.getText().toString(),etPositivePhoneNumber.getText().toString());
                
            }
        });
        tvAccountPositive.setOnClickListener( new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Opens the account-based conversion screen and closes this one, so pressing back
                // there does not return here.
                GyFloatVisitorsPositivePhoneActivity.this.startActivityForResult(new Intent(GyFloatVisitorsPositivePhoneActivity.this,GyFloatVisitorsPositiveAccountActivity.class), 0);
                finish();   
            }
        });
    }
    
    @Override
    public void sendedSmsCodeSuccess(String phone,String phoneMask) {
        // phone and phoneMask are ignored; the only effect is that the button's countdown starts.
        btnVercode.startTimer();
        
    }
    
    @Override
    public void showPictureVerificationView() {
        Intent intent = new Intent(this,GyPictureVerificationActivity.class);
        // Uses request code 1. onActivityResult below checks only resultCode.
        startActivityForResult(intent, 1);
        
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested. data is read without a null check, so a result carrying
        // this flag must come with an Intent. The cookie and code are sent together with whatever
        // the phone field holds now, so an edit made during the picture check is what gets
        // submitted.
        if (GyConstants.VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG == resultCode) {
            final String cookie = data.getStringExtra("cookie");
            final String code = data.getStringExtra("code");
            presenter.personSendSmsNumber(etPositivePhoneNumber.getText().toString(), cookie, code);
        } 
    }
    
    @Override
    public void showNextView() {
        // Returns to recharge only when this screen was opened for payment ("pay") with code "1".
        // For example, "pay" with code "2" just closes. The rechargeInfo bundle from the launching
        // intent is forwarded unchanged.
        if ("pay".equals(checkRealNamerequestType) && "1".equals(checkRealNameCode) ) {
            Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
            Intent intent = new Intent(GyFloatVisitorsPositivePhoneActivity.this,
                    GyRechargeActivity.class);
            intent.putExtra("rechargeInfo", bundle);
            startActivity(intent);
            viewFinish();
        } else {
            viewFinish();
        }
        
    }
    
    @Override
    public void showIdentityCheckActivity(String type, String code, String requestType) {
        // This screen's own requestType decides whether the identity check opens. The requestType
        // argument from the presenter is what gets forwarded, and it alone decides whether
        // rechargeInfo is copied. The screen closes in every case.
        if ("pay".equals(checkRealNamerequestType)) {
            Intent intent = new Intent(GyFloatVisitorsPositivePhoneActivity.this,
                    GyIdentityCheckActivity.class);
            intent.putExtra("checkRealNameType", type);
            intent.putExtra("checkRealNameCode", code);
            intent.putExtra("requestType", requestType);
            if ("pay".equals(requestType)) {
                Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
                intent.putExtra("rechargeInfo", bundle);
            }
            startActivity(intent);
        }
        viewFinish();
        
    }
    
    /**
     * Unlike showNextView, this path requires the type "visitor" and accepts any code except "2",
     * including a missing one.
     */
    private void imageClick() {
        //图标点击没有实名认证，并且是通过充值调用的实名认证返回充值界面
        if ("visitor".equals(checkRealNameType) && "pay".equals(checkRealNamerequestType)
                && !"2".equals(checkRealNameCode)) {
            Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
            Intent intent = new Intent(this, GyRechargeActivity.class);
            intent.putExtra("rechargeInfo", bundle);
            startActivity(intent);
            viewFinish();
        } else {
            viewFinish();
        }
    }
}
