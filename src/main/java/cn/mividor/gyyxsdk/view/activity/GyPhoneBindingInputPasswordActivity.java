/*
 * Second step of binding a phone or account: it shows where the SMS code was sent, collects the
 * code and a password, and hands them to GyPhoneBindingInputPasswordPresenter. The previous page
 * passes the full phone or account and its mask as intent extras. The full value is kept in
 * mPhoneOrAccount and reused for every resend and for the final bind request. The layout has two
 * code fields in two panels, and the presenter picks which panel shows by calling
 * showAccountBindingView or showQuickBindingView. When the presenter asks for a picture check, it
 * runs as a child activity, and the cookie and code it returns feed a new SMS request.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.account.GyPhoneBindingInputPasswordPresenter;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IPhoneBindingInputPasswordView;
import cn.mividor.gyyxsdk.view.widget.GyCheckSmsCodeEditText;
import cn.mividor.gyyxsdk.view.widget.GyPasswordEditText;

/**
 * 手机账号绑定填写密码页面
 */
public class GyPhoneBindingInputPasswordActivity extends GyBaseActivity implements
		IPhoneBindingInputPasswordView {
	/** P层对象 */
	GyPhoneBindingInputPasswordPresenter mPhoneBindingInputPasswordPresenter;
	/** 左侧返回标签 */
	ImageView mIvLeftBack;
	/** 无手机号标签 */
	TextView mTvNoBinding;
	/** 输入手机验证码框 */
	GyCheckSmsCodeEditText mEtCheckCode;
	/** 输入手机或账号验证码框 */
	GyCheckSmsCodeEditText mEtCheckCodeAccount;
	/** 输入密码框 */
	GyPasswordEditText mEtPassword;
	/** 发送验证码警告标签 */
	TextView mTvWarningSmsCode;
	/** 绑定按钮 */
	Button mBtnPhoneBinding;
	/** 用户输入的手机号码或游戏和账号 */
	String mPhoneOrAccount;

	/** 用户手机号绑定View父页面,包含用户输入账号或验证码 */
	LinearLayout mLlQuickBindingView;
	/** 用户账号绑定填写View */
	LinearLayout mLlAccountBindingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//布局根据横竖屏进行不同布局设置
		if (GameParamManager.isScreenOrientation()) {
			// The orientation flag chooses the layout: true selects the first name and false the
			// portrait one. Both layouts must define every id that initView looks up.
			setContentView(RHelper.getLayoutResIDByName(this,
					"flypig_activity_phone_binding_input_password"));
		} else {
			setContentView(RHelper.getLayoutResIDByName(this,
					"flypig_activity_protrait_phone_binding_input_password"));
		}
		mPhoneBindingInputPasswordPresenter = new GyPhoneBindingInputPasswordPresenter(this, this);
		initView();
		initEvent();
		// programInitView runs only after initView and initEvent, so a showAccountBindingView or
		// showQuickBindingView call from it finds mLlAccountBindingView and mLlQuickBindingView
		// already assigned.
		mPhoneBindingInputPasswordPresenter.programInitView();
	}

	/**
	 * 初始化布局页面
	 * */
	private void initView() {
		mLlAccountBindingView = (LinearLayout) this
				.findViewById(RHelper.getIdResIDByName(this, "ll_account_binding_et"));
		mLlQuickBindingView = (LinearLayout) this.findViewById(RHelper.getIdResIDByName(this,
				"ll_quick_binding_et"));
		// 获取传递过来的手机号掩码和完整的手机或账号
		Bundle bundle = this.getIntent().getExtras();
		// The extras are read with the same keys the phone-entry page writes. mPhoneOrAccount is
		// kept for later requests, while phoneMask is used only to build the warning text.
		mPhoneOrAccount = bundle.getString("phoneOrAccount");
		String phoneMask = bundle.getString("phoneMask");
		LogUtil.e(phoneMask + mPhoneOrAccount);
		// 警告得字符内容
		mTvWarningSmsCode = (TextView) this.findViewById(RHelper.getIdResIDByName(this,
				"tv_sms_code_warning_txt"));
		// The warning text is the before-phone string, then the mask, then the after-phone string,
		// joined with no separators.
		mTvWarningSmsCode
				.setText(RHelper.getStringResNameByName(this, "gy_send_sms_code_before_phone_txt")
						+ phoneMask
						+ RHelper.getStringResNameByName(this, "gy_send_sms_code_after_phone_txt"));
		// 绑定按钮
		mBtnPhoneBinding = (Button) this.findViewById(RHelper.getIdResIDByName(this,
				"btn_phone_register"));
		// 2种方式验证手机号
		mEtCheckCode = (GyCheckSmsCodeEditText) this.findViewById(RHelper.getIdResIDByName(this,
				"et_check_code"));
		mEtCheckCode.setEditHint(RHelper.getStringResNameByName(this, "gy_sms_code_et_hint_txt"));
		// Both code fields get the same hint. Only one panel is visible at a time, but both fields
		// are wired up and both keep running timers.
		mEtCheckCodeAccount = (GyCheckSmsCodeEditText) this.findViewById(RHelper.getIdResIDByName(
				this, "et_check_code_account"));
		mEtCheckCodeAccount.setEditHint(RHelper.getStringResNameByName(this,
				"gy_sms_code_et_hint_txt"));
		// 密码框
		mEtPassword = (GyPasswordEditText) this.findViewById(RHelper.getIdResIDByName(this,
				"et_password"));
		mEtPassword.setEditHint(RHelper.getStringResNameByName(this,
				"gy_password_login_et_hint_txt"));
		// 返回左侧导航图标
		mIvLeftBack = (ImageView) this.findViewById(RHelper.getIdResIDByName(this,
				"iv_back_for_left"));
		// 无手机号
		mTvNoBinding = (TextView) this.findViewById(RHelper.getIdResIDByName(this,
				"tv_no_binding"));
		// 设置标题栏标签
		setTitleBar(RHelper.getStringResNameByName(this, "gy_phone_binding_title_txt"));

	}

	/**
	 * 初始化事件
	 * */
	private void initEvent() {
		// 返回按钮点击事件
		mIvLeftBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GyPhoneBindingInputPasswordActivity.this.finish();
			}
		});
		// 初始化开启计时器
		mEtCheckCode.startTimer();
		// Both countdowns start on open because this page is launched from the phone page's
		// sendedSmsCodeSuccess, after a code has already been sent. Starting them together keeps
		// the two fields in step.
		mEtCheckCodeAccount.startTimer();
		// 验证码获取按钮点击事件
		mEtCheckCode.setOnSendClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both send buttons resend to the stored mPhoneOrAccount, never to anything typed
				// on this page.
				mPhoneBindingInputPasswordPresenter.personSendSmsCode(mPhoneOrAccount);
			}
		});
		mEtCheckCodeAccount.setOnSendClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPhoneBindingInputPasswordPresenter.personSendSmsCode(mPhoneOrAccount);
			}
		});
		// 绑定按钮
		mBtnPhoneBinding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The texts of both code fields are passed on every click, whichever panel is
				// showing, together with the password. This view does not choose between them.
				mPhoneBindingInputPasswordPresenter.personPhoneBinding(mPhoneOrAccount,
						mEtCheckCode.getEditTextTxt(), mEtCheckCodeAccount.getEditTextTxt(),
						mEtPassword.getEditTextTxt());
			}
		});
		// 无手机号绑定按钮
		mTvNoBinding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The no-phone path goes to the presenter, and this page is not finished here.
				mPhoneBindingInputPasswordPresenter.personNoBinding();
			}
		});
	}

	@Override
	public void sendedSmsCodeSuccess(String phone, String phoneMask) {
		// 开启计时器
		mEtCheckCode.startTimer();
		// A successful resend restarts both countdowns. The phone and mask arguments are not used.
		mEtCheckCodeAccount.startTimer();
	}

	@Override
	public void showAccountBindingView() {
		// The two panels are always toggled as a pair, so exactly one of them is visible.
		mLlAccountBindingView.setVisibility(View.VISIBLE);
		mLlQuickBindingView.setVisibility(View.GONE);
	}

	@Override
	public void showQuickBindingView() {
		mLlAccountBindingView.setVisibility(View.GONE);
		mLlQuickBindingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is compared. Any child returning
		// VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG triggers a new SMS send to mPhoneOrAccount with
		// the cookie and code it returned, and other results are ignored.
		if (GyConstants.VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG == resultCode) {
			String cookie = data.getStringExtra("cookie");
			String code = data.getStringExtra("code");
			mPhoneBindingInputPasswordPresenter.personSendSmsNumber(mPhoneOrAccount, cookie, code);
		}
	}

	@Override
	public void showPictureVerificationView() {
		Intent intent = new Intent(GyPhoneBindingInputPasswordActivity.this,
				GyPictureVerificationActivity.class);
		// Request code 1 is passed, but onActivityResult never reads the request code.
		startActivityForResult(intent, 1);
	}

	@Override
	public void showRealNameActivity() {
		Intent intent = new Intent(GyPhoneBindingInputPasswordActivity.this,GyIdentityCheckActivity.class);
		// The identity check is started without a result, so this page stays in the stack beneath
		// it.
		intent.putExtra("checkRealNameType", "");
		startActivity(intent);
	}
}
