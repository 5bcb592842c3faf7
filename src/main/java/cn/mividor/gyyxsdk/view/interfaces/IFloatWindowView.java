/*
 * Controls the floating icon: show it docked left or right in visitor, account or bind-phone form,
 * hide the visitor and account forms on either side, or close the window entirely.
 */
package cn.mividor.gyyxsdk.view.interfaces;

/**
 * 悬浮窗（不是 Activity，不继承 IGyBaseView）
 */
public interface IFloatWindowView {
	void showLeftVisitersFloat();

	void showLeftAccountFloat();

	void showLeftBindPhoneFloat();

	void showRightVisitersFloat();

	void showRightAccountFloat();

	void showRightBindPhoneFloat();

	void closeFloatWindow();

	void hideLeftVisitersFloatWindow();

	void hideLeftAccountFloatWindow();

	void hideRightVisitersFloatWindow();

	void hideRightAccountFloatWindow();
}
