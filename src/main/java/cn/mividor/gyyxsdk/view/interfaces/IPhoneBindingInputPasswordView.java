/*
 * Password step of phone binding that adds calls opening account binding, quick binding or
 * real-name views.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IPhoneBindingInputPasswordView extends IGySmsCodeView {
	void showAccountBindingView();

	void showQuickBindingView();

	void showRealNameActivity();
}
