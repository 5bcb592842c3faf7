/*
 * SMS-code input with a send button and a 60-second countdown. init inflates a landscape or
 * portrait layout, switches the left icon on focus changes, and forwards send-button taps to the
 * listener given to setOnSendClick. After a successful send the caller invokes startTimer, which
 * disables the button and schedules a java.util.Timer. Each tick hands its view update to
 * UIThreadUtil.runRunable, which counts down and finally re-enables the button. Detaching from the
 * window cancels the timer. timerValue, timer and the button are shared between those tick
 * runnables and the methods here.
 */
package cn.mividor.gyyxsdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mividor.gyyxsdk.utils.RHelper;
import cn.mividor.gyyxsdk.utils.UIThreadUtil;
import cn.mividor.gyyxsdk.utils.manager.GameParamManager;

import java.util.Timer;
import java.util.TimerTask;

public class GyCheckSmsCodeEditText extends RelativeLayout {

    ImageView mImgEditLeft;
    ImageView mImgEditRight;
    RelativeLayout mRlEditRight;
    EditText mEtEditText;
    String noFoucusImgRes;
    String onFoucusImgRes;
    Button mBtnSendSmsCode;
    /**
     * Set by setOnSendClick. It must be set before the send button is tapped, because the click
     * handler calls it without a null check.
     */
    OnClickListener listener;
    Timer timer;
    /**
     * Kept so that each timer tick can pass a Context to UIThreadUtil.runRunable.
     */
    Context mContext;
    public GyCheckSmsCodeEditText(Context context) {
        // Unlike GyAccountEditText and GyPasswordEditText, each constructor calls init directly;
        // the layout guard still keeps it at one inflation per instance.
        super(context);
        init(context);
    }

    public GyCheckSmsCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GyCheckSmsCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * As a field initializer this is null before any constructor body calls init, so the first
     * init always inflates.
     */
    private RelativeLayout layout = null ;
    private void init(final Context context){
        mContext =context;
        if (layout == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (GameParamManager.isScreenOrientation()) {
                layout = (RelativeLayout) inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_widget_check_code_edittext"), this);
            }else {
                layout = (RelativeLayout) inflater.inflate(RHelper.getLayoutResIDByName(context,"flypig_protrait_widget_check_code_edittext"), this);
            }
        }
        mImgEditLeft = (ImageView) layout.findViewById(RHelper.getIdResIDByName(context,"gy_edittext_img_left"));
        mImgEditRight = (ImageView) layout.findViewById(RHelper.getIdResIDByName(context,"gy_img_edittext_right"));
        mRlEditRight = (RelativeLayout) layout.findViewById(RHelper.getIdResIDByName(context,"gy_rl_edittext_right"));
        mEtEditText = (EditText) layout.findViewById(RHelper.getIdResIDByName(context,"gy_et_edittext"));
        // The send button is also looked up by name, so both layout variants must define
        // gy_btn_check_code.
        mBtnSendSmsCode = (Button) layout.findViewById(RHelper.getIdResIDByName(context,"gy_btn_check_code"));
        mEtEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mImgEditLeft.setImageResource(RHelper.getDrawableResIDByName(context,"flypig_edittext_sms_flag_on"));
                }else {
                    mImgEditLeft.setImageResource(RHelper.getDrawableResIDByName(context,"flypig_edittext_sms_flag_off"));
                }
            }
        });
        mBtnSendSmsCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the stored listener. A tap before setOnSendClick has been called
                // throws a NullPointerException.
                listener.onClick(v);
            }
        });

    }

    public void setEditHint(String hintText) {
        mEtEditText.setHint(hintText);
    }

    public void setSendSmsBtnTxt(String sendBtnTxt) {
        mBtnSendSmsCode.setText(sendBtnTxt);
    }

    public String getEditTextTxt() {
        return mEtEditText.getText() + "";
    }

    public void setOnSendClick(OnClickListener listener) {
        this.listener = listener;
    }

    public void startTimer() {
        // Disabling clicks stops the forwarding handler from firing while the countdown runs. Only
        // the final tick makes the button clickable again.
        mBtnSendSmsCode.setClickable(false);
        startCountdown();
    }


    /**
     * Countdown counter shared across ticks. It is reset to 60 when the countdown ends, so a later
     * startTimer again starts from 60.
     */
    int timerValue = 60;
    private void startCountdown(){
        timer = new Timer();
        // First tick after 100 ms, then one per second, so the button shows 60, 59, ... 1 and then
        // "重新获取" on the tick after 1, about 60 seconds in.
        timer.schedule(new MyTimer(),100,1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // timer is null until startTimer has run. Cancelling stops further ticks from touching the
        // views after the widget leaves the window.
        if (timer != null) {
            timer.cancel();
        }
    }
    class MyTimer extends TimerTask{

        @Override
        public void run() {
            // TimerTask.run executes on the Timer's own thread, so the view changes are wrapped in
            // a Runnable and passed to UIThreadUtil.runRunable with the saved context.
            UIThreadUtil.runRunable(mContext, new Runnable() {
                @Override
                public void run() {
                    // With timerValue at 1 the button shows "1" and the value becomes 0. The next
                    // tick cancels the timer, shows the retry text, re-enables clicks and restores
                    // 60.
                    if (timerValue <= 0) {
                        timer.cancel();
                        mBtnSendSmsCode.setText("重新获取");
                        mBtnSendSmsCode.setClickable(true);
                        timerValue = 60;
                    }else {
                        mBtnSendSmsCode.setText(String.valueOf(timerValue));
                        timerValue--;
                    }
                }
            });
        }
    }
}
