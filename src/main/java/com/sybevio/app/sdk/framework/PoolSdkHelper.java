/*
 * Provides a static facade that games call to reach a channel SDK proxy (gameProxy, obtained from
 * PoolProxyChannel) and a companion plugin (PoolProxyPlugin), with both gated by two switch values
 * read from PoolPluginHandler. Initialization runs as a chain. init stores the activity and
 * listener and shows a splash; the channel then asks for agreement, and only on AGREE does the
 * private init run on a main task, after which a main-looper Handler fires the game's success
 * callback. Most entry points post channel work to the UI thread of the shared static context and
 * call the plugin directly. A config switch of 0 or below enables channel features and a value of
 * 1 or below keeps lifecycle forwarding, while the xz switch reroutes login, pay and logout to
 * PoolPluginHandler. Calls made before init or with a null context are skipped, some with a log
 * line, and are not queued.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.h5.PoolH5Interface;
import com.sybevio.app.sdk.framework.host.HostCheck;
import com.sybevio.app.sdk.framework.host.HostHandler;
import com.sybevio.app.sdk.plugin.PoolPluginHandler;
import com.sybevio.app.sdk.plugin.PoolProxyPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoolSdkHelper {
    /**
     * Logged under PoolSdkLog.LOG_TAG at the start of every public init call.
     */
    private static final String SDK_VERSION = "V:260302";
    /**
     * Shared activity used by almost every method for runOnUiThread and channel calls. init,
     * onCreate, setContext, setH5GameWebView and the permission overload replace it, and nothing
     * in this class clears it.
     */
    protected static Activity context;
    protected static boolean isDebug = false;
    /**
     * The init success callback fires only while this is false; this class reads it but does not
     * assign it.
     */
    public static boolean hasInit = false;
    /**
     * Channel proxy singleton, null until init, onCreate, applicationStart or the permission
     * callback obtains it. Most methods treat null as "not initialized".
     */
    private static PoolProxy gameProxy;
    /**
     * Kept so getAreaListAndMatches can hand the game's listener to PoolAreaUtils; null before
     * init.
     */
    public static PoolSDKCallBackListener mCallBackListener;

    /**
     * Runs only while the config switch is 0 or below and creates the proxy lazily, so it works
     * before any activity exists. The channel receives the application before the plugin does.
     */
    public static void applicationStart(Application application) {
        int switchState = PoolPluginHandler.getInstance().getConfigSwitchState();

        if (switchState <= 0) {
            if (gameProxy == null) {
                gameProxy = PoolProxyChannel.getInstance();
            }

            gameProxy.applicationStart(application);
            PoolProxyPlugin.getInstance().applicationStart(application);
        }
    }

    /**
     * Calls a public channel method named methodName that takes a single Map. The plugin is
     * notified first. Any failure is logged and null is returned, including a missing method, a
     * non-String result or an exception thrown by the method. Null is also returned when the
     * config switch is above 0 or before init.
     */
    public static String callFunc(String methodName, Map<Object, Object> paramMap) {
        String result = null;

        int switchState = PoolPluginHandler.getInstance().getConfigSwitchState();

        if (switchState > 0) {
            return result;
        }

        if (gameProxy != null) {
            try {
                // The plugin is told first, so it sees the call even when the reflective lookup
                // then fails.
                PoolProxyPlugin.getInstance().callFunc(methodName, paramMap);
                // getMethod finds only public methods whose single parameter is exactly Map. A
                // non-String result throws ClassCastException, which the catch below turns into
                // null.
                result = (String) gameProxy.getClass().getMethod(methodName, Map.class).invoke(gameProxy, paramMap);
            } catch (Exception e) {
                PoolSdkLog.logException(e);
            }
        }
        return result;
    }

    /**
     * Invokes two channel overloads in turn: methodName(String) with the raw text, then
     * methodName(Map) through callFunc with the text parsed as JSON. A failure in the first does
     * not stop the second, and both results are discarded. Only the Map call passes through
     * callFunc's switch check.
     */
    public static void callFuncString(final String methodName, final String paramText) {
        if (gameProxy != null) {
            try {
                gameProxy.getClass().getMethod(methodName, String.class).invoke(gameProxy, paramText);
            } catch (Exception e) {
                PoolSdkLog.logException(e);
            }

            try {
                Map<Object, Object> params = new HashMap<>();
                // If parsing throws, the failure is logged as info and callFunc is skipped.
                PoolUtils.parseJsonString2Map(paramText, params);
                callFunc(methodName, params);
            } catch (Exception e) {
                PoolSdkLog.logInfo("callFuncString exception:" + e.getMessage());
            }
        }
    }

    /**
     * Works like callFunc but returns the raw Object, so boxed primitives and other types come
     * back unchanged.
     */
    public static Object callFunction(String methodName, Map<Object, Object> paramMap) {
        Object result = null;

        int switchState = PoolPluginHandler.getInstance().getConfigSwitchState();

        if (switchState > 0) {
            return result;
        }

        if (gameProxy != null) {
            try {
                PoolProxyPlugin.getInstance().callFunc(methodName, paramMap);
                // Example: callFunction("foo", null) looks up foo(), while callFunction("foo",
                // map) looks up foo(Map); a null map never reaches foo(Map).
                if (paramMap == null) {
                    result = gameProxy.getClass().getMethod(methodName).invoke(gameProxy);
                } else {
                    result = gameProxy.getClass().getMethod(methodName, Map.class).invoke(gameProxy, paramMap);
                }
            } catch (Exception e) {
                PoolSdkLog.logException(e);
            }
        }

        return result;
    }

    public static void exitGame(final PoolExitListener poolExitListener) {
        int switchState = PoolPluginHandler.getInstance().getConfigSwitchState();
        // The game's exit callback runs at once on the caller's thread, with no channel
        // involvement.
        if (switchState > 0) {
            poolExitListener.onExitGame();
            return;
        }

        // Before init nothing happens and the exit listener is never called.
        if (gameProxy != null) {
            // The plugin is notified synchronously, even when context is null.
            PoolProxyPlugin.getInstance().exitGame(context);

            if (context != null) {
                PoolReport.reportSDK(PoolReport.EXIT_SDK);
                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The listener is set before exitGame so the channel can report back
                        // through it.
                        gameProxy.setExitListener(poolExitListener);
                        gameProxy.exitGame(context);
                        // Runs only after the channel's exitGame call returns on the UI thread.
                        PoolThreadService.getInstance().destroy();
                    }

                });
            } else {
                PoolSdkLog.logInfo("PoolSdkHelper exitGame context is null");
            }
        }
    }

    /**
     * The plugin receives paramCustom even when context is null or before init. Otherwise the
     * plugin usually receives it before the channel does, because the channel call is posted.
     */
    public static void expansionInterface(final String paramCustom, final PoolExpansionListener poolExpansionListener) {
        if (context != null && gameProxy != null) {
            context.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    PoolSdkLog.logInfo("[接收扩展接口参数]:" + paramCustom);

                    // The listener is installed before the channel call so the channel can answer
                    // through it.
                    gameProxy.setExpansionListener(poolExpansionListener);
                    gameProxy.expansionInterface(context, paramCustom);
                }

            });
        } else {
            PoolSdkLog.logInfo("PoolSdkHelper expansionInterface context is null or sdk not init");
        }

        PoolProxyPlugin.getInstance().expansionInterface(context, paramCustom);
    }

    /**
     * Reads manifest meta-data through the shared context, so the result depends on context having
     * been set.
     */
    public static String getAndroidManifestMeta(String key) {
        return PoolUtils.getManifestMeta(context, key);
    }

    /**
     * The server fetch reports to the listener saved by init, which is null before init. The
     * plugin is told afterwards.
     */
    public static void getAreaListAndMatches(Activity paramActivity) {
        PoolAreaUtils.getAreaListFromServer(paramActivity, mCallBackListener);

        PoolProxyPlugin.getInstance().getAreaListAndMatches(paramActivity);
    }

    /**
     * Channel parameters come from the cp section of the config loaded by PoolSdkConfig, not from
     * the manifest.
     */
    public static String getChannelParameter1() {
        return PoolSdkConfig.getCpConfigByKey("channelparameter1");
    }

    public static String getChannelParameter2() {
        return PoolSdkConfig.getCpConfigByKey("channelparameter2");
    }

    public static Activity getContext() {
        return context;
    }

    /**
     * Reads the loaded config, so readPoolSdkConfigData must have run first, either through the
     * private init or loadPoolConfig. getCustomValueFromManifest reads meta-data instead.
     */
    public static String getCustomValue() {
        return PoolSdkConfig.getConfigByKey("custom");
    }

    public static String getCustomValueFromManifest(Activity paramActivity) {
        return PoolUtils.getManifestMeta(paramActivity, "POOLSDK_CUSTOM_ID");
    }

    /**
     * Asynchronous: the address arrives later through the callback from HostHandler.
     * getDomainListByKey reads the list already in the config instead.
     */
    public static void getDomainAddressByKey(String key, HostCheck.CallBack callback) {
        HostHandler.getInstance().getDomainUrlByApi(key, callback);
    }

    public static List<String> getDomainListByKey(String key) {
        return PoolSdkConfig.getDomainArrayByKey(key);
    }

    public static String getGameChannelId() {
        return PoolSdkConfig.getConfigByKey("gamechannelid");
    }

    public static String getGameChannelIdFromManifest(Activity paramActivity) {
        return PoolUtils.getManifestMeta(paramActivity, "POOLSDK_CHANNEL_ID");
    }

    /**
     * Returns the listener that init stored on the proxy through setPoolSDKCallBackListener; null
     * before init.
     */
    public static PoolSDKCallBackListener getInitListener() {
        return gameProxy != null ? gameProxy.callBackListener : null;
    }

    /**
     * Uses the xz switch rather than the config switch. Above 0 it returns the plugin handler's
     * listener, which is where setLogoutCallback stores the game's listener on that path.
     */
    public static PoolLogoutListener getLogoutListener() {
        int switchState = PoolPluginHandler.getInstance().getXzSwitchState();
        if (switchState > 0) {
            return PoolPluginHandler.getInstance().getLogoutListener();
        } else {
            return gameProxy != null ? gameProxy.logoutListener : null;
        }
    }

    public static String getUserType() {
        return PoolSdkConfig.getConfigByKey("usertype");
    }

    /**
     * Unlike the other has* queries, this one is not gated by the config switch.
     */
    public static boolean hasAreaList() {
        return gameProxy != null ? gameProxy.hasAreaList() : false;
    }

    /**
     * Capability checks report false when the config switch is above 0 or before init, so callers
     * can hide the feature.
     */
    public static boolean hasChannelCenter() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            return gameProxy != null ? gameProxy.hasChannelCenter(context) : false;
        } else {
            return false;
        }
    }

    public static boolean hasExitDialog() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            return gameProxy != null ? gameProxy.hasExitDialog() : false;
        } else {
            return false;
        }
    }

    /**
     * Calls a public no-argument method and unboxes its Boolean. A missing method, a non-Boolean
     * result or a null result all end in the catch and yield false.
     */
    public static boolean hasFunction(String functionName) {
        boolean result = false;
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return result;
        }
        if (gameProxy != null) {
            try {
                result = ((Boolean) gameProxy.getClass().getMethod(functionName).invoke(gameProxy)).booleanValue();
            } catch (Exception e) {
                PoolSdkLog.logException(e);
            }
        }
        return result;
    }

    /**
     * The only has* query that logs an error when called before init.
     */
    public static boolean hasLogout() {
        boolean result = false;
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return result;
        }
        if (gameProxy != null) {
            result = gameProxy.hasLogout();
        } else {
            PoolSdkLog.logError("sdk not init");
        }
        return result;
    }

    public static boolean hasSwitchAccount() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            return gameProxy != null ? gameProxy.hasSwitchAccount() : false;
        } else {
            return false;
        }
    }

    /**
     * Runs as a main task after the user agrees. It reads orientation from the shared context,
     * which the public init set to the same activity unless something replaced it in between.
     */
    private static void init(final Activity paramActivity) {
        int ori = context.getResources().getConfiguration().orientation;
        // Orientations other than landscape and portrait leave PoolUtils.isLandscape at its
        // previous value.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            PoolUtils.isLandscape = true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            PoolUtils.isLandscape = false;
        }

        PoolUtils.AdaptMultipleLanguages(paramActivity);
        // Config is loaded and the host checked even when gameProxy is null; only the channel
        // steps below need the proxy.
        PoolSdkConfig.readPoolSdkConfigData(context);
        HostHandler.getInstance().checkHost(paramActivity);

        if (gameProxy != null) {
            gameProxy.getChannelParams();

            PoolReport.reportEventWithEventType("SDKinit");

            // The config switch is read only after xzSdkSwitchInit has run, and that value decides
            // whether the channel's onCreate runs.
            PoolPluginHandler.getInstance().xzSdkSwitchInit(paramActivity);

            int switchState = PoolPluginHandler.getInstance().getConfigSwitchState();

            PoolSdkLog.logInfo("configSwitchState:" + switchState);

            // A value of 1 still creates the channel, which matches the lifecycle forwarders that
            // run at 1 or below. Feature calls require 0 or below.
            if (switchState <= 1) {
                paramActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked because the post may run later on the UI thread.
                        if (gameProxy != null) {
                            gameProxy.onCreate(context);
                        }
                    }
                });
            }
            // Reports and plugin setup run whatever the switch value is, as long as the proxy
            // exists.
            PoolReport.initOpenCount(paramActivity);
            PoolReport.activeHandler();
            PoolReport.reportSDK(PoolReport.INIT);
            PoolProxyPlugin.getInstance().initConfig(paramActivity);
            PoolProxyPlugin.getInstance().init(paramActivity);
        }
    }

    /**
     * Returns before initialization completes. It stores context, proxy and listener, and the work
     * continues through splash onFinish, then initPlugin, then the agreement. A second call
     * replaces the stored activity and listener.
     */
    public static void init(final Activity paramActivity, final PoolSDKCallBackListener callBackListener) {
        Log.i(PoolSdkLog.LOG_TAG, SDK_VERSION);

        context = paramActivity;
        gameProxy = PoolProxyChannel.getInstance();

        PoolSplashView splashView = new PoolSplashView();

        gameProxy.setPoolSDKCallBackListener(callBackListener);

        mCallBackListener = callBackListener;

        // msg.what is not checked, so any message delivered here triggers the success callback
        // with code 11.
        final Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // No callback is made if the listener is null or hasInit is already true.
                if (!hasInit && callBackListener != null) {
                    callBackListener.poolSdkCallBack(11, "初始化成功");
                }
            }
        };

        // If showing the splash throws, the error is logged and initPlugin never runs, so the game
        // gets no init callback.
        try {
            splashView.showSplashView(paramActivity, new PoolSplashListener() {
                @Override
                public void onFinish() {
                    initPlugin(paramActivity, mainHandler);
                }
            });
        } catch (Exception e) {
            PoolSdkLog.logError("splash error:" + e.toString());
        }
    }

    /**
     * The channel's onCreate runs as soon as init returns. That is before the splash finishes and
     * before the agreement, so the private init has not yet run at that point.
     */
    public static void init(final Activity paramActivity, final PoolSDKCallBackListener callBackListener, Bundle savedInstanceState) {
        init(paramActivity, callBackListener);
        PoolProxyChannel.getInstance().onCreate(paramActivity, savedInstanceState);
    }

    /**
     * Any state other than AGREE is only logged. The private init and the success message are
     * skipped, and the SDK stays uninitialized.
     */
    private static void initPlugin(final Activity paramActivity, final Handler handler) {
        gameProxy.agreementHandler(paramActivity, new PoolAgreement.AgreementCallBack() {
            @Override
            public void callback(PoolAgreement.AgreementState code, String result) {
                if (code == PoolAgreement.AgreementState.AGREE) {
                    PoolThreadService.getInstance().addMainTask(new Runnable() {
                        @Override
                        public void run() {
                            // The private init runs before the message is sent, so the game's
                            // success callback arrives after channel params, reports and plugin
                            // init are done.
                            init(paramActivity);
                            handler.sendEmptyMessage(8);
                        }
                    });
                } else {
                    PoolSdkLog.logError("user refuse agreement:" + code);
                }
            }
        });
    }

    /**
     * Loads config without a full init, so getters such as getGameChannelId can work early.
     */
    public static void loadPoolConfig(Context paramActivity) {
        PoolSdkConfig.readPoolSdkConfigData(paramActivity);
    }

    /**
     * Picks a login route by the xz switch. Above 1, the plugin handler logs in directly with an
     * empty open ID. Otherwise the channel logs in on the UI thread through a wrapping listener.
     * The reports and JS loading happen on both routes.
     */
    public static void login(final String paramCustom, final PoolLoginListener poolLoginListener) {
        PoolReport.reportEventWithEventType("openSDKLogin");
        PoolReport.reportSDK(PoolReport.OPEN_SDK);

        PoolH5Interface.getInstance().loadJs();

        int switchState = PoolPluginHandler.getInstance().getXzSwitchState();
        if (switchState > 1) {
            // xizhai login
            PoolSdkLog.logInfo("xizhailogin");
            // This route has no context or init check.
            PoolPluginHandler.getInstance().login(context, "", paramCustom, poolLoginListener);
        } else {
            if (context != null && gameProxy != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PoolSdkLog.logInfo("[接收登录自定义参数]:" + paramCustom);

                        // Wraps the game's listener so results are re-posted to the UI thread and
                        // also passed to the plugin and reports.
                        PoolLoginListener loginListener = new PoolLoginListener() {
                            @Override
                            public void onLoginFailed(String errorMsg) {
                                // If context has become null, the game's failure callback is
                                // dropped, but the plugin and report calls still run.
                                if (context != null) {
                                    final String finalErrorMsg = errorMsg;
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            poolLoginListener.onLoginFailed(finalErrorMsg);
                                        }
                                    });
                                }

                                // Example: "timeout" becomes "SDKLoginFailed|timeout", while
                                // "net|timeout" passes unchanged. The plugin and report get the
                                // prefixed text; the game got the original.
                                if (!errorMsg.contains("|")) {
                                    errorMsg = "SDKLoginFailed|" + errorMsg;
                                }

                                PoolProxyPlugin.getInstance().loginFail(context, "" + errorMsg);
                                PoolReport.reportEventWithEventType(errorMsg);
                            }

                            @Override
                            public void onLoginSuccess(final PoolLoginInfo poolLoginInfo) {
                                // The switch is read again at callback time. A value above 0 hands
                                // the channel's open ID to the plugin handler along with the
                                // game's listener, so the game is not told directly here.
                                int switchState = PoolPluginHandler.getInstance().getXzSwitchState();
                                if (switchState > 0) {
                                    // xizhai login
                                    PoolPluginHandler.getInstance().login(context, poolLoginInfo.getOpenID(), paramCustom, poolLoginListener);
                                } else {
                                    if (context != null) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                poolLoginListener.onLoginSuccess(poolLoginInfo);
                                                PoolProxyPlugin.getInstance().loginSuccess(context, poolLoginInfo);
                                            }
                                        });
                                    }
                                }
                            }
                        };

                        // The wrapper must be installed before gameProxy.login so the channel
                        // reports back through it.
                        gameProxy.setLoginListener(loginListener);

                        // The plugin hears about the login before the channel starts it.
                        PoolProxyPlugin.getInstance().login(context, paramCustom);

                        gameProxy.login(context, paramCustom);
                    }
                });
            } else {
                PoolSdkLog.logInfo("PoolSdkHelper login context is null or sdk not init");
            }
        }
    }

    /**
     * The channel logout needs a config switch of 0 or below, init and a context. The plugin is
     * told in every case, with the activity passed in.
     */
    public static void logout(final Activity paramActivity) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            if (gameProxy != null) {
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gameProxy.logout(paramActivity);
                        }
                    });
                } else {
                    PoolSdkLog.logInfo("PoolSdkHelper logout context is null");
                }
            }
        }

        PoolProxyPlugin.getInstance().logout(paramActivity);
    }

    /**
     * Lifecycle forwarders run at config switch 1 or below and call the plugin before the channel;
     * only the channel call needs init.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onActivityResult(context, requestCode, resultCode, data);

            if (gameProxy != null) {
                gameProxy.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static void onAttachedToWindow() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onAttachedToWindow();

            if (gameProxy != null) {
                gameProxy.onAttachedToWindow();
            }
        }
    }

    public static void onBackPressed() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onBackPressed();

            if (gameProxy != null) {
                gameProxy.onBackPressed();
            }
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onConfigurationChanged(newConfig);

            if (gameProxy != null) {
                gameProxy.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Not gated by any switch. It always replaces the shared activity and proxy and forwards
     * activity creation to the channel.
     */
    public static void onCreate(Activity paramActivity, Bundle savedInstanceState) {
        context = paramActivity;
        gameProxy = PoolProxyChannel.getInstance();
        gameProxy.activityOnCreate(paramActivity, savedInstanceState);
    }

    public static void onDestroy() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onDestroy(context);

            if (gameProxy != null) {
                gameProxy.onDestroy(context);
            }
        }
    }

    public static void onDetachedFromWindow() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onDetachedFromWindow();

            if (gameProxy != null) {
                gameProxy.onDetachedFromWindow();
            }
        }
    }

    /**
     * Only the channel's answer is returned and the plugin's return value is ignored. The result
     * is false when the switch is above 1 or before init.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onKeyDown(keyCode, event);
            if (gameProxy != null) {
                result = gameProxy.onKeyDown(keyCode, event);
            }
        }
        return result;
    }

    public static void onNewIntent(Intent intent) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onNewIntent(context, intent);

            if (gameProxy != null) {
                gameProxy.onNewIntent(context, intent);
            }
        }
    }

    public static void onPause() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onPause(context);

            if (gameProxy != null) {
                gameProxy.onPause(context);
            }
        }
    }

    /**
     * Gated by the xz switch instead of the config switch, and creates the proxy if needed, so
     * permission results reach the channel even before init.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int switchState = PoolPluginHandler.getInstance().getXzSwitchState();
        if (switchState <= 0) {
            if (gameProxy == null) {
                gameProxy = PoolProxyChannel.getInstance();
            }

            PoolProxyPlugin.getInstance().onRequestPermissionsResult(context, requestCode, permissions, grantResults);

            gameProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Stores the activity first so the plugin receives it as context.
     */
    public static void onRequestPermissionsResult(Activity paramActivity, int requestCode, String[] permissions, int[] grantResults) {
        context = paramActivity;

        PoolSdkHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onRestart() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onRestart(context);

            if (gameProxy != null) {
                gameProxy.onRestart(context);
            }
        }
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onRestoreInstanceState(savedInstanceState);

            if (gameProxy != null) {
                gameProxy.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    public static void onResume() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onResume(context);

            if (gameProxy != null) {
                gameProxy.onResume(context);
            }
        }
    }

    public static void onSaveInstanceState(Bundle outState) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onSaveInstanceState(outState);

            if (gameProxy != null) {
                gameProxy.onSaveInstanceState(outState);
            }
        }
    }

    /**
     * Calls the channel before the plugin, here and in onStop, which is the reverse of the other
     * forwarders.
     */
    public static void onStart() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            if (gameProxy != null) {
                gameProxy.onStart(context);
            }

            PoolProxyPlugin.getInstance().onStart(context);
        }
    }

    public static void onStop() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            if (gameProxy != null) {
                gameProxy.onStop(context);
            }

            PoolProxyPlugin.getInstance().onStop(context);
        }
    }

    public static void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onWindowAttributesChanged(params);

            if (gameProxy != null) {
                gameProxy.onWindowAttributesChanged(params);
            }
        }
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 1) {
            PoolProxyPlugin.getInstance().onWindowFocusChanged(hasFocus);

            if (gameProxy != null) {
                gameProxy.onWindowFocusChanged(hasFocus);
            }
        }
    }

    /**
     * The plugin is called synchronously before the channel call is posted, so here it always acts
     * first.
     */
    public static void openChannelCenter() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            PoolProxyPlugin.getInstance().openChannelCenter(context);

            if (gameProxy != null) {
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PoolSdkLog.logInfo("打开渠道中心");
                            gameProxy.openChannelCenter(context);
                        }
                    });
                } else {
                    PoolSdkLog.logInfo("PoolSdkHelper openChannelCenter context is null");
                }
            }
        }
    }

    /**
     * Activity.runOnUiThread runs the action immediately when called on the UI thread. In that
     * case the channel opens the forum before the plugin call below; from another thread the
     * channel call is queued.
     */
    public static void openForum() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            if (gameProxy != null) {
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PoolSdkLog.logInfo("打开论坛");
                            gameProxy.openForum(context);
                        }
                    });
                } else {
                    PoolSdkLog.logInfo("PoolSdkHelper openForum context is null");
                }
            }

            PoolProxyPlugin.getInstance().openForum(context);
        }
    }

    /**
     * Requires config switch 0 or below and init, even though sharing goes through PoolSdkShare
     * rather than the proxy. callbackFunction is passed on unchanged.
     */
    public static void openShareSDK(final String jsonString, final int callbackFunction) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0 && gameProxy != null) {
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PoolSdkShare.openShareSDK(context, jsonString, callbackFunction);
                    }
                });
            } else {
                PoolSdkLog.logInfo("PoolSdkHelper openShareSDK context is null");
            }
        }
    }

    /**
     * Without a context nothing happens, not even the plugin order call. With an xz switch above
     * 0, the plugin handler takes the game's listener directly. Otherwise the channel pays on the
     * UI thread through a wrapper.
     */
    public static void pay(final PoolPayInfo poolPayInfo, final PoolPayListener poolPayListener) {
        if (context != null) {
            // The plugin learns of the order before a route is chosen, on both paths.
            PoolProxyPlugin.getInstance().startCreateOrder(context, poolPayInfo);

            int switchState = PoolPluginHandler.getInstance().getXzSwitchState();
            if (switchState > 0) {
                PoolPluginHandler.getInstance().pay(context, poolPayInfo, poolPayListener);
            } else {
                if (gameProxy != null) {
                    if (context != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The wrapper re-posts both results to the UI thread. If context
                                // has become null by then, the game's listener is not called.
                                PoolPayListener payListener = new PoolPayListener() {
                                    @Override
                                    public void onPayFailed(final String paramCustom, final String errorMsg) {
                                        if (context != null) {
                                            context.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    poolPayListener.onPayFailed(paramCustom, errorMsg);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onPaySuccess(final String paramCustom) {
                                        if (context != null) {
                                            context.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    poolPayListener.onPaySuccess(paramCustom);
                                                }
                                            });
                                        }
                                    }
                                };

                                gameProxy.setPayListener(payListener);
                                gameProxy.pay(context, poolPayInfo);
                            }
                        });

                    } else {
                        PoolSdkLog.logInfo("PoolSdkHelper pay context is null");
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously with the activity passed in, not the shared context, and calls the
     * channel before the plugin.
     */
    public static void paymentSuccess(Activity paramActivity, String jsonQueryIds) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            if (gameProxy != null) {
                gameProxy.paymentSuccess(paramActivity, jsonQueryIds);
            }

            PoolProxyPlugin.getInstance().paymentSuccess(paramActivity, jsonQueryIds);
        }
    }

    /**
     * Passes straight to PoolReport with no switch or init check.
     */
    public static void reportChat(String type, String senderId, String receiverId, String msg, int voc, String serverId, String serverName) {
        PoolReport.reportChat(type, senderId, receiverId, msg, voc, serverId, serverName);
    }

    public static void setContext(Activity paramActivity) {
        context = paramActivity;
    }

    /**
     * Also replaces the shared context, so later calls use this activity.
     */
    public static void setH5GameWebView(Activity paramActivity, WebView paramWebView) {
        context = paramActivity;
        PoolH5Interface.getInstance().initGameJavaScriptInterface(paramActivity, paramWebView);

        PoolProxyPlugin.getInstance().setH5GameWebView(paramActivity, paramWebView);
    }

    /**
     * With an xz switch above 0, the plugin handler keeps the game's listener and the channel gets
     * the handler's own listener, so channel logouts pass through the handler. If the handler has
     * no listener, the channel's listener is left as it was and an error is logged.
     */
    public static void setLogoutCallback(final PoolLogoutListener poolLogoutListener) {
        int switchState = PoolPluginHandler.getInstance().getXzSwitchState();
        if (switchState > 0) {
            PoolPluginHandler.getInstance().setLogoutCallback(poolLogoutListener);

            if (gameProxy != null) {
                PoolLogoutListener pluginLogoutListener = PoolPluginHandler.getInstance().getPluginLogoutListener();
                if (pluginLogoutListener != null) {
                    gameProxy.setLogoutListener(pluginLogoutListener);
                } else {
                    PoolSdkLog.logError("xz plugin logout listener is null");
                }
            }
        } else {
            if (gameProxy != null) {
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gameProxy.setLogoutListener(poolLogoutListener);
                        }
                    });
                } else {
                    PoolSdkLog.logInfo("PoolSdkHelper setLogoutCallback context is null");
                }
            }
        }
    }

    /**
     * The area is stored through PoolAreaUtils before the plugin is told.
     */
    public static void setMatchArea(Activity paramActivity, String area) {
        PoolAreaUtils.replaceMatchAreaFromSp(paramActivity, area);

        PoolProxyPlugin.getInstance().setMatchArea(paramActivity, area);
    }

    /**
     * Unlike pay, this sets the game's listener on the channel directly, with no UI-thread
     * re-posting.
     */
    public static void setPayListener(PoolPayListener payListener) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            if (gameProxy != null) {
                gameProxy.setPayListener(payListener);
            }
        }
    }

    /**
     * The plugin is called after the channel call is posted, and also when context is null or
     * before init.
     */
    public static void showExitDialog(final PoolExitDialogListener exitDialogListener) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            if (gameProxy != null) {
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gameProxy.setExitDialogListener(exitDialogListener);
                            gameProxy.showExitDialog(context);
                        }
                    });
                } else {
                    PoolSdkLog.logInfo("PoolSdkHelper showExitDialog context is null");
                }
            }

            PoolProxyPlugin.getInstance().showExitDialog(context);
        }
    }

    /**
     * All work runs on the UI thread, and the config switch is checked when the post runs, not at
     * call time.
     */
    public static void submitRoleData(final PoolRoleInfo poolRoleInfo, final PoolRoleListener poolRoleListener) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
                        if (gameProxy != null) {
                            gameProxy.setRoleDataListener(poolRoleListener);
                            gameProxy.submitRoleData(context, poolRoleInfo);
                        }
                    }

                    // The success callback and the plugin call depend only on callType being
                    // non-empty, not on any result from the channel.
                    String calltype = poolRoleInfo.getCallType();

                    if (!TextUtils.isEmpty(calltype)) {
                        // "1" reports ENTERGAME and "3" reports ROLE_UPGRADE. Other non-empty
                        // values skip the report but still reach the listener and plugin, while a
                        // null or empty callType skips all three.
                        if ("1".equalsIgnoreCase(calltype)) {
                            PoolReport.reportRoleDataEvent(PoolReport.ENTERGAME, poolRoleInfo.getRoleID(), poolRoleInfo.getRoleName(), Integer.valueOf(poolRoleInfo.getRoleLevel()), poolRoleInfo.getServerID(), poolRoleInfo.getServerName());

                        } else if ("3".equalsIgnoreCase(calltype)) {
                            PoolReport.reportRoleDataEvent(PoolReport.ROLE_UPGRADE, poolRoleInfo.getRoleID(), poolRoleInfo.getRoleName(), Integer.valueOf(poolRoleInfo.getRoleLevel()), poolRoleInfo.getServerID(), poolRoleInfo.getServerName());
                        }

                        poolRoleListener.onRoleDataSuccess(poolRoleInfo.getCustom());

                        PoolProxyPlugin.getInstance().submitRoleData(context, poolRoleInfo);
                    }
                }
            });
        } else {
            PoolSdkLog.logInfo("PoolSdkHelper submitRoleData context is null");
        }
    }

    /**
     * The plugin is notified even when context is null or before init and the channel call is
     * skipped.
     */
    public static void switchAccount(final Activity paramActivity) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            if (context != null && gameProxy != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameProxy.switchAccount(paramActivity);
                    }
                });
            } else {
                PoolSdkLog.logInfo("PoolSdkHelper switchAccount context is null or sdk not init");
            }

            PoolProxyPlugin.getInstance().switchAccount(paramActivity);
        }
    }

    /**
     * The context parameter shadows the shared field, so all three receivers see the caller's
     * Context. Unlike most plugin calls here, the plugin is told only when the proxy exists.
     */
    public static void trackEvent(Context context, String eventName, Map<String, Object> eventValue) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            if (gameProxy != null) {
                gameProxy.trackEvent(context, eventName, eventValue);
                gameProxy.trackEventToNebula(context, eventName, eventValue);
                PoolProxyPlugin.getInstance().trackEvent(context, eventName, eventValue);
            }
        }
    }

    /**
     * Returns an empty string, not null, when the config switch is above 0 or before init.
     */
    public static String verifyRealName(Activity paramActivity) {
        String result = "";

        if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0) {
            result = gameProxy != null ? gameProxy.verifyRealName(paramActivity) : result;
        }

        return result;
    }

}
