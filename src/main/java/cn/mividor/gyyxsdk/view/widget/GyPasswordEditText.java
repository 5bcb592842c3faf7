/*
 * Password input with a show/hide toggle. init inflates a landscape or portrait layout, makes the
 * right-hand eye image visible, and switches the left icon between the password-flag on and off
 * drawables on focus changes. Tapping the right-hand area switches the EditText between plain and
 * masked text, and showPassword records the current state. The show branch is written inside the
 * click handler while hiding goes through hidePassword. Both put the cursor at the end and swap
 * the eye drawable.
 */
package cn.mividor.gyyxsdk.view.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.ScreenUtil;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;

public class GyPasswordEditText extends RelativeLayout {

    ImageView mImgEditLeft;
    ImageView mImgEditRight;
    RelativeLayout mRlEditRight;
    RelativeLayout rlRight;
    EditText mEtEditText;
    String noFoucusImgRes;
    String onFoucusImgRes;
    /**
     * Because this starts false, the first tap always takes the show branch. The EditText's actual
     * transformation is never read.
     */
    boolean showPassword = false;
    private Context mContext;

    public GyPasswordEditText(Context context) {
        this(context,null);
    }

    public GyPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GyPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before init because setLeftImgHint needs a Context later to compute the padding.
        mContext=context;
        init(context);
    }

    private RelativeLayout layout = null ;
    private void init(final Context context){
        if (layout == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (GameParamManager.isScreenOrientation()) {
                layout = (RelativeLayout) inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_widget_password_edittext"), this);
            }else {
                layout = (RelativeLayout) inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_protrait_widget_password_edittext"), this);
            }

        }
        mImgEditLeft = (ImageView) layout.findViewById(RHelper.getIdResIDByName(context,"gy_edittext_img_left"));
        mImgEditRight = (ImageView) layout.findViewById(RHelper.getIdResIDByName(context,"gy_img_edittext_right"));
        // mRlEditRight and rlRight look up the same id, so both refer to the right-hand area.
        mRlEditRight = (RelativeLayout) layout.findViewById(RHelper.getIdResIDByName(context,"gy_rl_edittext_right"));
        mEtEditText = (EditText) layout.findViewById(RHelper.getIdResIDByName(context,"gy_et_edittext"));
        rlRight = (RelativeLayout) layout.findViewById(RHelper.getIdResIDByName(context,"gy_rl_edittext_right"));
        // Made visible here whatever the layout declares, so the eye toggle always appears.
        mImgEditRight.setVisibility(VISIBLE);
        mEtEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mImgEditLeft.setImageResource(RHelper.getDrawableResIDByName(context,"flypig_edittext_password_flag_off"));
                }else {
                    mImgEditLeft.setImageResource(RHelper.getDrawableResIDByName(context,"flypig_edittext_password_flag_on"));
                }
            }
        });
        // The toggle listens on the whole right-hand area rather than on the eye image alone.
        rlRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPassword) {
                    hidePassword(context);
                }else {
                    showPassword = true;
                    mEtEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After the transformation changes, the cursor is moved to the end of the
                    // text. For an empty field the length is 0, which is still a valid position.
                    mEtEditText.setSelection(mEtEditText.getText().length());
                    mImgEditRight.setImageResource(RHelper.getDrawableResIDByName(context,"flypig_password_eye_on"));
                }
            }
        });
    }

    public void setEditHint(String hintText) {
        mEtEditText.setHint(hintText);
    }

    public String getEditTextTxt() {
        return mEtEditText.getText() + "";
    }

    public void setLeftImgHint() {
        mImgEditLeft.setVisibility(GONE);
        // The left padding is ScreenUtil.px2dip applied to 160, and the other three sides are set
        // to 0, replacing any padding from the layout.
        mEtEditText.setPadding(ScreenUtil.px2dip(mContext,160), 0, 0, 0);
    }


    /**
     * Counterpart of the show branch in the click handler. Both must flip showPassword, the
     * transformation and the eye drawable together, or the next tap will pick the wrong branch.
     */
    private void hidePassword(Context context) {
        showPassword = false;
        mEtEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtEditText.setSelection(mEtEditText.getText().length());
        mImgEditRight.setImageResource(RHelper.getDrawableResIDByName(context,"flypig_password_eye_off"));
    }

}
