/*
 * Runs delayed real-name reminders as a JobIntentService. enqueueWork queues one job per popup
 * config, and each job waits the config's interval on the worker thread, polling once a second.
 * The wait ends early once the user logs out or becomes certified. If the user is still logged in
 * and uncertified, the config is posted to a handler created in onCreate, and handleMessage
 * broadcasts a forced-certification action and starts the login activity on its binding screen.
 */
package com.hn669.sdk.inner.ui.content;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.core.HttpEngineConduits;
import com.hn669.sdk.inner.params.bean.PopupConfig;
import com.hn669.sdk.inner.params.bean.RealNameInfo;
import com.hn669.sdk.inner.utils.WL;

import java.util.List;

/*****************************************************
 * 功能说明 : 定时任务后台服务
 *****************************************************/

public class TimeTaskService extends JobIntentService implements Handler.Callback {

	private static final String TAG = "TimeTaskService";

	/**JobService的任务唯一ID*/
    private static final int JOB_ID = 10000;
    /**定时任务一分钟*/
    private static final long TIMED_TASK_SLEEP_MILLIS = 1000*60;

    /**一秒钟*/
    private static final long TIMED_TASK_SLEEP_MILLIS_UNIT = 1000;

    /**
     * A null or empty list does nothing and null entries are skipped; every config is queued under
     * the same job ID.
     */
    public static void enqueueWork(Context context, final List<PopupConfig> data) {
        if (data != null && !data.isEmpty()) {
            for (PopupConfig t : data) {
                if (t != null) {
                    Intent intent = new Intent();
                    //每条配置单独入队
                    intent.putExtra("login_binding_data", t);
                    enqueueWork(context, TimeTaskService.class, JOB_ID, intent);
                }
            }
        }
    }

    private Handler mTimedTaskHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        WL.d(TAG, "onCreate ===========>");
        // Service onCreate runs on the main thread, so handleMessage runs there and not on the
        // job's worker thread.
        mTimedTaskHandler = new Handler(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        WL.d(TAG, "onHandleWork ===========>");
        if (!isStopService()) {
            PopupConfig data = intent.getParcelableExtra("login_binding_data");
            if (data != null) {
                long times = 0;
                // The unit "s" means seconds and any other value means minutes: 30 with "s" waits
                // 30000 ms, while 2 with another unit waits 120000 ms.
                if ("s".equals(data.getIntervalUnit())) {
                    times = data.getIntervalTimes() * TIMED_TASK_SLEEP_MILLIS_UNIT;
                } else {
                    times = data.getIntervalTimes() * TIMED_TASK_SLEEP_MILLIS;
                }
                serviceThreadSleep(times);
                if (!isStopService()) {
                    // The check is repeated after the wait because login or certification may have
                    // changed while sleeping.
                    mTimedTaskHandler.sendMessage(mTimedTaskHandler.obtainMessage(0, data));
                }
            }
        }
        WL.d(TAG, "onHanleWork ===========>sleep finish.");
    }

    /**
     * Returns false only when a user is logged in with real-name info that is not certified;
     * missing conduits, logout, missing info or a certified user all stop the work.
     */
    private boolean isStopService() {
        HttpEngineConduits engineConduits = HttpEngineApi.getInstance().getEngineConduits();
        if (engineConduits == null || !engineConduits.isLoggedIn()) {
            return true;
        } else {
            RealNameInfo realnameInfo = engineConduits.getRealnameInfo();
            if (realnameInfo != null) {
                return realnameInfo.isRealNameCertified();
            } else {
                return true;
            }
        }
    }


    private void serviceThreadSleep(long sleepMillis) {
        WL.d(TAG, "serviceThreadsleep ===========>sleep millis: " + sleepMillis);
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The wait polls once a second, so 30000 ms takes about 30 sleeps. Math.abs keeps a
            // clock that jumps backwards from stretching the wait, and an interrupt ends the wait
            // early.
            for (long timeMillis = System.currentTimeMillis();
                 Math.abs(timeMillis - currentTimeMillis) < sleepMillis && !isStopService();
                 timeMillis = System.currentTimeMillis()) {
                Thread.sleep(TIMED_TASK_SLEEP_MILLIS_UNIT);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            WL.d(TAG, "serviceThreadsleep ===========>InterruptedException.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WL.d(TAG, "onDestroy ===========>");
    }

    @Override
    public boolean handleMessage(Message msg) {
        WL.d(TAG, "handleMessage ===========>");
        PopupConfig data = (PopupConfig) msg.obj;
        // Only identity-card or phone popups lead to action; other configs are dropped.
        if (data.isIdcardPopup() || data.isPhonePopup()) {
            Intent intent = new Intent("hnssn.intent.action.FORCE_REALNAME_CERTIFIES");
            intent.putExtra("isIdcardPopupCloseEnable", data.isIdcardPopupCloseEnable());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            Intent loginIntent = new Intent("inner.intent.action.START_LOGIN_ACTIVITY");
            loginIntent.setPackage(getApplicationContext().getPackageName());
            loginIntent.putExtra("login_init_position", "login_init_binding");
            loginIntent.putExtra("login_binding_data", data);
            // The activity is started from the application context, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(loginIntent);
        }
        return true;
    }
}
