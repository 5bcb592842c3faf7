/*
 * SMS-code login screen; its type adds no calls to IGySmsCodeView.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IPhoneSmsLoginView extends IGySmsCodeView {
}
