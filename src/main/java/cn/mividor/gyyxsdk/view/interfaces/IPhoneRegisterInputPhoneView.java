/*
 * Phone step of phone registration, adding the agree-content flag to the SMS-code calls.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IPhoneRegisterInputPhoneView extends IGySmsCodeView {
	boolean getIsAgreeContent();
}
