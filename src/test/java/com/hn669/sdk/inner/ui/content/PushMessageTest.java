package com.hn669.sdk.inner.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.params.bean.RoleInfo;
import com.hn669.sdk.inner.params.bean.RoleStatus;
import com.hn669.sdk.inner.ui.activity.FloatExtensionBarActivity;

import org.junit.Test;

import java.time.Duration;

/**
 * Once the game reports that a role entered, the float window polls the server's push messages
 * and shows them as cards next to the ball; a card opens the extension bar on its page.
 */
public class PushMessageTest extends FloatScreenSupport {

    @Test
    public void pushedMessagesShowAsCardsThatOpenTheBar() {
        initSdk("1001");
        startGame();
        loginOverGame("fw_hana");
        RoleInfo role = new RoleInfo("Hana", "12");
        role.setRoleId("r-1");
        role.setServerId("s1");
        role.setServerName("Server 1");
        Result entered = new Result();
        WanSDK.getInstance().uploadRoleInfo(role, RoleStatus.ENTER, entered);
        assertEquals(1, entered.await().code);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));   // polled once a minute
        ViewGroup cards = (ViewGroup) ballPart("customview_float_window_message");
        await(() -> cards.getChildCount() == 2);
        assertEquals(View.GONE, ballPart("customview_float_window_icon").getVisibility());
        View first = cards.getChildAt(0);
        assertEquals("A new gift pack is waiting in Gifts", ((TextView) ((ViewGroup) first).getChildAt(1)).getText());

        first.performClick();
        launchStarted();
        assertTrue(screen instanceof FloatExtensionBarActivity);
        assertTrue(part("activity_extendsionbar_divider_gifts").isSelected());
        assertTrue(loadedUrl("activity_extendsionbar_content_webview").contains("service=card&"));
    }
}
