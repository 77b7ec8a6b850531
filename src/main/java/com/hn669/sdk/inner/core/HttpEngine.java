/*
 * Runs the SDK's HTTP calls on a background executor and tracks them by task id. Each endpoint
 * method fills the caller's params with channel, version and device fields in
 * createCommonRequestParams, then wraps them through PostRequestParams. It hands them to post,
 * which builds an HttpEngineTask that submitTask queues on the pool. The returned id can later be
 * passed to cancelTask, while -1 means the pool is shut down. Once shutdown runs, the pool field
 * is null and every later submission returns -1.
 */
package com.hn669.sdk.inner.core;

import android.text.TextUtils;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.handler.AsyncResponseHandler;
import com.hn669.sdk.inner.params.AccountInfosRequestParams;
import com.hn669.sdk.inner.params.AccountInfosTokenRequestParams;
import com.hn669.sdk.inner.params.ActivityRequestParams;
import com.hn669.sdk.inner.params.AlipayAuthRequestParams;
import com.hn669.sdk.inner.params.AlipayRealnameParams;
import com.hn669.sdk.inner.params.BaseRequestParams;
import com.hn669.sdk.inner.params.BindPhoneReuqestParams;
import com.hn669.sdk.inner.params.BoxLoginRequestParams;
import com.hn669.sdk.inner.params.CheckVersionRequestParams;
import com.hn669.sdk.inner.params.ConfigInfoRequestParams;
import com.hn669.sdk.inner.params.CreateOrderRequestParams;
import com.hn669.sdk.inner.params.CreatePlatformOrderRequestParams;
import com.hn669.sdk.inner.params.LoginRequestParams;
import com.hn669.sdk.inner.params.LogoutRequestParams;
import com.hn669.sdk.inner.params.ModifyPasswordReuqestParams;
import com.hn669.sdk.inner.params.PayChannelReuqestParams;
import com.hn669.sdk.inner.params.PlatformCoinDetailParams;
import com.hn669.sdk.inner.params.PlatformCoinRequestParams;
import com.hn669.sdk.inner.params.PostRequestParams;
import com.hn669.sdk.inner.params.PushInfoRequestParams;
import com.hn669.sdk.inner.params.QuickRegisterRequestParams;
import com.hn669.sdk.inner.params.RegisterRequestParams;
import com.hn669.sdk.inner.params.RewardVideoRequestParams;
import com.hn669.sdk.inner.params.RoleInfoRequestParams;
import com.hn669.sdk.inner.params.SendVerifyReuqestParams;
import com.hn669.sdk.inner.params.TencentLoginRequestParams;
import com.hn669.sdk.inner.params.UuidRequestParams;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpEngine {
    private final static String TAG = HttpEngine.class.getSimpleName();
    /**
     * Null after shutdown; isShutdown and submitTask treat null the same as a shut-down pool.
     */
    ExecutorService httpThreadPool;
    /**
     * Submitted tasks keyed by their own id so cancelTask can find them; a second task with the
     * same id replaces the first entry here.
     */
    HashMap<Integer, HttpEngineTask> tasks;

    HttpEngine(int max) {
        // Any max of 1 or less, including zero or negative, gets one worker thread; max 4 gives a
        // fixed pool of four threads, and extra tasks wait in its queue.
        if (max <= 1) {
            httpThreadPool = Executors.newSingleThreadExecutor();
        } else {
            httpThreadPool = Executors.newFixedThreadPool(max);
        }
        tasks = new HashMap<Integer, HttpEngineTask>();
    }

    public void shutdown() {
        if (httpThreadPool != null && !httpThreadPool.isShutdown()) {
            // ExecutorService.shutdown stops new work but lets already queued tasks finish;
            // nulling the field makes a second call a no-op.
            httpThreadPool.shutdown();
            httpThreadPool = null;
            WL.d(TAG, "Destroy HttpEngine thread pool");
        }
    }

    /**
     * If there is no thread pool, this method returns true
     *
     * @return
     */
    public boolean isShutdown() {
        if (httpThreadPool == null) {
            return true;
        }
        return httpThreadPool.isShutdown();
    }

    /**
     * Submit a new task; returns -1 if the thread pool is unavailable.
     *
     * @param task
     *
     * @return
     */
    protected int submitTask(HttpEngineTask task) {
        // Returns before touching the map, so a rejected task is never registered and cannot be
        // cancelled.
        if (httpThreadPool == null || httpThreadPool.isShutdown()) {
            return -1;
        }
        // The id comes from the task itself and is put in the map before execute, so cancelTask
        // can find the task even while it is running.
        int taskId = task.getCurrentTaskId();
        tasks.put(taskId, task);
        httpThreadPool.execute(task);
        WL.d(TAG, "Submit new task, id: " + taskId);

        return taskId;
    }

    public void cancelTask(int taskId) {
        WL.d(TAG, "Cancel old task, id: " + taskId);
        // Removing first means a repeated cancel with the same id finds nothing and does nothing;
        // an unknown id, or -1, is also ignored after the log line.
        HttpEngineTask task = tasks.remove(taskId);
        if (task != null) {
            task.cancel();
        }
    }

    protected int get(String url, AsyncResponseHandler handler) {
        // A null handler passes a null response interface to the task instead of failing here.
        HttpEngineTask task = HttpEngineTask.createHttpGetEngineTask(url, handler == null ? null : handler.getResponseHanderInterface());
        return submitTask(task);
    }

    protected int post(String url, PostRequestParams params, AsyncResponseHandler handler) {
        // Same null-handler rule as get; the params arrive already wrapped by
        // createCommonRequestParams.
        HttpEngineTask task = HttpEngineTask.createHttpPostEngineTask(url, params, handler == null ? null : handler.getResponseHanderInterface());
        return submitTask(task);
    }

    /**
     * SDK配置信息
     *
     * @param url
     * @param params
     *
     * @return
     */
    public int getPlatformConfig(String url, ConfigInfoRequestParams params, AsyncResponseHandler handler) {
        // Like every endpoint below, this fills params in place through createCommonRequestParams,
        // posts them, and returns the id from submitTask, or -1 once the engine is shut down.
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 绑定手机获取关联帐号信息
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int getAccountInfosByPhone(String url, AccountInfosRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //通过token查帐号信息
    public int getAccountInfosByToken(String url, AccountInfosTokenRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 同城登录
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int tencentLogin(String url, TencentLoginRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    public int getUuid(String url, UuidRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 登录
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int login(String url, LoginRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //登录
    public int login(String url, BoxLoginRequestParams params, AsyncResponseHandler handler) {
        // Overload chosen by the compile-time type of params; both login methods take the same
        // common fill and post path.
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 快速注册
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int quickRegister(String url, QuickRegisterRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 用户注册
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int register(String url, RegisterRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 退出登录
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int logout(String url, LogoutRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 获取手机短信验证码
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int sendPhoneVerify(String url, SendVerifyReuqestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 绑定手机号
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int bindPhoneNumber(String url, BindPhoneReuqestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 获取支付宝授权接口
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int alipayAuth(String url, AlipayAuthRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 支付宝实名认证上传
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int alipayRealname(String url, AlipayRealnameParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 修改手机密码，找回密码
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int modifyPassword(String url, ModifyPasswordReuqestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * 创建订单
     *
     * @param url
     * @param params
     * @param handler
     *
     * @return
     */
    public int createOrder(String url, CreateOrderRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //创建平台币订单
    public int createPlatCoinOrder(String url, CreatePlatformOrderRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //平台币
    public int platformCoin(String url, PlatformCoinRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //平台币详情
    public int platformCoinDetail(String url, PlatformCoinDetailParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //支付渠道
    public int getPayChannel(String url, PayChannelReuqestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //角色信息上传
    public int uploadRoleInfo(String url, RoleInfoRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //检测版本
    public int checkVersion(String url, CheckVersionRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //游戏活动
    public int getGameActivityInfo(String url, ActivityRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //游戏推送信息
    public int getGamePushInfo(String url, PushInfoRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    //上报激励视频奖励
    public int reportVideoReward(String url, RewardVideoRequestParams params, AsyncResponseHandler handler) {
        return post(url, createCommonRequestParams(params), handler);
    }

    /**
     * Mutates the caller's params object, so an instance reused for another request keeps these
     * fields. A null params skips every fill step and is passed straight to
     * PostRequestParams.createRequestParams.
     */
    private PostRequestParams createCommonRequestParams(BaseRequestParams params) {

        if (params != null) {
            // A non-empty value from getTouTiaoChannel overrides the configured channel id: null
            // or "" falls back to XmlUtils.getSdkChannelId(), while "123" would be sent as the
            // channel id.
            String toutiaoId = WanSDK.getInstance().getTouTiaoChannel();
            if (TextUtils.isEmpty(toutiaoId)) {
                params.setChannelId(XmlUtils.getSdkChannelId());
            } else {
                params.setChannelId(toutiaoId);
            }
            // These four fields come from XmlUtils and are set on every call, overwriting whatever
            // the caller put there.
            params.setChannel_str(XmlUtils.getSdkChannelKey());
            params.setInner_sdk_version(XmlUtils.getSdkVersionName());
            params.setGameVersionCode(XmlUtils.getChannelGameVersionCode());
            params.setGameVersionName(XmlUtils.getChannelGameVersionName());

            HttpEngineConduits engineConduits = HttpEngineApi.getInstance().getEngineConduits();

            // The OAID is set only when non-empty, so a value already on params stays when none
            // has been read. readCurrentOaid is called twice, once to test and once to set.
            if (!TextUtils.isEmpty(engineConduits.readCurrentOaid())) {
                params.setDeviceOaid(engineConduits.readCurrentOaid());
            }
        }

        return PostRequestParams.createRequestParams(params);
    }

}
