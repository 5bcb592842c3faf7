/*
 * Lets the user pick one of two payment options and keeps the choice as ALI_PAY or WEIXIN_PAY for
 * getCurrentRechargeType. init inflates one of two layouts, chosen by
 * GameParamManager.isScreenOrientation(), and wires click handlers only for the views of that
 * layout. The view fields that belong to the other branch therefore stay null. In the first
 * layout, the two icons swap their background drawables to mark the selection. In the second,
 * tapping a row shows its check image and hides the other one.
 */
package cn.mividor.gyyxsdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;

public class GyRechargeItemView extends RelativeLayout {

	/**
	 * Apart from its initial null, mCurrentPay only ever holds one of these two strings.
	 */
	public final static String ALI_PAY = "alipay";
	public final static String WEIXIN_PAY = "weixinpay";
	private String mCurrentPay = null;// 当前  充值方式
	ImageView mIvAlipay,mIvWeiXinpay,mIvAlipaySelect,mIvWeiXinSelect;
	RelativeLayout rlAlipayLayout,rlWeiXinLayout;
	Context mContext;
	
	private RelativeLayout layout = null;
	
	public GyRechargeItemView(Context context) {
		super(context);
		init(context);
	}
	
	public GyRechargeItemView(Context context,AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
			
	}
	public GyRechargeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	private void init(Context context){
		this.mContext = context;
		if (layout == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(GameParamManager.isScreenOrientation()){
				layout = (RelativeLayout)inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_widget_recharge_items"), this);
				mIvAlipay = (ImageView)layout.findViewById(RHelper.getIdResIDByName(context,"iv_recharge_alipay"));
				mIvWeiXinpay = (ImageView)layout.findViewById(RHelper.getIdResIDByName(context,"iv_recharge_weixin"));
				mIvAlipay.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Each handler sets both icons, the chosen one to its selected drawable
						// and the other back to its plain one, so exactly one icon looks selected
						// after any tap.
						mCurrentPay = ALI_PAY;
						mIvAlipay.setBackgroundResource(RHelper.getDrawableResIDByName(mContext, "flypig_recharge_alipay_icon_selected"));
						mIvWeiXinpay.setBackgroundResource(RHelper.getDrawableResIDByName(mContext, "flypig_recharge_weixin_icon"));
					}
				});
				mIvWeiXinpay.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mCurrentPay = WEIXIN_PAY;
						mIvWeiXinpay.setBackgroundResource(RHelper.getDrawableResIDByName(mContext,"flypig_recharge_weixin_icon_selected"));
						mIvAlipay.setBackgroundResource(RHelper.getDrawableResIDByName(mContext, "flypig_recharge_alipay_icon"));
					}
				});
			}else{
				layout = (RelativeLayout)inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_widget_protrait_recharge_items"), this);
				mIvAlipaySelect = (ImageView)layout.findViewById(RHelper.getIdResIDByName(context, "iv_select_align"));
				mIvWeiXinSelect = (ImageView)layout.findViewById(RHelper.getIdResIDByName(context, "iv_select_weixin"));
				rlAlipayLayout = (RelativeLayout)layout.findViewById(RHelper.getIdResIDByName(context, "ll_alipay"));
				rlWeiXinLayout = (RelativeLayout)layout.findViewById(RHelper.getIdResIDByName(context, "ll_weixin"));
				// In this layout the whole row is the tap target, and the selection is shown by
				// switching the two check images between VISIBLE and GONE instead of swapping
				// drawables.
				rlWeiXinLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mCurrentPay = WEIXIN_PAY;
						mIvAlipaySelect.setVisibility(View.GONE);
						mIvWeiXinSelect.setVisibility(View.VISIBLE);
					}
				});
				rlAlipayLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mCurrentPay = ALI_PAY;
						mIvAlipaySelect.setVisibility(View.VISIBLE);
						mIvWeiXinSelect.setVisibility(View.GONE);
					}
				});
			}
		}
	}
	
	/**
	 * 获取当前充值方式
	 * 
	 * @return
	 */
	public String getCurrentRechargeType() {
		// Returns null until the user has tapped an option, because nothing in init preselects
		// one.
		return this.mCurrentPay;
	}
}
