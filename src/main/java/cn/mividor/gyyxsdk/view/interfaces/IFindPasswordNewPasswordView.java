/*
 * Adds nothing to IGySmsCodeView; it only gives the new-password screen its own type.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IFindPasswordNewPasswordView extends IGySmsCodeView {
}
