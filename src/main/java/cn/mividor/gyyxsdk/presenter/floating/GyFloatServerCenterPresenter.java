/*
 * Validates a support question from the floating service center and submits it, closing the screen
 * once the server accepts it.
 */
package cn.mividor.gyyxsdk.presenter.floating;

import android.content.Context;
import android.text.TextUtils;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.CheckParameterUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.view.interfaces.IFloatServerCenterView;

/**
 * 客服中心：提交问题
 */
public class GyFloatServerCenterPresenter extends BasePresenter {
	private IFloatServerCenterView mServerCenterView;

	public GyFloatServerCenterPresenter(IFloatServerCenterView baseView, Context context) {
		super(baseView, context);
		this.mServerCenterView = baseView;
	}

	/**
	 * QQ号和问题必填，手机号选填（填了要格式正确）
	 */
	public void personUserProblemSubmit(String qq, String phone, String problemText) {
		// The checks run in order: QQ empty, QQ format, phone format only when a phone was typed,
		// then problem text. For example, QQ "12345" with an empty phone and any text passes all
		// four.
		if (TextUtils.isEmpty(qq)) {
			mServerCenterView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_publem_submit_qq_null"));
		} else if (!CheckParameterUtil.checkQQ(qq)) {
			mServerCenterView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_qq_format_error_toast_txt"));
		} else if (!TextUtils.isEmpty(phone) && !CheckParameterUtil.checkPhoneNum(phone)) {
			mServerCenterView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_phone_format_error_toast_txt"));
		} else if (TextUtils.isEmpty(problemText)) {
			mServerCenterView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_publem_submit_info_null"));
		} else {
			mAccountModel.submitProblem(new GyyxModelListener() {
				@Override
				public void onSuccess(String json) {
					mServerCenterView.showToastMsg(RHelper.getStringResNameByName(mContext,
							"gy_publem_submit_success_toast_txt"));
					mServerCenterView.viewFinish();
				}

				@Override
				public void onFail(int errorCode, String json) {
				}
			}, qq, phone, problemText);
		}
	}
}
