/*
 * Second step of phone registration: it shows where the SMS code was sent, takes the code and a
 * password, and asks GyPhoneRegisterInputPasswordPresenter to register the stored phone. The phone
 * and its mask arrive as intent extras from GyPhoneRegisterInputPhoneActivity. The phone is kept
 * in mPhoneOrAccount and reused for every resend and for the register call. The code field's
 * countdown starts when the page opens and again after each successful send. A picture check, when
 * requested, returns a cookie and code that drive another SMS request.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.account.GyPhoneRegisterInputPasswordPresenter;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IPhoneRegisterInputPasswordView;
import cn.mividor.gyyxsdk.view.widget.GyCheckSmsCodeEditText;
import cn.mividor.gyyxsdk.view.widget.GyPasswordEditText;

/**
 * 输入手机注册密码页面
 */
public class GyPhoneRegisterInputPasswordActivity extends GyBaseActivity implements
		IPhoneRegisterInputPasswordView {
	/** P层对象 */
	GyPhoneRegisterInputPasswordPresenter mPhoneRegisterInputPasswordPresenter;
	/** 顶部标题左侧返回图标 */
	ImageView mIvLeftBack;
	/** 输入手机验证码 */
	GyCheckSmsCodeEditText mEtCheckCode;
	/** 输入密码框 */
	GyPasswordEditText mEtPassword;
	/** 手机注册按钮 */
	Button mBtnPhoneRegister;
	/** 验证码警告标签 */
	TextView mTvWarningSmsCode;
	/** 从手机号输入页传递过来的手机 */
	String mPhoneOrAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//根据屏幕横竖屏显示布局
		if (GameParamManager.isScreenOrientation()) {
			// The orientation picks the layout, and both layouts must contain every id looked up
			// in initView.
			setContentView(RHelper.getLayoutResIDByName(this,
					"flypig_activity_phone_register_input_password"));
		} else {
			setContentView(RHelper.getLayoutResIDByName(this,
					"flypig_activity_protrait_phone_register_input_password"));
		}
		mPhoneRegisterInputPasswordPresenter = new GyPhoneRegisterInputPasswordPresenter(this, this);
		// initView must run before initEvent, because initEvent attaches listeners to the fields
		// that initView assigns.
		initView();
		initEvent();
	}

	/**
	 * 初始化所有组件
	 * */
	private void initView() {
		// 获取传递过来的手机
		Bundle bundle = this.getIntent().getExtras();
		// These keys match the ones written by the phone page's sendedSmsCodeSuccess.
		// mPhoneOrAccount feeds later requests, and phoneMask is used only for the warning text.
		mPhoneOrAccount = bundle.getString("phoneOrAccount");
		String phoneMask = bundle.getString("phoneMask");
		LogUtil.e(phoneMask + mPhoneOrAccount);
		// 验证码警告标签
		mTvWarningSmsCode = (TextView) this.findViewById(RHelper.getIdResIDByName(this,
				"tv_sms_code_warning_txt"));
		// The warning reads the before-phone text, then the mask, then the after-phone text,
		// concatenated directly.
		mTvWarningSmsCode
				.setText(RHelper.getStringResNameByName(this, "gy_send_sms_code_before_phone_txt")
						+ phoneMask
						+ RHelper.getStringResNameByName(this, "gy_send_sms_code_after_phone_txt"));
		// 手机注册按钮
		mBtnPhoneRegister = (Button) this.findViewById(RHelper.getIdResIDByName(this,
				"btn_phone_register"));
		// 手机验证码编辑框
		mEtCheckCode = (GyCheckSmsCodeEditText) this.findViewById(RHelper.getIdResIDByName(this,
				"et_check_code"));
		mEtCheckCode.setEditHint(RHelper.getStringResNameByName(this, "gy_sms_code_et_hint_txt"));
		// 密码框
		mEtPassword = (GyPasswordEditText) this.findViewById(RHelper.getIdResIDByName(this,
				"et_password"));
		mEtPassword.setEditHint(RHelper.getStringResNameByName(this,
				"gy_password_login_et_hint_txt"));
		// 左侧返回标签
		mIvLeftBack = (ImageView) this.findViewById(RHelper.getIdResIDByName(this,
				"iv_back_for_left"));
	}

	/**
	 * 初始化事件
	 * */
	private void initEvent() {
		// 返回按钮点击事件
		mIvLeftBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back only finishes this page and does not report anything to the presenter.
				GyPhoneRegisterInputPasswordActivity.this.finish();
			}

		});
		// 初始化开启计时器
		mEtCheckCode.startTimer();
		// 验证码获取按钮
		mEtCheckCode.setOnSendClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A resend always targets the phone stored from the extras.
				mPhoneRegisterInputPasswordPresenter.personSendSmsCode(mPhoneOrAccount);
			}
		});
		// 手机注册按钮
		mBtnPhoneRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The code and password are read at click time, and no check is done in this view.
				mPhoneRegisterInputPasswordPresenter.personPhoneRegister(mPhoneOrAccount,
						mEtCheckCode.getEditTextTxt(), mEtPassword.getEditTextTxt());
			}
		});
	}

	/**
	 * A successful resend restarts the countdown. The phone and mask arguments are ignored.
	 */
	@Override
	public void sendedSmsCodeSuccess(String phone, String phoneMask) {
		// 初始化开启计时器
		mEtCheckCode.startTimer();
	}

	@Override
	public void showPictureVerificationView() {
		Intent intent = new Intent(GyPhoneRegisterInputPasswordActivity.this,
				GyPictureVerificationActivity.class);
		// Request code 1 is not checked when the activity returns; only the result code matters.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child returning the picture-verify flag starts a new SMS send to the stored phone
		// with the returned cookie and code. Other results are dropped.
		if (GyConstants.VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG == resultCode) {
			String cookie = data.getStringExtra("cookie");
			String code = data.getStringExtra("code");
			mPhoneRegisterInputPasswordPresenter.personSendSmsNumber(mPhoneOrAccount, cookie, code);
		}
	}

}
