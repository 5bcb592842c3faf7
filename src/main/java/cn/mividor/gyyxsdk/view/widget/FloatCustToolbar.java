/*
 * Title bar for the float screens. Only the two-argument constructor inflates a landscape or
 * portrait bar into the view itself and caches the back area and the title text view. Callers then
 * attach a back handler with setOnLeftImageClickListener, set the title with setTitleText, or hide
 * the back area with setLeftImageGone.
 */
package cn.mividor.gyyxsdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;

/**
 * 浮标自定义头部工具栏
 *
 */
 public class FloatCustToolbar extends RelativeLayout {
    
    private TextView tvFloatTitleName;
    private RelativeLayout rlFloatBack;
    
    
    /**
     * This constructor inflates nothing, so rlFloatBack and tvFloatTitleName stay null and
     * every public method here would throw; only the XML constructor is usable.
     */
    public FloatCustToolbar(Context context) {
        super(context);
    }
    
    public FloatCustToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(GameParamManager.isScreenOrientation()){
            // Passing this as the root attaches the inflated children to the toolbar, which lets
            // the findViewById calls below find them.
            inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_float_custome_titlebar"), this);
        }else{
            inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_float_protrait_custome_titlebar"), this);
        }
        rlFloatBack = (RelativeLayout) findViewById(RHelper.getIdResIDByName(context,"ll_back"));
        tvFloatTitleName = (TextView) findViewById(RHelper.getIdResIDByName(context,"tv_floatbar_txt"));
    }
    
    /**
     * 处理左imageview点击事件
     * 
     * @param listener
     */
    public void setOnLeftImageClickListener(final OnLeftImageClickListener listener) {
        // The handler covers the whole back area. A null listener is accepted and ignored on
        // click, and calling this again replaces the earlier handler.
        rlFloatBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onImageClick(v);
            }
        });
    }
    
    /**
     * 设置中间文字
     * 
     * @param txt
     */
    public void setTitleText(String txt) {
        tvFloatTitleName.setClickable(false);
        tvFloatTitleName.setText(txt);
    }
    
    /**
     * 接口，左边点击事件回调
     *
     */
    public interface OnLeftImageClickListener {
        /**
         * 左边点击事件
         * 
         * @param view
         */
        void onImageClick(View view);
    }
    
    /**
     * 隐藏左imageview
     */
    public void setLeftImageGone(){
        // GONE rather than INVISIBLE, so the back area takes no layout space and no clicks.
        rlFloatBack.setVisibility(View.GONE);
    }
    
}
