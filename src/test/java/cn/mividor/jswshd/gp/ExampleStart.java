package cn.mividor.jswshd.gp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.floating.GyFloatingBar;
import standin.platform.PlatformServer;
import standin.wechat.WeChatSignIn;

/**
 * The example's start: runs the example game under Robolectric against the stand-in platform
 * server (started here with the app id and key from res/raw/config), opens MainActivity, prints
 * what is on the screen and saves a screenshot as target/example-start.png. Steps given as
 * -Dsteps="click:ID;type:ID=TEXT;back;..." act on the screen on top (a screen that the SDK starts is
 * opened and comes on top; one that finishes goes away), each followed by what the screen shows.
 * An ID may be a path PARENT/CHILD.
 * tap:bar taps the floating bar, drag:bar drags it past half the screen. TEXT $sms:PHONE types the SMS code the server last sent to PHONE, $picture the last picture code.
 * answer:REQUEST[=EXTRA[=VALUE]] hands the top screen the answer of an outside app it asked (an
 * extra named EXTRA, "by-hand" unless VALUE is given; none for a cancel), as the QQ app would. -DrealName=1 or 2 turns the server's
 * real-name check on (asked, or forced); -Dwechat=agree|cancel|deny puts a WeChat app there.
 * Run: mvn test -Dtest=ExampleStart [-Dsteps=...] [-DrealName=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleStart {
	private final Deque<Activity> screens = new ArrayDeque<Activity>();
	private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<Activity, ActivityController<? extends Activity>>();
	private final Map<Activity, Object[]> starters = new HashMap<Activity, Object[]>();
	private Activity resumed;
	private PlatformServer server;

	@Test
	public void start() throws Exception {
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream("src/main/res/raw/config")) {
			config.load(in);
		}
		server = new PlatformServer(config.getProperty("appId"), config.getProperty("appKey")).start();
		server.setRealNameCheckType(System.getProperty("realName", "0"));
		if (System.getProperty("wechat") != null) {
			WeChatSignIn.setApp(true, true, WeChatSignIn.Answer.valueOf(System.getProperty("wechat").toUpperCase()));
		}
		System.setProperty("gyyx.server", server.getUrl());
		try {
			open(Robolectric.buildActivity(MainActivity.class));
			show("start");
			String steps = System.getProperty("steps", "");
			for (String step : steps.split(";")) {
				if (!step.trim().isEmpty()) {
					act(step.trim());
					show(step.trim());
				}
			}
			screenshot(screens.peek());
		} finally {
			server.stop();
		}
	}

	private void act(String step) {
		Activity top = screens.peek();
		if (step.equals("back")) {
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		}
		if (step.startsWith("answer:")) {
			String[] answer = step.substring(7).split("=", 3);
			shadowOf(top).callOnActivityResult(Integer.parseInt(answer[0]), Activity.RESULT_OK,
					answer.length < 2 ? null : new Intent().putExtra(answer[1], answer.length < 3 ? "by-hand" : answer[2]));
			return;
		}
		if (step.equals("tap:bar") || step.equals("drag:bar")) {
			int to = step.equals("tap:bar") ? 10 : GyConstants.getScreenWidth() * 3 / 4;
			for (View window : floatingWindows(top)) {
				if (window instanceof GyFloatingBar) {
					touch(window, MotionEvent.ACTION_DOWN, 10);
					touch(window, MotionEvent.ACTION_MOVE, (10 + to) / 2);
					touch(window, MotionEvent.ACTION_UP, to);
				}
			}
			return;
		}
		String id = step.substring(step.indexOf(':') + 1).split("=", 2)[0];
		List<View> roots = new ArrayList<View>();
		roots.add(top.getWindow().getDecorView());
		roots.addAll(floatingWindows(top));
		if (ShadowDialog.getLatestDialog() != null) {
			roots.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		}
		View view = null;
		for (View root : roots) {
			// ID may be a path, PARENT/CHILD, where a child id stands in several widgets
			for (String part : id.split("/")) {
				root = root == null ? null : root.findViewById(RHelper.getIdResIDByName(top, part));
			}
			view = view == null ? root : view;
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + id + " on " + top.getClass().getSimpleName());
		}
		if (step.startsWith("type:")) {
			String text = step.split("=", 2)[1];
			if (text.startsWith("$sms:")) {
				text = server.lastSmsCode(text.substring(5));
			} else if (text.equals("$picture")) {
				text = server.lastPictureCode();
			}
			editTextIn(view).setText(text);
		} else {
			view.performClick();
		}
	}

	/**
	 * Idles while requests run, follows started and finished screens (a screen started for a
	 * result hands it back to its starter), prints the top one.
	 */
	private void show(String title) throws Exception {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
			for (Activity screen : new ArrayList<Activity>(screens)) {
				IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
				if (started != null && started.intent.getComponent() != null) {
					Activity next = open(Robolectric.buildActivity(Class.forName(started.intent.getComponent()
							.getClassName()).asSubclass(Activity.class), started.intent));
					starters.put(next, new Object[] { screen, started.requestCode });
				}
			}
			for (Activity screen : new ArrayList<Activity>(screens)) {
				if (screen.isFinishing() && screens.size() > 1) {
					screens.remove(screen);
					if (screen == resumed) {
						controllers.get(screen).pause();
						resumed = null;
					}
					controllers.remove(screen).stop().destroy();
					Object[] starter = starters.remove(screen);
					if (starter != null && (Integer) starter[1] >= 0) {
						shadowOf((Activity) starter[0]).callOnActivityResult((Integer) starter[1],
								shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
					}
				}
			}
			if (resumed == null) {
				resumed = controllers.get(screens.peek()).resume().get();
			}
		}
		System.out.println("== " + title + " -> " + screens.peek().getClass().getSimpleName());
		printTexts(screens.peek().getWindow().getDecorView(), "   ");
		for (View window : floatingWindows(screens.peek())) {
			System.out.println("   floating " + window.getClass().getSimpleName() + ":");
			printTexts(window, "     ");
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("   dialog:");
			printTexts(dialog.getWindow().getDecorView(), "     ");
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
	}

	/** Opens a screen on top; the one below it pauses. */
	private Activity open(ActivityController<? extends Activity> controller) {
		if (resumed != null) {
			controllers.get(resumed).pause();
		}
		Activity screen = controller.setup().get();
		resumed = screen;
		controllers.put(screen, controller);
		screens.push(screen);
		return screen;
	}

	/** The views the SDK put on the screen as windows of their own (the floating bar). */
	private static List<View> floatingWindows(Activity activity) {
		List<View> windows = new ArrayList<View>();
		for (View view : ((ShadowWindowManagerImpl) shadowOf((WindowManager) activity.getSystemService(
				Context.WINDOW_SERVICE))).getViews()) {
			if (!view.getClass().getSimpleName().equals("DecorView")) {
				windows.add(view);
			}
		}
		return windows;
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void printTexts(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
			System.out.println(indent + id + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private static EditText editTextIn(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			View child = ((ViewGroup) view).getChildAt(i);
			if (child instanceof EditText || child instanceof ViewGroup && editTextIn(child) != null) {
				return editTextIn(child);
			}
		}
		return null;
	}

	private static void screenshot(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/example-start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/example-start.png");
	}
}
