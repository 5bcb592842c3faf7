/*
 * Phone form of visitor conversion: it combines the SMS-code calls with the shared conversion
 * calls and adds nothing more.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IFloatVisitorsPositivePhoneView extends IGySmsCodeView, IFloatVisitorsPositiveView {
}
