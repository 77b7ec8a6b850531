/*
 * Wraps a caller's SimpleAsyncResponseHandler so that each successful response first updates the
 * shared HttpEngineConduits from HttpEngineApi.getInstance(), then goes to the wrapped handler
 * unchanged in identity. Login, register and quick-register responses with state code 1 set the
 * logged-in flag, turn auto-login on, store the ticket and update real-name flags before the
 * caller sees them. Bind-phone, pay-channel, push-info and config responses each update their own
 * stored values. The other callbacks run the superclass behaviour first and then forward. The
 * wrapped handler may be null, and then only the caching happens.
 */
package com.hn669.sdk.inner.core;

import android.os.Parcelable;

import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.BindPhoneResponseParams;
import com.hn669.sdk.inner.params.ConfigInfoResponseParams;
import com.hn669.sdk.inner.params.IShowPayIdcardPopup;
import com.hn669.sdk.inner.params.LoginResponseParams;
import com.hn669.sdk.inner.params.PayChannelResponseParams;
import com.hn669.sdk.inner.params.PushInfoResponseParams;
import com.hn669.sdk.inner.params.QuickRegisterResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.params.bean.ConfigInfo;
import com.hn669.sdk.inner.params.bean.PayChannelInfo;
import com.hn669.sdk.inner.params.bean.PopupConfig;
import com.hn669.sdk.inner.utils.WL;

/**
 * 网络请求回调封装
 */
public class HttpEngineInterceptor extends SimpleAsyncResponseHandler<ResponseParams> {
    private static final String TAG = HttpEngineInterceptor.class.getSimpleName();
    /**
     * Receives every callback after this class has done its own work. May be null.
     */
    private final SimpleAsyncResponseHandler mHandler;

    /**
     * 构造函数
     *
     * @param mHandler SimpleAsyncResponseHandler
     */
    public HttpEngineInterceptor(SimpleAsyncResponseHandler mHandler) {
        // Takes the response class from the wrapped handler so the parsed response has the type
        // the instanceof checks below look for. With a null handler the class is plain
        // ResponseParams, which matches no branch and is only logged.
        super(mHandler == null ? ResponseParams.class : mHandler.getResponseClass());
        this.mHandler = mHandler;
    }

