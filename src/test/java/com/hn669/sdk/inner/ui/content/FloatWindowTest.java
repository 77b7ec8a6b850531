package com.hn669.sdk.inner.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hn669.sdk.inner.ui.activity.ActivityCenterActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * The float ball over the game after login, and the extension bar it opens.
 */
public class FloatWindowTest extends FloatScreenSupport {

    @Before
    public void init() {
        initSdk("1001");
    }

    @Test
    public void ballShowsAfterLoginHidesOnPauseAndShake() throws InterruptedException {
        startGame();
        assertNull("no ball before login", ball());
        loginOverGame("fw_fiona");
        assertNotNull(ball());

        pauseGame();
        assertNull(ball());
        resumeGame();
        assertNotNull(ball());

        shake();
        assertNull(ball());
        shake();                        // within 3 s of the last one (wall clock): ignored
        assertNull(ball());
        Thread.sleep(3000);
        shake();
        assertNotNull(ball());
    }

    @Test
    public void barOpensEachPageAndTheServersActivities() throws Exception {
        startGame();
        loginOverGame("fw_gina");
        tapBall();
        assertTrue(loadedUrl("activity_extendsionbar_content_webview").contains("service=customer"));
        assertTrue(part("activity_extendsionbar_divider_customservice").isSelected());

        String[][] tabs = {{"me", "user"}, {"strategy", "introduction"}, {"gifts", "card"}, {"customservice", "customer"}};
        for (String[] tab : tabs) {
            part("activity_extendsionbar_divider_" + tab[0]).performClick();
            String url = loadedUrl("activity_extendsionbar_content_webview");
            assertTrue(url, url.contains("service=" + tab[1] + "&"));
            assertTrue(part("activity_extendsionbar_divider_" + tab[0]).isSelected());
            assertTrue(fetch(url).contains("Signed in as fw_gina."));
        }

        ListView list = (ListView) part("activity_extendsionbar_activity_list");
        tapText("活动");
        assertEquals(View.GONE, part("activity_extendsionbar_content_remote").getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("Double EXP weekend", ((TextView) list.getChildAt(0).findViewById(id("hnssn_item_activity_title"))).getText());

        Activity bar = screen;
        shadowOf(list).performItemClick(1);
        launchStarted();
        assertTrue(screen instanceof ActivityCenterActivity);
        String detail = loadedUrl("hnssn_activity_center_browser");
        assertTrue(detail, detail.endsWith("/669/activity?id=2"));
        assertTrue(fetch(detail).contains("Newcomer gift week"));
        part("hnssn_activity_center_browser_back").performClick();
        assertTrue(loadedUrl("hnssn_activity_center_browser").endsWith("/669/activity?id=1"));
        part("hnssn_activity_center_browser_exit").performClick();
        assertTrue(screen.isFinishing());

        bar.onBackPressed();            // the drawer slides out, then the bar ends
        settle();
        assertTrue(bar.isFinishing());
    }

    private void tapText(String text) {
        View found = findText(screen.getWindow().getDecorView(), text);
        assertNotNull("no view with text " + text, found);
        found.performClick();
        settle();
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
