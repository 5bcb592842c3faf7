/*
 * Marker type for the login-mode screen; it adds nothing to IGyBaseView.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface ILoginModeView extends IGyBaseView {
}
