/*
 * Self-drawn on/off switch: the state lives in one boolean, a click flips it and redraws, and
 * onDraw paints a rounded track with a white knob at the matching end.
 */
package com.hn669.sdk.inner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 类描述：开关控件。点击时先切换开关状态，再通知 OnClickListener，监听器用 isOpened() 读取新状态。
 */
public class SwitchView extends View {

    private static final int ON_COLOR = 0xFF1D97FD;
    private static final int OFF_COLOR = 0xFFD6D6D6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public boolean performClick() {
        // invalidate schedules onDraw, so the next frame shows the flipped state before
        // super.performClick notifies the listener.
        opened = !opened;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float density = getResources().getDisplayMetrics().density;
        // Asks for 48x28 dp; resolveSize keeps that unless the parent's spec is exact or smaller.
        // At density 2 this is 96x56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height turns the track into a pill. For 96x56 px the radius is 28, the knob
        // radius 22.4, and the knob center x is 28 when off and 68 when on.
        final float radius = getHeight() / 2f;
        paint.setColor(opened ? ON_COLOR : OFF_COLOR);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(opened ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}