    /**
     * 请求成功回调,分类缓存一些通用数据
     */
    @Override
    public void onAsyncResponseSuccess(int requestId, ResponseParams response) {
        if (response instanceof LoginResponseParams
                || response instanceof RegisterResponseParams
                || response instanceof QuickRegisterResponseParams) {
            // State code 1 is the success value checked for these three types. Other codes skip
            // all caching but are still forwarded.
            if (1 == response.getState().getCode()) {
                // Runs before forwarding, so the wrapped handler sees the notice popup copied into
                // the response data.
                replaceLoginResponseParams(response);
                HttpEngineApi.getInstance().getEngineConduits().isLoggedIn = true;
                HttpEngineApi.getInstance().getEngineConduits().writeAutoLogin(true);
                Parcelable responseData = response.getData();
                // Sets the pay-time real-name requirement from any data that exposes it. For login
                // responses the popup check further down can then force it back to false, so the
                // order matters.
                if (responseData instanceof IShowPayIdcardPopup) {
                    boolean showPayIdcardPopup = ((IShowPayIdcardPopup) responseData).isShowPayIdcardPopup();
                    HttpEngineApi.getInstance().getEngineConduits().realnameInfo
                            .setNeedRealNameCertifiesBeforePayment(showPayIdcardPopup);
                }
                if (response instanceof LoginResponseParams) {
                    LoginResponseParams loginResponseParams = (LoginResponseParams) response;
                    LoginResponseParams.LoginResponseData loginResponseData = loginResponseParams.getData();
                    if (loginResponseData != null) {
                        HttpEngineConduits engineConduits = HttpEngineApi.getInstance().getEngineConduits();
                        //设置用户票据
                        engineConduits.saveCurrentLoginUserTickit(loginResponseData.getTicket());
                        //设置弹窗实名认证
                        PopupConfig popupConfig = loginResponseData.getPopupConfig();
                        // A missing popup config stores "" through saveIdcardMsg's null handling.
                        engineConduits.saveIdcardMsg(popupConfig != null ? popupConfig.getIdcardMsg() : null);
                        // Without a popup config, or with the id-card popup off, payment does not
                        // require real-name certification, whatever was set above.
                        if (popupConfig == null || !popupConfig.isIdcardPopup()) {
                            engineConduits.realnameInfo.setNeedRealNameCertifiesBeforePayment(false);
                        }
                        //设置用户成人状态
                        engineConduits.realnameInfo.setUserAdultState(loginResponseData.isAdult());
                        engineConduits.setOpenWindowContentView(loginResponseData.isOpenWindowContent());
                    }
                } else if (response instanceof RegisterResponseParams) {
                    RegisterResponseParams registerResponseParams = (RegisterResponseParams) response;
                    RegisterResponseParams.RegisterResponseData registerResponseData = registerResponseParams.getData();
                    // Register and quick-register responses store only the ticket and the report
                    // flag. Adult state and window content are set only from login responses.
                    HttpEngineConduits engineConduits = HttpEngineApi.getInstance().getEngineConduits();
                    //设置用户票据
                    engineConduits.saveCurrentLoginUserTickit(registerResponseData.getTicket());
                    //设置是否需要注册上报
                    engineConduits.saveReportRegist(registerResponseData.getIsReport());
                } else if (response instanceof QuickRegisterResponseParams) {
                    QuickRegisterResponseParams registerResponseParams = (QuickRegisterResponseParams) response;
                    QuickRegisterResponseParams.QuickRegisterResponseData registerResponseData = registerResponseParams.getData();
                    HttpEngineConduits engineConduits = HttpEngineApi.getInstance().getEngineConduits();
                    //设置用户票据
                    engineConduits.saveCurrentLoginUserTickit(registerResponseData.getTicket());
                    //设置是否需要注册上报
                    engineConduits.saveReportRegist(registerResponseData.getIsReport());
                }
            }
        } else if (response instanceof BindPhoneResponseParams) {
            BindPhoneResponseParams bindPhoneResponseParams = (BindPhoneResponseParams) response;
            // The adult and certified flags are written only when the bind succeeds with code 1.
            if (1 == bindPhoneResponseParams.getState().getCode()) {
                //获取数据，设置用户成人状态
                boolean adult = bindPhoneResponseParams.getData().isAdult();
                //获取数据，设置用户实名认证状态
                boolean realNameCertified = bindPhoneResponseParams.getData().isRealNameCertified();
                //存储到实名信息中
                HttpEngineApi.getInstance().getEngineConduits().realnameInfo.setUserAdultState(adult);
                HttpEngineApi.getInstance().getEngineConduits().realnameInfo.setRealNameCertified(realNameCertified);
            }
        } else if (response instanceof PayChannelResponseParams) {
            // There is no state code check here. The WeChat ids are copied only when a platform
            // config has already been cached.
            PayChannelInfo data = ((PayChannelResponseParams) response).getData();
            if (data != null) {
                HttpEngineConduits engineConduits = HttpEngineApi.getInstance().getEngineConduits();
                ConfigInfo platformConfigInfo = engineConduits.getPlatformConfigInfo();
                if (platformConfigInfo != null) {
                    platformConfigInfo.setWxAppId(data.getWxAppId());
                    platformConfigInfo.setWxAppletOriginalId(data.getWxAppletOriginalId());
                    // Stores the same, already changed object again, which also re-applies its
                    // adult flag to realnameInfo.
                    engineConduits.setPlatformConfigInfo(platformConfigInfo);
                }
            }
        } else if (response instanceof PushInfoResponseParams) {
            PushInfoResponseParams.PushInfoResponseData data = ((PushInfoResponseParams) response).getData();
            if (data != null) {
                // Saves the server's first-save time as the last push time, in preferences as well
                // as the map.
                HttpEngineApi.getInstance().getEngineConduits().saveLastPushTime(data.getFirstSaveTime());
            }
        } else if (response instanceof ConfigInfoResponseParams) {
            ConfigInfoResponseParams configInfoResponseParams = (ConfigInfoResponseParams) response;
            if (1 == configInfoResponseParams.getState().getCode()) {
                // Stores five switches from the config but not the ConfigInfo itself, so
                // getPlatformConfigInfo is not changed by this branch.
                ConfigInfo data = configInfoResponseParams.getData();
                //记录手机号登录入口显示状态
                HttpEngineApi.getInstance().getEngineConduits().saveClosePhoneLogin(data.getColosePhoneLogin());
                //记录激活上报状态
                HttpEngineApi.getInstance().getEngineConduits().saveReportActive(data.getIsReport());
                //保存实名信息状态
                HttpEngineApi.getInstance().getEngineConduits().saveIDcardUiType(data.getIdcardUIType());
                //保存悬浮窗状态
                HttpEngineApi.getInstance().getEngineConduits().saveFloatWindowType(data.getMiniWord());
                //保存pull策略
                HttpEngineApi.getInstance().getEngineConduits().saveNeedPull(data.getIsPush());
            }
        } else if (null != response) {
            // Other response types are only logged. A null response matches no branch and is still
            // forwarded below.
            WL.w(TAG, response.getClass().getSimpleName() + " instance is not intercepted");
        }
        if (null != mHandler) {
            // Forwarding always comes after the caching above, so the wrapped handler can read the
            // updated conduits state.
            mHandler.onAsyncResponseSuccess(requestId, response);
        }
    }

