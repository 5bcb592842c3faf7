/*
 * SMS-code view that also returns the entered phone number and code, and can move on to the phone
 * center.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IFloatBindPhoneView extends IGySmsCodeView {
	void startToPhoneCenter();

	String getPhoneNumber();

	String getVerCode();
}
