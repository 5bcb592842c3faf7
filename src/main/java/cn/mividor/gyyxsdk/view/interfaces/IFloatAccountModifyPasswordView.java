/*
 * Modify-password view whose only extra calls show or hide a piece of text.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IFloatAccountModifyPasswordView extends IGyBaseView {
	void showTextVisibility();

	void showTextGone();
}