    /**
     * 替换登录成功返回的实体类中的数据
     */
    private void replaceLoginResponseParams(ResponseParams responseParams) {
        WL.i(TAG, "replaceLoginResponseParams ------------>");
        // Reads the config cached earlier. Without it, or with notices turned off, the response is
        // left unchanged.
        ConfigInfo configInfo = HttpEngineApi.getInstance().getEngineConduits().getPlatformConfigInfo();
        //是否展示公告
        if (configInfo != null && configInfo.isNotice()) {
            if (responseParams instanceof LoginResponseParams){
                LoginResponseParams mLoginResponseParams = (LoginResponseParams) responseParams;
                LoginResponseParams.LoginResponseData data = mLoginResponseParams.getData();
                if (data != null) {
                    // Login data carries the popup on its user object, while register and
                    // quick-register data carry it directly.
                    data.getUser().setInfo_popup(configInfo.getNoticePopup());
                }
            }else if (responseParams instanceof RegisterResponseParams) {
                RegisterResponseParams registerResponseParams = (RegisterResponseParams) responseParams;
                RegisterResponseParams.RegisterResponseData data = registerResponseParams.getData();
                data.setInfo_popup(configInfo.getNoticePopup());
            }else if (responseParams instanceof QuickRegisterResponseParams) {
                QuickRegisterResponseParams registerResponseParams = (QuickRegisterResponseParams) responseParams;
                QuickRegisterResponseParams.QuickRegisterResponseData data = registerResponseParams.getData();
                data.setInfo_popup(configInfo.getNoticePopup());
            }else {
                // Only reachable for other types, since the caller passes only the three
                // login-type responses.
                WL.i(TAG, responseParams.getClass().getSimpleName() + " instance is not replace params.");
            }
        }
    }

    @Override
    public void onAsyncCancel(int requestId) {
        // The superclass handles the cancel first, then the wrapped handler is told about it.
        super.onAsyncCancel(requestId);
        if (null != mHandler) {
            mHandler.onAsyncCancel(requestId);
        }
    }

    @Override
    public void onAsyncSendRequest(int requestId) {
        // Same order as the other forwarding callbacks: the superclass first, then the wrapped
        // handler.
        super.onAsyncSendRequest(requestId);
        if (null != mHandler) {
            mHandler.onAsyncSendRequest(requestId);
        }
    }

    @Override
    public void onAsyncException(int requestId, Exception e) {
        // Exceptions are forwarded unchanged, and no conduits state is touched on failure.
        super.onAsyncException(requestId, e);
        if (null != mHandler) {
            mHandler.onAsyncException(requestId, e);
        }
    }

    @Override
    public void onAsyncNetworkException(int requestId, Exception e) {
        // Network failures, like other exceptions, leave cached state as it was and only reach the
        // wrapped handler.
        super.onAsyncNetworkException(requestId, e);
        if (null != mHandler) {
            mHandler.onAsyncNetworkException(requestId, e);
        }
    }
}
