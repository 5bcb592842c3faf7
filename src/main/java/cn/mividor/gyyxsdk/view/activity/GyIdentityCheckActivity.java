/*
 * Collects a real name and ID card number for identity checking and decides where to go
 * afterwards. Intent extras set the mode: a requestType of "pay" shows the charge hint. Once the
 * presenter reports success through showNextView, that mode opens the recharge screen and passes
 * on the caller's rechargeInfo bundle. The presenter is given this activity as its view and reads
 * the input through getUserName and getIdCardNumber. The hardware back key is swallowed, so the
 * screen closes only through the title back button or showNextView.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.account.GyIdentityCheckPresen;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.view.interfaces.IGyIdentityCheckActivity;
import cn.mividor.gyyxsdk.view.widget.GyAccountEditText;

public class GyIdentityCheckActivity extends GyBaseActivity implements IGyIdentityCheckActivity {

    private Button btnIdentityCheck;
    private GyAccountEditText etName;
    private EditText etIdCardNumber;
    private TextView tvChargeHint;
    private ImageView ivBackForLeft;
    private GyIdentityCheckPresen presen;
    /**
     * Kept from the intent for the back button, where "1" together with a "pay" request reopens
     * recharge.
     */
    private String checkRealNameCode;

    private String requestType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameParamManager.isScreenOrientation()) {
            setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_identity_check"));
        } else {
            setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_protrait_identity_check"));
        }

        initView();
        initEvent();
    }

    private void initView() {
        tvChargeHint = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_charge_hint"));
        etName = (GyAccountEditText) findViewById(RHelper.getIdResIDByName(this, "et_name"));
        etIdCardNumber = (EditText) findViewById(RHelper.getIdResIDByName(this, "et_id_card_number"));
        ivBackForLeft = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_back_for_left"));
        btnIdentityCheck = (Button) findViewById(RHelper.getIdResIDByName(this, "btn_identity_check"));
    }

    private void initEvent() {
        // The presenter is built here rather than in onCreate; it exists before the check button
        // can be clicked.
        this.presen = new GyIdentityCheckPresen(this, this);
        Intent intent = getIntent();
        // checkRealNameType is only logged; nothing else reads it.
        String checkRealNameType = intent.getStringExtra("checkRealNameType");
        checkRealNameCode = intent.getStringExtra("checkRealNameCode");
        requestType = intent.getStringExtra("requestType");
        LogUtil.i("------checkRealNameType------>" + checkRealNameType);
        LogUtil.i("------checkRealNameCode------>" + checkRealNameCode);
        LogUtil.i("------requestType------>" + requestType);

        // Putting the literal first keeps a missing requestType extra from throwing; null simply
        // hides the hint.
        if ("pay".equals(requestType)) {
            tvChargeHint.setVisibility(View.VISIBLE);
        } else {
            tvChargeHint.setVisibility(View.GONE);
        }

        etName.setImgEditLeftVisibility();
        etName.setEditHint(RHelper.getStringResNameByName(this, "gy_identity_check_id_card_name_hint_txt"));
        etIdCardNumber.setHint(RHelper.getStringResNameByName(this, "gy_identity_check_id_card_number_hint_txt"));

        ivBackForLeft.setVisibility(View.VISIBLE);

        btnIdentityCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行身份认证方法
                presen.presenCheckIdentity();
            }
        });
        ivBackForLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当充值过来时，则销毁掉该界面打开充值界面
                LogUtil.i("requestType : " + requestType + "  ,checkRealNameCode : " + checkRealNameCode);
                // Example: requestType "pay" with code "1" opens recharge and closes this screen;
                // "pay" with any other code, or no pay request, just closes it.
                if ("pay".equals(requestType) && "1".equals(checkRealNameCode)) {
                    Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
                    Intent mrechargeIntent = new Intent(GyIdentityCheckActivity.this, GyRechargeActivity.class);
                    mrechargeIntent.putExtra("rechargeInfo", bundle);
                    startActivity(mrechargeIntent);
                    viewFinish();
                } else {
                    viewFinish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key before super sees it, so the system back action
            // never runs on this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getUserName() {
        return etName.getEditTextTxt();
    }

    @Override
    public String getIdCardNumber() {
        // Appending "" turns the EditText content into a String for the interface.
        return etIdCardNumber.getText() + "";
    }

    @Override
    public void showNextView() {
        // 跳转到相应的页面
        if ("pay".equals(requestType)) {
            Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
            Intent rechargeIntent = new Intent(GyIdentityCheckActivity.this, GyRechargeActivity.class);
            rechargeIntent.putExtra("rechargeInfo", bundle);
            startActivity(rechargeIntent);
        }
        viewFinish();
    }
}
