/*
 * Common screen calls: open the bind-phone view, finish, show a toast message, and set the result
 * code and Intent delivered when the screen finishes.
 */
package cn.mividor.gyyxsdk.view.interfaces;

import android.content.Intent;

/**
 * 所有界面共有的操作（由 GyBaseActivity 实现）
 */
public interface IGyBaseView {
	void showBindingPhoneView();

	void viewFinish();

	void showToastMsg(String msg);

	void setFinishResultCodeAndIntent(int resultCode, Intent data);
}
