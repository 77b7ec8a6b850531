package com.hn669.sdk.inner.ui.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.widget.ImageView;

import com.hn669.sdk.inner.WanSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The game's exit goes to WanSDK.exitApp: the exit dialog with the platform's advert picture;
 * cancel keeps playing, confirm logs out and ends the game.
 */
public class ExitDialogTest extends FloatScreenSupport {

    @Test
    public void exitDialogCancelKeepsTheGameConfirmEndsIt() {
        initSdk("1001");
        Activity played = startGame();
        loginOverGame("fw_ivy");

        WanSDK.getInstance().exitApp(played);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView advert = dialog.findViewById(id("dialog_exitapp_content_img"));
        await(() -> advert.getDrawable() instanceof BitmapDrawable);    // the server's picture, not the placeholder
        dialog.findViewById(id("dialog_exitapp_cancel_btn")).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(played.isFinishing());
        assertNotNull(ball());

        WanSDK.getInstance().exitApp(played);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id("dialog_exitapp_confim_btn")).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertTrue(played.isFinishing());
        assertNull(ball());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
