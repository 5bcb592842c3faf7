/*
 * Floating account center: switches between account, phone and third-party panels, shows masked
 * phone or account text, and opens the bind-phone or modify-password views from a type string.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IFloatAccountCenterView extends IGyBaseView {
	void showAccountCenter();

	void showPhoneCenter();

	void showMaskPhoneNumber(String phoneMask);

	void showThirdCenter(String accountMask);

	void showBindPhoneView(String loginType);

	void showModifyPasswordView(String bindPhoneType);

	void showModifyPwdText();

	void showSetPwdText();
}
