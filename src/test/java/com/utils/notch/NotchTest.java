/*
 * Robolectric tests of how NotchUtils and HairScreenUtil read a display cutout. The qualifiers
 * give 780 x 360 dp at xxhdpi, three px per dp, which is 2340 x 1080 px in landscape. show() sets
 * the cutout on the default display, starts an activity and makes it full screen with
 * HairScreenUtil. It then feeds the cutout into the window's insets by hand. NotchUtils.init takes
 * the activity and its results are read back through static getters, so each test calls init
 * before asking.
 */
package com.utils.notch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.InsetsController;
import android.view.InsetsState;
import android.view.WindowManager;

import com.rennotix.sdk.HairScreenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

/**
 * NotchUtils and HairScreenUtil on a 2340 x 1080 px landscape screen (API 35, so NotchAndroidP).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class NotchTest {

    /**
     * Shows an activity on a display with this cutout, made full screen, and hands the cutout to
     * its window as the window manager does (Robolectric's does not).
     */
    private static Activity show(DisplayCutout cutout) {
        // The cutout is set before the activity is built, so its display already reports it.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayCutout(cutout);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HairScreenUtil.fullScreen(activity);
        shadowOf(Looper.getMainLooper()).idle();
        InsetsController insets = activity.getWindow().getDecorView().getViewRootImpl().getInsetsController();
        // A copy of the controller's current state, with its sources copied too, gets the
        // display's cutout and is then passed back in as the new state.
        InsetsState state = new InsetsState(insets.getState(), true);
        state.setDisplayCutout(activity.getWindowManager().getDefaultDisplay().getCutout());
        insets.onStateChanged(state);
        // Idling again lets the inset change reach the views before NotchUtils reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sideNotchIsAHairScreen() {
        Activity activity = show(new DisplayCutout(Insets.of(90, 0, 0, 0), new Rect(0, 400, 90, 680), null, null, null));

        // Full screen as set by HairScreenUtil means the short-edges cutout mode.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        NotchUtils.init(activity);
        assertTrue(NotchUtils.isInitDone());
        assertTrue(NotchUtils.hasNotch());
        // The cutout sits on the left edge, x 0 to 90, so its 90 px inset is the notch height and
        // nothing reaches the bottom.
        assertEquals(90, NotchUtils.getNotchHeight());
        assertEquals(0, NotchUtils.getSafeBottomHeight());
        assertTrue(HairScreenUtil.isHairScreen(activity));
    }

    @Test
    public void cornerHoleIsANotchButNoHairScreen() {
        // Less than 100 px from the screen's bottom edge: a punch hole, not a hair screen.
        Activity activity = show(new DisplayCutout(Insets.of(0, 0, 0, 60), null, null, null, new Rect(1000, 1020, 1060, 1080)));

        NotchUtils.init(activity);
        assertTrue(NotchUtils.hasNotch());
        // This 60 px cutout is on the bottom edge, y 1020 to 1080, so it counts as the safe bottom
        // height and the notch height stays 0.
        assertEquals(0, NotchUtils.getNotchHeight());
        assertEquals(60, NotchUtils.getSafeBottomHeight());
        assertFalse(HairScreenUtil.isHairScreen(activity));
    }

    @Test
    public void noCutoutOnceTheWindowIsShown() {
        // Only created, not shown, so the window has no insets yet.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        NotchUtils.init(controller.get());
        // Init cannot finish before the window is shown.
        assertFalse(NotchUtils.isInitDone());

        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Init finishes once the window is visible and the looper idles, with no second init call.
        assertTrue(NotchUtils.isInitDone());
        // No cutout was set in this test, so the shown window has none.
        assertFalse(NotchUtils.hasNotch());
        assertEquals(0, NotchUtils.getNotchHeight());
        assertFalse(HairScreenUtil.isHairScreen(controller.get()));
    }
}
