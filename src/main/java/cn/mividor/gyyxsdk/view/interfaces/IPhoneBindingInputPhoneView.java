/*
 * Phone-number step of phone binding; it uses only the inherited SMS-code calls.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IPhoneBindingInputPhoneView extends IGySmsCodeView {
}
