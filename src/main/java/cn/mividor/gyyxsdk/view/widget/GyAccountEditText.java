/*
 * Account input composed of a left icon, an EditText and a right-hand area, inflated from a
 * landscape or portrait layout into this RelativeLayout. The left icon switches between the on and
 * off phone-flag drawables as the text field gains or loses focus. The one- and two-argument
 * constructors delegate to the three-argument one, so init runs once per instance. Callers then
 * set the hint and IME options, may hide the left icon, and read the text with getEditTextTxt.
 */
package cn.mividor.gyyxsdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;

public class GyAccountEditText extends RelativeLayout {

    ImageView mImgEditLeft;
    ImageView mImgEditRight;
    RelativeLayout mRlEditRight;
    EditText mEtEditText;
    String noFoucusImgRes;
    String onFoucusImgRes;

    public GyAccountEditText(Context context) {
        this(context,null);
    }

    public GyAccountEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GyAccountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * As a field initializer this is null before the constructor body calls init, so the first
     * init always inflates.
     */
    private RelativeLayout layout = null ;
    private void init(final  Context context){
        if (layout == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (GameParamManager.isScreenOrientation()) {
                // inflate with this as the attached root returns the root, which is this widget,
                // and the lookups below therefore search its new children.
                layout = (RelativeLayout) inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_widget_account_edittext"), this);
            }else {
                layout = (RelativeLayout) inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_protrait_widget_account_edittext"), this);
            }
        }
        // Views are found by id name, so both layout variants must contain these ids. A missing
        // EditText id would make the listener setup below throw.
        mImgEditLeft = (ImageView) layout.findViewById(RHelper.getIdResIDByName(context,"gy_edittext_img_left"));
        mImgEditRight = (ImageView) layout.findViewById(RHelper.getIdResIDByName(context,"gy_img_edittext_right"));
        mRlEditRight = (RelativeLayout) layout.findViewById(RHelper.getIdResIDByName(context,"gy_rl_edittext_right"));
        mEtEditText = (EditText) layout.findViewById(RHelper.getIdResIDByName(context,"gy_account_et_edittext"));
        mEtEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mImgEditLeft.setImageResource(RHelper.getDrawableResIDByName(context,"flypig_edittext_phone_flag_on"));
                }else {
                    mImgEditLeft.setImageResource(RHelper.getDrawableResIDByName(context,"flypig_edittext_phone_flag_off"));
                }
            }
        });
    }

    public void setEditHint(String hintText) {
        mEtEditText.setHint(hintText);
    }

    public String getEditTextTxt() {
        // Appending "" turns the Editable into a String; an empty field gives "".
        return mEtEditText.getText() + "";
    }

    /**
     * type is passed straight to EditText.setImeOptions, so it takes EditorInfo values such as
     * IME_ACTION_NEXT.
     */
    public void setEditImeOptions(int type) {
        mEtEditText.setImeOptions(type);
    }

    /**
     * Takes no argument and can only hide the icon. Nothing in this class shows it again.
     */
    public void setImgEditLeftVisibility() {
        mImgEditLeft.setVisibility(GONE);
    }


}
