/*
 * A ViewPager whose touch swiping and key paging stay off unless gestureSlideEnable is set. The
 * flag is false after construction.
 */
package com.hn669.sdk.inner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 类描述：定制一个可以禁用滑动的viewPager类
 */

public class ExViewPager extends ViewPager {
    private boolean gestureSlideEnable = false;
    public ExViewPager(Context context) {
        super(context);
    }
    public ExViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while disabled the ViewPager logic is never called and the
        // event is reported unhandled. With the flag on, behavior is plain ViewPager.
        return gestureSlideEnable && super.onTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureSlideEnable && super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return gestureSlideEnable && super.executeKeyEvent(event);
    }
    public boolean isGestureSlideEnable() {
        return gestureSlideEnable;
    }
    public void setGestureSlideEnable(boolean gestureSlideEnable) {
        this.gestureSlideEnable = gestureSlideEnable;
    }
}
