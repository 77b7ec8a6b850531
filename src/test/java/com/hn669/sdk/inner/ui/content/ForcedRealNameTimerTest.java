package com.hn669.sdk.inner.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.hn669.sdk.inner.params.LoginResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.bean.PopupConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A player without a real name is stopped after the server's grace time by the real-name
 * screen, which then cannot be closed; here the operator asks for the form with a phone. The game
 * runs meanwhile, with the float ball over it.
 */
public class ForcedRealNameTimerTest extends FloatScreenSupport {

    @Test
    public void timerReopensTheRealNameScreen() throws Exception {
        server.hn669().setRealNameWithPhone(true);
        try {
            initSdk("1001");
        } finally {
            server.hn669().setRealNameWithPhone(false);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13600136000");
        Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
        api().register("mia", "pass123", reg);
        api().getEngineConduits().saveCurrentLoginUserUID(reg.await().getData().getId());
        Reply<LoginResponseParams> reply = new Reply<>(LoginResponseParams.class);
        api().login("mia", "pass123", false, reply);
        PopupConfig timer = reply.await().getData().getIdcardPopupConfigs().get(0);
        startGame();
        assertNotNull(ball());

        TimeTaskService service = Robolectric.buildService(TimeTaskService.class).create().get();
        Thread work = new Thread(() -> service.onHandleWork(new Intent().putExtra("login_binding_data", timer)));
        work.start();
        work.join(10000);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        pauseGame();                    // the bind screen comes over the game
        launchStarted();
        awaitTop("certifies");
        tap("fragment_certifies_tip_confirm");
        awaitTop("realname");
        assertEquals(View.GONE, topFragment().getDialog().findViewById(screen.getResources()
                .getIdentifier("activity_bindphone_finish_btn", "id", screen.getPackageName())).getVisibility());

        type("activity_bind_identification_name", "Mia");
        type("activity_bind_identification_card", "110105199001010010");
        type("activity_bindphone_number_et", "13600136000");
        tap("activity_bindphone_send_verify_btn");
        await(() -> text("activity_bindphone_verify_code_et").length() == 6);
        tap("activity_bindphone_submit_btn");
        await(screen::isFinishing);
        assertTrue(api().getEngineConduits().getRealnameInfo().isRealNameCertified());
    }
}
