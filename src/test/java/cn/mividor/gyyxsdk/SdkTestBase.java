package cn.mividor.gyyxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.mividor.gyyxsdk.model.GyyxModelListener;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;
import standin.platform.PlatformServer;

/** Starts the stand-in platform server with the example's app id and key (res/raw/config) and points the SDK at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	protected static final String APP_ID = "1001";
	protected static final String APP_KEY = "example-app-key";
	protected static final String EXTEND_ID = "1";

	protected PlatformServer server;

	@Before
	public void startServer() throws Exception {
		server = new PlatformServer(APP_ID, APP_KEY).start();
		// Set before init so that every request the SDK makes goes to this server.
		System.setProperty("gyyx.server", server.getUrl());
		GameParamManager.init(APP_ID, APP_KEY, EXTEND_ID);
		// Most screens are tested in this layout; tests that need the other one set false
		// themselves.
		GameParamManager.setScreenOrientation(true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds; fails after five seconds. */
	protected void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			// Checked before each idle, so a condition that never holds fails after 5000 ms rather
			// than hanging.
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			// Gives background threads, such as network calls, time to post their results to the
			// main looper.
			Thread.sleep(10);
		}
		// One last run, for callbacks queued together with whatever made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected View view(Activity screen, String id) {
		return screen.findViewById(RHelper.getIdResIDByName(screen, id));
	}

	protected void click(Activity screen, String id) {
		view(screen, id).performClick();
	}

	/** Waits until the latest toast is the string with this name. */
	protected void toast(String name) throws InterruptedException {
		String text = RHelper.getStringResNameByName(RuntimeEnvironment.getApplication(), name);
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for the screen that `from` starts next. */
	protected Intent started(Activity from) throws InterruptedException {
		Intent[] next = new Intent[1];
		// getNextStartedActivity() removes the intent it returns, so it is kept in the same call
		// that tests it.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits for the screen that `from` starts next, checks its class and opens it. */
	protected <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
		Intent intent = started(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs a model request and gives back what the server answered. */
	protected String call(Consumer<GyyxModelListener> request) throws InterruptedException {
		// Both outcomes store the answer, so a caller sees failure JSON too; an answer that stays
		// null times out.
		String[] json = new String[1];
		request.accept(new GyyxModelListener() {
			public void onSuccess(String answer) { json[0] = answer; }
			public void onFail(int code, String answer) { json[0] = answer; }
		});
		waitFor(() -> json[0] != null);
		return json[0];
	}

	/** The SMS code the server sent last to a phone, once the SDK has shown it sent. */
	protected String sms(String phone) throws InterruptedException {
		String sent = RHelper.getStringResNameByName(RuntimeEnvironment.getApplication(),
				"gy_remind_send_sms_code_success_toast_txt");
		waitFor(() -> server.lastSmsCode(phone) != null && sent.equals(ShadowToast.getTextOfLatestToast()));
		// Cleared so that a later sms() call can't match this toast again.
		ShadowToast.reset();
		return server.lastSmsCode(phone);
	}
}
