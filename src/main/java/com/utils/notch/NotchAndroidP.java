/*
 * Fills the shared notch fields from the platform cutout API once the window has insets. Init
 * either reads at once or defers by one post to the decor view, which runs after the view is
 * attached, so callers must check IsInit before trusting the values.
 */
package com.utils.notch;

import android.app.Activity;
import android.content.Context;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Reads the window's DisplayCutout (API 28+). Before the window is attached it has no insets, so
 * the reading waits for the decor view's first frame and IsInit stays false until then.
 */
public class NotchAndroidP extends NotchBase {
    public NotchAndroidP(Context c)
    {
        super(c);
    }

    @Override
    protected void Init() {
        // A context that is not an Activity has no window to query, so it counts as initialised
        // with no notch.
        if (!(_context instanceof Activity)) {
            _isInit = true;
            return;
        }
        final View decor = ((Activity) _context).getWindow().getDecorView();
        if (decor.getRootWindowInsets() != null) {
            read(decor.getRootWindowInsets());
        } else {
            decor.post(new Runnable() {
                @Override
                public void run() {
                    read(decor.getRootWindowInsets());
                }
            });
        }
    }

    private void read(WindowInsets insets) {
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        // An empty list of bounding rects means no cutout, and the notch fields are left
        // untouched.
        if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
            _hasNotch = true;
            // The notch's depth from the edge it sits on: the top in portrait, a side in landscape.
            _notchHeight = Math.max(cutout.getSafeInsetTop(), Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
            _safeBottomHeight = cutout.getSafeInsetBottom();
        }
        // Set even when the insets stayed null, so initialisation always completes.
        _isInit = true;
    }
}
