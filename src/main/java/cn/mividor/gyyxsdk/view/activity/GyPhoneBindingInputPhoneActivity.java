/*
 * First step of phone binding: it collects a phone number, asks GyPhoneBindingInputPhonePresenter
 * to send an SMS code, and on success opens GyPhoneBindingInputPasswordActivity with the phone and
 * its mask. The no-binding label, the back icon and the hardware back key all report the same
 * fixed tag "feizhu" through programCallBackSuccess. Every child result goes to the presenter. A
 * picture-check result first triggers a fresh SMS request for the typed number.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mividor.gyyxsdk.presenter.account.GyPhoneBindingInputPhonePresenter;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IPhoneBindingInputPhoneView;
import cn.mividor.gyyxsdk.view.widget.GyAccountEditText;

/**
 * 
 * 输入手机号绑定页面
 * 
 */

public class GyPhoneBindingInputPhoneActivity extends GyBaseActivity implements
		IPhoneBindingInputPhoneView {
	/** P层对象 */
	GyPhoneBindingInputPhonePresenter mPhoneBindingInputPhonePresenter;
	/** 返回左侧图标 */
	ImageView mIvLeftBack;
	/** 输入手机号框 */
	GyAccountEditText mEtAccount;
	/** 手机绑定按钮 */
	Button mBtnPhoneBinding;
	/** 无手机号标签 */
	TextView mTvNoBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//根据屏幕横竖屏显示不同布局
		if (GameParamManager.isScreenOrientation()) {
			// The orientation decides the layout, and both layouts must hold the ids read in
			// initView.
			setContentView(RHelper.getLayoutResIDByName(this,
					"flypig_activity_phone_binding_input_phone"));
		} else {
			setContentView(RHelper.getLayoutResIDByName(this,
					"flypig_protrait_activity_phone_binding_input_phone"));
		}
		mPhoneBindingInputPhonePresenter = new GyPhoneBindingInputPhonePresenter(this, this);
		initView();
		initEvent();

	}

	/**
	 * 初始化布局
	 * */
	private void initView() {
		// 绑定按钮
		mBtnPhoneBinding = (Button) this.findViewById(RHelper.getIdResIDByName(this,
				"btn_phone_binding"));
		// 输入手机号
		mEtAccount = (GyAccountEditText) this.findViewById(RHelper.getIdResIDByName(this,
				"et_account"));
		mEtAccount.setEditHint(RHelper.getStringResNameByName(this, "gy_phone_login_et_hint_txt"));
		// 无手机号绑定标签
		mTvNoBinding = (TextView) this.findViewById(RHelper.getIdResIDByName(this,
				"tv_no_binding"));
		// 左侧图标
		mIvLeftBack = (ImageView) this.findViewById(RHelper.getIdResIDByName(this,
				"iv_back_for_left"));
		//设置标题标签
		setTitleBar(RHelper.getStringResNameByName(this, "gy_phone_binding_title_txt"));

	}

	/**
	 * 初始化事件响应
	 * */
	private void initEvent() {
		// 手机绑定
		mBtnPhoneBinding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The typed text goes straight to the presenter, and no format check happens in
				// this view.
				mPhoneBindingInputPhonePresenter.personSendSmsCode(mEtAccount.getEditTextTxt());
			}
		});
		// 无手机号绑定按钮点击
		mTvNoBinding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Skipping binding and tapping back share this exact call and tag, so both take
				// the same presenter path.
				mPhoneBindingInputPhonePresenter
						.programCallBackSuccess("feizhu");
			}
		});
		// 监听左侧返回标签
		mIvLeftBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPhoneBindingInputPhonePresenter
						.programCallBackSuccess("feizhu");
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press reports the tag, and key repeats are ignored. The
		// event is still passed to super rather than consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			mPhoneBindingInputPhonePresenter
					.programCallBackSuccess("feizhu");
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void sendedSmsCodeSuccess(String phone, String phoneMask) {

		Intent intent = new Intent(GyPhoneBindingInputPhoneActivity.this,
				GyPhoneBindingInputPasswordActivity.class);
		// These extra keys must match the ones GyPhoneBindingInputPasswordActivity reads in
		// initView. startActivityForResult makes that page's result come back to onActivityResult.
		intent.putExtra("phoneOrAccount", phone);
		intent.putExtra("phoneMask", phoneMask);
		startActivityForResult(intent, 0);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is compared, and the number is re-read from the field at this
		// point. After this branch, every result, picture check or not, is forwarded to the
		// presenter.
		if (GyConstants.VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG == resultCode) {
			String cookie = data.getStringExtra("cookie");
			String code = data.getStringExtra("code");
			mPhoneBindingInputPhonePresenter.personSendSmsNumber(mEtAccount.getEditTextTxt(),
					cookie, code);
		}
		//传递结果
		mPhoneBindingInputPhonePresenter.programActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void showPictureVerificationView() {
		Intent intent = new Intent(GyPhoneBindingInputPhoneActivity.this,
				GyPictureVerificationActivity.class);
		// Request code 1 is passed, but only the result code is checked when the activity returns.
		startActivityForResult(intent, 1);
	}

}
