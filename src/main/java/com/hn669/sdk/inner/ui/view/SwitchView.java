package com.hn669.sdk.inner.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 类描述：开关控件。点击时先切换开关状态，再通知 OnClickListener，监听器用 isOpened() 读取新状态。
 * 布局属性 isOpened、primaryColor、primaryColorDark 按名称在应用包中查找。
 */

public class SwitchView extends View {

    private static final int DEFAULT_PRIMARY_COLOR = 0xFF1D97FD;
    private static final int DEFAULT_PRIMARY_DARK_COLOR = 0xFF1577C9;
    private static final int OFF_COLOR = 0xFFD6D6D6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private boolean opened;
    private int primaryColor = DEFAULT_PRIMARY_COLOR;
    private int primaryColorDark = DEFAULT_PRIMARY_DARK_COLOR;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        opened = readAttr(context, attrs, "isOpened", 0) != 0;
        primaryColor = readAttr(context, attrs, "primaryColor", primaryColor);
        primaryColorDark = readAttr(context, attrs, "primaryColorDark", primaryColorDark);
        setClickable(true);
    }

    private static int readAttr(Context context, AttributeSet attrs, String name, int defValue) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || attrId == 0) return defValue;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            if (!a.hasValue(0)) return defValue;
            return "isOpened".equals(name) ? (a.getBoolean(0, false) ? 1 : 0) : a.getColor(0, defValue);
        } finally {
            a.recycle();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public boolean performClick() {
        opened = !opened;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float w = getWidth() - getPaddingLeft() - getPaddingRight();
        final float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        final float left = getPaddingLeft();
        final float top = getPaddingTop();
        final float radius = h / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? primaryColor : OFF_COLOR);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);

        final float knobRadius = radius - h / 10;
        final float cx = opened ? left + w - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(opened ? primaryColorDark : Color.GRAY);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
