/*
 * Both calls carry SMS-flow results: one receives the phone or account with its mask after
 * sending, the other opens picture verification.
 */
package cn.mividor.gyyxsdk.view.interfaces;

/**
 * 发送短信验证码的界面
 */
public interface IGySmsCodeView extends IGyBaseView {
	void sendedSmsCodeSuccess(String phoneOrAccount, String phoneMask);

	void showPictureVerificationView();
}
