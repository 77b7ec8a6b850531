/*
 * Serves as the single process-wide entry point that a host game drives. init stores the
 * configuration and loads the XML settings. It also builds a lifecycle proxy from a class name and
 * fires version and platform-config requests, whose results are cached in the engine conduits.
 * Later calls check that init ran and mostly check the login state held by HttpEngineApi. They
 * then either start internal activities by intent action or send HTTP requests whose outcome
 * reaches the caller's WanSDKCallback. Activity lifecycle calls are forwarded to the proxy, and
 * destroy drops the singleton so a new one can be initialized.
 */
package com.hn669.sdk.inner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.content.HNSSNAbsActivity;
import com.hn669.sdk.inner.content.HNSSNActivityListener;
import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.core.HttpEngineConduits;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.CheckVersionResponseParams;
import com.hn669.sdk.inner.params.ConfigInfoResponseParams;
import com.hn669.sdk.inner.params.RoleInfoResponseParams;
import com.hn669.sdk.inner.params.bean.ConfigInfo;
import com.hn669.sdk.inner.params.bean.ExitPopup;
import com.hn669.sdk.inner.params.bean.Goods;
import com.hn669.sdk.inner.params.bean.RealNameInfo;
import com.hn669.sdk.inner.params.bean.RoleInfo;
import com.hn669.sdk.inner.params.bean.RoleStatus;
import com.hn669.sdk.inner.params.bean.State;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

public final class WanSDK implements HNSSNActivityListener {

    private static final String TAG = "WanSDK";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object;
     * destroyInstance sets it back to null.
     */
    private static volatile WanSDK instance;
    /**
     * Set only by the first init after construction or destroy. While it is null, checkInitValue
     * makes most public calls throw IllegalArgumentException.
     */
    private WanSDKConfiguration configuration;
    /**
     * Created reflectively in init. It stays null when the created object is not an
     * HNSSNActivityListener, and then every lifecycle forward below does nothing. Float-window
     * calls additionally need it to be an HNSSNAbsActivity.
     */
    private HNSSNActivityListener hnssnProxyActivity;
    /**
     * Last role uploaded while logged in; logout sends a LOGOUT upload for it and then clears it.
     * volatile so a write on one thread is visible on others.
     */
    private volatile RoleInfo mRoleInfo;

