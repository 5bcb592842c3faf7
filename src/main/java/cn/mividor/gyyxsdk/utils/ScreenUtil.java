/*
 * Static screen helpers that read the current configuration and default display to report
 * orientation and pixel sizes, convert between dp and px using the display density, and push
 * screen state into shared holders. initWindowScreen writes the activity's pixel size into
 * GyConstants. initScreenOrientation sets the landscape flag in GameParamManager, which the login
 * and register activities read to pick a layout.
 */
package cn.mividor.gyyxsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;

public class ScreenUtil {



	private ScreenUtil()
	{

	}

	/** 根据当前配置返回横屏或竖屏方向（非竖屏时一律按横屏处理） */
	public static int getScreenOrientation(Activity activity) {
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

		} else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT; // portrait
		} else {
			return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		}
	}

	/**
	 * 返回 "长边*短边" 形式的分辨率
     */
	public  static String getResolution(Context context)
	{
		int wpx = getDeviceWidth(context);
		int hpx = getDeviceHeight(context);
		// Swaps the values so wpx holds the shorter side; a landscape 2340x1080 display and a
		// portrait 1080x2340 display both yield "2340*1080".
		if(wpx>hpx)
		{
			int i=wpx;
			wpx=hpx;
			hpx=i;
		}
		return hpx+"*"+wpx;
	}

	/**
	 * 获取设备的宽度（px）
	 *
	 * return int
	 */
	public static int getDeviceWidth(Context context)
	{
		WindowManager manage = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
		Display display = manage.getDefaultDisplay();

		return display.getWidth();

	}

	/**
	 * 获取设备的高度（px）
	 *
	 * @return int
	 */
	public static int getDeviceHeight(Context context)
	{
		WindowManager manage = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
		Display display = manage.getDefaultDisplay();

		return display.getHeight();

	}


	/**
	 * 将dip转换成px
	  */
	public static int dip2px(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest value; with density 2.75, 16dp
		// gives 44.0 + 0.5 and returns 44.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 将px转换成dip
	 */
	public static int px2dip(Context context, float pxValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// The same rounding in reverse: 44px at density 2.75 gives 16.0 + 0.5, returned as 16.
		return (int) (pxValue / scale + 0.5f);
	}
	public static  void initWindowScreen(Activity actityContext){
		Display display = actityContext.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		// 读取屏幕尺寸
		display.getMetrics(outMetrics);
		// 保存宽高
		GyConstants.setScreenHeight(outMetrics.heightPixels);
		// The values reflect the orientation at call time, so calling this again after a rotation
		// swaps the stored width and height.
		GyConstants.setScreenWidth(outMetrics.widthPixels);
	}
	public static void initScreenOrientation(String oriention){
		// Only the exact lowercase string "landscape" selects landscape; any other value,
		// including "LANDSCAPE", stores false (portrait), and a null argument throws
		// NullPointerException because equals is called on it.
		if(oriention.equals("landscape")){
			GameParamManager.setScreenOrientation(true);
		}else{
			GameParamManager.setScreenOrientation(false);
		}
	}


}
