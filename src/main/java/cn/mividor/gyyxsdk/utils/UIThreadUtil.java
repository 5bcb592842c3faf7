/*
 * Moves UI work onto the main thread. Every public method wraps its work in a Runnable posted
 * through runRunable, so it returns at once and the UI change happens later. The single static
 * waitDialog is read and written only inside those posted runnables, which keeps show and hide
 * calls in order on the main thread. createDialog builds the title-less dialogs from layouts found
 * by name.
 */
package cn.mividor.gyyxsdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import cn.mividor.gyyxsdk.GyyxListener;

/**
 * 在主线程上显示提示、等待框和退出框
 */
public class UIThreadUtil {
	/**
	 * Tracks at most one wait dialog; null means none has been shown since the last hide.
	 */
	private static Dialog waitDialog;

	private UIThreadUtil() {
	}

	public static void runRunable(Context context, Runnable runnable) {
		// The context argument is not used; a new Handler on the main looper queues the runnable
		// even when the caller is already on the main thread.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void showToast(final Context context, final String msg) {
		runRunable(context, new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showWaitDialog(final Context context) {
		runRunable(context, new Runnable() {
			@Override
			public void run() {
				// A repeat call while the dialog is up is ignored, so a second dialog never stacks
				// on the first.
				if (waitDialog != null && waitDialog.isShowing()) {
					return;
				}
				waitDialog = createDialog(context, "flypig_dialog_loading");
				// Not cancelable, so the back key cannot close it; only hideDialog does.
				waitDialog.setCancelable(false);
				waitDialog.show();
			}
		});
	}

	public static void hideDialog(Context context) {
		runRunable(context, new Runnable() {
			@Override
			public void run() {
				if (waitDialog != null) {
					if (waitDialog.isShowing()) {
						waitDialog.dismiss();
					}
					// Clearing the reference lets the next showWaitDialog build a fresh dialog.
					waitDialog = null;
				}
			}
		});
	}

	/** 退出框：确定回调 onComplete，取消回调 onCancel */
	public static void showExitDialog(final Context context, final GyyxListener listener) {
		runRunable(context, new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = createDialog(context, "flypig_dialog_exit");
				// The exit layout must contain views named btn_confirm and btn_cancle for these
				// listeners to attach.
				dialog.findViewById(RHelper.getIdResIDByName(context, "btn_confirm"))
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Each button dismisses the dialog before calling the listener;
								// confirm passes a null Bundle.
								dialog.dismiss();
								listener.onComplete(null);
							}
						});
				dialog.findViewById(RHelper.getIdResIDByName(context, "btn_cancle"))
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								listener.onCancel();
							}
						});
				dialog.show();
			}
		});
	}

	private static Dialog createDialog(Context context, String layoutName) {
		Dialog dialog = new Dialog(context);
		// requestWindowFeature must come before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(RHelper.getLayoutResIDByName(context, layoutName));
		return dialog;
	}
}
