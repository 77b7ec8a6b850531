/*
 * Base for the login-screen tests. openLogin calls WanSDK.login, and launchStarted then builds,
 * through Robolectric, whatever activity the SDK started, so tests address views by their resource
 * id names. A lookup follows what the player sees: a plain confirm dialog first, then the top
 * showing dialog fragment, then the activity's own window only when no fragment dialog shows.
 * settle advances the main looper in 100 ms steps and draws the top window on each step.
 * drawFrames hands drawTop to the base class's frame hook before every test. screen, controller
 * and login are shared state that openLogin or launchStarted must set before any lookup.
 */
package com.hn669.sdk.inner.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.Hn669TestSupport;
import com.hn669.sdk.inner.WanSDK;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Drives the login screens as a player does: the activity the SDK starts, then taps and typing
 * on the views of the dialog on top, or of the activity itself when no dialog is up.
 */
public abstract class LoginScreenSupport extends Hn669TestSupport {

    /**
     * This is null until launchStarted runs, and drawTop draws nothing while it is null.
     */
    protected FragmentActivity screen;
    /** The screen's lifecycle, which the system drives. */
    protected ActivityController<? extends Activity> controller;
    /**
     * The Result given to WanSDK.login; tests await it to see the game's login callback.
     */
    protected Result login;

    /** The game's WanSDK.login; the started intent is resolved through the manifest. */
    protected void openLogin() {
        // A new Result is made on every call, so an answer left from an earlier openLogin is never
        // read.
        login = new Result();
        WanSDK.getInstance().login(login);
        screen = launchStarted();
    }

    protected FragmentActivity launchStarted() {
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // launched once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // The intent is resolved through the package manager, so the class built is the one the
        // manifest names for it.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity answers " + intent, info);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume; the controller is kept
            // so tests can pause, stop and restart it.
            controller = Robolectric.buildActivity(type, intent).setup();
            screen = (FragmentActivity) controller.get();
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void drawFrames() {
        frame = this::drawTop;
    }

    /** Lets delayed posts run, and draws frames so that scrolling pagers move on. */
    protected void settle() {
        // Ten steps of 100 ms give one second of main-looper time per settle, enough for posts
        // delayed by less than a second.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            drawTop();
        }
    }

    private void drawTop() {
        DialogFragment top = screen == null ? null : topFragment();
        if (screen != null) {
            // Draws the top dialog fragment's window if there is one, else the activity's. A decor
            // with zero width or height is skipped because Bitmap.createBitmap rejects zero sizes.
            View decor = (top != null ? top.getDialog().getWindow() : screen.getWindow()).getDecorView();
            if (decor.getWidth() > 0 && decor.getHeight() > 0)
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** The tag of the dialog fragment on top, or null. */
    protected String top() {
        DialogFragment f = topFragment();
        return f == null ? null : f.getTag();
    }

    protected DialogFragment topFragment() {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // Walks back from the fragment added last, and counts a dialog only while it shows, so a
        // dismissed fragment still held by the manager is passed over.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing())
                return (DialogFragment) f;
        }
        return null;
    }

    protected void awaitTop(String tag) {
        // Polls top() until it matches; equals is called on tag, so a null top never matches.
        await(() -> tag.equals(top()));
    }

    /** The view of that id name that the player sees: on the top dialog, on screen. */
    protected View view(String idName) {
        View found = find(idName);
        assertNotNull("no visible view " + idName, found);
        return found;
    }

    protected boolean shows(String idName) {
        return find(idName) != null;
    }

    private View find(String idName) {
        // An id name that is not in the app gives 0 here, and then no view is found.
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        View found = null;
        // The confirm dialog is searched first because it sits above everything. The activity
        // window is searched only when no fragment dialog shows, so views covered by a dialog are
        // never returned.
        if (confirmShowing())
            found = visible(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
        if (found == null && topFragment() != null)
            found = visible(topFragment().getDialog().getWindow().getDecorView(), id);
        if (found == null && topFragment() == null)
            found = visible(screen.getWindow().getDecorView(), id);
        return found;
    }

    private static View visible(View v, int id) {
        // A view that is not visible hides its whole subtree, so the search stops there.
        // getGlobalVisibleRect also drops a view that has no area left on screen.
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v.getId() == id && v.getGlobalVisibleRect(new Rect()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The search goes depth-first, and the first match in child order wins.
                View found = visible(((ViewGroup) v).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    protected void tap(String idName) {
        // settle after the click lets the work the click posted run before the test's next step.
        view(idName).performClick();
        settle();
    }

    protected void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
    }

    protected String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** Whether a plain dialog (not a screen's own) shows over the screens. */
    private boolean confirmShowing() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it shows and is not the top fragment's own dialog,
        // so a screen is never mistaken for a confirm.
        return latest != null && latest.isShowing() && (topFragment() == null || latest != topFragment().getDialog());
    }

    /** The app's string of that name. */
    protected String string(String name) {
        // Looked up by name, so tests compare with the app's own text rather than a literal.
        return screen.getString(screen.getResources().getIdentifier(name, "string", screen.getPackageName()));
    }

    /** Whether the progress dialog of a request (a spinning bar alone) shows. */
    protected static boolean progressShowing() {
        // A progress dialog is recognised by its layout: the content's first child is a ViewGroup
        // whose first child is a ProgressBar. Any shown dialog of that shape counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ViewGroup content = d.findViewById(android.R.id.content);
            if (d.isShowing() && content != null && content.getChildAt(0) instanceof ViewGroup
                    && ((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ProgressBar)
                return true;
        }
        return false;
    }

    /** The message of the confirm dialog on top. */
    protected String confirmMessage() {
        // Because find searches the confirm dialog first, this reads the confirm's message
        // whenever one shows.
        return text("dialog_confirm_message_tv");
    }
}
