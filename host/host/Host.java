package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays Android for the app under Robolectric: launches the launcher activity, starts every
 * activity the app asks for (explicit, or by action through the manifest), and lets a player tap
 * views (by id name or by the text on them, links in a text included), type into them and read
 * the screen: the window on top, a dialog over an activity included.
 */
public final class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private final List<Activity> started = new ArrayList<>();
    private String lastToast;

    /** Starts the launcher activity of the manifest, then lets the app run until it is quiet. */
    public Host launch() {
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));
        return settle();
    }

    private void start(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null)
            throw new IllegalStateException("no activity answers " + intent);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            running.add(controller);
            started.add(controller.get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One turn of the device: main-thread work due in the next 100 ms, started and finished activities. */
    private void turn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null)
            start(next);
        for (ActivityController<? extends Activity> c : new ArrayList<>(running))
            if (c.get().isFinishing()) {
                running.remove(c);
                c.pause().stop().destroy();
            }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until the screen has not changed for a second (at most 20 s). */
    public Host settle() {
        long end = System.currentTimeMillis() + 20_000, quietSince = System.currentTimeMillis();
        String seen = screen();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1000) {
            turn();
            String now = screen();
            if (!now.equals(seen)) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
        }
        return this;
    }

    /** Runs the app until the condition holds (at most 20 s). */
    public Host await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end)
            turn();
        if (!done.getAsBoolean())
            throw new AssertionError("not reached in time; the screen:\n" + screen());
        return this;
    }

    /**
     * The visible app windows, bottom first: by activity, the later started higher, and within
     * one the activity's own window under its dialogs, panels under popups, in the order shown.
     */
    private List<View> windows() {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "android.view.WindowManagerGlobal"), "getInstance");
        List<View> shown = new ArrayList<>();
        for (View root : new ArrayList<View>(ReflectionHelpers.<List<View>>getField(global, "mViews"))) {
            Activity owner = ownerOf(root);
            if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE
                    && (owner == null || !owner.isFinishing() && !owner.isDestroyed()))
                shown.add(root);
        }
        shown.sort(java.util.Comparator.comparingInt((View root) -> started.indexOf(ownerOf(root)) & Integer.MAX_VALUE)
                .thenComparingInt(root -> {
                    int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
                    return type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : type < 1000 ? 1 : type < 2000 ? 2 : 3;
                }));
        return shown;
    }

    /** The activity a window belongs to: its own window, or the one a dialog was made on. */
    private Activity ownerOf(View root) {
        for (Activity a : started)
            if (a.getWindow().peekDecorView() == root)
                return a;
        return activityOf(root.getContext());
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The window on top, or null once the app has no window left. */
    public View top() {
        List<View> windows = windows();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** The activity on top, or null. */
    public Activity activity() {
        View top = top();
        return top == null ? null : ownerOf(top);
    }

    /** What the player sees: the top window's name and its texts, one a line. */
    public String screen() {
        View top = top();
        if (top == null)
            return "(no window: the app has closed)\n";
        Activity owner = ownerOf(top);
        String name = owner == null ? "window" : owner.getClass().getSimpleName();
        boolean dialog = owner == null || top != owner.getWindow().getDecorView();
        StringBuilder sb = new StringBuilder("[").append(dialog ? "dialog over " + name : name).append("]\n");
        texts(top, sb);
        return sb.toString();
    }

    private void texts(View v, StringBuilder sb) {
        // Robolectric lays a WebView out with no size; it shows the page it loaded all the same.
        if (v instanceof WebView ? v.getVisibility() != View.VISIBLE : !visible(v))
            return;
        String text = null;
        if (v instanceof CompoundButton)
            text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((CompoundButton) v).getText();
        else if (v instanceof ImageView && v.isClickable())
            text = "(image button)";
        else if (v instanceof EditText)
            text = ((EditText) v).getText().length() > 0 ? ((EditText) v).getText().toString() : "(" + ((EditText) v).getHint() + ")";
        else if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            text = ((TextView) v).getText().toString();
        else if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null)
            text = "<" + shadowOf((WebView) v).getLastLoadedUrl() + ">";
        if (text != null) {
            String id = idName(v);
            sb.append("  ").append(id == null ? "" : id + ": ").append(text.trim().replace("\n", "\n    ")).append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), sb);
    }

    private static boolean visible(View v) {
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID)
            return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A toast shown since the last call, or null. */
    public String newToast() {
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast == null || toast.equals(lastToast))
            return null;
        lastToast = toast;
        return toast;
    }

    /** The visible view with that id name on the top window, or null. */
    public View find(String idName) {
        View top = top();
        return top == null ? null : find(top, v -> idName.equals(idName(v)));
    }

    private View find(View v, java.util.function.Predicate<View> match) {
        if (!visible(v))
            return null;
        if (match.test(v))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The text of the visible view with that id name. */
    public String text(String idName) {
        View v = find(idName);
        if (!(v instanceof TextView))
            throw new AssertionError("no visible text " + idName + " on\n" + screen());
        return ((TextView) v).getText().toString();
    }

    /**
     * One step of a player: "back", "name=text" (type into the view of that id name), or a tap on
     * the view of that id name, else on the view or link whose text it is. Then runs until quiet.
     */
    public Host step(String step) {
        act(step);
        return settle();
    }

    /** The step alone, without waiting for what follows. */
    public Host act(String step) {
        View top = top();
        if (top == null)
            throw new IllegalStateException("the app has closed");
        int eq = step.indexOf('=');
        if (step.equals("back")) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (eq > 0) {
            View field = find(step.substring(0, eq));
            if (!(field instanceof TextView))
                throw new IllegalArgumentException("no field " + step.substring(0, eq) + " on\n" + screen());
            ((TextView) field).setText(step.substring(eq + 1));
        } else if (!tap(top, step)) {
            throw new IllegalArgumentException("nothing to tap for '" + step + "' on\n" + screen());
        }
        return this;
    }

    private boolean tap(View top, String what) {
        View target = find(what);
        if (target == null)
            target = find(top, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(what));
        if (target != null) {
            target.performClick();
            return true;
        }
        View withLink = find(top, v -> v instanceof TextView && ((TextView) v).getText() instanceof Spanned
                && ((TextView) v).getText().toString().contains(what));
        if (withLink != null) {
            Spanned text = (Spanned) ((TextView) withLink).getText();
            int at = text.toString().indexOf(what);
            ClickableSpan[] links = text.getSpans(at, at + what.length(), ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(withLink);
                return true;
            }
        }
        return false;
    }

    /** Draws the visible windows, dialogs over their activity, and saves them as a PNG. */
    public void saveShot(String file) throws IOException {
        int w = app.getResources().getDisplayMetrics().widthPixels, h = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            if (root.getWidth() == 0 || root.getHeight() == 0)
                continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int x = (w - root.getWidth()) / 2 + lp.x;
            int y = vertical == Gravity.TOP ? lp.y : vertical == Gravity.BOTTOM ? h - root.getHeight() - lp.y : (h - root.getHeight()) / 2 + lp.y;
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