    public RoleInfo getmRoleInfo() {
        return mRoleInfo;
    }
    private WanSDK() {
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second check inside the lock stops two threads from each creating one.
     */
    public static WanSDK getInstance() {
        if (instance == null) {
            synchronized (WanSDK.class) {
                if (instance == null)
                    instance = new WanSDK();
            }
        }
        return instance;
    }

    /**
     * Only the static reference is cleared; code still holding the old object keeps it, and the
     * next getInstance returns a fresh object with no configuration.
     */
    private static void destroyInstance() {
        instance = null;
    }

    /**
     * Initialize WanSDK configuration
     *
     * @throws IllegalArgumentException if configuration parameter is null
     */
    public synchronized void init(WanSDKConfiguration configuration) {

        // Checked before anything else, so a null argument leaves no XML parsing or engine setup
        // behind.
        if (configuration == null)
            throw new IllegalArgumentException("WanSDK configuration can not be initialized with null");

        // XML settings are parsed once per process; Builder.build may already have done this while
        // resolving the channel id.
        if (!XmlUtils.isInitFinished()) {
            XmlUtils.parseConfigValue(configuration.getApplicationContext());
        }

        // A repeated init keeps the first configuration and only warns. The proxy creation, engine
        // init and version check below still run again with the new argument.
        if (this.configuration == null) {
            this.configuration = configuration;
        } else {
            WL.w(TAG, "Try to initialize WanSDK which had already been initialized before. " + "To re-init WanSDK with new configuration call WanSDK.destroy() at first.");
        }

        // 初始化 HNSSN 代理类
        Object object = ToolsUtils.createInstance(XmlUtils.getSdkHNSSNProxyActivityClass());
        // When the configured class does not yield a listener, any proxy from an earlier init is
        // kept.
        if (object instanceof HNSSNActivityListener) {
            hnssnProxyActivity = (HNSSNActivityListener) object;
        }

        // The engine must be initialized before the version request below can be sent.
        HttpEngineApi.getInstance().init(configuration);

        // 检查版本并缓存版本信息
        HttpEngineApi.getInstance().checkVersion(new SimpleAsyncResponseHandler<CheckVersionResponseParams>(CheckVersionResponseParams.class) {
            @Override
            public void onAsyncResponseSuccess(int statusCode, CheckVersionResponseParams response) {
                // Only a successful response is cached; failures and exceptions leave any
                // previously cached version info as it was.
                if (response != null && response.isSuccess()) {
                    HttpEngineApi.getInstance().getEngineConduits().cacheVersionInfo(response.getData());
                }
            }
        });

    }

    /**
     * Stores the literal "empty" only when no OAID is stored yet, so later reads get a placeholder
     * instead of an empty value; an existing OAID is never overwritten.
     */
    private void initOaid() {
        HttpEngineConduits httpEngineConduits = HttpEngineApi.getInstance().getEngineConduits();
        if (TextUtils.isEmpty(httpEngineConduits.readCurrentOaid())) {
            httpEngineConduits.saveCurrentOaid("empty");
        }
    }

    /**
     * Initialize WanSDK configuration
     *
     * @throws IllegalArgumentException if configuration parameter is null
     */
    public synchronized void init(WanSDKConfiguration configuration, WanSDKCallback callback) {

        // Runs the single-argument init first, so a null configuration throws here before the OAID
        // seed or the config request.
        init(configuration);

        // 初始化默认OAID值
        initOaid();

        // Result codes sent to the callback: 1 with the server message on success, 2 on a failed
        // response. The message for 2 is "init failed" when there is no response at all, and
        // exceptions go to onWanSDKException.
        HttpEngineApi.getInstance().getPlatformConfig(new SimpleAsyncResponseHandler<ConfigInfoResponseParams>(ConfigInfoResponseParams.class) {
            @Override
            public void onAsyncResponseSuccess(int statusCode, ConfigInfoResponseParams response) {
                if (response != null && response.isSuccess()) {
                    HttpEngineApi.getInstance().getEngineConduits().setPlatformConfigInfo(response.getData());
                    if (callback != null) {
                        String msg = response.getState().getMsg();
                        callback.onWanSDKResponse(1, msg, null);
                    }
                } else {
                    // Clearing the cached config makes the getters below fall back to their local
                    // defaults.
                    HttpEngineApi.getInstance().getEngineConduits().setPlatformConfigInfo(null);
                    if (callback != null) {
                        String msg = (response != null) ? response.getState().getMsg() : "init failed";
                        callback.onWanSDKResponse(2, msg, null);
                    }
                }
            }

            @Override
            public void onAsyncException(int statusCode, Exception exception) {
                // Any exception also clears the cached config, so a stale config from an earlier
                // init is not used after a failed fetch.
                super.onAsyncException(statusCode, exception);

                HttpEngineApi.getInstance().getEngineConduits().setPlatformConfigInfo(null);
                if (callback != null)
                    callback.onWanSDKException(exception);
            }

            @Override
            public void onAsyncNetworkException(int statusCode, Exception exception) {
                super.onAsyncNetworkException(statusCode, exception);

                HttpEngineApi.getInstance().getEngineConduits().setPlatformConfigInfo(null);
                if (callback != null)
                    callback.onWanSDKException(exception);
            }
        });

    }

    /**
     * Destroys WanSDK
     */
    public synchronized void destroy() {
        // The engine is torn down first; then the configuration and the singleton are dropped, so
        // the next getInstance needs a new init.
        HttpEngineApi.getInstance().destroy();

        if (configuration != null) {
            configuration = null;
            WL.d(TAG, "Destroy WanSDK configuration");
        }
        destroyInstance();
    }


    // ---- //

    public String getGameId() {
        // "0" matches the Builder's default game id, so callers see the same value before init as
        // after an init without setGameId.
        if (configuration != null)
            return configuration.getGameId();
        return "0";
    }

    /**
     * 是否开启快速注册的功能
     */
    public boolean isShowQuickRegister() {
        // A server value wins whenever present. For example, isOpenGuest 0 gives false even when
        // the configuration says true. Only a missing config or a null value falls back to the
        // configuration flag.
        ConfigInfo info = getPlatformConfigInfo();
        if (info != null) {
            Integer is = info.isOpenGuest();
            if (is != null) {
                return is > 0;
            }
        }

        // 没有配置信息时:
        // 默认是 WanSDKConfiguration.isShowQuickRegister 的值
        if (configuration != null)
            return configuration.isShowQuickRegister;
        return false;
    }

    /**
     * 获取微信小程序原始id
     */
    public String getAppletOriginalId() {
        // Three-step fallback: id from the cached platform config, else the XML setting, else a
        // fixed built-in id; an empty string counts as missing at each step.
        String originalId = null;
        ConfigInfo info = getPlatformConfigInfo();
        if (info != null) {
            originalId = info.getWxAppletOriginalId();
        }

        if (TextUtils.isEmpty(originalId)) {
            originalId = XmlUtils.getAppletOriginalId();
        }
        return TextUtils.isEmpty(originalId) ? "gh_74ea4ac015e2" : originalId;
    }

    /**
     * 获取微信appid
     */
    public String getWeChatAppId() {
        String weChatAppId = null;
        ConfigInfo info = getPlatformConfigInfo();
        if (info != null) {
            weChatAppId = info.getWxAppId();
        }
        // The literal "unkown" is returned instead of null or empty when the platform config has
        // no app id.
        return TextUtils.isEmpty(weChatAppId) ? "unkown" : weChatAppId;
    }

    public ConfigInfo getPlatformConfigInfo() {
        return HttpEngineApi.getInstance().getEngineConduits().getPlatformConfigInfo();
    }

    public String getTouTiaoChannel() {
        // Reads the stored channel from private preferences and returns "" when the key is absent.
        // It dereferences configuration directly, so init must have run.
        String channel = "";
        SharedPreferences sharedPreferences = configuration.getApplicationContext().getSharedPreferences("wansdksy", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("tt_channel")) {
            channel = sharedPreferences.getString("tt_channel", "");
        }
        return channel;
    }

    private String getExitAppAdvertImageUrl() {
        // Stays "" when no platform config or exit popup is cached.
        String url = "";
        ConfigInfo info = getInstance().getPlatformConfigInfo();
        if (info != null) {
            ExitPopup exitPopup = info.getExitPopup();
            if (exitPopup != null) {
                url = exitPopup.getImageUrl();
            }
        }
        return url;
    }

    private void checkInitValue() {
        if (configuration == null) throw new IllegalArgumentException("WanSDK configuration is not be initialized.");
    }

    public final boolean isLoggedIn() {
        return HttpEngineApi.getInstance().isLoggedIn();
    }

    /**
     * 退出时弹窗
     */
    public void exitApp(Activity mActivity) {
        String imgUrl = getExitAppAdvertImageUrl();
        // The factory is created anew on every call from the class name in the XML settings;
        // without it the dialog is not shown and only a log line is written.
        Object object = ToolsUtils.createInstance(XmlUtils.getSdkFactoryClass());
        if (object instanceof IWanSDKFactory) {
            ((IWanSDKFactory) object).showExitAppDialog(mActivity, imgUrl);
        } else {
            WL.i(TAG, "exitApp ----> object instance is null.");
        }
    }

    /**
     * Starts login activity of WanSDK. Result returns via callback
     */
    public void login(WanSDKCallback callback) {
        // Throws before the callback is registered when init has not run.
        checkInitValue();

        // Registered before the activity starts, so the login screen can report its result through
        // CallbackObservable.
        CallbackObservable.getInstance().setLoginCallbackObserver(callback);

        // 登录
        Intent launchIntent = new Intent("inner.intent.action.START_LOGIN_ACTIVITY");
        // Restricting the implicit intent to the host app's own package keeps it from resolving to
        // another app's activity.
        launchIntent.setPackage(configuration.getApplicationContext().getPackageName());
        launchIntent.putExtra("login_init_position", "login_init_account");
        // Needed because the start goes through the application context rather than an Activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        configuration.getApplicationContext().startActivity(launchIntent);
    }

    /**
     * Queries a anti-addiction information of user.
     */
    public void queryPreventAddictionInfo(WanSDKCallback callback) {
        checkInitValue();

        // A null callback makes this a no-op. Codes are 1 with the real-name info as text when
        // logged in, and 1000 when not logged in.
        if (callback != null) {
            if (isLoggedIn()) {
                RealNameInfo info = HttpEngineApi.getInstance().getEngineConduits().getRealnameInfo();
                callback.onWanSDKResponse(1, "query success.", info.toString());
            } else {
                callback.onWanSDKResponse(1000, "The user is not logged in yet.", null);
            }
        }
    }

    /**
     * Starts pay activity of WanSDK. Result returns via callback
     */
    public void pay(Goods goods, WanSDKCallback callback) {
        checkInitValue();

        if (isLoggedIn()) {
            // The callback is registered only on the logged-in path; otherwise it is answered at
            // once with code 4 and never registered.
            CallbackObservable.getInstance().setPayCallbackObserver(callback);
            // 未实名认证，则跳到实名认证页面
            RealNameInfo info = HttpEngineApi.getInstance().getEngineConduits().getRealnameInfo();
            // When real-name certification is required first, the login activity gets the goods
            // instead of the pay activity opening; it opens the pay activity after verification.
            if (info != null && info.isNeedRealNameCertifiesBeforePayment()) {
                // 实名认证
                Intent launchIntent = new Intent("inner.intent.action.START_LOGIN_ACTIVITY");
                launchIntent.setPackage(configuration.getApplicationContext().getPackageName());
                launchIntent.putExtra("goods", goods);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                configuration.getApplicationContext().startActivity(launchIntent);
            } else {
                // Normal path: the pay activity receives the goods directly.
                Intent launchIntent = new Intent("inner.intent.action.START_PAY_ACTIVITY");
                launchIntent.setPackage(configuration.getApplicationContext().getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.putExtra("goods", goods);
                configuration.getApplicationContext().startActivity(launchIntent);
            }
        } else {
            WL.w(TAG, "pay ---> The user is not logged in yet.");
            if (callback != null) {
                callback.onWanSDKResponse(4, "The user is not logged in yet.", null);
            }
        }
    }

    /**
     * Upload  role information
     *
     * @param mRoleInfo Data that need to be uploaded
     */
    @Deprecated
    public void uploadRoleInfo(RoleInfo mRoleInfo, WanSDKCallback callback) {
        // Kept for older callers; forwards with RoleStatus.UNKNOWN, so no push-message task is
        // started.
        uploadRoleInfo(mRoleInfo, RoleStatus.UNKNOWN, callback);
    }

    /**
     * Upload  role information
     *
     * @param mRoleInfo Data that need to be uploaded
     */
    public void uploadRoleInfo(RoleInfo mRoleInfo, RoleStatus dataType, WanSDKCallback callback) {
        // A null role returns silently, even before the init check, so no exception and no
        // callback.
        if (mRoleInfo == null) {
            return;
        }

        checkInitValue();
        if (isLoggedIn()) {
            // Stored before the request is sent, whatever its outcome, so logout can report this
            // role later.
            this.mRoleInfo = mRoleInfo;
            // Entering the game starts polling the push messages shown by the float window.
            if (dataType == RoleStatus.ENTER)
                startPushWindowMessageTask(mRoleInfo);
            Callback httpCallback = new Callback(callback);
            HttpEngineApi.getInstance().uploadRoleInfo(mRoleInfo, dataType, httpCallback);
        } else {
            WL.w(TAG, "uploadRoleInfo ---> The user is not logged in yet.");
            if (callback != null) {
                callback.onWanSDKResponse(4, "The user is not logged in yet.", null);
            }
        }
    }


    /**
     * Logout user
     */
    public void logout() {
        checkInitValue();
        // Runs before the engine logout, while still logged in, so its isLoggedIn check still
        // passes and the float window closes.
        closeWindow();
        if (mRoleInfo != null) {

            // A clone is uploaded because the field is cleared on the next line. The upload
            // happens before the engine logout, so uploadRoleInfo still sees a logged-in user.
            uploadRoleInfo(mRoleInfo.clone(), RoleStatus.LOGOUT, null);
            mRoleInfo = null;
        }
        HttpEngineApi.getInstance().logout(null);

        // Clears the stored current-user UID after the engine logout request.
        HttpEngineApi.getInstance().getEngineConduits().saveCurrentLoginUserUID("");
    }

    /**
     * Open window content of WanSDK
     */
    public void openWindowContent() {
        checkInitValue();

        if (isLoggedIn()) {
            HttpEngineConduits engineConduits = HttpEngineApi.getInstance().getEngineConduits();
            WL.d(TAG,"openWindowContent ---> " + engineConduits.isOpenWindowContentView());
            WL.d(TAG,"openWindowContent ---> " + (hnssnProxyActivity instanceof HNSSNAbsActivity));
            // Both the engine's open-window-content flag and an HNSSNAbsActivity proxy are needed;
            // otherwise only the two debug lines are logged.
            if (engineConduits.isOpenWindowContentView() && hnssnProxyActivity instanceof HNSSNAbsActivity) {
                ((HNSSNAbsActivity) hnssnProxyActivity).openFloatWindowContent();
            }
        } else {
            WL.w(TAG, "openWindow ---> The user is not logged in yet.");
        }
    }

    /**
     * Open window of WanSDK
     */
    public void openWindow() {
        checkInitValue();

        if (isLoggedIn()) {
            WL.d(TAG,"openWindow ---> ");
            // Float-window calls reach the proxy only when it is an HNSSNAbsActivity; a plain
            // listener proxy receives lifecycle forwards only.
            if (hnssnProxyActivity instanceof HNSSNAbsActivity) {
                ((HNSSNAbsActivity) hnssnProxyActivity).openFloatWindow();
            }
        } else {
            WL.w(TAG, "openWindow ---> The user is not logged in yet.");
        }
    }

    /**
     * Close window of WanSDK
     */
    public void closeWindow() {
        checkInitValue();

        if (isLoggedIn()) {
            WL.d(TAG,"closeWindow ---> ");
            if (hnssnProxyActivity instanceof HNSSNAbsActivity) {
                ((HNSSNAbsActivity) hnssnProxyActivity).closeFloatWindow();
            }
        } else {
            WL.w(TAG, "closeWindow ---> The user is not logged in yet.");
        }
    }

    /**
     * Called by uploadRoleInfo on RoleStatus.ENTER; needs init and a logged-in user, otherwise it
     * only logs.
     */
    public void startPushWindowMessageTask(RoleInfo mRoleInfo) {
        checkInitValue();

        if (isLoggedIn()) {
            WL.d(TAG,"startPushWindowMessageTask ---> ");
            if (hnssnProxyActivity instanceof HNSSNAbsActivity) {
                ((HNSSNAbsActivity) hnssnProxyActivity).startPushWindowMessageTask(mRoleInfo);
            }
        } else {
            WL.w(TAG, "startPushWindowMessageTask ---> The user is not logged in yet.");
        }
    }


    @Override
    public void onCreate(Activity activity) {
        WL.d(TAG,(hnssnProxyActivity != null) + "..");
        // Lifecycle forwards are no-ops until init has created a proxy, so the host may call them
        // before init without errors.
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onCreate(activity);
    }

    @Override
    public void onStart() {
        WL.w(TAG, "onStart ---> ");
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onStart();
    }

    @Override
    public void onRestart() {
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onRestart();
    }

    @Override
    public void onResume() {
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onResume();
    }

    @Override
    public void onPause() {
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onPause();
    }

    @Override
    public void onStop() {
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onStop();
    }

    @Override
    public void onDestroy() {
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (hnssnProxyActivity != null)
            hnssnProxyActivity.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Adapts role-upload results to WanSDKCallback by passing the server state code and message
     * through unchanged. A null response with a non-null callback produces no callback call.
     */
    private static final class Callback extends SimpleAsyncResponseHandler<RoleInfoResponseParams> {

        private final WanSDKCallback callback;

        Callback(WanSDKCallback callback) {
            super(RoleInfoResponseParams.class);
            this.callback = callback;
        }

        @Override
        public void onAsyncResponseSuccess(int statusCode, RoleInfoResponseParams response) {
            if (callback != null && response != null) {
                State state = response.getState();
                callback.onWanSDKResponse(state.getCode(), state.getMsg(), null);
            }
        }

        @Override
        public void onAsyncException(int statusCode, Exception exception) {
            super.onAsyncException(statusCode, exception);
            if (callback != null)
                callback.onWanSDKException(exception);
        }

        @Override
        public void onAsyncNetworkException(int statusCode, Exception exception) {
            super.onAsyncNetworkException(statusCode, exception);
            if (callback != null)
                callback.onWanSDKException(exception);
        }

    }

}
