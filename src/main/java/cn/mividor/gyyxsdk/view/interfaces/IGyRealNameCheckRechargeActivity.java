/*
 * Real-name check before recharge: it can go straight to payment, or open a regular-worker or
 * identity-check screen with a type, code and request type.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IGyRealNameCheckRechargeActivity extends IGyBaseView {
	void showPayActivity();

	void showRegularWorkerActivity(String type, String code, String requestType);

	void showIdentityCheckActivity(String type, String code, String requestType);
}
