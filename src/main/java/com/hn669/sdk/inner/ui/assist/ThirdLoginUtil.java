/*
 * Hands login and recharge over to a separate game box app and carries the login result back.
 * startLogin stores the context, listener and uuid, registers a broadcast receiver and then
 * launches the game box. The receiver reports the result once to the listener and unregisters
 * itself. One shared instance holds this state, so a new login replaces the pending login's
 * listener and receiver, while startPay only launches the recharge screen and waits for nothing.
 */
package com.hn669.sdk.inner.ui.assist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.utils.ToolsUtils;

public class ThirdLoginUtil {
    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile ThirdLoginUtil instance;

    private MyBroadCastReciver myReciver;
    private String mUuid;
    private Context mycontext;
    private OnThirdLoginListener mlistener;

    private ThirdLoginUtil() {
    }

    public static ThirdLoginUtil getInstance() {
        if (instance == null) {
            // The lock is WanSDK.class rather than this class, so it is shared with any other code
            // that locks on it.
            synchronized (WanSDK.class) {
                if (instance == null) {
                    instance = new ThirdLoginUtil();
                }
            }
        }
        return instance;
    }

    public void startPay(Context context) {

        // If the game box is not installed, only a toast is shown.
        boolean isInstallThird = ToolsUtils.isInstallApp(context, "com.gamebox.hnssn");
        if (isInstallThird) {//已安装
            Intent intent = new Intent();
            intent.putExtra("isPay", true);// 是否充值
            intent.setAction("com.gamebox.hnssn.pay");
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您还未安装示例游戏盒", Toast.LENGTH_SHORT).show();
        }
    }

    public void startLogin(final Context context, String uuid, OnThirdLoginListener listener) {
        // A login still waiting for its result gives way to this one: its receiver goes first.
        unRegistr(mycontext);
        // On the first call the unregister above does nothing, because no receiver exists yet and
        // the null context is never touched.
        mycontext = context;
        mlistener = listener;
        mUuid = uuid;
        boolean isInstallThird = ToolsUtils.isInstallApp(context, "com.gamebox.hnssn");
        if (isInstallThird) {
            Log.e("ThirdLogin", "start thirdLogin");
            //第三方登录
            registr(context);
            Intent intent = new Intent();
            intent.putExtra("uuid", mUuid);

            intent.setAction("com.gamebox.hnssn.login");
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您还未安装示例游戏盒", Toast.LENGTH_SHORT).show();
        }
    }

    private void registr(Context context) {
        Log.e("ThirdLogin", "start registr ");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lysy.broad");
        // A fresh receiver is made each time. myReciver being non-null marks that one is
        // registered, and unRegistr clears it.
        myReciver = new MyBroadCastReciver();
        // The result comes from the game box, another app. From Android 13 the receiver says so,
        // as Android 14 requires of an app that targets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(myReciver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(myReciver, intentFilter);
        }
    }

    private void unRegistr(Context context) {
        if (myReciver != null) {
            // Unregisters through mycontext, the same context startLogin registered with.
            context.unregisterReceiver(myReciver);
            myReciver = null;
        }

    }

    class MyBroadCastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing status reads as 0 and is treated as a cancel.
            int status = intent.getIntExtra("status", 0);
            Log.e("ThirdLogin", intent.getAction() + "status" + status);
            // A cancel reports 0 with no code and shows a toast, while a success reports 1 with
            // the code extra. Any other status reaches no listener.
            if (status == 0) {//登录取消
                if (mlistener != null)
                    mlistener.doLoginFinish(0, null);
                Toast.makeText(context, "登录取消", Toast.LENGTH_SHORT).show();
            } else if (status == 1) {//登录成功
                String code = intent.getStringExtra("code");
                if (mlistener != null)
                    mlistener.doLoginFinish(1, code);
            }
            // Runs for every status, so each login gets at most one result.
            unRegistr(mycontext);
        }
    }
}
