/*
 * First step of phone registration: it collects a phone number, keeps an agreement checkbox state,
 * and asks GyPhoneRegisterInputPhonePresenter to send an SMS code. On success it opens
 * GyPhoneRegisterInputPasswordActivity with the phone and mask. The checkbox state in
 * agreeContentIsChecked is exposed through getIsAgreeContent on the view interface. Side links
 * open the user agreement or switch to account registration. The back icon and the back key both
 * go through backAccountLoginView. Child results are forwarded to the presenter first, and then a
 * picture-check result triggers a fresh SMS request.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.account.GyPhoneRegisterInputPhonePresenter;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IPhoneRegisterInputPhoneView;
import cn.mividor.gyyxsdk.view.widget.GyAccountEditText;

/**
 * 输入手机号注册页面
 */
public class GyPhoneRegisterInputPhoneActivity extends GyBaseActivity implements
		IPhoneRegisterInputPhoneView {
	/** P层对象 */
	GyPhoneRegisterInputPhonePresenter mPhoneRegisterInputPhonePresenter;
	/** 左侧图标 */
	ImageView mIvLeftBack;
	/** 下一步按钮 */
	Button mBtnPhoneRegisterNext;
	/** 用户输入的手机号码 */
	GyAccountEditText mEtAccount;
	/** 同意协议对象 */
	ImageView mIvChecked;
	/** 同意协议标签 */
	TextView mTvAgreeContent;
	/** 帐号注册对象 */
	TextView mTvAccountRegister;
	/**协议是否被选择*/
	boolean agreeContentIsChecked = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 根据横竖屏显示不同的布局文件
		if (GameParamManager.isScreenOrientation()) {
			// The orientation selects the layout, and both layouts must provide the ids read in
			// initView.
			setContentView(RHelper.getLayoutResIDByName(this,
					"flypig_activity_phone_register_input_phone"));
		} else {
			setContentView(RHelper.getLayoutResIDByName(this,
					"flypig_activity_protrait_phone_register_input_phone"));
		}
		mPhoneRegisterInputPhonePresenter = new GyPhoneRegisterInputPhonePresenter(this, this);
		initView();
		initEvent();
	}

	/**
	 * 初始化布局中的各个控件
	 * */
	private void initView() {
		// 左侧返回标签
		mIvLeftBack = (ImageView) this.findViewById(RHelper.getIdResIDByName(this,
				"iv_back_for_left"));
		// 下一步按钮
		mBtnPhoneRegisterNext = (Button) this.findViewById(RHelper.getIdResIDByName(this,
				"btn_phone_register"));
		// 手机号输入框
		mEtAccount = (GyAccountEditText) this.findViewById(RHelper.getIdResIDByName(this,
				"et_account"));
		mEtAccount.setEditHint(RHelper.getStringResNameByName(this, "gy_phone_login_et_hint_txt"));
		// 同意协议对象
		mIvChecked = (ImageView) this.findViewById(RHelper.getIdResIDByName(this,
				"iv_agree_content"));
		// 同意协议标签
		mTvAgreeContent = (TextView) this.findViewById(RHelper.getIdResIDByName(this,
				"tv_agree_content"));
		// 账号注册标签
		mTvAccountRegister = (TextView) this.findViewById(RHelper.getIdResIDByName(this,
				"tv_account_register_txt"));
	}

	/**
	 * 初始化事件响应
	 * */
	private void initEvent() {
		// 点击下一步,获取手机验证码
		mBtnPhoneRegisterNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The agreement flag is not checked in this listener. It is available only through
				// getIsAgreeContent.
				mPhoneRegisterInputPhonePresenter.personSendSmsCode(mEtAccount.getEditTextTxt());
			}
		});
		// 设置同意协议选中与不选中效果
		mIvChecked.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap flips the flag and swaps the background. Starting from true, one tap
				// gives false with the off drawable, and a second tap gives true with the on
				// drawable.
				if (agreeContentIsChecked) {
					agreeContentIsChecked = false;
					mIvChecked.setBackgroundResource(RHelper.getDrawableResIDByName(
							GyPhoneRegisterInputPhoneActivity.this, "flypig_agree_content_off"));

				} else {
					agreeContentIsChecked = true;
					mIvChecked.setBackgroundResource(RHelper.getDrawableResIDByName(
							GyPhoneRegisterInputPhoneActivity.this, "flypig_agree_content_on"));

				}

			}
		});
		// 点击浮珠用户协议
		mTvAgreeContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.e("点击了用户协议！");
				// The agreement page is opened without a result, so this page stays in the stack
				// beneath it.
				Intent intent = new Intent(GyPhoneRegisterInputPhoneActivity.this,
						GyAgreeContentActivity.class);
				startActivity(intent);
			}
		});
		// 监听账号注册标签
		mTvAccountRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.e("点击了账号注册页面！");
				Intent intent = new Intent(GyPhoneRegisterInputPhoneActivity.this,
						GyAccountRegisterActivity.class);
				startActivity(intent);
				// Finishing right after the start replaces this page with account registration, so
				// leaving that page does not come back here.
				GyPhoneRegisterInputPhoneActivity.this.finish();
			}
		});
		// 左侧返回
		mIvLeftBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			    // The back icon and the back key share backAccountLoginView, so both exits run the
			    // same steps.
			    backAccountLoginView();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches the presenter before the picture-check branch. This is the reverse
		// of the order used in GyPhoneBindingInputPhoneActivity.
		mPhoneRegisterInputPhonePresenter.programActivityResult(requestCode, resultCode, data);
		// Only resultCode is compared. On a match, the typed number is re-read and a new SMS is
		// sent with the returned cookie and code.
		if (GyConstants.VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG == resultCode) {
			String cookie = data.getStringExtra("cookie");
			String code = data.getStringExtra("code");
			mPhoneRegisterInputPhonePresenter.personSendSmsNumber(mEtAccount.getEditTextTxt(),
					cookie, code);
		}
	}

	@Override
	public void sendedSmsCodeSuccess(String phone, String phoneMask) {
		// The extra keys must match those read in GyPhoneRegisterInputPasswordActivity's initView.
		// Request code 0 differs from the picture check's 1, though onActivityResult only looks at
		// resultCode.
		Intent intent = new Intent(GyPhoneRegisterInputPhoneActivity.this,
				GyPhoneRegisterInputPasswordActivity.class);
		intent.putExtra("phoneOrAccount", phone);
		intent.putExtra("phoneMask", phoneMask);
		startActivityForResult(intent, 0);

	}

	@Override
	public void showPictureVerificationView() {
		Intent intent = new Intent(GyPhoneRegisterInputPhoneActivity.this,
				GyPictureVerificationActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	public boolean getIsAgreeContent() {
		// The flag is true by default and false only after an odd number of taps on mIvChecked.
		return agreeContentIsChecked;
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, not repeats. The event is still passed to super
        // instead of being consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backAccountLoginView();
        }

        return super.onKeyDown(keyCode, event);
    }

}
