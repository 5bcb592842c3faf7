/*
 * Shows the item being bought and the available payment methods, and hands the chosen method to
 * GyRechargePresenter. onCreate chooses a landscape or portrait layout and creates the presenter.
 * It then binds the title, views and listeners, and asks for the item details last. Both the
 * toolbar back arrow and the hardware back key report a cancelled recharge to the presenter. The
 * presenter can read the current payment method through getRechargeType, which reads the same item
 * view as the pay button does.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.recharge.GyRechargePresenter;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.view.interfaces.IRechargeView;
import cn.mividor.gyyxsdk.view.widget.FloatCustToolbar;
import cn.mividor.gyyxsdk.view.widget.GyRechargeItemView;

public class GyRechargeActivity extends GyBaseActivity implements IRechargeView {
    GyRechargePresenter mRechargePresenter;
    GyRechargeItemView mRechargeItems;//充值方式
    Button mBtnRecharge;//充值按钮
    private FloatCustToolbar mTitleBar;
    TextView mTvGoodName;//商品名称
    TextView mTvGoodPrice;//商品价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(GameParamManager.isScreenOrientation()){
            setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_recharge"));
        }else
        {
            setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_protrait_recharge"));
        }
        mRechargePresenter = new GyRechargePresenter(this,this);
        initTitle();
        initView();
        initEvent();
        // This runs after initView so that the text views used by showGoodInfo are already bound
        // if the presenter answers immediately.
        mRechargePresenter.programRechargeInfo();
    }

    private void initTitle() {
        mTitleBar = (FloatCustToolbar) findViewById(RHelper.getIdResIDByName(this, "recharge_title_bar"));
        // The title is loaded through getText on a string resource ID, unlike the name-based
        // lookups used elsewhere.
        mTitleBar.setTitleText(getText(RHelper.getStringResIDByName(this, "gy_phone_recharge_title_txt")).toString());
    }

    private void initView() {
        mBtnRecharge = (Button) findViewById(RHelper.getIdResIDByName(this,"btn_recharge"));
        mRechargeItems = (GyRechargeItemView) findViewById(RHelper.getIdResIDByName(this, "gy_recharge_items"));
        mTvGoodName = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_good_name"));
        mTvGoodPrice = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_good_price"));
    }

    private void initEvent() {
        mBtnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment method passed is whichever one is selected in the item view at the
                // moment of the click.
                mRechargePresenter.personRecharge(mRechargeItems.getCurrentRechargeType());
            }
        });
        mTitleBar.setOnLeftImageClickListener(new FloatCustToolbar.OnLeftImageClickListener() {
            @Override
            public void onImageClick(View v) {
                mRechargePresenter.personCallBackRechargeCancle();
            }
        });
    }


    @Override
    public String getRechargeType() {
        return mRechargeItems.getCurrentRechargeType();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press reports the cancel; the event still goes to super for
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            mRechargePresenter.personCallBackRechargeCancle();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showGoodInfo(String goodName, Double goodPrice) {
        mTvGoodName.setText(goodName);
        // The price is joined through Double's string form, so 6.0 is shown as "6.0" followed by
        // the unit string. A null price would be shown as "null".
        mTvGoodPrice.setText(goodPrice+RHelper.getStringResNameByName(this,"gy_recharge_unit_of_value_tv_txt"));
    }

}
