/*
 * Identity-check screen that supplies the entered name and ID-card number and can advance to the
 * next view.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IGyIdentityCheckActivity extends IGyBaseView {
	String getUserName();

	String getIdCardNumber();

	void showNextView();
}
