/*
 * Login view that hands over the account name and password the user entered.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IAccountLoginView extends IGyBaseView {
	String getAccount();

	String getPassword();
}
