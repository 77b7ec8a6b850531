/*
 * Runs a 60-second countdown in 1-second steps on a verification-code button. While it counts, the
 * button is unclickable and gray and shows the seconds left. At the end it becomes clickable again
 * and shows the get-code text.
 */
package com.hn669.sdk.inner.ui.assist;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.hn669.sdk.inner.utils.ResUtils;

/** “获取验证码”按钮倒计时 */
public final class VerifyCodeCountDownTimer extends CountDownTimer
{
    private static final long MILLIS_FUTURE = 1000 * 60;
    private static final long COUNT_DOWN_INTERVAL = 1000;

    private final Button countDownView;
    private final Context context;

    public VerifyCodeCountDownTimer(Button countDownView)
    {
        super(MILLIS_FUTURE, COUNT_DOWN_INTERVAL);

        this.countDownView = countDownView;
        this.context = countDownView.getContext();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        countDownView.setClickable(false);
        countDownView.setBackgroundResource(ResUtils
                .getDrawableIdentifier(context, "wan_selector_button_bg_code_gray"));

        // Seconds left come from integer division, so 45500 ms shows 45, and the string resource
        // takes that number as its format argument.
        final String hintSurplus = context.getString(
                ResUtils.getStringIdentifier(context, "hnssn_hint_surplus"),
                millisUntilFinished / 1000);

        countDownView.setText(hintSurplus);
    }

    @Override
    public void onFinish()
    {
        // Click and background are restored only when a tick disabled them, so a timer that
        // finishes without ticking leaves the button's look alone.
        if (!countDownView.isClickable())
        {
            countDownView.setClickable(true);
            countDownView.setBackgroundResource(ResUtils
                    .getDrawableIdentifier(context, "wan_shape_forget_bg"));
        }

        // Passing a resource id lets the button resolve the text itself.
        countDownView.setText(ResUtils.getStringIdentifier(context, "hnssn_get_captcha"));
    }
}
