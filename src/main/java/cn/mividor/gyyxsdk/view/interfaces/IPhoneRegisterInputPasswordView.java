/*
 * Password step of phone registration; it declares nothing beyond the SMS-code view calls.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IPhoneRegisterInputPasswordView extends IGySmsCodeView {
}
