/*
 * SMS-code view for changing the password by phone, adding one call to show its title text.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IFloatPhoneModifyPasswordView extends IGySmsCodeView {
	void showTitleText();
}
