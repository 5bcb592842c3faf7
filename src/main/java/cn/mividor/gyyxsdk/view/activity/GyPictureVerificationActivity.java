/*
 * Shows a captcha image and returns the typed answer to the caller. onCreate binds the views,
 * wires the commit button, then starts the image load. The load picks a new random cookie, puts it
 * in the image URL and fetches the picture on a background thread. The bitmap is posted back to
 * the main thread. On commit the same cookie and the typed text go back as the activity result, so
 * the server can match the answer to the image.
 */
package cn.mividor.gyyxsdk.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.UIThreadUtil;
import cn.mividor.gyyxsdk.utils.UrlEnum;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;

import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

/**
 * 图片验证码页面：显示服务器画的验证码图片，提交时把 cookie 和输入的验证码交回发短信的页面
 */
public class GyPictureVerificationActivity extends GyBaseActivity {
	ImageView mIvVerfityPicture;
	EditText mEtVerfityCode;
	Button mBtnCommit;
	/** 图片和验证码由这个 cookie 对应起来 */
	String mCookie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RHelper.getLayoutResIDByName(this, "flypig_activity_picture_verification"));
		mIvVerfityPicture = (ImageView) findViewById(RHelper.getIdResIDByName(this, "iv_verfity_picture"));
		mEtVerfityCode = (EditText) findViewById(RHelper.getIdResIDByName(this, "et_verfity_code"));
		mBtnCommit = (Button) findViewById(RHelper.getIdResIDByName(this, "btn_picture_code_commit"));
		// Sends whatever is typed, even an empty string; the caller gets it with result code
		// VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG.
		mBtnCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("cookie", mCookie);
				// Appending "" turns the Editable into a String.
				intent.putExtra("code", mEtVerfityCode.getText() + "");
				setResult(GyConstants.VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG, intent);
				finish();
			}
		});
		// Loading starts last because the background thread later writes into mIvVerfityPicture,
		// which must already be bound.
		programLoadPicture();
	}

	/** 在后台线程取验证码图片 */
	private void programLoadPicture() {
		// A new cookie is made for each load; because this runs in onCreate, it is set before any
		// click can read it.
		mCookie = UUID.randomUUID().toString();
		final String url = UrlEnum.SDK_PICTURE_VERFITY_IMAGE.getUrl() + "?cookie=" + mCookie;
		// Network access runs off the main thread, since Android throws
		// NetworkOnMainThreadException for it on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					// decodeStream returns null for data it cannot decode, which leaves the image
					// view empty.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					UIThreadUtil.runRunable(GyPictureVerificationActivity.this, new Runnable() {
						@Override
						public void run() {
							mIvVerfityPicture.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// Failures are only logged; the user sees no image but can still submit.
					LogUtil.e("picture load failed : " + e);
				}
			}
		}).start();
	}
}
