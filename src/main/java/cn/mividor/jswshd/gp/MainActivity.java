package cn.mividor.jswshd.gp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Properties;

import cn.mividor.gyyxsdk.GyyxError;
import cn.mividor.gyyxsdk.GyyxListener;
import cn.mividor.gyyxsdk.GyyxMobile;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;

/**
 * 示例游戏：每个按钮调用 SDK 的一个接口，回调收到的内容显示在 tv_token 上
 */
public class MainActivity extends Activity {
	private Properties config;
	private TextView mTvToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RHelper.getLayoutResIDByName(this, "activity_main"));
		mTvToken = (TextView) findViewById(RHelper.getIdResIDByName(this, "tv_token"));
		config = loadConfig();
		GyyxMobile.getInstance().init(this, config.getProperty("appId"), config.getProperty("appKey"),
				config.getProperty("extendId"), config.getProperty("orientation"));

		onClick("btn_gyyx_login", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().login(new ShowListener("login"), MainActivity.this);
			}
		});
		onClick("btn_gyyx_logout", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().logout(new ShowListener("logout"), MainActivity.this);
			}
		});
		onClick("btn_gyyx_pay", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().recharge(rechargeInfo(), new ShowListener("recharge"), MainActivity.this);
			}
		});
		onClick("btn_user_center", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().showUserCenter();
			}
		});
		onClick("btn_close", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().exit(MainActivity.this, new ShowListener("exit"));
			}
		});
		onClick("btn_upload_login_log", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().postUserEnterGameLog("1", "一区", "10001", "勇者", "1");
			}
		});
		onClick("btn_upload_reg_log", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().postUserLevelUpGameLog(1, MainActivity.this, true);
			}
		});
		onClick("btn_upload_updated_log", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GyyxMobile.getInstance().postUserLevelUpGameLog(2, MainActivity.this, false);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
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

	/** res/raw/config：appId、appKey、extendId、orientation */
	private Properties loadConfig() {
		Properties properties = new Properties();
		try {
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

	private String text(String id) {
		return ((EditText) findViewById(RHelper.getIdResIDByName(this, id))).getText().toString();
	}

	private void onClick(String id, View.OnClickListener listener) {
		findViewById(RHelper.getIdResIDByName(this, id)).setOnClickListener(listener);
	}

	/** 把回调收到的内容显示在 tv_token 上 */
	private class ShowListener implements GyyxListener {
		private final String method;

		ShowListener(String method) {
			this.method = method;
		}

		@Override
		public void onComplete(Bundle values) {
			mTvToken.setText(method + " onComplete " + (values == null ? "" : values.toString()));
		}

		@Override
		public void onCancel() {
			mTvToken.setText(method + " onCancel");
		}

		@Override
		public void onError(GyyxError error) {
			mTvToken.setText(method + " onError " + error.getTitle() + " " + error.getMessage());
		}

		@Override
		public void onException(Exception e) {
			mTvToken.setText(method + " onException " + e);
		}
	}
}
