/*
 * Shows a draggable floating icon and a slide-out toolbar as two separate windows that share one
 * static WindowManager and two static window LayoutParams. Instances must come from create(),
 * because initParams builds those statics before the constructor writes positions into them.
 * Dragging the icon moves its window, and on release restorePosition snaps it to the nearer side
 * edge; a FloatAnimation callback moves both windows on each frame. Tapping the icon toggles the
 * toolbar, which asks the presenter for the login state and animates; the IFloatWindowView show
 * and hide methods choose which of four panels (left or right, visitor or account) is visible.
 * Toolbar buttons are routed through onClick to activities started from the context.
 */
package cn.mividor.gyyxsdk.view.floating;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mividor.gyyxsdk.presenter.floating.GyFloatWindowPresenter;
import cn.mividor.gyyxsdk.utils.LogUtil;
import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.manager.GyConstants;
import cn.mividor.gyyxsdk.view.interfaces.IFloatWindowView;
import cn.mividor.gyyxsdk.view.widget.FloatAnimation;

public class GyFloatingBar extends RelativeLayout implements
        View.OnClickListener, IFloatWindowView {

	/**
	 * Corner codes for direction. Codes 1 and 3 put the toolbar right of the icon; codes 2 and 4
	 * put it to the left. After a drag only LEFTTOP or RIGHTTOP is stored.
	 */
	private final static int LEFTTOP = 1;
	private final static int RIGHTTOP = 2;
	private final static int LEFTBOTTOM = 3;
	private final static int RIGHTBOTTOM = 4;

	/**
	 * Static, so every instance shares these; initParams replaces them on each create() call.
	 */
	private static WindowManager windowManager;
	private static WindowManager.LayoutParams iconParams;
	private static WindowManager.LayoutParams toolBarParams;
	private boolean isToolbarVisible;
	private RelativeLayout rlFloatRoot;
	private RelativeLayout rootContainer;
	private ImageButton floatIcon;
	/**
	 * Pixel offsets passed to hihtFloatAnimation, which converts them to dip and translates by
	 * that amount only when its flag is true.
	 */
	private Float floatIconToleft = -110f;
	private Float floatIconToRight = 110f;
	private Float floatIconToLeftHas = 0f;
	private Float floatIconToRightHas = 0f;
	private int direction = LEFTTOP;
	/**
	 * Raw screen position of the last touch event, so each move applies only the delta since the
	 * previous event.
	 */
	private int mPrevX, mPrevY;
	private RelativeLayout ibFloatLeftBindPhone;
	private View phoneLoginFloatLeft,phoneLoginFloatRight;
	private View visitorsLoginLeftFloat,visitorsLoginRightFloat;

	/**
	 * Screen size from GyConstants, read in both initParams and the constructor; used for edge
	 * snapping and the right-side x position.
	 */
	static int screenWidth;
	static int screenHeight;

	/**
	 * True between show() and hide(); the hide*FloatWindow methods check it to decide whether to
	 * remove both windows.
	 */
	private boolean isFloatVisible;
	/**
	 * Toolbar size, measured once in the global layout listener; 0 until that listener has run.
	 */
	private int mToolbarWidth;
	private int mToolbarHeight;
	private GyFloatWindowPresenter presenter;
	private Context context;
	//用于显示的icon图标大小
	private int iconSize;
	//计算大小时使用的dpi大小
	private int iconDipSize;
	private RelativeLayout ibFloatRightBindPhone;
	private RelativeLayout ibFloatLeftModifyPhone;
	private RelativeLayout ibFloatRightModifyPhone;

	/**
	 * Requires initParams to have run first, because setupWindowLayout and the y assignments write
	 * into the static params. The y of 200 overrides the corner's y, so both windows start 200px
	 * from the top while x still follows direction.
	 */
	public GyFloatingBar(final Context context, int direction) {
		super(context);
		this.context = context;
		this.direction = direction;
		screenWidth = GyConstants.getScreenWidth();
		screenHeight = GyConstants.getScreenHeight();
		int dimenId = RHelper
				.getDimenResIDByName(context, "gy_float_iconsize");
		iconSize = (int) context.getResources().getDimension(dimenId);//多屏幕适配
		LogUtil.i("iconSize is :"+iconSize);
		// Kept in dip so updateToolbarParams can convert back to pixels; for example a 150px icon
		// at density 3 gives 50 dip, and 50 dip converts back to 150px.
		iconDipSize = px2dip(context, iconSize);
		setPadding(0, 0, 0, 0);
		createview();
		setupWindowLayout(direction);
		iconParams.y = 200;
		toolBarParams.y = 200;

	}

	
	/**
	 * The presenter must exist before the toolbar, because toolbar clicks and toggles call it. The
	 * icon is added as a child of this view, but the toolbar goes into its own container window.
	 */
	private void createview() {
		initData();
		createIcon();
		createToolbar();
	}

	private void initData() {
		presenter = new GyFloatWindowPresenter(this,context);
	}

	/*
	 * 功能栏都包含在这个布局里，然后动态修改功能栏的位置路由方向
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void createToolbar() {
		// Separate from this view; show() adds it to the WindowManager as its own window with
		// toolBarParams.
		rootContainer = new RelativeLayout(context);
		rootContainer.setBackgroundColor(Color.TRANSPARENT);
		rootContainer.setPadding(0, 0, 0, 0);
		rlFloatRoot =  (RelativeLayout) inflate(
                context, RHelper.getLayoutResIDByName(context, "flypig_float_layout"), null);
		// Height is the icon size plus 60px, and the toolbar is centred vertically inside its
		// container.
		LayoutParams layoutParams = new LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, iconSize + 60);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layoutParams.setMargins(0, 0, 0, 0);
		rootContainer.addView(rlFloatRoot, layoutParams);

		ViewTreeObserver vto = rootContainer.getViewTreeObserver();

		// Fires after the container's first layout, which happens after show() attaches it. The
		// listener removes itself so the size is measured only once; API 16 renamed the removal
		// method, so older versions use the deprecated name.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					rootContainer.getViewTreeObserver()
							.removeOnGlobalLayoutListener(this);
				else
					rootContainer.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
				mToolbarWidth = rlFloatRoot.getWidth();
				mToolbarHeight = rlFloatRoot.getHeight();
				// Stays hidden until one of the show*Float methods makes it visible again.
				rootContainer.setVisibility(View.GONE);
				updateToolbarParams();
			}
		});

		// The layout holds four panels: phone-login left and right, and visitor left and right.
		// Exactly one is shown at a time by the IFloatWindowView methods.
		phoneLoginFloatLeft = rlFloatRoot.findViewById(RHelper
				.getIdResIDByName(context, "ll_float_left_toolbar"));

		RelativeLayout ibFloatLeftCenter = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_left_center"));
		ibFloatLeftBindPhone = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_left_bind_phone"));
		ibFloatLeftModifyPhone = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_left_modify_phone"));

		RelativeLayout ibFloatLeftAdvice = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_left_infomation"));
		RelativeLayout ibFloatLeftService = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_left_server"));
		RelativeLayout ibFloatLeftCancle = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_left_cancel"));
		phoneLoginFloatRight = rlFloatRoot.findViewById(RHelper
				.getIdResIDByName(context, "ll_float_right_toolbar"));

		RelativeLayout ibFloatRightCenter = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_right_center"));
		ibFloatRightBindPhone = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_right_bind_phone"));
		ibFloatRightModifyPhone = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_right_modify_phone"));

		RelativeLayout ibFloatRightAdvice = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_right_infomation"));
		RelativeLayout ibFloatRightService = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_right_server"));
		RelativeLayout ibFloatRightCancle = (RelativeLayout) rlFloatRoot
				.findViewById(RHelper.getIdResIDByName(context,
						"gy_float_right_cancel"));
		
		visitorsLoginLeftFloat = rlFloatRoot.findViewById(RHelper.getIdResIDByName(context, "ll_float_visitor_left_toolbar"));
		RelativeLayout rlVisitorsPositiveLeft = (RelativeLayout) rlFloatRoot.findViewById(RHelper
				.getIdResIDByName(context, "gy_float_left_visitor_positive"));
		RelativeLayout rlVisitorsCancelLeft = (RelativeLayout) rlFloatRoot.findViewById(RHelper.getIdResIDByName(context, "gy_float_left_visitor_cancel"));
		
		visitorsLoginRightFloat = rlFloatRoot.findViewById(RHelper.getIdResIDByName(context, "ll_float_visitor_right_toolbar"));
		RelativeLayout rlVisitorsPositiveRight = (RelativeLayout) rlFloatRoot.findViewById(RHelper
				.getIdResIDByName(context, "gy_float_right_visitor_positive"));
		RelativeLayout rlVisitorsCancelRight = (RelativeLayout) rlFloatRoot.findViewById(RHelper.getIdResIDByName(context, "gy_float_right_visitor_cancel"));
		
		// Every button shares this listener; onClick tells them apart by resolving ids by name.
		// The bind and modify rows are kept in fields because the show methods switch between
		// them.
		ibFloatLeftCenter.setOnClickListener(this);
		ibFloatLeftBindPhone.setOnClickListener(this);
		ibFloatLeftAdvice.setOnClickListener(this);
		ibFloatLeftService.setOnClickListener(this);
		ibFloatLeftCancle.setOnClickListener(this);
		ibFloatLeftModifyPhone.setOnClickListener(this);

		ibFloatRightCenter.setOnClickListener(this);
		ibFloatRightBindPhone.setOnClickListener(this);
		ibFloatRightAdvice.setOnClickListener(this);
		ibFloatRightService.setOnClickListener(this);
		ibFloatRightCancle.setOnClickListener(this);
		ibFloatRightModifyPhone.setOnClickListener(this);
		
		rlVisitorsPositiveLeft.setOnClickListener(this);
		rlVisitorsCancelLeft.setOnClickListener(this);
		rlVisitorsCancelRight.setOnClickListener(this);
		rlVisitorsPositiveRight.setOnClickListener(this);
	}

	/*
	 * 创建最上层，icon图标的容器，在这里添加Touch监听事件
	 */
	private void createIcon() {
		floatIcon = new ImageButton(context);
		floatIcon.setBackgroundColor(Color.TRANSPARENT);
		floatIcon.setPadding(0, 0, 0, 0);
		
		int drawableId = RHelper.getDrawableResIDByName(context, "flypig_float_image");
		floatIcon.setImageResource(drawableId);
		floatIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LayoutParams params = new LayoutParams(
				iconSize,
				iconSize);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		params.setMargins(0, 0, 0, 0);
		// A plain tap reaches here only when onInterceptTouchEvent has not taken the gesture as a
		// drag.
		floatIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleState();
			}
		});

		addView(floatIcon, params);
	}

	/**
	 * Uses the current direction, so the toolbar opens and closes on the side of the edge the icon
	 * last snapped to.
	 */
	private void toggleState() {
		if (isToolbarVisible) {
			hideToolbar(direction);
		} else {
			showToolbar(direction);
		}
	}

	private void updateToolbarParams() {
		toolBarParams.y = iconParams.y;

		if (toolBarParams.y < 0) {
			toolBarParams.y = 0;
		}

		// Centres the toolbar vertically on the icon, then shifts it 15px down. Example: icon y
		// 200, toolbar height 210, icon 150 gives 200 - 30 + 15 = 185.
		toolBarParams.y = iconParams.y - (mToolbarHeight - iconSize) / 2 + 15;
		// On the left the toolbar starts one icon width from the screen edge. On the right it ends
		// 5 dip before the icon: x 930, width 600, density 3 gives px2dip(330) = 110, then 105
		// dip, which is 315px.
		if (direction == LEFTBOTTOM || direction == LEFTTOP) {
			toolBarParams.x = dip2px(context, iconDipSize);
		} else {
			toolBarParams.x = dip2px(context,
					px2dip(context, iconParams.x - mToolbarWidth)- 5);
		}

		// Needs rootContainer attached to the WindowManager; it is called from the layout listener
		// and from the snap animation callback, both after show().
		windowManager.updateViewLayout(rootContainer, toolBarParams);

	}

	@SuppressWarnings("static-access")
	public void updateIconParams(int x, int y) {

		iconParams.x = x;
		iconParams.y = y;
		windowManager.updateViewLayout(this, iconParams);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isToolbarVisible)
			return false;

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			mPrevX = (int) ev.getRawX();
			mPrevY = (int) ev.getRawY();
			return false;

		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getRawX() - mPrevX) > 10
					|| Math.abs(ev.getRawY() - mPrevY) > 10)
				return true;
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isToolbarVisible) {
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				
				// Snaps using the finger's raw x, not the icon's left edge.
				restorePosition(x);
				
				break;
			case MotionEvent.ACTION_MOVE:
				updateIconParams(iconParams.x + (x - mPrevX), iconParams.y
						+ (y - mPrevY));

				mPrevX = x;
				mPrevY = y;
				break;
			default:
				break;
			}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Direction is set before the animation starts, so AnimationBack picks the right branch on
	 * every frame; y is left unchanged. Example: screen width 1080, release at 600, so 600 > 540
	 * and the icon snaps right. The x set here is replaced by the animation's frames.
	 */
	private void restorePosition(float xPosition) {

		/*
		 * 核心算法
		 * 判断当前的x坐标值是否大于屏幕宽度的一半，是是+宽度，否 是0
		 * 这里使用的贴边算法，在屏幕一半的依据
		 */
		if (xPosition > screenWidth / 2) {
			direction = RIGHTTOP;
			iconParams.x = screenWidth - iconSize;

			FloatAnimation floatAnimation = new FloatAnimation(
					new AnimationBack(), (int) xPosition);
			floatIcon.startAnimation(floatAnimation);
			floatAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					// The flag is false, so no translation runs after the snap.
					hihtFloatAnimation(floatIconToRight, false);
				}
			});

		} else {
			direction = LEFTTOP;
			iconParams.x = 0;

			FloatAnimation floatAnimation = new FloatAnimation(
					new AnimationBack(), (int) xPosition);
			floatIcon.startAnimation(floatAnimation);
			floatAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					hihtFloatAnimation(floatIconToleft, false);
				}
			});
		}

	}

	/**
	 * The parameter shadows the field with the same value. Toolbar x is only preset for the left
	 * corners; updateToolbarParams sets it later in every case, and the constructor then replaces
	 * y.
	 */
	private void setupWindowLayout(int direction) {
		LogUtil.e("setupWindowLayout width = " + screenWidth);
		LogUtil.e("setupWindowLayout width = " + screenHeight);

		iconParams.width = LayoutParams.WRAP_CONTENT;
		iconParams.height = LayoutParams.WRAP_CONTENT;
		toolBarParams.width = LayoutParams.WRAP_CONTENT;
		toolBarParams.height = LayoutParams.WRAP_CONTENT;

		switch (direction) {
		case LEFTTOP:
			iconParams.x = 0;
			iconParams.y = 0;
			toolBarParams.x = iconParams.x + 10;
			break;

		case RIGHTTOP:
			iconParams.x = screenWidth - iconSize;
			iconParams.y = 0;
			break;

		case LEFTBOTTOM:
			iconParams.x = 0;
			iconParams.y = screenHeight - iconSize;
			toolBarParams.x = iconParams.x + 10;
			break;

		case RIGHTBOTTOM:
			iconParams.x = screenWidth - iconSize;
			iconParams.y = screenHeight - iconSize;
			break;
		}
	}

	// 仅在isCreat为true时平移图标
	private void hihtFloatAnimation(Float location, boolean isCreat) {
		// The offset is converted px to dip and used as an absolute delta: -110 at density 3 gives
		// -36. FillAfter keeps the icon at the end position.
		if (isCreat) {

			TranslateAnimation translateAnim = new TranslateAnimation(
					Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
					px2dip(context, location), Animation.ABSOLUTE,
					0.0F, Animation.ABSOLUTE, 0.0F);
			
			AnimationSet set = new AnimationSet(false);
			set.addAnimation(translateAnim);
			set.setFillAfter(true);
			set.setDuration(500);
			floatIcon.startAnimation(set);
		}

	}

	/**
	 * Interpolates the icon's x from the release point toward the edge, using the ratio
	 * FloatAnimation reports. Left: start 300 at ratio 0.5 gives 150. Right: start 600, width
	 * 1080, icon 150 gives 600 + 330 * 0.5 = 765. Each frame also moves the toolbar so it follows
	 * the icon.
	 */
	class AnimationBack implements FloatAnimation.AnimationCallback {
		@Override
		public void callback(float ratio, int start) {

			int x;

			if (direction == LEFTBOTTOM || direction == LEFTTOP) {
				x = (int) (start * (1 - ratio));
			} else {
				x = (int) (start + (screenWidth - iconSize - start) * ratio);
			}

			updateIconParams(x, iconParams.y);

			updateToolbarParams();
		}
	}

	/**
	 * FLAG_NOT_FOCUSABLE keeps key input with the underlying window. FLAG_NOT_TOUCH_MODAL lets
	 * touches outside these windows pass to the windows behind them. LEFT|TOP gravity makes x and
	 * y offsets from the top-left corner.
	 */
	private static void initParams(Context context) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		iconParams = new WindowManager.LayoutParams();
		iconParams.format = PixelFormat.RGBA_8888;
		iconParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		iconParams.gravity = Gravity.LEFT | Gravity.TOP;

		toolBarParams = new WindowManager.LayoutParams();
		toolBarParams.format = PixelFormat.RGBA_8888;
		toolBarParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		toolBarParams.gravity = Gravity.LEFT | Gravity.TOP;
		
		screenWidth = GyConstants.getScreenWidth();
		screenHeight = GyConstants.getScreenHeight();
		LogUtil.e("width = " + screenWidth);
		LogUtil.e("width = " + screenHeight);
		
	}
	
	/**
	 * The only way to get a working instance, because the constructor dereferences the statics
	 * that initParams creates.
	 */
	public static GyFloatingBar create(final Context context,
			int direction) {
		initParams(context);
		return new GyFloatingBar(context, direction);
	}

	/**
	 * Adds the toolbar window first and the icon second. Each add is skipped when the view already
	 * has a parent, so calling show again after a partial hide does not add a view twice.
	 */
	public void show() {
		if (!isFloatVisible) {
			isFloatVisible = true;
			if (rootContainer.getParent() == null) {
				windowManager.addView(rootContainer, toolBarParams);
			}

			if (getParent() == null) {
				windowManager.addView(this, iconParams);
			}

			if (direction == LEFTBOTTOM || direction == LEFTTOP) {

				hihtFloatAnimation(floatIconToleft, false);
			} else {
				hihtFloatAnimation(floatIconToRight, false);
			}

		}
	}

	/**
	 * With the toolbar open, removal is deferred: hideToolbar animates it shut, and once
	 * isFloatVisible is false the hide*FloatWindow methods remove both windows. With the toolbar
	 * closed, both windows are removed at once.
	 */
	public void hide() {
		if (isFloatVisible) {
			isFloatVisible = false;
			if (isToolbarVisible)
				hideToolbar(direction);
			else {
				windowManager.removeView(rootContainer);
				windowManager.removeView(this);
			}
		}
	}



	/**
	 * Rounds by adding 0.5 before truncating: 50 dip at density 3 gives 150px.
	 */
	public int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
	
	/**
	 * Truncation goes toward zero, so negative values round differently from positive ones; -36.67
	 * becomes -36.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Scales x from 1 to 0 while y stays at 1. The left toolbar collapses toward its left edge,
	 * next to the icon. The right one uses pivot mToolbarWidth in absolute pixels, so it collapses
	 * toward its right edge, next to the icon. The presenter is told only after the animation
	 * ends.
	 */
	private void hideToolbar(int direction) {
		if (isToolbarVisible) {
			isToolbarVisible = false;
			if (direction == LEFTBOTTOM || direction == LEFTTOP) {

				ScaleAnimation animation = new ScaleAnimation(1.0f,
						0.0f, 1, 1);
				animation.setDuration(250);
				animation.setInterpolator(new AnticipateOvershootInterpolator());

				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						
						presenter.hideLeftFloatToolBar();

					}
				});
				rlFloatRoot.startAnimation(animation);

			} else {

				ScaleAnimation animation = new ScaleAnimation(1, 0, 1,
						1, mToolbarWidth, 0);
				animation.setDuration(250);
				animation.setInterpolator(new AnticipateOvershootInterpolator());

				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						presenter.hideRightFloatToolBar();

					}
				});

				rlFloatRoot.startAnimation(animation);
			}

		}
	}

	/**
	 * The presenter is asked before the animation so it can pick the panel for the current login
	 * state. The toolbar then grows from zero width out from the side nearest the icon, mirroring
	 * hideToolbar's pivots.
	 */
	private void showToolbar(int direction) {
		if (!isToolbarVisible) {
			isToolbarVisible = true;
			if (direction == LEFTBOTTOM || direction == LEFTTOP) {
				
				presenter.programLeftSelectLoginStatus();
				
				ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1);
				animation.setDuration(250);
				animation.setInterpolator(new AnticipateOvershootInterpolator());
				rlFloatRoot.startAnimation(animation);

			} else {
				presenter.programRightSelectLoginStatus();
				ScaleAnimation animation = new ScaleAnimation(0,
						1, 1, 1, mToolbarWidth, 0);
				animation.setDuration(250);
				animation.setInterpolator(new AnticipateOvershootInterpolator());

				rlFloatRoot.startAnimation(animation);
			}

		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == RHelper.getIdResIDByName(context, "gy_float_left_center")
				|| id == RHelper
						.getIdResIDByName(context, "gy_float_right_center")) {
			startToGyUserCenter();
		} else if (id == RHelper.getIdResIDByName(context,
				"gy_float_left_bind_phone")
				|| id == RHelper.getIdResIDByName(context,
						"gy_float_right_bind_phone")) {
			startToGyBindPhone();
		} else if (id == RHelper.getIdResIDByName(context,
				"gy_float_left_modify_phone")
				|| id == RHelper.getIdResIDByName(context,
						"gy_float_right_modify_phone")) {
			startToGyModifyPhonePassword();

		} else if (id == RHelper.getIdResIDByName(context,
				"gy_float_left_infomation")
				|| id == RHelper.getIdResIDByName(context,
						"gy_float_right_infomation")) {
			startToInformation();
		} else if (id == RHelper.getIdResIDByName(context,
				"gy_float_left_server")
				|| id == RHelper.getIdResIDByName(context,
						"gy_float_right_server")) {
			startToServerCenter();
		} else if (id == RHelper.getIdResIDByName(context,
				"gy_float_left_cancel")
				|| id == RHelper.getIdResIDByName(context,
						"gy_float_right_cancel")
				|| id == RHelper.getIdResIDByName(context,
						"gy_float_left_visitor_cancel")
				|| id == RHelper.getIdResIDByName(context,
						"gy_float_right_visitor_cancel")) {
			presenter.programRemoveAccount();
		}else if(id == RHelper.getIdResIDByName(context,
				"gy_float_left_visitor_positive")
				|| id == RHelper.getIdResIDByName(context,
						"gy_float_right_visitor_positive")){
			startToVisitorsPositive();
		}

	}
	/**
	 * 画面跳转处理： 修改密码、账号中心、绑定手机、客服中心、资讯、游客转正
	 */
	private void startToGyModifyPhonePassword() {
		// The context is cast to Activity, so an instance built from a non-Activity context throws
		// ClassCastException on any of these buttons.
		Intent intent = new Intent(context,
				GyFloatPhoneModifyPasswordActivity.class);
		((Activity) context).startActivity(intent);
	}

	private void startToGyUserCenter() {
		Intent intent = new Intent(context,
				GyFloatAccountCenterActivity.class);
		((Activity) context).startActivity(intent);
	}

	private void startToGyBindPhone() {
		LogUtil.i(".....startToBindPhone............");
		Intent intent = new Intent(context,
				GyFloatBindPhoneActivity.class);
		((Activity) context).startActivity(intent);
	}

	private void startToServerCenter() {
		Intent intent = new Intent(context,
				GyFloatServerCenterActivity.class);
		((Activity) context).startActivity(intent);

	}

	private void startToInformation() {
		Intent intent = new Intent(context,
				GyFloatInfomationActivity.class);
		((Activity) context).startActivity(intent);

	}
	private void startToVisitorsPositive() {
		Intent intent = new Intent(context,
				GyFloatVisitorsPositiveAccountActivity.class);
		((Activity) context).startActivity(intent);
		
	}
	
	@Override
	public void showLeftVisitersFloat() {
		visitorsLoginRightFloat.setVisibility(View.GONE);
		phoneLoginFloatRight.setVisibility(View.GONE);
		phoneLoginFloatLeft.setVisibility(View.GONE);
		visitorsLoginLeftFloat.setVisibility(View.VISIBLE);
		rootContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void showLeftAccountFloat() {
		visitorsLoginRightFloat.setVisibility(View.GONE);
		phoneLoginFloatRight.setVisibility(View.GONE);
		visitorsLoginLeftFloat.setVisibility(View.GONE);
		ibFloatLeftBindPhone.setVisibility(View.VISIBLE);
		ibFloatLeftModifyPhone.setVisibility(View.GONE);
		phoneLoginFloatLeft.setVisibility(View.VISIBLE);
		rootContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLeftBindPhoneFloat() {
		visitorsLoginRightFloat.setVisibility(View.GONE);
		phoneLoginFloatRight.setVisibility(View.GONE);
		visitorsLoginLeftFloat.setVisibility(View.GONE);
		ibFloatLeftBindPhone.setVisibility(View.GONE);
		ibFloatLeftModifyPhone.setVisibility(View.VISIBLE);
		phoneLoginFloatLeft.setVisibility(View.VISIBLE);
		rootContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void showRightVisitersFloat() {
		visitorsLoginLeftFloat.setVisibility(View.GONE);
		phoneLoginFloatLeft.setVisibility(View.GONE);
		phoneLoginFloatRight.setVisibility(View.GONE);
		visitorsLoginRightFloat.setVisibility(View.VISIBLE);
		rootContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void showRightAccountFloat() {
		visitorsLoginLeftFloat.setVisibility(View.GONE);
		phoneLoginFloatLeft.setVisibility(View.GONE);
		visitorsLoginRightFloat.setVisibility(View.GONE);
		phoneLoginFloatRight.setVisibility(View.VISIBLE);
		ibFloatRightBindPhone.setVisibility(View.VISIBLE);
		ibFloatRightModifyPhone.setVisibility(View.GONE);
		rootContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void showRightBindPhoneFloat() {
		visitorsLoginLeftFloat.setVisibility(View.GONE);
		phoneLoginFloatLeft.setVisibility(View.GONE);
		ibFloatRightBindPhone.setVisibility(View.GONE);
		ibFloatRightModifyPhone.setVisibility(View.VISIBLE);
		visitorsLoginRightFloat.setVisibility(View.GONE);
		phoneLoginFloatRight.setVisibility(View.VISIBLE);
		rootContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void closeFloatWindow() {
		this.hide();
	}

	@Override
	public void hideLeftVisitersFloatWindow() {
		visitorsLoginLeftFloat.setVisibility(View.GONE);
		rootContainer.setVisibility(View.INVISIBLE);
		if(!isFloatVisible){
			windowManager.removeView(rootContainer);
			windowManager.removeView(this);
		}
		
	}

	@Override
	public void hideLeftAccountFloatWindow() {
		phoneLoginFloatLeft.setVisibility(View.GONE);
		rootContainer.setVisibility(View.INVISIBLE);
		if(!isFloatVisible){
			windowManager.removeView(rootContainer);
			windowManager.removeView(this);
		}
		
	}
	
	@Override
	public void hideRightVisitersFloatWindow() {
		rootContainer.setVisibility(View.INVISIBLE);
		visitorsLoginRightFloat.setVisibility(View.GONE);
		if(!isFloatVisible){
			windowManager.removeView(rootContainer);
			windowManager.removeView(this);
		}
		
	}

	@Override
	public void hideRightAccountFloatWindow() {
		rootContainer.setVisibility(View.INVISIBLE);
		phoneLoginFloatRight.setVisibility(View.GONE);
		if(!isFloatVisible){
			windowManager.removeView(rootContainer);
			windowManager.removeView(this);
		}
	}

}
