/*
 * Recharge screen that reports the chosen recharge type and displays a goods name and price.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IRechargeView extends IGyBaseView {
	String getRechargeType();

	void showGoodInfo(String goodName, Double goodPrice);
}
