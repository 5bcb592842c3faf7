/*
 * Both conversion forms share a next-view step and an identity-check step that takes type, code
 * and request-type strings.
 */
package cn.mividor.gyyxsdk.view.interfaces;

/**
 * 游客转正的界面（账号转正和手机号转正）
 */
public interface IFloatVisitorsPositiveView extends IGyBaseView {
	void showNextView();

	void showIdentityCheckActivity(String type, String code, String requestType);
}
