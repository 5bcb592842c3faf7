package com.flamingo.sdk.access;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the channel SDK (not served): gives the one channel interface. Init answers 0;
 * login makes up a uid and a token and keeps them as issued until logout (the platform server
 * stand-in checks them with isIssued); buy answers unpaid, exit "exited" and the role upload
 * "received" unless a test sets initResult, payResult, exitResult or uploadResult. Answers come
 * on the calling thread.
 */
public class GPApiFactory {
	/** Neither paid (0) nor cancelled (4). */
	public static final int UNPAID = 1;
	/** What initSdk, buy, exit and uploadPlayerInfo answer; a test sets them. */
	public static int initResult = 0;
	public static int payResult = UNPAID;
	public static int exitResult = 1;
	public static int uploadResult = 0;
	/** The last payment and role data the channel was given. */
	public static GPSDKGamePayment lastPayment;
	public static GPSDKPlayerInfo lastPlayerInfo;

	/** uid → token of the logins this channel issued */
	private static final Map<String, String> ISSUED = new ConcurrentHashMap<String, String>();
	private static final AtomicLong UIDS = new AtomicLong(10000);
	private static final Api API = new Api();

	private GPApiFactory() {
	}

	public static void getGPApiForMarshmellow(Context context, Callback callback) {
		callback.onCallBack(API);
	}

	public static IGPApi getGPApi() {
		return API;
	}

	/** Whether this channel issued the token to the uid and it is not logged out. */
	public static boolean isIssued(String uid, String token) {
		return uid != null && token != null && token.equals(ISSUED.get(uid));
	}

	/** The user pressed the channel's own logout button. */
	public static void pressLogoutButton() {
		API.logout();
		if (API.observer != null) {
			API.observer.onSdkLogout();
		}
	}

	private static class Api implements IGPApi {
		IGPSDKInnerEventObserver observer;
		String uid;
		String token;

		@Override
		public void setLogOpen(boolean open) {
		}

		@Override
		public void onCreate(Context context) {
		}

		@Override
		public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
			this.observer = observer;
		}

		@Override
		public void initSdk(Context context, String appId, String manuFactoryId, IGPSDKInitObsv initObserver) {
			GPSDKInitResult result = new GPSDKInitResult();
			result.mInitErrCode = initResult;
			initObserver.onInitFinish(result);
		}

		@Override
		public void login(Context context, IGPUserObsv userObserver) {
			uid = String.valueOf(UIDS.incrementAndGet());
			token = UUID.randomUUID().toString().replace("-", "");
			ISSUED.put(uid, token);
			GPUserResult result = new GPUserResult();
			result.mErrCode = 0;
			userObserver.onFinish(result);
		}

		@Override
		public String getLoginToken() {
			return token;
		}

		@Override
		public String getLoginUin() {
			return uid;
		}

		@Override
		public void logout() {
			if (uid != null) {
				ISSUED.remove(uid);
			}
			uid = null;
			token = null;
		}

		@Override
		public void buy(GPSDKGamePayment payment, IGPPayObsv payObserver) {
			GPPayResult result = new GPPayResult();
			result.mErrCode = payResult;
			lastPayment = payment;
			payObserver.onPayFinish(result);
		}

		@Override
		public void exit(IGPExitObsv exitObserver) {
			GPExitResult result = new GPExitResult();
			result.mResultCode = exitResult;
			exitObserver.onExitFinish(result);
		}

		@Override
		public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv uploadObserver) {
			lastPlayerInfo = info;
			GPUploadPlayerInfoResult result = new GPUploadPlayerInfoResult();
			result.mResultCode = uploadResult;
			uploadObserver.onUploadFinish(result);
		}
	}
}
