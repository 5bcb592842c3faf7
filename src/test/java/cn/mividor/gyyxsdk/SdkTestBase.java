package cn.mividor.gyyxsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		System.setProperty("gyyx.server", server.getUrl());
		GameParamManager.init(APP_ID, APP_KEY, EXTEND_ID);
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
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
