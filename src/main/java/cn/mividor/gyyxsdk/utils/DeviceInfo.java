/*
 * Reads device identifiers and hardware facts from Android system services and Build. The IMEI,
 * MAC and operator getters catch any exception and return an empty string instead, and the IMEI
 * and MAC getters also turn null into an empty string.
 */
package cn.mividor.gyyxsdk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

/**
 * 设备信息，取不到时返回空串
 */
public class DeviceInfo {
	private DeviceInfo() {
	}

	public static String getImei(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission. Without it the call throws, and the
			// catch returns an empty string.
			String imei = manager.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMacAddr(Context context) {
		try {
			WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = manager.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getResolutionByContext(Context context) {
		return ScreenUtil.getResolution(context);
	}

	public static String getOperators(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Unlike the IMEI and MAC getters, this one does not convert null to an empty string.
			return manager.getNetworkOperatorName();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static long getTotalInternalMemorySize() {
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		// Block count times block size, in bytes; for example, 1000 blocks of 4096 bytes give
		// 4,096,000.
		return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
	}
}
