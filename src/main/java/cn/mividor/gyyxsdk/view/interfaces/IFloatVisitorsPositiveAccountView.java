/*
 * Account form of the visitor conversion view, adding calls that show or hide a piece of text.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IFloatVisitorsPositiveAccountView extends IFloatVisitorsPositiveView {
	void showTextVisibility();

	void showTextGone();
}
