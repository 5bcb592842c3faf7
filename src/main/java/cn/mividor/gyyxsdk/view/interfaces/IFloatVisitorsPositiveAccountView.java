package cn.mividor.gyyxsdk.view.interfaces;

public interface IFloatVisitorsPositiveAccountView extends IGyBaseView {
	void showTextVisibility();

	void showTextGone();

	void showNextView();

	void showIdentityCheckActivity(String type, String code, String requestType);
}
