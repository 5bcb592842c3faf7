/*
 * Each getInstance call creates a fresh object that holds one provider, context and listener;
 * login then runs that provider's flow. The QQ flow parks a wrapper listener in ListenerManager
 * before starting, because its result arrives later and not on this object. The WeChat flow first
 * checks that the app is installed and supports sign-in, then turns the sign-in callback into the
 * same Bundle, error or cancel calls on the listener.
 */
package cn.mividor.gyyxsdk.utils.third.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.GyyxListener;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.UIThreadUtil;
import cn.mividor.gyyxsdk.utils.manager.ListenerManager;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import standin.wechat.WeChatSignIn;

/**
 * 第三方登录：按登录方式发起授权，并把结果回调给传入的 listener
 */
public class ThirdLoginFactory {
	private ThirdLoginEnum mLoginEnum;
	private Context mContext;
	private GyyxListener mListener;

	private ThirdLoginFactory(ThirdLoginEnum loginEnum, Context context, GyyxListener listener) {
		this.mLoginEnum = loginEnum;
		this.mContext = context;
		this.mListener = listener;
	}

	public static ThirdLoginFactory getInstance(ThirdLoginEnum loginEnum, Context context, GyyxListener listener) {
		return new ThirdLoginFactory(loginEnum, context, listener);
	}

	public void login() {
		// Anything but QQ, even a null enum, takes the WeChat branch.
		if (mLoginEnum == ThirdLoginEnum.QQ) {
			qqLogin();
		} else {
			weChatLogin();
		}
	}

	/**
	 * QQ授权的结果回到登录页的 onActivityResult（请求码11101），再交给这里保存的 listener
	 */
	private void qqLogin() {
		// Stored before login starts, because the result comes back through the activity result
		// and not directly to this object.
		ListenerManager.setQqLoginListener(new IUiListener() {
			@Override
			public void onComplete(Bundle values) {
				mListener.onComplete(values);
			}

			@Override
			public void onError(String message) {
				mListener.onError(new GyyxError("QQ登录失败", message));
			}

			@Override
			public void onCancel() {
				mListener.onCancel();
			}
		});
		// mContext must be an Activity, or this cast throws ClassCastException.
		Tencent.login((Activity) mContext);
	}

	private void weChatLogin() {
		// Both failed checks show a toast and return without calling mListener, so the caller gets
		// no callback at all.
		if (!WeChatSignIn.isAppInstalled()) {
			UIThreadUtil.showToast(mContext, RHelper.getStringResNameByName(mContext, "gy_noinstall_wx"));
			return;
		}
		if (!WeChatSignIn.isSignInSupported()) {
			UIThreadUtil.showToast(mContext, RHelper.getStringResNameByName(mContext, "gy_nosupport_wx"));
			return;
		}
		WeChatSignIn.signIn(new WeChatSignIn.Callback() {
			@Override
			public void onSignedIn(String code) {
				Bundle values = new Bundle();
				// On success the authorization code travels in a Bundle under the key "code".
				values.putString("code", code);
				mListener.onComplete(values);
			}

			@Override
			public void onCancel() {
				mListener.onCancel();
			}

			@Override
			public void onDenied() {
				mListener.onError(new GyyxError("微信登录失败", "用户拒绝授权"));
			}
		});
	}
}
