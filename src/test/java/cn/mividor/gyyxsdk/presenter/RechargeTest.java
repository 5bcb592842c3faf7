/*
 * Checks the recharge screen that the game's recharge call opens directly when no real-name check
 * type is set. The tests cover what the screen shows, the order it creates on the server, and what
 * the game's listener receives for unpaid, paid, invalid and cancelled recharges.
 * PayService.setNextPaid decides whether the next payment counts as paid. PayTestBase's result and
 * paid fields record what reached the game.
 */
package cn.mividor.gyyxsdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.mividor.gyyxsdk.model.AccountModel;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.activity.GyRechargeActivity;
import standin.pay.PayService;

public class RechargeTest extends PayTestBase {

	/** The game's recharge call with the real-name switch off: straight to the recharge screen. */
	GyRechargeActivity open(Bundle info) throws Exception {
		return next(recharge(info), GyRechargeActivity.class);
	}

	@Test
	public void goodsShownOrderMadeResultToGame() throws Exception {
		loggedIn("player01", "account");
		GyRechargeActivity screen = open(rechargeInfo("15"));
		assertEquals("月卡", ((TextView) view(screen, "tv_good_name")).getText().toString());
		// The price shown is the total: count "2" from rechargeInfo times single price "15" gives
		// "30.0元".
		assertEquals("30.0元", ((TextView) view(screen, "tv_good_price")).getText().toString());
		view(screen, "btn_recharge").performClick();
		// With no payment method chosen, the click only raises a toast and the screen stays open.
		waitFor(() -> "请选择支付方式".equals(ShadowToast.getTextOfLatestToast()));

		view(screen, "iv_recharge_alipay").performClick();
		view(screen, "btn_recharge").performClick();
		waitFor(screen::isFinishing);
		// PayService was not told to pay, so the Alipay attempt ends unpaid and reaches the game
		// as an error.
		assertEquals("error: 支付未完成", result);

		screen = open(rechargeInfo("15"));
		view(screen, "iv_recharge_weixin").performClick();
		// Set before the click so that this payment counts as paid.
		PayService.setNextPaid(true);
		view(screen, "btn_recharge").performClick();
		waitFor(screen::isFinishing);
		assertEquals("complete", result);
		assertEquals("G-100", paid.getString("game_order_no"));
		assertEquals("30.0", paid.getString("rmb_yuan"));
		String token = new AccountModel(screen).loadAccountToken();
		// The TreeMap sorts the keys, so toString has a fixed order. The server stores the single
		// price 15, not the 30 total.
		assertEquals("{count=2, item=月卡, price=15, token=" + token + "}",
				new TreeMap<String, String>(server.getOrder(paid.getString("gyyx_order_no"))).toString());
	}

	@Test
	public void badRechargeInfoReported() throws Exception {
		loggedIn("player01", "account");
		Bundle noOrder = rechargeInfo("15");
		noOrder.remove(GyConstants.PAY_ORDER);
		Activity screen = open(noOrder);
		// The error reaches the game as soon as the screen opens, with no click needed.
		assertEquals("error: 充值参数PAY_ORDER为空", result);
		assertTrue(screen.isFinishing());
		// A single price of "0" is rejected as a format error rather than as a missing value.
		screen = open(rechargeInfo("0"));
		assertEquals("error: 充值参数PAY_SINGLE_PRICE格式不正确", result);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backCancels() throws Exception {
		loggedIn("player01", "account");
		GyRechargeActivity screen = open(rechargeInfo("15"));
		view(screen, "ll_back").performClick();
		assertEquals("cancel", result);
		assertTrue(screen.isFinishing());
	}
}
