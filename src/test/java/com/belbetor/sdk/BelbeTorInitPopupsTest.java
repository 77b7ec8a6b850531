package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hn669.sdk.inner.ui.activity.ActivityInitTipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The popups of the BelbeTor init config: the customer-service tip, which holds the init until it
 * closes, and the notice dialog.
 */
public class BelbeTorInitPopupsTest extends BelbeTorTestSupport {

    private static View find(View root, String idName) {
        View view = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        assertNotNull(idName, view);
        return view;
    }

    @Test
    public void theInitTipHoldsTheInitUntilItCloses() {
        server.belbetor().setKefuPopup(true);
        dropStarted();
        startGame();
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = nextStarted()) != null);
        assertEquals(ActivityInitTipActivity.class.getName(), started[0].getComponent().getClassName());

        ActivityController<ActivityInitTipActivity> tip = Robolectric.buildActivity(ActivityInitTipActivity.class, started[0]).setup();
        View root = tip.get().getWindow().getDecorView();
        assertEquals("Customer service", ((TextView) find(root, "tip_title")).getText().toString());
        assertEquals("Scan to reach the service team", ((TextView) find(root, "tip_content2")).getText().toString());
        assertEquals("Contact us", ((TextView) find(root, "activity_tip_confirm_btn")).getText().toString());
        settle();
        assertTrue(game.calls.isEmpty());               // no init while the tip shows

        find(root, "activity_forgetpassword_finish_btn").performClick();
        assertTrue(tip.get().isFinishing());
        tip.pause().stop().destroy();
        await(() -> game.calls.contains("init 1"));
        assertEquals(List.of("init 1"), game.calls);
    }

    @Test
    public void theNoticeDialogShowsTheConfigsNotices() {
        server.belbetor().setNotices(true);
        startGameAndAwaitInit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        TextView title = (TextView) find(root, "gamenotice_title");
        ListView tabs = (ListView) find(root, "gamenotice_listview");
        View contact = find(root, "gamenotice_button");
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("Welcome", title.getText().toString());
        assertEquals(View.GONE, contact.getVisibility());

        tabs.performItemClick(null, 1, 1);
        assertEquals("Service", title.getText().toString());
        assertEquals(View.VISIBLE, contact.getVisibility());

        find(root, "gamenotice_close").performClick();
        assertFalse(dialog.isShowing());
    }
}
