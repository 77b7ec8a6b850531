/*
 * Drives an Android app under Robolectric as a device and a player would. Activities are resolved
 * through the manifest and stacked in running, while paused, resultTo and started record which
 * ones wait, which one gets a result and the launch order that ranks windows. Each turn advances
 * the main looper, starts the activities the app asked for, refreshes web pages, moves scrolling
 * on and tears down finishing activities, handing their result to the caller. settle, pass and
 * await repeat turns against the wall clock, and step and act find a view in the shown windows by
 * id name or text and tap or type into it. The screen text, the view lookups and the screenshot
 * all read the one window list that windows() takes from WindowManagerGlobal.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.app.JobSchedulerImpl;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays Android for the app under Robolectric: launches the launcher activity, starts every
 * activity the app asks for (explicit, or by action through the manifest) over the one in front,
 * which pauses until it is in front again and then gets the result it asked for, and opens
 * outside the app what none of its activities answers (newOpened); runs the work that the app
 * gives the job scheduler (runningJobs) and lets time pass (pass). A player taps
 * views (by id name or by the text on them, links in a text or on a web page included), types
 * into them and reads the screen: the window in front (a dialog over an activity included) and
 * those over it, such as a float window.
 */
public final class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in start order; front() takes the last one not finishing, and turn removes each
     * once it finishes.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /**
     * Every activity ever started, never removed: its index ranks windows, and its first entry is
     * the launcher activity whose shadow turn asks for request codes.
     */
    private final List<Activity> started = new ArrayList<>();
    /**
     * Activities this host paused, so each is paused once and resumed once; add returning false
     * means it was already paused.
     */
    private final Set<Activity> paused = new HashSet<>();
    /** Activities started for a result, with the activity that gets it. */
    private final Map<Activity, Activity> resultTo = new HashMap<>();
    /** The pages that web views loaded from their server: url, html, and when (device clock). */
    private final Map<WebView, Object[]> pages = new HashMap<>();
    /**
     * One thread, so enqueued works run one after another in the order given.
     */
    private final ExecutorService jobThread = Executors.newSingleThreadExecutor();
    /**
     * Text last returned by newToast, to tell a new toast from the one already told.
     */
    private String lastToast;
    /** The intents that no activity of the app answers, which the device opens elsewhere, not yet told (newOpened). */
    private final List<String> opened = new ArrayList<>();

    /** Starts the launcher activity of the manifest, then lets the app run until it is quiet. */
    public Host launch() {
        // Request code -1: the launcher activity expects no result and has no caller.
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), -1);
        return settle();
    }

    /** Starts the activity that answers the intent over the one in front, which pauses. */
    private void start(Intent intent, int requestCode) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // No activity of the app matches, so an entry is kept as the action followed by the data,
        // else the wrapped chooser intent, else nothing after the space.
        if (info == null) {
            // another app of the device (the browser, the share sheet) answers it
            opened.add(intent.getAction() + " " + (intent.getData() != null ? intent.getData()
                    : intent.hasExtra(Intent.EXTRA_INTENT) ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : ""));
            return;
        }
        try {
            // The manifest's class must be an Activity, or asSubclass throws ClassCastException.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> front = front();
            // add is false when this host already paused the front, so pause is not called twice.
            if (front != null && paused.add(front.get()))
                front.pause();
            // setup runs the new activity through create, start and resume, so it is in front
            // before it is recorded.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            running.add(controller);
            started.add(controller.get());
            // The mapping is kept only when a front existed to receive the result.
            if (requestCode >= 0 && front != null)
                resultTo.put(controller.get(), front.get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * From now on the device's job scheduler runs the work that the app gives it, as the start
     * does (see runWork). Without it, scheduled work is kept and never run.
     */
    public Host runningJobs() {
        // Replaces the service, so later getSystemService calls for the job scheduler return a
        // Jobs.
        shadowOf(app).setSystemService(Context.JOB_SCHEDULER_SERVICE, new Jobs());
        return this;
    }

    /**
     * Work given to a JobIntentService, as the job scheduler and the service run it: the service
     * is created on the main thread, its onHandleWork runs on a thread of its own, one work after
     * another.
     */
    private void runWork(JobInfo job, Intent work) {
        try {
            // Created on the calling thread, which is the main one, since enqueue posts here
            // through the main executor.
            Class<? extends Service> type = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
            Service service = Robolectric.buildService(type).create().get();
            // getDeclaredMethod finds only a method declared on the service class itself, not one
            // it inherits.
            Method handle = type.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            jobThread.execute(() -> {
                try {
                    handle.invoke(service, work);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's job scheduler: Robolectric's, which keeps jobs, but the work enqueued goes to the host to run. */
    private final class Jobs extends JobSchedulerImpl {
        Jobs() {
            super(app, null);
        }

        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // Posted rather than run at once, so the work begins in a later looper idle and not
            // inside the app's own enqueue call; the item is not passed to the parent, and success
            // is returned each time.
            app.getMainExecutor().execute(() -> runWork(job, work.getIntent()));
            return RESULT_SUCCESS;
        }
    }

    /** The activity in front: the last started one that is not finishing. */
    private ActivityController<? extends Activity> front() {
        // Searches from the newest, skipping finishing ones: with running [A, B, C] and C
        // finishing, B is the front.
        for (int i = running.size() - 1; i >= 0; i--)
            if (!running.get(i).get().isFinishing())
                return running.get(i);
        return null;
    }

    /**
     * One turn of the device: main-thread work due in the next 100 ms (or as given), started
     * activities, and finished ones (their result to the activity that asked, which then resumes
     * if in front).
     */
    private void turn() {
        turn(100);
    }

    private void turn(long millis) {
        // idleFor moves the looper's clock on by that many milliseconds and runs every task that
        // comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent next;
        // Each intent the app started is taken once; a null answer for a result request gives -1,
        // so no caller is recorded.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult asked = shadowOf(started.get(0)).getNextStartedActivityForResult();
            start(next, asked == null ? -1 : asked.requestCode);
        }
        refresh();
        for (View window : windows())
            scroll(window);
        // Iterates a copy, because finished controllers are removed from running inside the loop.
        for (ActivityController<? extends Activity> c : new ArrayList<>(running))
            if (c.get().isFinishing()) {
                running.remove(c);
                // One not paused by this host is still resumed, so it is paused here first; one
                // already paused is not paused twice.
                if (!paused.remove(c.get()))
                    c.pause();
                Activity caller = resultTo.remove(c.get());
                // The result goes only to a caller still alive, matched by the intent it started
                // the finished activity with.
                if (caller != null && !caller.isFinishing())
                    shadowOf(caller).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(),
                            shadowOf(c.get()).getResultIntent());
                ActivityController<? extends Activity> front = front();
                // The caller is resumed after receiving its result, as onActivityResult comes
                // before onResume on Android.
                if (front != null && paused.remove(front.get()))
                    front.resume();
                // Stopped and destroyed last, once the activity under it has resumed.
                c.stop().destroy();
            }
        try {
            // A short wall-clock pause lets other threads (the job thread, network calls) move on
            // between turns.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A frame's scrolling, which drawing runs: each view's scroll animation goes on to the device's clock. */
    private static void scroll(View v) {
        // Web views are skipped; every other view computes its scroll, and groups pass it on to
        // their children.
        if (!(v instanceof WebView))
            v.computeScroll();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                scroll(((ViewGroup) v).getChildAt(i));
    }

    /**
     * Runs the app until the screen has not changed for a second in which no other thread ran
     * the app's code (at most 20 s); numbers alone that change (a countdown ticking) leave it
     * quiet. The device's clock goes on with the wall clock, as for a player, who may still act
     * before a timer longer than that second fires.
     */
    public Host settle() {
        // last holds the wall clock of the previous turn, so each turn moves the device clock on
        // by exactly the wall time between them.
        long end = System.currentTimeMillis() + 20_000, last = System.currentTimeMillis();
        long quietSince = SystemClock.uptimeMillis();
        // Digits become 0, so a countdown going from 0:59 to 0:58 reads the same both times and
        // does not count as a change.
        String seen = screen().replaceAll("\\d", "0");
        // Ends after 20 s of wall time, or once the device clock has passed a full second since
        // the last change.
        while (System.currentTimeMillis() < end && SystemClock.uptimeMillis() - quietSince < 1000) {
            long now = System.currentTimeMillis();
            turn(now - last);
            last = now;
            String shown = screen().replaceAll("\\d", "0");
            // A busy app thread counts as a change, so the quiet second starts over while it
            // works.
            if (!shown.equals(seen) || working()) {
                seen = shown;
                quietSince = SystemClock.uptimeMillis();
            }
        }
        return this;
    }

    /** Whether a thread the app started (an HTTP call, the server's answer) is running outside the JDK. */
    private static boolean working() {
        // Counts RUNNABLE threads sharing this thread's context class loader; one with any stack
        // frame outside JDK packages is the app's work, while a thread whose whole stack is JDK
        // code is not.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
            if (t.getKey() != Thread.currentThread() && t.getKey().getState() == Thread.State.RUNNABLE
                    && t.getKey().getContextClassLoader() == Thread.currentThread().getContextClassLoader())
                for (StackTraceElement frame : t.getValue())
                    if (!frame.getClassName().matches("(java|javax|jdk|sun|com\\.sun)\\..*"))
                        return true;
        return false;
    }

    /**
     * Lets seconds pass: the device's clock goes on with the wall clock (which some of the app's
     * timers read) until both have run that long.
     */
    public Host pass(int seconds) {
        long start = System.currentTimeMillis(), passed = 0;
        while (passed < seconds * 1000L) {
            // Capped at the total, so the last turn does not overshoot: for 2 seconds and 2130 ms
            // of wall time, now is 2000 and the last turn is 2000 minus passed.
            long now = Math.min(seconds * 1000L, System.currentTimeMillis() - start);
            turn(now - passed);
            passed = now;
        }
        return settle();
    }

    /** Runs the app until the condition holds (at most 20 s). */
    public Host await(BooleanSupplier done) {
        // Each turn moves the device clock 100 ms and sleeps 20 ms; the 20 s limit is wall time.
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
        // The root views come from WindowManagerGlobal's internal mViews list, loaded through this
        // class's class loader; the list is copied before the loop walks it.
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "android.view.WindowManagerGlobal"), "getInstance");
        List<View> shown = new ArrayList<>();
        for (View root : new ArrayList<View>(ReflectionHelpers.<List<View>>getField(global, "mViews"))) {
            Activity owner = ownerOf(root);
            // Windows with no owner activity are kept; those of finishing or destroyed activities
            // are not shown.
            if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE
                    && (owner == null || !owner.isFinishing() && !owner.isDestroyed()))
                shown.add(root);
        }
        // indexOf gives -1 for an unknown owner, and & Integer.MAX_VALUE turns it into the largest
        // value, placing such windows above every activity. Within one activity: base window 0,
        // other application windows such as dialogs 1, sub-windows 2, system windows 3. The sort
        // is stable, so equal keys keep the order of mViews.
        shown.sort(java.util.Comparator.comparingInt((View root) -> started.indexOf(ownerOf(root)) & Integer.MAX_VALUE)
                .thenComparingInt(root -> {
                    int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
                    return type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0
                            : type < WindowManager.LayoutParams.FIRST_SUB_WINDOW ? 1
                            : type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? 2 : 3;
                }));
        return shown;
    }

    /** The activity a window belongs to: its own window, or the one a dialog was made on. */
    private Activity ownerOf(View root) {
        // An activity's own decor view is matched first; other windows, such as a dialog's, are
        // traced through their context.
        for (Activity a : started)
            if (a.getWindow().peekDecorView() == root)
                return a;
        return activityOf(root.getContext());
    }

    private static Activity activityOf(Context context) {
        // Unwraps the ContextWrapper chain (a dialog's theme wrapper, say) until an Activity, and
        // returns null on reaching a plain base context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The window in front: the top one that takes keys, or null once the app has no window left. */
    public View top() {
        List<View> windows = windows();
        // Windows with FLAG_NOT_FOCUSABLE, such as a float window, are passed over; if every
        // window has it, the topmost is the front.
        for (int i = windows.size() - 1; i >= 0; i--)
            if ((((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0)
                return windows.get(i);
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** What the player sees and can touch: the window in front and those over it (a float window), bottom first. */
    private List<View> shown() {
        List<View> windows = windows();
        // indexOf is -1 only when top() is null, meaning there are no windows, and max(0, -1) then
        // gives the empty list.
        return windows.subList(Math.max(0, windows.indexOf(top())), windows.size());
    }

    /** The activity on top, or null. */
    public Activity activity() {
        View top = top();
        return top == null ? null : ownerOf(top);
    }

    /** What the player sees: each shown window's name and its texts, one a line. */
    public String screen() {
        List<View> shown = shown();
        if (shown.isEmpty())
            return "(no window: the app has closed)\n";
        StringBuilder sb = new StringBuilder();
        for (View window : shown) {
            Activity owner = ownerOf(window);
            // Windows of no activity are named "window"; one that is not its activity's decor view
            // becomes "dialog over X" when it is the lowest shown, else "window over X".
            String name = owner == null ? "window" : owner.getClass().getSimpleName();
            if (owner == null || window != owner.getWindow().getDecorView())
                name = (window == shown.get(0) ? "dialog over " : "window over ") + name;
            sb.append("[").append(name).append("]\n");
            texts(window, sb);
        }
        return sb.toString();
    }

    private void texts(View v, StringBuilder sb) {
        if (!visible(v))
            return;
        String text = null;
        // The order matters: CompoundButton and EditText are both TextViews, so they must be
        // checked before the plain TextView case.
        if (v instanceof CompoundButton)
            text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((CompoundButton) v).getText();
        else if (v instanceof ImageView && v.isClickable())
            text = "(image button)";
        else if (v instanceof EditText)
            text = ((EditText) v).getText().length() > 0 ? ((EditText) v).getText().toString() : "(" + ((EditText) v).getHint() + ")";
        else if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            text = ((TextView) v).getText().toString();
        else if (v instanceof WebView && page((WebView) v) != null)
            text = (shadowOf((WebView) v).getLastLoadedUrl() == null ? "" : "<" + shadowOf((WebView) v).getLastLoadedUrl() + ">\n")
                    + pageText(page((WebView) v));
        if (text != null) {
            String id = idName(v);
            // Each entry is indented two spaces and its continuation lines four, with the id name
            // first when the view has one.
            sb.append("  ").append(id == null ? "" : id + ": ").append(text.trim().replace("\n", "\n    ")).append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /**
     * The page a web view shows: the one it loaded from its server (fetched as a browser does,
     * once a page), or the HTML it was given; null when none.
     */
    private String page(WebView view) {
        ShadowWebView web = shadowOf(view);
        String url = web.getLastLoadedUrl();
        // A view that loaded data rather than a url shows that data, with base-URL data before
        // plain data; nothing is stored in pages for it.
        if (url == null)
            return web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                    : web.getLastLoadData() != null ? web.getLastLoadData().data : null;
        Object[] page = pages.get(view);
        // Fetched again only when the url changed; the entry holds the url, the html and the
        // device time it loaded, which refresh counts from.
        if (page == null || !page[0].equals(url)) {
            String html = "";
            // A url not starting with http gives an empty page, and a failed fetch gives the error
            // text in its place.
            if (url.startsWith("http"))
                try (InputStream in = new URL(url).openStream()) {
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    html = "(page not loaded: " + e + ")";
                }
            pages.put(view, page = new Object[]{url, html, SystemClock.uptimeMillis()});
        }
        return (String) page[1];
    }

    /**
     * Needs a double-quoted content: content="5;url=next.html" gives group 1 "5" and group 2
     * "next.html"; with no url part, group 2 is null.
     */
    private static final Pattern REFRESH = Pattern.compile("(?i)<meta http-equiv=\"refresh\" content=\"(\\d+)(?:;url=([^\"]*))?\"");

    /** The shown pages' refresh, as a browser does it: after its seconds, reloaded or on to its url. */
    private void refresh() {
        // find is used here only to walk every visible view of the shown windows, since the
        // predicate returns false for each.
        find(v -> {
            String html = v instanceof WebView ? page((WebView) v) : null;
            Matcher refresh = REFRESH.matcher(html == null ? "" : html);
            // The page was loaded at the time stored in pages: loaded at 1000 with content 5, it
            // refreshes once uptime reaches 6000.
            if (refresh.find() && SystemClock.uptimeMillis() >= (long) pages.get(v)[2] + Long.parseLong(refresh.group(1)) * 1000)
                if (refresh.group(2) == null)
                    pages.remove(v);
                else
                    go((WebView) v, Html.fromHtml(refresh.group(2), Html.FROM_HTML_MODE_LEGACY).toString());
            return false;
        });
    }

    /** Where a page leads the web view: its client may take the url, else the web view loads it. */
    private static void go(WebView web, String url) {
        // A relative url is resolved against the page currently loaded.
        if (shadowOf(web).getLastLoadedUrl() != null)
            url = URI.create(shadowOf(web).getLastLoadedUrl()).resolve(url).toString();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client decides first; if it returns true, the web view does not load the url.
        if (client == null || !client.shouldOverrideUrlLoading(web, url))
            web.loadUrl(url);
    }

    /**
     * Opening and closing block tags (and br) become line breaks.
     */
    private static final Pattern BLOCK = Pattern.compile("(?i)</?(p|h\\d|div|br|li|tr|button)\\b[^>]*>");
    /**
     * Group 1 is the double-quoted href and group 2 the link's inner html, which may span lines.
     */
    private static final Pattern LINK = Pattern.compile("(?is)<a\\b[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>");
    /**
     * onclick must read name.method('argument'): group 1 is the bridge name, group 2 the method,
     * group 3 the argument and group 4 the label.
     */
    private static final Pattern BUTTON = Pattern.compile("(?is)<button\\b[^>]*onclick=\"(\\w+)\\.(\\w+)\\('([^']*)'\\)\"[^>]*>(.*?)</button>");

    /** A page's text, a line per block; links and buttons in brackets, as they can be tapped. */
    private static String pageText(String html) {
        // Head and meta tags are dropped, and a link or button keeps only its bracketed content:
        // <a href="x">Next</a> becomes [Next].
        html = html.replaceAll("(?is)<head>.*?</head>|<meta[^>]*>", "").replaceAll("(?is)<(a|button)\\b[^>]*>(.*?)</\\1>", "[$2]");
        StringBuilder sb = new StringBuilder();
        // Each line is decoded by Html.fromHtml, which drops remaining tags and decodes entities,
        // then trimmed; empty lines are left out.
        for (String line : BLOCK.matcher(html).replaceAll("\n").split("\n"))
            if (!(line = Html.fromHtml(line, Html.FROM_HTML_MODE_LEGACY).toString().trim()).isEmpty())
                sb.append(line).append('\n');
        return sb.toString();
    }

    private static boolean visible(View v) {
        // Robolectric lays a WebView out with no size; it shows the page it loaded all the same.
        return v.getVisibility() == View.VISIBLE && (v instanceof WebView || v.getGlobalVisibleRect(new Rect()));
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID)
            return null;
        try {
            // Ids missing from the resources, such as generated ones, make this throw, which is
            // read as no id name.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A toast shown since the last call, or null. */
    public String newToast() {
        // Only the latest toast is known: two different toasts between calls report only the last,
        // and the same text twice in a row is reported once.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast == null || toast.equals(lastToast))
            return null;
        lastToast = toast;
        return toast;
    }

    /** What the device has opened outside the app since the last call (action and data), a line each. */
    public List<String> newOpened() {
        // Copied and then cleared, so each entry is reported once.
        List<String> told = new ArrayList<>(opened);
        opened.clear();
        return told;
    }

    /** The visible view with that id name on the shown windows (the upper first), or null. */
    public View find(String idName) {
        // equals is called on the argument, so idName must not be null; views with no id name
        // never match.
        return find(v -> idName.equals(idName(v)));
    }

    private View find(Predicate<View> match) {
        List<View> shown = shown();
        // Searched from the top window down, so a view in a dialog wins over one underneath it.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View found = find(shown.get(i), match);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Depth-first, a parent before its children, skipping any view that is not visible along with
     * its subtree.
     */
    private View find(View v, Predicate<View> match) {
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
        // Also covers null, when no visible view has that id name.
        if (!(v instanceof TextView))
            throw new AssertionError("no visible text " + idName + " on\n" + screen());
        return ((TextView) v).getText().toString();
    }

    /**
     * One step of a player: "back", "wait=seconds", "name=text" (type into the view of that id
     * name, focused first), or a tap on the view of that id name, else on the view, link or web page link or
     * button whose text it is. Then runs until quiet.
     */
    public Host step(String step) {
        // "wait=3" passes three seconds; any other form containing "=" is typing.
        if (step.matches("wait=\\d+"))
            return pass(Integer.parseInt(step.substring(5)));
        act(step);
        return settle();
    }

    /** The step alone, without waiting for what follows. */
    public Host act(String step) {
        View top = top();
        if (top == null)
            throw new IllegalStateException("the app has closed");
        // "back" is checked before the "=" forms, and eq > 0 means a step starting with "=" is tap
        // text.
        int eq = step.indexOf('=');
        if (step.equals("back")) {
            // Both key down and key up go to the window in front, as a back press produces them.
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (eq > 0) {
            View field = find(step.substring(0, eq));
            if (!(field instanceof TextView))
                throw new IllegalArgumentException("no field " + step.substring(0, eq) + " on\n" + screen());
            field.requestFocus();           // the player's tap on it
            ((TextView) field).setText(step.substring(eq + 1));
        } else if (!tap(step)) {
            throw new IllegalArgumentException("nothing to tap for '" + step + "' on\n" + screen());
        }
        return this;
    }

    private boolean tap(String what) {
        // Tried in order: id name, then a TextView's exact text, then a link inside a text, then a
        // link or button on a web page.
        View target = find(what);
        if (target == null)
            target = find(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(what));
        if (target != null) {
            touch(target);
            return true;
        }
        View withLink = find(v -> v instanceof TextView && ((TextView) v).getText() instanceof Spanned
                && ((TextView) v).getText().toString().contains(what));
        if (withLink != null) {
            Spanned text = (Spanned) ((TextView) withLink).getText();
            // Only the first occurrence of the text is checked, and the first span over it is
            // clicked.
            int at = text.toString().indexOf(what);
            ClickableSpan[] links = text.getSpans(at, at + what.length(), ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(withLink);
                return true;
            }
        }
        // Bracketed, as pageText renders links and buttons, so plain page text does not match.
        WebView web = (WebView) find(v -> v instanceof WebView && page((WebView) v) != null
                && pageText(page((WebView) v)).contains("[" + what + "]"));
        // Links are tried before buttons.
        return web != null && (followLink(web, what) || pressButton(web, what));
    }

    /**
     * A tap goes to the view (to its link, when its text is one and it has no listener of its
     * own), or the nearest one under it that takes taps: a clickable one, or a list's row.
     */
    private static void touch(View target) {
        CharSequence text = target instanceof TextView ? ((TextView) target).getText() : "";
        // Links are clicked only when the view has no click listener: a TextView holding a URLSpan
        // and no listener has its span clicked.
        ClickableSpan[] links = text instanceof Spanned && !target.hasOnClickListeners()
                ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
        if (links.length > 0) {
            links[0].onClick(target);
            return;
        }
        // Climbs parents: the first clickable view gets performClick, and a row inside an
        // AdapterView gets performItemClick with its position and item id.
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Nothing on the way up takes taps, so the target's own performClick is called.
        target.performClick();
    }

    /** A link of the page, followed. */
    private boolean followLink(WebView web, String text) {
        Matcher link = LINK.matcher(page(web));
        while (link.find())
            if (pageText("<p>" + link.group(2) + "</p>").trim().equals(text)) {
                go(web, Html.fromHtml(link.group(1), Html.FROM_HTML_MODE_LEGACY).toString());
                return true;
            }
        return false;
    }

    /** A button of the page whose onclick calls a method of the app's JavaScript bridge, with its text argument. */
    private boolean pressButton(WebView web, String text) {
        Matcher button = BUTTON.matcher(page(web));
        while (button.find())
            if (pageText("<p>" + button.group(4) + "</p>").trim().equals(text)) {
                // Looked up by the name before the dot; without that bridge the button is not
                // pressed and tap returns false.
                Object bridge = shadowOf(web).getJavascriptInterface(button.group(1));
                if (bridge == null)
                    return false;
                // the web view calls its bridge on a thread of its own
                Thread call = new Thread(() -> {
                    try {
                        // getMethod finds only a public method taking one String.
                        Method method = bridge.getClass().getMethod(button.group(2), String.class);
                        method.setAccessible(true);
                        method.invoke(bridge, button.group(3));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }, "JavaBridge");
                call.start();
                try {
                    // join waits, so the bridge call has finished before tap returns.
                    call.join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        return false;
    }

    /** Draws the visible windows, dialogs over their activity, and saves them as a PNG. */
    public void saveShot(String file) throws IOException {
        // The bitmap is display-sized and starts black.
        int w = app.getResources().getDisplayMetrics().widthPixels, h = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            // Windows that were never laid out have no size and are not drawn.
            if (root.getWidth() == 0 || root.getHeight() == 0)
                continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK, horizontal = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            // Only exactly LEFT or RIGHT is honoured, anything else is centred: width 1080, a root
            // 800 wide and x 0 gives 140.
            int x = horizontal == Gravity.LEFT ? lp.x
                    : horizontal == Gravity.RIGHT ? w - root.getWidth() - lp.x : (w - root.getWidth()) / 2 + lp.x;
            int y = vertical == Gravity.TOP ? lp.y : vertical == Gravity.BOTTOM ? h - root.getHeight() - lp.y : (h - root.getHeight()) / 2 + lp.y;
            // save and restore undo each window's translate before the next one is drawn.
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
