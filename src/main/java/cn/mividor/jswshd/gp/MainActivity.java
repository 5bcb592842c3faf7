/*
 * Sample game screen that drives two entry points side by side. GyyxMobile handles the platform's
 * own login, logout, pay, user center, exit and game logs. GyyxSDKExtract handles the channel
 * versions of init, login, pay, logout, exit and role reports. Both are set up in onCreate from
 * properties in a raw resource named config, so that resource must exist before anything else
 * runs. Each button sends its outcome to a ShowListener labelled with the call name, which writes
 * it into tv_token.
 */
package cn.mividor.jswshd.gp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import cn.mividor.extension.common.GyyxConfigParameters;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.GyyxListener;
import cn.mividor.gyyxsdk.GyyxMobile;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.platform.module.GyyxSDKExtract;

/**
 * 示例游戏：每个按钮调用 SDK 的一个接口，回调收到的内容显示在 tv_token 上
 */
public class MainActivity extends Activity {
	/**
	 * Loaded once in onCreate and read again by rechargeInfo for appId and extendId at each pay
	 * click.
	 */
	private Properties config;
	/**
	 * Built from appId, appKey and manuFactoryId; the same object is passed to every channel call
	 * after init.
	 */
	private GyyxConfigParameters channelConfig;
	/**
	 * Shared output line: every callback and role upload overwrites it, so only the latest result
	 * is visible.
	 */
	private TextView mTvToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RHelper.getLayoutResIDByName(this, "activity_main"));
		mTvToken = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_token"));
		// The config must load before init, which reads appId, appKey, extendId and orientation
		// from it; a missing key arrives as null because getProperty returns null.
		config = loadConfig();
		GyyxMobile.getInstance().init(this, config.getProperty("appId"), config.getProperty("appKey"),
				config.getProperty("extendId"), config.getProperty("orientation"));
		// Registered once at startup, separate from the listener passed on each logout click; the
		// labels "logout listener" and "logout" tell the two apart on screen.
		GyyxMobile.getInstance().setLogoutListener(new ShowListener("logout listener"));

		// Each click creates a fresh ShowListener, so the label shown names the call that
		// answered.
		setClickListener("btn_gyyx_login", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().login(new ShowListener("login"), MainActivity.this);
			}
		});
		setClickListener("btn_gyyx_logout", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().logout(new ShowListener("logout"), MainActivity.this);
			}
		});
		setClickListener("btn_gyyx_pay", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// rechargeInfo reads the input boxes at click time, so the current item, order
				// number and price are sent.
				GyyxMobile.getInstance().recharge(rechargeInfo(), new ShowListener("recharge"), MainActivity.this);
			}
		});
		setClickListener("btn_user_center", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().showUserCenter();
			}
		});
		setClickListener("btn_close", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().exit(MainActivity.this, new ShowListener("exit"));
			}
		});
		setClickListener("btn_upload_login_log", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Enter-game log with fixed sample strings that match the role used by uploadRole:
				// id 10001, name 勇者, server 1, 一区.
				GyyxMobile.getInstance().postUserEnterGameLog("1", "一区", "10001", "勇者", "1");
			}
		});
		setClickListener("btn_upload_reg_log", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Level-up logs for level 1 and level 2; only the level-1 button passes true.
				GyyxMobile.getInstance().postUserLevelUpGameLog(1, MainActivity.this, true);
			}
		});
		setClickListener("btn_upload_updated_log", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().postUserLevelUpGameLog(2, MainActivity.this, false);
			}
		});

		// 渠道：创建时初始化，按钮登录、充值、注销、退出、角色上报
		channelConfig = new GyyxConfigParameters(config.getProperty("appId"), config.getProperty("appKey"),
				config.getProperty("manuFactoryId"));
		// Channel init runs right after the channel config is built and before any channel button
		// can be pressed; its result appears under the label "channel init".
		GyyxSDKExtract.getInstance().initGYApp(channelConfig, this, new ShowListener("channel init"));
		setClickListener("btn_gyyx_real_name", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxSDKExtract.getInstance().loginGYApp(channelConfig, new ShowListener("channel login"), MainActivity.this);
			}
		});
		setClickListener("btn_gyyx_addiction", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The unit price is parsed from its input box at click time, so an empty or
				// non-numeric entry throws NumberFormatException; quantity is fixed at 1, and an
				// empty string and an empty map fill the remaining arguments.
				GyyxSDKExtract.getInstance().rechargeGYApp(channelConfig, text("edit_gyyx_item"),
						Double.parseDouble(text("edit_gyyx_singleprice")), 1, text("edit_gyyx_orderno"), "",
						new HashMap<String, String>(), MainActivity.this, new ShowListener("channel pay"));
			}
		});
		setClickListener("btn_required_method", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxSDKExtract.getInstance().logoutGYApp(channelConfig, new ShowListener("channel logout"), MainActivity.this);
			}
		});
		setClickListener("btn_finger", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxSDKExtract.getInstance().exitGYApp(MainActivity.this, new ShowListener("channel exit"));
			}
		});
		// These three buttons send channel role reports through uploadRole with types 100, 102 and
		// 101 in that order.
		setClickListener("btn_upload_crash_log", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uploadRole(100);
			}
		});
		setClickListener("btn_upload_updating_log", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uploadRole(102);
			}
		});
		setClickListener("btn_n", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uploadRole(101);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lifecycle events reach the SDK after each super call; onPause and onDestroy forward the
		// same way.
		GyyxMobile.getInstance().resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GyyxMobile.getInstance().pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GyyxMobile.getInstance().destroy();
	}

	/** res/raw/config：appId、appKey、extendId、manuFactoryId、orientation */
	private Properties loadConfig() {
		// Properties.load reads key=value lines from the byte stream as ISO 8859-1.
		Properties properties = new Properties();
		try {
			// The raw resource is looked up by name in this app's package; if it is absent,
			// openRawResource throws, and the catch rethrows as IllegalStateException, which stops
			// onCreate.
			InputStream in = getResources().openRawResource(
					getResources().getIdentifier("config", "raw", getPackageName()));
			properties.load(in);
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return properties;
	}

	/** 商品名称、订单号和单价取自输入框 */
	private Bundle rechargeInfo() {
		// Combines config values for game id and client id, fixed sample values (server flag 1,
		// user 10001, count 1, empty notice URL) and three input boxes; every entry is a string,
		// including the price.
		Bundle bundle = new Bundle();
		bundle.putString(GyConstants.PAY_GAME_ID, config.getProperty("appId"));
		bundle.putString(GyConstants.PAY_ITEM_NAME, text("edit_gyyx_item"));
		bundle.putString(GyConstants.PAY_SERVER_FLAG, "1");
		bundle.putString(GyConstants.PAY_CLIENT_ID, config.getProperty("extendId"));
		bundle.putString(GyConstants.PAY_USER_ID, "10001");
		bundle.putString(GyConstants.PAY_ORDER, text("edit_gyyx_orderno"));
		bundle.putString(GyConstants.PAY_NOTICE_URL, "");
		bundle.putString(GyConstants.PAY_NUM, "1");
		bundle.putString(GyConstants.PAY_SINGLE_PRICE, text("edit_gyyx_singleprice"));
		return bundle;
	}

	/** 渠道角色上报：100 登录，102 创建角色，101 升级 */
	private void uploadRole(int type) {
		// Every type reports the same role and only the level differs: uploadRole(101) sends level
		// 2 through uploadUserMessage with false, 102 sends level 1 with true, and 100 goes to
		// uploadLoginMessage instead.
		Map<String, String> role = new HashMap<String, String>();
		role.put("roleId", "10001");
		role.put("roleName", "勇者");
		role.put("roleLevel", type == 101 ? "2" : "1");
		role.put("serverId", "1");
		role.put("serverName", "一区");
		if (type == 100) {
			GyyxSDKExtract.getInstance().uploadLoginMessage(this, role);
		} else {
			GyyxSDKExtract.getInstance().uploadUserMessage(this, role, type == 102);
		}
		// These calls take no listener, so the screen only records that the upload was issued.
		mTvToken.setText("channel upload " + type);
	}

	private String text(String id) {
		// The id must name an EditText in activity_main, since the view is cast before its text is
		// read.
		return ((EditText) findViewById(RHelper.getIdResIDByName(this, id))).getText().toString();
	}

	private void setClickListener(String id, View.OnClickListener listener) {
		// Each id used in onCreate must exist in activity_main for its listener to attach.
		findViewById(RHelper.getIdResIDByName(this, id)).setOnClickListener(listener);
	}

	/** 把回调收到的内容显示在 tv_token 上 */
	private class ShowListener implements GyyxListener, cn.mividor.extension.common.GyyxListener {
		/**
		 * Prefixed to every message, so the screen shows which call answered.
		 */
		private final String method;

		ShowListener(String method) {
			this.method = method;
		}

		@Override
		public void onComplete(Bundle values) {
			// A null Bundle shows nothing after "onComplete".
			mTvToken.setText(method + " onComplete " + (values == null ? "" : values.toString()));
		}

		@Override
		public void onCancel() {
			mTvToken.setText(method + " onCancel");
		}

		@Override
		public void onError(GyyxError error) {
			// SDK errors show their title and message.
			mTvToken.setText(method + " onError " + error.getTitle() + " " + error.getMessage());
		}

		@Override
		public void onError(Bundle values) {
			// Channel errors print the whole Bundle through string concatenation, so a null Bundle
			// shows as "null".
			mTvToken.setText(method + " onError " + values);
		}

		@Override
		public void onException(Exception e) {
			mTvToken.setText(method + " onException " + e);
		}
	}
}
