/*
 * Registration view that reports the agree-content flag as a boolean.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IAccountRegisterView extends IGyBaseView {
	boolean getIsAgreeContent();
}
