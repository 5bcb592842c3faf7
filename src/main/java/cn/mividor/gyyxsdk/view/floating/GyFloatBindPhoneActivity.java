/*
 * Collects a phone number and an SMS code and binds the phone through GyFloatBindPhonePresenter,
 * which gets this activity both as context and as its IFloatBindPhoneView callback target.
 * onCreate picks a layout by orientation, then builds the presenter before the views and listeners
 * that use it. The timer button asks for an SMS code. When the presenter calls
 * showPictureVerificationView, a picture check opens, and its result makes the SMS request again
 * with the returned cookie and code. The bind button sends nothing itself: the presenter pulls the
 * inputs back through getPhoneNumber and getVerCode.
 */
package cn.mividor.gyyxsdk.view.floating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.floating.GyFloatBindPhonePresenter;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.activity.GyBaseActivity;
import cn.mividor.gyyxsdk.view.activity.GyPictureVerificationActivity;
import cn.mividor.gyyxsdk.view.interfaces.IFloatBindPhoneView;
import cn.mividor.gyyxsdk.view.widget.FloatCustToolbar;
import cn.mividor.gyyxsdk.view.widget.TimeButton;

public class GyFloatBindPhoneActivity extends GyBaseActivity implements IFloatBindPhoneView{
	private EditText etBindPhoneVerCode,etBindPhoneNumber;
	private TimeButton tbBindVercode;
	private Button btnBindPhone;

	private GyFloatBindPhonePresenter bindPhonePresenter;
	private TextView tvModifyPaswordPrompt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtil.i("iscreenorientation  : "+GameParamManager.isScreenOrientation());
		// A true value loads the layout without "protrait" in its name, and false loads the
		// portrait layout; both must define the same view ids used below.
		if(GameParamManager.isScreenOrientation()){
			setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_bind_phone"));
		}else{
			setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_protrait_bind_phone"));
		}
		// initEvent wires listeners onto fields that initView assigns, so these three calls must
		// stay in this order.
		bindPhonePresenter = new GyFloatBindPhonePresenter(this,this);
		initView();
		initTitle();
		initEvent();
	}
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		FloatCustToolbar floatTitleBar = (FloatCustToolbar) findViewById(RHelper
				.getIdResIDByName(this, "float_bindphone_toolbar"));
		floatTitleBar.setTitleText(RHelper.getStringResNameByName(this,
				"gy_bindphone_float_title_text"));
		floatTitleBar.setOnLeftImageClickListener(new FloatCustToolbar.OnLeftImageClickListener() {

			@Override
			public void onImageClick(View v) {
				GyFloatBindPhoneActivity.this.viewFinish();
			}
		});
	}
	/**
	 * 控件初始化控件
	 */
	private void initView() {
		etBindPhoneVerCode = (EditText) findViewById(RHelper.getIdResIDByName(this, "et_bind_phone_vercode"));
		etBindPhoneNumber = (EditText) findViewById(RHelper.getIdResIDByName(this, "et_bind_phoneNumber"));
		tbBindVercode = (TimeButton) findViewById(RHelper.getIdResIDByName(this, "tb_float_bindphone"));
		btnBindPhone = (Button) findViewById(RHelper.getIdResIDByName(this, "btn_float_bindphone"));
		 tvModifyPaswordPrompt = (TextView) findViewById(RHelper
		    		.getIdResIDByName(this, "tv_modify_pasword_title"));
	}

	/**
	 * 初始化事件，事件的设置
	 */
	private void initEvent() {
		 // The prompt is shown only when the extra equals "account"; a missing extra gives null,
		 // equals returns false, and the prompt keeps the visibility set in the layout.
		 String loginType = getIntent().getStringExtra("gameCenterToModifyPasswordCode");
		 if("account".equals(loginType)){
			 tvModifyPaswordPrompt.setVisibility(View.VISIBLE);
			 tvModifyPaswordPrompt.setText(getText(RHelper.getStringResIDByName(this, "gy_float_modify_phone_prompt_tv_txt")));
		 }
		tbBindVercode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The number is read at click time, so edits made after the layout loads are
				// included.
				bindPhonePresenter.personSendSmsCode(etBindPhoneNumber.getText().toString());
			}
		});
		btnBindPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No arguments are passed; the presenter reads the number and code through
				// getPhoneNumber and getVerCode.
				bindPhonePresenter.personBindPhoneNumber();
			}
		});
	}
	@Override
	public void sendedSmsCodeSuccess(String phone,String phoneMask) {
		// The countdown starts only on this success callback, so a failed send leaves the button
		// ready to tap again.
		tbBindVercode.startTimer();
	}
	@Override
	public void startToPhoneCenter() {
		
	}
	@Override
	public String getPhoneNumber() {
		return etBindPhoneNumber.getText().toString();
	}
	@Override
	public String getVerCode() {
		return etBindPhoneVerCode.getText().toString();
	}
	@Override
	public void showPictureVerificationView() {
		Intent intent = new Intent(this,GyPictureVerificationActivity.class);
		startActivityForResult(intent, 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is compared and requestCode is ignored, so any child returning this
		// flag triggers another SMS request for the current number.
		if(GyConstants.VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG == resultCode){//接收图片校验
			String cookie = data.getStringExtra("cookie");
			String code = data.getStringExtra("code");
			bindPhonePresenter.personSendSmsNumber(etBindPhoneNumber.getText().toString(),cookie,code);
		}
	}
}
