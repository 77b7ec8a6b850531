/*
 * Runs as a JUnit test under Robolectric with native graphics. It starts StandInServer on port
 * 18669, grants READ_PHONE_STATE and sets the device's number, then launches the app through a
 * Host with jobs running. Each step from the steps property is played, the screen is printed after
 * each one, and the last screen is saved as a PNG.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.StandInServer;

/**
 * The program's start: the stand-in server, then the app under Robolectric as Android would run
 * it, driven by the steps of -Dsteps (space-separated, see Host.step). Prints the screen after
 * each step and saves the last one as target/start.png (or -Dshot). The device's phone number is
 * 13800138000 (or -Dphone).
 *
 *     mvn -B -q test -Dtest=Start -Dsteps="tv_agree pb_bt_login ..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        // Started before the launch, so the app's first calls find the server listening.
        StandInServer.start(18669);
        // the device's own phone number (-Dphone), which the app may read, as the player allowed
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the launch, so the app finds the permission already held when it first
        // checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number(System.getProperty("phone", "13800138000"));
        Host host = new Host().runningJobs().launch();
        print("start", host);
        // space-separated; a step with spaces in quotes ('Double EXP weekend')
        Matcher steps = Pattern.compile("'([^']*)'|\"([^\"]*)\"|(\\S+)").matcher(System.getProperty("steps", ""));
        while (steps.find()) {
            String step = steps.group(1) != null ? steps.group(1) : steps.group(2) != null ? steps.group(2) : steps.group(3);
            // Stops once the app has no window, since act would throw; the steps left are not
            // played.
            if (host.top() == null)
                break;
            host.step(step);
            print(step, host);
        }
        String shot = System.getProperty("shot", "target/start.png");
        host.saveShot(shot);
        System.out.println("== screen saved: " + shot);
    }

    private static void print(String step, Host host) {
        System.out.println("== " + step);
        // newToast and newOpened forget what they return, so each print shows only what came since
        // the previous one.
        String toast = host.newToast();
        if (toast != null)
            System.out.println("  (toast) " + toast);
        for (String opened : host.newOpened())
            System.out.println("  (the device opens " + opened + ")");
        System.out.print(host.screen());
    }
}
