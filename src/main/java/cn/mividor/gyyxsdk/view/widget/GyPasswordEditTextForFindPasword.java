/*
 * A password-style input row for a recovery screen that inflates one of two layouts into itself,
 * chosen by GameParamManager.isScreenOrientation(). After inflation, the left flag icon follows
 * the text field's focus, switching between an on drawable and an off drawable. Taps on the
 * right-hand region go to the listener stored by setRightClickListener. Callers read the typed
 * text with getEditTextTxt and can hide both side parts with setLeftImgAndRightTvVisibility.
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

public class GyPasswordEditTextForFindPasword extends RelativeLayout{
	EditText mEtEditText;
	ImageView mImgEditLeft;
	RelativeLayout mRlRight,mRlEditRight;
	private OnClickListener mRightClickListener;
	boolean showPassword=false;
	String onFoucusImgRes,noFoucusImgRes;
	private RelativeLayout layout = null;
	
	
	public GyPasswordEditTextForFindPasword(Context context) {
		super(context);
		init(context);
	}
	
	public GyPasswordEditTextForFindPasword(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
			
	}
	public GyPasswordEditTextForFindPasword(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	private void init(final Context context) {
		
		
		if (layout == null) {
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Both inflate calls pass this as a non-null root, so the layout's children are
			// attached to this widget and the root is returned. That makes layout refer to this
			// widget itself, and the findViewById calls below search its new children.
			if(GameParamManager.isScreenOrientation()){
				layout = (RelativeLayout)inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_widget_password_edittext_findpassword"), this);
			}else{
				layout = (RelativeLayout)inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_widget_protrait_password_edittext_findpassword"), this);
			}
			
		}
		mImgEditLeft=(ImageView) layout.findViewById(RHelper.getIdResIDByName(context,"gy_edittext_img_left"));
		// mRlEditRight and mRlRight are both looked up by the id "gy_rl_edittext_right", so they
		// refer to the same view.
		mRlEditRight=(RelativeLayout) layout.findViewById(RHelper.getIdResIDByName(context,"gy_rl_edittext_right"));
		mEtEditText=(EditText) layout.findViewById(RHelper.getIdResIDByName(context,"gy_et_edittext"));
		mRlRight = (RelativeLayout) layout.findViewById(RHelper.getIdResIDByName(context,"gy_rl_edittext_right"));
		
		mEtEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					mImgEditLeft.setImageResource(RHelper.getDrawableResIDByName(context, "flypig_edittext_password_flag_on"));
				}else{
					mImgEditLeft.setImageResource(RHelper.getDrawableResIDByName(context, "flypig_edittext_password_flag_off"));
				}
				
			}
		});
		
		// The stored listener is read when the click happens, not when this handler is attached,
		// so setRightClickListener can be called after construction.
		mRlRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mRightClickListener.onClick(v);
			}
		});
	}
	
	
	public void setEditHint(String hintText){
		mEtEditText.setHint(hintText);
	}
	
	
	public void setRightClickListener(OnClickListener listener){
		this.mRightClickListener=listener;
	}
	
	public String getEditTextTxt(){
		// Concatenating with an empty string turns the Editable into a String, giving a snapshot
		// of the current text.
		return ""+mEtEditText.getText();
	}
	public void setLeftImgAndRightTvVisibility(){
		// GONE rather than INVISIBLE, so the hidden icon and the right region take no layout
		// space.
		mImgEditLeft.setVisibility(View.GONE);
		mRlRight.setVisibility(View.GONE);
	}
}
