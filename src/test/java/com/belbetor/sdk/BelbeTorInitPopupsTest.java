/*
 * Checks two popups around the init. With the server's kefu popup switched on, the first activity
 * the init asks for is ActivityInitTipActivity, and the game's listener hears nothing until that
 * tip is finished; after that exactly one "init 1" arrives. A GameNoticeDialog built from JSON
 * with kf_btn_switch set starts FloatExtensionBarActivity, carrying a WindowMessage whose jump
 * type is "customer". The server, the game listener and the await, settle, tap and nextStarted
 * helpers come from BelbeTorTestSupport.
 */
package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belbetor.sdk.dialog.GameNoticeDialog;
import com.google.gson.Gson;
import com.hn669.sdk.inner.params.bean.GameNoticeModel;
import com.hn669.sdk.inner.params.bean.WindowMessage;
import com.hn669.sdk.inner.ui.activity.ActivityInitTipActivity;
import com.hn669.sdk.inner.ui.activity.FloatExtensionBarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The customer-service tip of the BelbeTor init config holds the init until it closes; the plain
 * notice dialog's contact button opens the float bar's service tab. (The tip and the themed
 * notice dialog are driven from the demo game: GameFloatTest.)
 */
public class BelbeTorInitPopupsTest extends BelbeTorTestSupport {

    /**
     * Resolves the id name at run time against the view's own package, so no generated R class is
     * needed; when no view is found the assertNotNull fails with the id name as its message.
     */
    private static View find(View root, String idName) {
        View view = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        assertNotNull(idName, view);
        return view;
    }

    @Test
    public void theInitTipHoldsTheInitUntilItCloses() {
        // Switched on before startGame, because the init reads the tip from the config it fetches
        // at start.
        server.belbetor().setKefuPopup(true);
        // Clears intents started earlier, so the first intent taken below belongs to this init.
        dropStarted();
        startGame();
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the first intent it finds; once the slot is set,
        // the short-circuit stops it popping further intents off the queue.
        await(() -> started[0] != null || (started[0] = nextStarted()) != null);
        assertEquals(ActivityInitTipActivity.class.getName(), started[0].getComponent().getClassName());

        // Robolectric does not launch the requested intent itself, so the tip is built from it and
        // taken through create, start and resume by hand.
        ActivityController<ActivityInitTipActivity> tip = Robolectric.buildActivity(ActivityInitTipActivity.class, started[0]).setup();
        View root = tip.get().getWindow().getDecorView();
        assertEquals("Customer service", ((TextView) find(root, "tip_title")).getText().toString());
        settle();
        // The tip is showing here, and the game's listener must still have been told nothing.
        assertTrue(game.calls.isEmpty());               // no init while the tip shows

        find(root, "activity_forgetpassword_finish_btn").performClick();
        assertTrue(tip.get().isFinishing());
        // The controller finishes the lifecycle as the system would; the held init may continue
        // only after this.
        tip.pause().stop().destroy();
        await(() -> game.calls.contains("init 1"));
        // Comparing the whole list also proves that no second init or other callback reached the
        // game.
        assertEquals(List.of("init 1"), game.calls);
    }

    @Test
    public void theNoticeDialogsContactButtonOpensTheServiceTab() {
        // The dialog needs a FragmentActivity host, which is kept in the inherited screen field.
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // kf_btn_switch set to 1 turns on the contact button, and jump_to_tab names the tab that
        // button should open.
        GameNoticeModel notice = new Gson().fromJson("{\"title\":\"Service\",\"content\":\"Ask us.\","
                + "\"kf_btn_switch\":1,\"jump_to_tab\":\"service\"}", GameNoticeModel.class);
        new GameNoticeDialog.Builder(screen).setData(List.of(notice)).create().show();
        settle();
        // Dropped after the dialog shows, so the only intent left is the one caused by the tap.
        dropStarted();

        tap("gamenotice_button");
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(FloatExtensionBarActivity.class.getName(), started.getComponent().getClassName());
        // The bar takes its target as a WindowMessage under the extra key float_window_bind_ata; a
        // jump_to_tab of "service" arrives as the jump type "customer".
        assertEquals("customer", ((WindowMessage) started.getParcelableExtra("float_window_bind_ata")).getJumpType());
    }
}
