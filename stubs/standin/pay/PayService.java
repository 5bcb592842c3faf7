package standin.pay;

/**
 * Stand-in for the Alipay and WeChat Pay client SDKs that the recharge screen asks to pay an
 * order (billing services, not served here). It answers unpaid unless a test's own call has set
 * the result of the next payment with {@link #setNextPaid(boolean)}.
 */
public class PayService {

	/** The provider's answer to one payment. */
	public interface PayListener {
		void onPayResult(boolean paid);
	}

	private static boolean nextPaid;

	/** Sets whether the next payment is paid; the ones after it answer unpaid again. */
	public static void setNextPaid(boolean paid) {
		nextPaid = paid;
	}

	/** Asks the provider ("alipay" or "weixinpay") to pay the order's amount in yuan. */
	public static void pay(String payType, String orderNo, double amount, PayListener listener) {
		boolean paid = nextPaid;
		nextPaid = false;
		System.out.println("pay stand-in: " + payType + " order " + orderNo + ", " + amount + " yuan: "
				+ (paid ? "paid" : "unpaid"));
		listener.onPayResult(paid);
	}
}
