/*
 * Checks real-name status before a payment and then forwards the user to the right screen. On
 * creation it asks GyRealNameCheckRechargePresenter to run the check, and the presenter answers by
 * calling one of the three show methods. Each of these starts the next screen and then calls
 * viewFinish, so this activity does not wait in the back stack. The recharge screen always
 * receives the "rechargeInfo" bundle from the starting intent. The other two screens receive it
 * only when requestType is "pay".
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.mividor.gyyxsdk.presenter.account.GyRealNameCheckRechargePresenter;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.view.floating.GyFloatVisitorsPositiveAccountActivity;
import cn.mividor.gyyxsdk.view.interfaces.IGyRealNameCheckRechargeActivity;

/**
 * 由于充值需要检测实名信息，所以需要一个跳板，统一处理实名检测
 */
public class GyRealNameCheckRechargeActivity extends GyBaseActivity implements IGyRealNameCheckRechargeActivity {
    private GyRealNameCheckRechargePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_real_name_check_recharge"));
        presenter = new GyRealNameCheckRechargePresenter(this, this);
        initEvent();
    }

    private void initEvent() {
        // The check starts right away with no user input, because this screen only exists to
        // route.
        presenter.programCheckRealName();
    }

    @Override
    public void showPayActivity() {
        Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
        Intent intent = new Intent(GyRealNameCheckRechargeActivity.this, GyRechargeActivity.class);
        intent.putExtra("rechargeInfo", bundle);
        startActivity(intent);
        // viewFinish comes after startActivity, so the next screen is already launched when this
        // one closes.
        viewFinish();
    }

    @Override
    public void showRegularWorkerActivity(String type, String code, String requestType) {
        Intent intent = new Intent(this, GyFloatVisitorsPositiveAccountActivity.class);
        intent.putExtra("checkRealNameType", type);
        intent.putExtra("checkRealNameCode", code);
        intent.putExtra("requestType", requestType);
        // Writing the literal first keeps a null requestType from throwing; a null simply skips
        // copying the bundle.
        if ("pay".equals(requestType)) {
            Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
            intent.putExtra("rechargeInfo", bundle);
        }
        startActivity(intent);
        viewFinish();
    }

    @Override
    public void showIdentityCheckActivity(String type, String code, String requestType) {
        Intent intent = new Intent(this, GyIdentityCheckActivity.class);
        intent.putExtra("checkRealNameType", type);
        intent.putExtra("checkRealNameCode", code);
        intent.putExtra("requestType", requestType);
        if ("pay".equals(requestType)) {
            Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
            intent.putExtra("rechargeInfo", bundle);
        }
        startActivity(intent);
        viewFinish();
    }
}
