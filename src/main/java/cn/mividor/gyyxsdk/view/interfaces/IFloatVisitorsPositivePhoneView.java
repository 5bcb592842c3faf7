package cn.mividor.gyyxsdk.view.interfaces;

public interface IFloatVisitorsPositivePhoneView extends IGySmsCodeView {
	void showNextView();

	void showIdentityCheckActivity(String type, String code, String requestType);
}
