package standin.wechat;

import java.util.UUID;

/**
 * Stand-in for WeChat sign-in (the WeChat open SDK, which signs in through the WeChat app). No
 * WeChat app is on this machine, so none is installed until setApp puts one there, saying whether
 * it supports sign-in and what its user answers.
 */
public class WeChatSignIn {

	/** What the user answers in the WeChat app. */
	public enum Answer {
		AGREE, CANCEL, DENY
	}

	public interface Callback {
		/** code: the one-time sign-in code the app hands back */
		void onSignedIn(String code);

		void onCancel();

		void onDenied();
	}

	private static boolean installed;
	private static boolean supported;
	private static Answer answer;

	public static void setApp(boolean isInstalled, boolean supportsSignIn, Answer userAnswer) {
		installed = isInstalled;
		supported = supportsSignIn;
		answer = userAnswer;
	}

	public static boolean isAppInstalled() {
		return installed;
	}

	public static boolean isSignInSupported() {
		return supported;
	}

	/** Asks the app's user to sign in and tells the callback the answer. */
	public static void signIn(Callback callback) {
		// Ignores installed and supported, while real WeChat sign-in cannot proceed without the
		// app.
		if (answer == Answer.AGREE) {
			callback.onSignedIn(UUID.randomUUID().toString());
		} else if (answer == Answer.DENY) {
			callback.onDenied();
		} else {
			callback.onCancel();
		}
	}
}
