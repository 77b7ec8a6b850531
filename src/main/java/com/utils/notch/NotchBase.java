/*
 * Holds notch state: the constructor stores the context, then calls the overridable Init, which
 * subclasses use to set the flag and heights that the getters read.
 */
package com.utils.notch;

import android.content.Context;

public abstract class NotchBase {
    protected boolean _isInit = false;
    protected Context _context;
    protected boolean _hasNotch = false;
    protected int _notchHeight = 0;
    protected int _safeBottomHeight = 0;

    public NotchBase(Context c) {
        _context = c;
        // Runs before any subclass constructor body, so an override can rely only on the context.
        Init();
    }

    protected void Init() {
        _isInit = true;
    }

    public void DisplayFullScreen() {
    }


    public boolean IsInit() {
        return _isInit;
    }

    /**
     * 获取刘海高度
     */
    public int getNotchHeight() {
        return _notchHeight;
    }



    /**
     * 安全绘制区域高度
     */
    public int getSafeBottomHeight() {
        return _safeBottomHeight;
    }

    /**
     * 是否有刘海
     */
    public boolean hasNotch() {
        return _hasNotch;
    }
}
