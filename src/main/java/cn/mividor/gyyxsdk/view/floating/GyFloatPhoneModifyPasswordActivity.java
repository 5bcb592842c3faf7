/*
 * Resets the password of the current account with an SMS code sent to its bound phone, driven by
 * GyFloatPhoneModifyPasswordPresenter through IFloatPhoneModifyPasswordView callbacks. The
 * presenter is created before initView because the prompt text needs its masked phone number. The
 * presenter can also swap the toolbar title through showTitleText. SMS requests can detour through
 * a picture check whose result repeats the request with a cookie and code. A link switches to the
 * old-password screen and closes this one.
 */
package cn.mividor.gyyxsdk.view.floating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.floating.GyFloatPhoneModifyPasswordPresenter;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.activity.GyBaseActivity;
import cn.mividor.gyyxsdk.view.activity.GyPictureVerificationActivity;
import cn.mividor.gyyxsdk.view.interfaces.IFloatPhoneModifyPasswordView;
import cn.mividor.gyyxsdk.view.widget.FloatCustToolbar;
import cn.mividor.gyyxsdk.view.widget.GyPasswordEditText;
import cn.mividor.gyyxsdk.view.widget.TimeButton;

public class GyFloatPhoneModifyPasswordActivity extends GyBaseActivity implements IFloatPhoneModifyPasswordView{

	private EditText etVerCode;
    private TimeButton btnVercode;
    private GyPasswordEditText etNewPassword;
    private Button btnConfirm;
    private GyFloatPhoneModifyPasswordPresenter phoneModifyPasswordPresenter;
    private FloatCustToolbar floatTitleBar;
    private TextView tvOldModify;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(GameParamManager.isScreenOrientation()){
			setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_phone_modify_password"));
		}else{
			setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_protrait_phone_modify_password"));
		}
		
		// Must precede initView, which calls programMaskPhoneNumber on this presenter while
		// building the prompt.
		phoneModifyPasswordPresenter = new GyFloatPhoneModifyPasswordPresenter(this,this);
		initView();
		initTitle();
		initEvent();
	}
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		floatTitleBar = (FloatCustToolbar) findViewById(RHelper
				.getIdResIDByName(this, "float_modify_password_toolbar"));
		floatTitleBar.setTitleText(RHelper.getStringResNameByName(this,
				"gy_modify_password_title_text"));
		floatTitleBar.setOnLeftImageClickListener(new FloatCustToolbar.OnLeftImageClickListener() {

			@Override
			public void onImageClick(View v) {
				GyFloatPhoneModifyPasswordActivity.this.viewFinish();
			}
		});
	}
	/**
	 * 控件初始化控件
	 */
	private void initView() {
		etVerCode = (EditText) findViewById(RHelper.getIdResIDByName(this, "et_modify_password_vercode"));
		etNewPassword = (GyPasswordEditText) findViewById(RHelper.getIdResIDByName(this, "et_new_password"));
		TextView tvPrompt = (TextView)findViewById(RHelper.getIdResIDByName(this, "tv_modify_pasword_prompt"));
		btnVercode = (TimeButton) findViewById(RHelper.getIdResIDByName(this, "btn_modify_password"));
	    btnConfirm = (Button)findViewById(RHelper.getIdResIDByName(this, "btn_confirm"));
	    // The prompt joins three pieces, the "before" string, the masked number and the "after"
	    // string, so a masked value such as 138****0000 appears between the two resource texts.
	    tvPrompt.setText(getText(RHelper.getStringResIDByName(this, "gy_prompt_before"))+phoneModifyPasswordPresenter.programMaskPhoneNumber()+getText(RHelper.getStringResIDByName(this, "gy_prompt_after")));
	    tvOldModify = (TextView)findViewById(RHelper.getIdResIDByName(this, "tv_old_password_modify"));
	}
	   
	/**
	 * 初始化事件，事件的设置
	 */
	private void initEvent() {
		// Runs after initTitle has assigned floatTitleBar, which showTitleText needs if the
		// presenter calls it during this step.
		phoneModifyPasswordPresenter.programSetTitleText();
		// Sets the left image and hint on the custom password field before any input is read from
		// it.
		etNewPassword.setLeftImgHint();
		btnVercode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phoneModifyPasswordPresenter.personSendSmsCode(etVerCode.getText().toString());
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The new password comes from GyPasswordEditText.getEditTextTxt rather than an
				// EditText getText call.
				phoneModifyPasswordPresenter.personPhoneModifyPassword(etVerCode.getText().toString(),etNewPassword.getEditTextTxt());
			}
		});
		tvOldModify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The activity finishes right after starting the other screen, so the result for
				// request 0 is never delivered here; this works as a plain screen switch.
				startActivityForResult(new Intent(GyFloatPhoneModifyPasswordActivity.this,GyFloatAccountModifyPasswordActivity.class), 0);
				GyFloatPhoneModifyPasswordActivity.this.finish();
			}
		});
	}
	@Override
	public void sendedSmsCodeSuccess(String phone, String phoneMask) {
		// The countdown begins only after the presenter reports a successful send.
		btnVercode.startTimer();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked; matching the picture-check flag alone is enough to send
		// again with the returned cookie and code.
		if(GyConstants.VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG == resultCode){//接收图片校验
			String cookie = data.getStringExtra("cookie");
			String code = data.getStringExtra("code");
			phoneModifyPasswordPresenter.personSendSmsNumber(etVerCode.getText().toString(),cookie,code);
		}
	}
	@Override
	public void showPictureVerificationView() {
		Intent intent = new Intent(this,GyPictureVerificationActivity.class);
		startActivityForResult(intent, 1);
	}
	@Override
	public void showTitleText() {
		// Replaces the title set in initTitle with the set-password title whenever the presenter
		// calls this.
		floatTitleBar.setTitleText(RHelper.getStringResNameByName(this,
				"gy_set_password_title_text"));
	}
}
