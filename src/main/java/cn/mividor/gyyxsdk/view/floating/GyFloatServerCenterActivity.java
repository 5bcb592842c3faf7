/*
 * Shows a feedback form whose layout depends on orientation. A single submit button forwards the
 * raw QQ number, phone number and problem text to GyFloatServerCenterPresenter without checking
 * them here. The presenter is created before initEvent, because the click listener uses it. The
 * left toolbar image closes the screen through viewFinish.
 */
package cn.mividor.gyyxsdk.view.floating;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.mividor.gyyxsdk.presenter.floating.GyFloatServerCenterPresenter;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.view.activity.GyBaseActivity;
import cn.mividor.gyyxsdk.view.interfaces.IFloatServerCenterView;
import cn.mividor.gyyxsdk.view.widget.FloatCustToolbar;

/**
 * Floating-window screen for submitting a problem report with a QQ number and an optional phone number.
 */
public class GyFloatServerCenterActivity extends GyBaseActivity implements IFloatServerCenterView{

	private EditText etUserQQNumber,etUserPhoneNumber,etProblemText;
    private Button btnProblemSubmit;
	private GyFloatServerCenterPresenter serverCenterPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(GameParamManager.isScreenOrientation()){
			setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_server_center"));
		}else{
			setContentView(RHelper.getLayoutResIDByName(this,"flypig_activity_float_protrait_server_center"));
		}
		
		// The activity is passed twice, as context and as the IFloatServerCenterView the presenter
		// reports back to.
		serverCenterPresenter = new GyFloatServerCenterPresenter(this,this);
		initView();
		initTitle();
		initEvent();
	}
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		FloatCustToolbar flTitleBar = (FloatCustToolbar) findViewById(RHelper
				.getIdResIDByName(this, "float_server_center_toolbar"));
		flTitleBar.setTitleText(RHelper.getStringResNameByName(this,
				"gy_server_center_title_text"));
		flTitleBar.setOnLeftImageClickListener(new FloatCustToolbar.OnLeftImageClickListener() {

			@Override
			public void onImageClick(View v) {
				// viewFinish from GyBaseActivity closes the screen rather than a direct finish
				// call.
				GyFloatServerCenterActivity.this.viewFinish();
			}
		});
	}
	/**
	 * 控件初始化控件
	 */
	private void initView() {
	   etUserQQNumber = (EditText)findViewById(RHelper.getIdResIDByName(this, "et_server_qq_number"));
	   etUserPhoneNumber = (EditText) findViewById(RHelper.getIdResIDByName(this, "et_server_phonenumber"));
	   etProblemText = (EditText)findViewById(RHelper.getIdResIDByName(this, "et_server_problem_text"));
	   btnProblemSubmit = (Button)findViewById(RHelper.getIdResIDByName(this, "btn_problem_submit"));
	}
	   
	/**
	 * 初始化事件，事件的设置
	 */
	private void initEvent() {
		btnProblemSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any checks on empty or malformed fields belong to personUserProblemSubmit,
				// because all three strings are passed exactly as typed.
				serverCenterPresenter.personUserProblemSubmit(etUserQQNumber.getText().toString(),etUserPhoneNumber.getText().toString(),etProblemText.getText().toString());
			}
		});
	}
}
