/*
 * Turns a visitor account into a formal one with an account name and password, through
 * GyFloatVisitorPositiveAccountPresenter and IFloatVisitorsPositiveAccountView callbacks.
 * Real-name check values arrive as intent extras and decide where the user goes next: the recharge
 * screen, the identity check, or simply closing. The back key is swallowed, so the toolbar's left
 * image, a successful conversion or the phone-binding link are the only exits. The phone link
 * forwards the same extras, and the recharge bundle for pay requests, to the phone-based variant.
 */
package cn.mividor.gyyxsdk.view.floating;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.floating.GyFloatVisitorPositiveAccountPresenter;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.view.activity.GyBaseActivity;
import cn.mividor.gyyxsdk.view.activity.GyIdentityCheckActivity;
import cn.mividor.gyyxsdk.view.activity.GyRechargeActivity;
import cn.mividor.gyyxsdk.view.interfaces.IFloatVisitorsPositiveAccountView;
import cn.mividor.gyyxsdk.view.widget.FloatCustToolbar;

public class GyFloatVisitorsPositiveAccountActivity extends GyBaseActivity implements IFloatVisitorsPositiveAccountView{
	private EditText etPositiveAccount,etPositivePassword;
	private GyFloatVisitorPositiveAccountPresenter presenter;
    private TextView tvBindPhonePositive;
    private Button btnPositiveConfirm;
    /**
     * These stay null until initView reads them, and stay null when an extra is absent; every
     * check below uses constant.equals(field), so null simply fails the match.
     */
    private String checkRealNameType = null,checkRealNameCode = null,checkRealNamerequestType = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(GameParamManager.isScreenOrientation()){
			setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_visitors_positive_account"));
		}else{
			setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_protrait_visitors_positive_account"));
		}
		presenter = new GyFloatVisitorPositiveAccountPresenter(this, this);
		initView();
		initTitle();
		initEvent();
	}
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		FloatCustToolbar floatTitleBar = (FloatCustToolbar) findViewById(RHelper
				.getIdResIDByName(this, "float_visitors_positive_toolbar"));
		floatTitleBar.setTitleText(RHelper.getStringResNameByName(this,
				"gy_visitors_positive_title_text"));
		floatTitleBar.setOnLeftImageClickListener(new FloatCustToolbar.OnLeftImageClickListener() {

			@Override
			public void onImageClick(View v) {
				// Closing goes to recharge only for a pay request from a visitor whose code is not
				// "2". For example, type "visitor", request "pay" and code "0" opens
				// GyRechargeActivity with the forwarded rechargeInfo bundle.
				if("pay".equals(checkRealNamerequestType)&&"visitor".equals(checkRealNameType)){//充值交互
					if(!"2".equals(checkRealNameCode)){//符合进入充值界面条件
						Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
				       	  Intent intent = new Intent(GyFloatVisitorsPositiveAccountActivity.this,GyRechargeActivity.class);
				       	  intent.putExtra("rechargeInfo", bundle);
				       	  startActivity(intent);
					}
				 }
				// Runs in every case, so the screen closes whether or not recharge was started.
				GyFloatVisitorsPositiveAccountActivity.this.viewFinish();
			}
		});
	}
	/**
	 * 控件初始化控件
	 */
	private void initView() {
		Intent intent = getIntent();
		checkRealNameType = intent.getStringExtra("checkRealNameType");
		checkRealNameCode = intent.getStringExtra("checkRealNameCode");
		checkRealNamerequestType = intent.getStringExtra("requestType");
	    etPositiveAccount = (EditText)findViewById(RHelper.getIdResIDByName(this, "et_visitors_positive_account"));
	    etPositivePassword = (EditText)findViewById(RHelper.getIdResIDByName(this, "et_visitors_positive_password"));
	    tvBindPhonePositive = (TextView)findViewById(RHelper.getIdResIDByName(this, "tv_bind_phone_modify_positive"));
	    btnPositiveConfirm = (Button)findViewById(RHelper.getIdResIDByName(this, "btn_float_positive_confirm"));
	    // Called after tvBindPhonePositive is assigned, because the presenter chooses between
	    // showTextVisibility and showTextGone for that link.
	    presenter.programAccountOrPhonePositive();
	    
	}

	/**
	 * 初始化事件，事件的设置
	 */
	private void initEvent() {
		btnPositiveConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				presenter.personVisitorsPositiveAccount(etPositiveAccount.getText().toString(),etPositivePassword.getText().toString());
			}
		});
		tvBindPhonePositive.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startToFloatVisitorsPositivePhoneActivity();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only logs the codes; no result changes the screen state.
		LogUtil.i("accountmofidy requestCode : "+requestCode+" ,resultCode : "+resultCode);

	}
	@Override
	public void showTextVisibility() {
		tvBindPhonePositive.setVisibility(View.VISIBLE);
		
	}
	@Override
	public void showTextGone() {
		tvBindPhonePositive.setVisibility(View.GONE);
		
	}
	@Override
	public void showNextView() {
		// This is stricter than the toolbar path: it needs code "1" and ignores the type. For
		// example, request "pay" with code "0" reaches recharge when the toolbar closes the
		// screen, but here it just finishes.
		if("pay".equals(checkRealNamerequestType)&&"1".equals(checkRealNameCode)){//说明从充值界面跳过来,返回的结果是1，
			   Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
		       	  Intent intent = new Intent(GyFloatVisitorsPositiveAccountActivity.this,GyRechargeActivity.class);
		       	  intent.putExtra("rechargeInfo", bundle);
		       	  startActivity(intent);
		       	  viewFinish();
		 }else{
			 viewFinish();
		 }
		 
	}
	//屏蔽返回键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Returning true consumes the back key, so the system never closes this screen.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}
		@Override
		public void showIdentityCheckActivity(String type,String code,String requestType) {
			// The test uses the field from the launching intent, not the requestType argument;
			// when the field is empty, no identity check opens and the screen only closes.
			if(!TextUtils.isEmpty(checkRealNamerequestType)){
				Intent intent = new Intent(GyFloatVisitorsPositiveAccountActivity.this,GyIdentityCheckActivity.class);
				intent.putExtra("checkRealNameType", type);
				intent.putExtra("checkRealNameCode", code);
				intent.putExtra("requestType", requestType);
				// The recharge bundle is forwarded only for pay requests, matching what the
				// recharge paths above expect.
				if("pay".equals(requestType)){
					Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
			       	  intent.putExtra("rechargeInfo", bundle);
				}
			     startActivity(intent);
				}
				// Always reached, so this screen closes even when no identity check was started.
				viewFinish();
		}
		/**
		 * 更改为用手机绑定修改,并且需要把之前所有的变量传递过去
		 */
		private void startToFloatVisitorsPositivePhoneActivity() {
			Intent intent = new Intent(GyFloatVisitorsPositiveAccountActivity.this,GyFloatVisitorsPositivePhoneActivity.class);
			intent.putExtra("checkRealNameType", checkRealNameType);
			intent.putExtra("checkRealNameCode", checkRealNameCode);
			intent.putExtra("requestType", checkRealNamerequestType);
			if("pay".equals(checkRealNamerequestType)){
				Bundle bundle = getIntent().getBundleExtra("rechargeInfo");
		       	  intent.putExtra("rechargeInfo", bundle);
			}
			startActivity(intent);
			// Finishing after the start keeps this screen out of the back stack, so the phone
			// variant takes over with the same forwarded state.
			finish();
		}
}
