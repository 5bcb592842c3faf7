/*
 * Runs one recharge for the game, and programRechargeInfo must run first. It validates the Bundle
 * the game passed through the launching intent and stores it along with the computed total that
 * personRecharge uses later. personRecharge asks the server for an order using the stored token,
 * the pay type and that Bundle, then hands the order number and total to PayService. The payment
 * result, a cancel, or an invalid parameter is reported to the game's recharge listener from
 * ListenerManager, and the screen finishes after each report.
 */
package cn.mividor.gyyxsdk.presenter.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigDecimal;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.presenter.BasePresenter;
import cn.mividor.gyyxsdk.utils.JsonUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.utils.manager.ListenerManager;
import cn.mividor.gyyxsdk.view.interfaces.IRechargeView;
import standin.pay.PayService;

/**
 * 充值：校验游戏传入的充值参数并显示商品，下单后调起支付，结果回调给游戏。
 * 支付成功时回调的 Bundle：game_order_no（游戏订单号）、gyyx_order_no（平台订单号）、rmb_yuan（金额，元）。
 */
public class GyRechargePresenter extends BasePresenter {
	/** 游戏必须传入的充值参数（值可以为空串，如通知地址） */
	private static final String[] PAY_KEYS = { GyConstants.PAY_GAME_ID, GyConstants.PAY_ITEM_NAME,
			GyConstants.PAY_SERVER_FLAG, GyConstants.PAY_CLIENT_ID, GyConstants.PAY_USER_ID, GyConstants.PAY_ORDER,
			GyConstants.PAY_NOTICE_URL, GyConstants.PAY_NUM, GyConstants.PAY_SINGLE_PRICE };
	IRechargeView mRechargeView;
	/**
	 * Set only after every check passes. It feeds the order request and supplies the game order
	 * number for the success Bundle.
	 */
	private Bundle mRechargeInfo;
	/**
	 * Unit price times count, computed with BigDecimal and stored as a double in yuan.
	 */
	private double mTotalPrice;

	public GyRechargePresenter(IRechargeView baseView, Context context) {
		super(baseView, context);
		this.mRechargeView = baseView;
	}

	/**
	 * 读取界面收到的 rechargeInfo，参数有误时回调游戏并关闭界面，否则显示商品名称和总价
	 */
	public void programRechargeInfo() {
		// mContext must be the Activity showing this screen, because the cast reads that
		// Activity's intent.
		Bundle rechargeInfo = ((Activity) mContext).getIntent().getBundleExtra("rechargeInfo");
		if (rechargeInfo == null) {
			programCallBackRechargeError(RHelper.getStringResNameByName(mContext, "gy_back_game_recharge_bundle_null_txt"));
			return;
		}
		// Every key is checked for null before any parsing, so the later getString calls never
		// return null. An empty value still passes this check.
		for (String key : PAY_KEYS) {
			if (rechargeInfo.getString(key) == null) {
				programCallBackRechargeError(backGameText(GyConstants.GY_BACK_GAME_NULL_TYPE, key));
				return;
			}
		}
		int count;
		BigDecimal price;
		try {
			// A non-numeric count becomes 0 and so hits the same error as zero or a negative
			// number. For example, "abc" and "0" both fail, while "3" passes.
			count = Integer.parseInt(rechargeInfo.getString(GyConstants.PAY_NUM));
		} catch (NumberFormatException e) {
			count = 0;
		}
		if (count < 1) {
			programCallBackRechargeError(backGameText("gy_back_game_xxxx_no_format_txt", GyConstants.PAY_NUM));
			return;
		}
		try {
			// BigDecimal keeps the decimal text exact, so "6.00" stays 6.00. Unparsable or empty
			// text throws, becomes null, and fails the check below.
			price = new BigDecimal(rechargeInfo.getString(GyConstants.PAY_SINGLE_PRICE));
		} catch (NumberFormatException e) {
			price = null;
		}
		// The bounds are compared as doubles and are inclusive, so a price exactly at either limit
		// is accepted.
		if (price == null || price.doubleValue() < GyConstants.RECHAR_MINSINGLE_PRICE
				|| price.doubleValue() > GyConstants.RECHARGE_MAX_SINGLE_PRICE) {
			programCallBackRechargeError(backGameText("gy_back_game_xxxx_no_format_txt", GyConstants.PAY_SINGLE_PRICE));
			return;
		}
		mRechargeInfo = rechargeInfo;
		// Example: price "6.00" and count "3" give 6.00 × 3 = 18.00, which is stored as 18.0.
		mTotalPrice = price.multiply(new BigDecimal(count)).doubleValue();
		mRechargeView.showGoodInfo(rechargeInfo.getString(GyConstants.PAY_ITEM_NAME), mTotalPrice);
	}

	/**
	 * 用户点击充值：服务器下单，再让所选的支付方式付款
	 */
	public void personRecharge(final String rechargeType) {
		// An empty type only shows a toast; nothing is reported to the game and the screen stays
		// open.
		if (TextUtils.isEmpty(rechargeType)) {
			mRechargeView.showToastMsg(RHelper.getStringResNameByName(mContext, "gy_remind_recharge_type_no_selected_txt"));
			return;
		}
		mAccountModel.rechargeOrder(new GyyxModelListener() {

			@Override
			public void onSuccess(String json) {
				// A missing orderNo yields an empty string, which is still passed to the payment
				// call.
				final String orderNo = JsonUtil.getStringByJson(json, "orderNo");
				PayService.pay(rechargeType, orderNo, mTotalPrice, new PayService.PayListener() {

					@Override
					public void onPayResult(boolean paid) {
						if (paid) {
							Bundle bundle = new Bundle();
							bundle.putString("game_order_no", mRechargeInfo.getString(GyConstants.PAY_ORDER));
							bundle.putString("gyyx_order_no", orderNo);
							// String.valueOf of the double, so a total of 18.0 is sent as "18.0".
							bundle.putString("rmb_yuan", String.valueOf(mTotalPrice));
							ListenerManager.getRechargeListener().onComplete(bundle);
						} else {
							ListenerManager.getRechargeListener().onError(new GyyxError("充值失败", "支付未完成"));
						}
						// The screen finishes for both paid and unpaid results, after the listener
						// has been told.
						mRechargeView.viewFinish();
					}
				});
			}

			@Override
			public void onFail(int errorCode, String json) {
				// 服务器的提示已由 BaseModel 显示，用户可以再次充值
			}
		}, mAccountModel.loadAccountToken(), rechargeType, mRechargeInfo);
	}

	/**
	 * 用户取消充值（返回）
	 */
	public void personCallBackRechargeCancle() {
		ListenerManager.getRechargeListener().onCancel();
		mRechargeView.viewFinish();
	}

	/**
	 * Used for every parameter problem found in programRechargeInfo: the game receives the error
	 * and then the screen closes.
	 */
	private void programCallBackRechargeError(String message) {
		ListenerManager.getRechargeListener().onError(new GyyxError("充值异常", message));
		mRechargeView.viewFinish();
	}

	/** 把提示文字中的 xxxx 换成参数名 */
	private String backGameText(String stringName, String key) {
		// replace changes every occurrence of xxxx, so a message that mentions the placeholder
		// twice shows the key name twice.
		return RHelper.getStringResNameByName(mContext, stringName).replace("xxxx", key);
	}
}
