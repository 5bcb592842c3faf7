/*
 * Marker type for the floating server-center view; it declares nothing beyond IGyBaseView.
 */
package cn.mividor.gyyxsdk.view.interfaces;

public interface IFloatServerCenterView extends IGyBaseView {
}
