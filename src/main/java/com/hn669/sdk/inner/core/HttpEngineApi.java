/*
 * Builds and sends the SDK's requests to the platform backend through one process-wide instance
 * obtained from getInstance. init must run first. It stores the WanSDKConfiguration, creates the
 * HttpEngine worker pool, and creates HttpEngineConduits, which holds the current user's UID,
 * ticket, OAID, login flag and last push time. Each POST method checks that the engine is
 * initialized and fills a request-params object with the game id, device identifiers and, where
 * the endpoint needs them, the stored UID and ticket. It then passes that object to HttpEngine
 * with the POST base URL and an HttpEngineInterceptor wrapping the caller's handler, and returns
 * the engine's task id. The get*Url methods build GET links from the same session values and send
 * nothing.
 */
package com.hn669.sdk.inner.core;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;

import com.hn669.sdk.inner.WanSDKConfiguration;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.AccountInfosRequestParams;
import com.hn669.sdk.inner.params.AccountInfosTokenRequestParams;
import com.hn669.sdk.inner.params.ActivityRequestParams;
import com.hn669.sdk.inner.params.AlipayAuthRequestParams;
import com.hn669.sdk.inner.params.AlipayRealnameParams;
import com.hn669.sdk.inner.params.BindPhoneReuqestParams;
import com.hn669.sdk.inner.params.BoxLoginRequestParams;
import com.hn669.sdk.inner.params.CheckVersionRequestParams;
import com.hn669.sdk.inner.params.ConfigInfoRequestParams;
import com.hn669.sdk.inner.params.CreateOrderRequestParams;
import com.hn669.sdk.inner.params.CreatePlatformOrderRequestParams;
import com.hn669.sdk.inner.params.GetRequestParams;
import com.hn669.sdk.inner.params.LoginRequestParams;
import com.hn669.sdk.inner.params.LogoutRequestParams;
import com.hn669.sdk.inner.params.ModifyPasswordReuqestParams;
import com.hn669.sdk.inner.params.PayChannelReuqestParams;
import com.hn669.sdk.inner.params.PlatformCoinDetailParams;
import com.hn669.sdk.inner.params.PlatformCoinRequestParams;
import com.hn669.sdk.inner.params.PushInfoRequestParams;
import com.hn669.sdk.inner.params.QuickRegisterRequestParams;
import com.hn669.sdk.inner.params.RegisterRequestParams;
import com.hn669.sdk.inner.params.RewardVideoRequestParams;
import com.hn669.sdk.inner.params.RoleInfoRequestParams;
import com.hn669.sdk.inner.params.SendVerifyReuqestParams;
import com.hn669.sdk.inner.params.TencentLoginRequestParams;
import com.hn669.sdk.inner.params.bean.Goods;
import com.hn669.sdk.inner.params.bean.PayType;
import com.hn669.sdk.inner.params.bean.RoleInfo;
import com.hn669.sdk.inner.params.bean.RoleStatus;
import com.hn669.sdk.inner.params.bean.VerifyType;
import com.hn669.sdk.inner.system.DeviceInfo;
import com.hn669.sdk.inner.utils.AndroidDeviceGenerator;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

/**
 * 所有平台后台HTTP接口对应的请求参数和响应结果处理封装
 */
public final class HttpEngineApi {
	private final static String TAG = HttpEngineApi.class.getSimpleName();
	/**
	 * Declared volatile so the double-checked locking in getInstance never hands another thread a
	 * reference to a half-constructed object.
	 */
	private volatile static HttpEngineApi instance = null;
	/**
	 * The first non-null value passed to init is kept until destroy clears it;
	 * checkEngineInitialization treats null here as not initialized.
	 */
	WanSDKConfiguration configuration;// for Initialization
	/**
	 * Created by init with the configured pool size, and shut down and set to null by destroy.
	 */
	HttpEngine httpEngine;// for Initialization
	/**
	 * Replaced on every init call and left in place by destroy, so isLoggedIn and the session
	 * reads keep working after destroy.
	 */
	private HttpEngineConduits engineConduits;

	/**
	 * Unchecked, so request methods can throw it without declaring it; it reaches the caller
	 * whenever a request is made before init or after destroy.
	 */
	static class HttpEngineInitializeException extends RuntimeException{
		public HttpEngineInitializeException(String message) {
			super(message);
		}
	}

	/**
	 * Returns the singleton object
	 */
	public static HttpEngineApi getInstance() {
		// The first check skips locking once the instance exists. The second check, made under the
		// lock, stops two threads that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (HttpEngine.class) {
				if (instance == null) {
					instance = new HttpEngineApi();
				}
			}
		}
		return instance;
	}

	/**
	 * Initialize HttpEngineApi with {@link WanSDKConfiguration}
	 *
	 * @param configuration {@link WanSDKConfiguration} for SDK engine
	 * @see #destroy()
	 */
	public synchronized void init(WanSDKConfiguration configuration) {
		// Rejects null before any field changes, so a bad call leaves the existing state intact.
		if (configuration == null) {
			throw new IllegalArgumentException("HttpEngineApi configuration can not be initialized with null");
		}
		// A repeated init keeps the stored configuration and only logs a warning. The engine at 94
		// and the conduits at 100-101 still read from the argument passed in.
		if (this.configuration == null) {
			this.configuration = configuration;
		} else {
			WL.w(TAG,
					"Try to initialize HttpEngineApi which had already been initialized before. " +
							"To re-init HttpEngineApi with new configuration call HttpEngineApi.destroy() at first.");
		}
		if (httpEngine == null) {
			// The pool size comes from the configuration. This only runs when no engine reference
			// exists, which is the case on the first init or after destroy has set it to null.
			httpEngine = new HttpEngine(configuration.getThreadPoolSize());// 创建线程池
		} else {
			WL.w(TAG,
					"Try to initialize HttpEngineApi which had already been initialized before. " +
							"To re-init HttpEngineApi with new configuration call HttpEngineApi.destroy() at first.");
		}
		// Runs on every init call and replaces any previous conduits object together with its
		// in-memory fields, such as the isLoggedIn flag that logout writes.
		engineConduits = new HttpEngineConduits(configuration.getApplicationContext());
		// Stores the game id in the conduits so session-side code can read it without the
		// configuration.
		engineConduits.saveGameId(configuration.getGameId());
	}

	/**
	 * Clears the configuration and shuts down the {@link HttpEngine}.
	 */
	public synchronized void destroy() {
		// After this, checkEngineInitialization throws until init is called again.
		if (configuration != null) {
			configuration = null;
			WL.d(TAG, "Destroy HttpEngine configuration");
		}
		// Only a live engine is shut down and dropped; setting the reference to null lets the next
		// init build a fresh pool at 94.
		if (httpEngine != null && !httpEngine.isShutdown()) {
			httpEngine.shutdown();
			httpEngine = null;
		}
	}

	/**
	 * The POST base URL is read from XmlUtils on every request and is not cached here.
	 */
	private String getBaseHttpPostUrl() {
		return XmlUtils.getPlatformPostUrl();
	}

	/**
	 * The base URL that the get*Url methods append their query parameters to.
	 */
	private String getBaseHttpGetUrl() {
		return XmlUtils.getPlatformGetUrl();
	}

	/**
	 * Cancels {@link HttpEngine} task with the specified task ID
	 *
	 * @param taskId {@link HttpEngine} task ID
	 */
	public void cancel(int taskId) {
		// Does nothing before init or after destroy. taskId is the value returned by one of the
		// request methods below.
		if (httpEngine != null) {
			httpEngine.cancelTask(taskId);
		}
	}

	/**
	 * 返回是否已经登录和登录状态
	 *
	 * @return True iff the user has logged in via the SDK.
	 */
	public boolean isLoggedIn() {
		// Returns false before init, when there is no conduits object to ask.
		return engineConduits == null ? false : engineConduits.isLoggedIn();
	}

	/**
	 * Called first by each POST method, so missing setup fails fast with
	 * HttpEngineInitializeException instead of a NullPointerException deep inside request
	 * building. The get*Url methods do not call it.
	 */
	void checkEngineInitialization() {
		if (httpEngine == null || httpEngine.isShutdown() || configuration == null) {
			throw new HttpEngineInitializeException("The HTTP engine is not initialized.");
		}
	}

	public HttpEngineConduits getEngineConduits() {
		return engineConduits;
	}

	/**
	 * 获取配置信息
	 *
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int getPlatformConfig(SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		ConfigInfoRequestParams params = new ConfigInfoRequestParams(configuration.getGameId(),
				AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		// Adds the Android ID to the game id and device ID passed to the constructor at 164.
		params.setAndroidId(AndroidDeviceGenerator.getAndroidId(configuration.getApplicationContext()));
		// The OAID is only attached when the stored value is non-empty; otherwise the parameter
		// keeps its default.
		if (!TextUtils.isEmpty(engineConduits.readCurrentOaid()))
			params.setDeviceOaid(engineConduits.readCurrentOaid());
		params.setMacAddress(DeviceInfo.getMacAddress(configuration.getApplicationContext()));
		// IMEI and UUID are only read when READ_PHONE_STATE has been granted. Without the
		// permission these fields stay unset and the request is sent anyway.
		if (ToolsUtils.checkAppSelfPermission(configuration.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
			params.setImei(AndroidDeviceGenerator.getImei(configuration.getApplicationContext()));
			params.setUuid(AndroidDeviceGenerator.generateAndroidDeviceUUID(configuration.getApplicationContext()));
		}
		// The interceptor wraps the caller's handler. The returned task id can be passed to
		// cancel.
		return httpEngine.getPlatformConfig(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 获取账号
	 *
	 * @param phoneNumber 用户的手机号码
	 * @param verifyCode  短信验证码
	 * @param handler     {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int getAccountInfosByPhone(String phoneNumber, String verifyCode, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// Phone number and SMS code go to the constructor; game id and device ID are added after.
		// No session ticket is sent, so this works before login.
		AccountInfosRequestParams params = new AccountInfosRequestParams(phoneNumber, verifyCode);
		params.setGameId(configuration.getGameId());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.getAccountInfosByPhone(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));

	}

	/**
	 * 获取账号
	 *
	 * @param token   认证token
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */

	public int getAccountInfosByToken(String token, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// Only the token, game id and device ID are sent; no stored session values are involved.
		AccountInfosTokenRequestParams params = new AccountInfosTokenRequestParams(token);
		params.setGameId(configuration.getGameId());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.getAccountInfosByToken(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));

	}


	/**
	 * 腾讯一键登录
	 *
	 * @param accessToken 腾讯sdk回调中拿到的access_token
	 * @param open_id     腾讯sdk的openid
	 * @param handler     {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int txOnekeyLogin(String accessToken, String open_id, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// The access token and open id are forwarded unchanged, with the game id and device ID
		// added.
		TencentLoginRequestParams params = new TencentLoginRequestParams(accessToken, open_id);
		params.setGameId(configuration.getGameId());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.tencentLogin(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}


	/**
	 * 帐号手机验证码登录
	 *
	 * @param phonenumber 用户的手机号码
	 * @param verifyCode  手机验证码
	 * @param handler     {@link SimpleAsyncResponseHandler} 回调的处理
	 * @return the task Id of this request
	 */
	public int loginByVerify(String phonenumber, String verifyCode, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// The password is empty because the SMS code set at 242 carries the credential. login_type
		// 2 separates this from password login, which sends 1 at 296.
		LoginRequestParams params = new LoginRequestParams(phonenumber, "");
		params.setCode("1");
		params.setLogin_type(2);
		params.setVerify(verifyCode);
		params.setGameId(configuration.getGameId());
		// The installed-app list and MAC address are only attached in this login path and not in
		// password, code-based or register requests.
		params.setAllApp(DeviceInfo.getAllApp(configuration.getApplicationContext()));
		params.setMacAddress(DeviceInfo.getMacAddress(configuration.getApplicationContext()));
		params.setAvailMemory(DeviceInfo.getAvailMemory(configuration.getApplicationContext()));
		params.setTotalMemory(DeviceInfo.getTotalMemory(configuration.getApplicationContext()));
		params.setCpuName(DeviceInfo.getCpuName());
		params.setCurCpuFreq(DeviceInfo.getCurCpuFreq());
		params.setMaxCpuFreq(DeviceInfo.getMaxCpuFreq());
		params.setMinCpuFre(DeviceInfo.getMinCpuFreq());
		params.setBrand(Build.BRAND);
		params.setModel(Build.MODEL);
		params.setAndroidId(AndroidDeviceGenerator.getAndroidId(configuration.getApplicationContext()));
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		if (!TextUtils.isEmpty(engineConduits.readCurrentOaid()))
			params.setDeviceOaid(engineConduits.readCurrentOaid());
		// The SIM operator, IMEI, IMSI, line number and UUID are collected only when
		// READ_PHONE_STATE has been granted.
		if (ToolsUtils.checkAppSelfPermission(configuration.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
			params.setSimOperatorName(AndroidDeviceGenerator.getSimOperatorName(configuration.getApplicationContext()));
			params.setImei(AndroidDeviceGenerator.getImei(configuration.getApplicationContext()));
			params.setImsi(AndroidDeviceGenerator.getSubscriberId(configuration.getApplicationContext()));
			params.setLine1Number(AndroidDeviceGenerator.getLine1Number(configuration.getApplicationContext()));
			params.setUuid(AndroidDeviceGenerator.generateAndroidDeviceUUID(configuration.getApplicationContext()));
		}
		// Shares the httpEngine.login endpoint with password login and thirdlogin; the params type
		// and login_type tell them apart.
		return httpEngine.login(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 帐号登录
	 *
	 * @param account  用户帐号
	 * @param password 用户密码
	 * @param handler  {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	@Deprecated
	public int login(String account, String password, SimpleAsyncResponseHandler handler) {
		// The deprecated overload forwards with md5Encrypted false.
		return login(account, password, false, handler);
	}

	/**
	 * 帐号登录
	 * <p>
	 * 执行后台登录接口，该函数实现发送登录请求给服务器进行账号验证。
	 *
	 * @param username            用户帐号
	 * @param passwordParamString 用户密码
	 * @param md5Encrypted        密码md5加密状态
	 * @param handler             {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return 此请求的任务ID
	 */
	public int login(String username, String passwordParamString, boolean md5Encrypted, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		LoginRequestParams params = new LoginRequestParams(username, passwordParamString);
		params.setCode("1");
		params.setLogin_type(1);
		// valid_type depends only on the password length: exactly 32 characters gives 2, and any
		// other length gives 1. For example, a 32-character hex digest sends 2, while "secret12"
		// (8 characters) sends 1. A null password throws NullPointerException here.
		params.setValid_type((passwordParamString.length() == 32) ? 2 : 1);
		// The same device profile as loginByVerify follows, but without the app list and MAC
		// address.
		params.setGameId(configuration.getGameId());
		params.setAvailMemory(DeviceInfo.getAvailMemory(configuration.getApplicationContext()));
		params.setTotalMemory(DeviceInfo.getTotalMemory(configuration.getApplicationContext()));
		params.setAndroidId(AndroidDeviceGenerator.getAndroidId(configuration.getApplicationContext()));
		params.setCpuName(DeviceInfo.getCpuName());
		params.setCurCpuFreq(DeviceInfo.getCurCpuFreq());
		params.setMaxCpuFreq(DeviceInfo.getMaxCpuFreq());
		params.setMinCpuFre(DeviceInfo.getMinCpuFreq());
		params.setBrand(Build.BRAND);
		params.setModel(Build.MODEL);
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		if (!TextUtils.isEmpty(engineConduits.readCurrentOaid()))
			params.setDeviceOaid(engineConduits.readCurrentOaid());
		if (ToolsUtils.checkAppSelfPermission(configuration.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
			params.setSimOperatorName(AndroidDeviceGenerator.getSimOperatorName(configuration.getApplicationContext()));
			params.setImei(AndroidDeviceGenerator.getImei(configuration.getApplicationContext()));
			params.setImsi(AndroidDeviceGenerator.getSubscriberId(configuration.getApplicationContext()));
			params.setLine1Number(AndroidDeviceGenerator.getLine1Number(configuration.getApplicationContext()));
			params.setUuid(AndroidDeviceGenerator.generateAndroidDeviceUUID(configuration.getApplicationContext()));
		}
		return httpEngine.login(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 盒子登录
	 * <p>
	 * 根据提供的code，向服务器发送登录申请验证
	 *
	 * @param sdkCode  登录code
	 * @param handler  {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return 此请求的任务ID
	 */
	public int thirdlogin(String sdkCode, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		BoxLoginRequestParams params = new BoxLoginRequestParams();
		// The caller's code is the credential; login_type and valid_type are fixed at 1 and there
		// is no username or password.
		params.setCode(sdkCode);
		params.setLogin_type(1);
		params.setValid_type(1);
		params.setGameId(configuration.getGameId());
		// register_type is set as the string "1" here, while the register paths at 369 and 406 set
		// the integer 1.
		params.setRegister_type("1");
		params.setAvailMemory(DeviceInfo.getAvailMemory(configuration.getApplicationContext()));
		params.setTotalMemory(DeviceInfo.getTotalMemory(configuration.getApplicationContext()));
		params.setAndroidId(AndroidDeviceGenerator.getAndroidId(configuration.getApplicationContext()));
		params.setCpuName(DeviceInfo.getCpuName());
		params.setCurCpuFreq(DeviceInfo.getCurCpuFreq());
		params.setMaxCpuFreq(DeviceInfo.getMaxCpuFreq());
		params.setMinCpuFre(DeviceInfo.getMinCpuFreq());
		params.setBrand(Build.BRAND);
		params.setModel(Build.MODEL);
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		if (!TextUtils.isEmpty(engineConduits.readCurrentOaid()))
			params.setDeviceOaid(engineConduits.readCurrentOaid());
		if (ToolsUtils.checkAppSelfPermission(configuration.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
			params.setSimOperatorName(AndroidDeviceGenerator.getSimOperatorName(configuration.getApplicationContext()));
			params.setImei(AndroidDeviceGenerator.getImei(configuration.getApplicationContext()));
			params.setImsi(AndroidDeviceGenerator.getSubscriberId(configuration.getApplicationContext()));
			params.setLine1Number(AndroidDeviceGenerator.getLine1Number(configuration.getApplicationContext()));
			params.setUuid(AndroidDeviceGenerator.generateAndroidDeviceUUID(configuration.getApplicationContext()));
		}
		// Uses the same engine login call as password login, with BoxLoginRequestParams in place
		// of LoginRequestParams.
		return httpEngine.login(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 帐号快速注册
	 *
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int quickRegister(SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// No username or password is supplied; the request carries only the game id, register_type
		// and the device profile.
		QuickRegisterRequestParams params = new QuickRegisterRequestParams();
		params.setRegister_type(1);
		params.setGameId(configuration.getGameId());
		params.setAvailMemory(DeviceInfo.getAvailMemory(configuration.getApplicationContext()));
		params.setTotalMemory(DeviceInfo.getTotalMemory(configuration.getApplicationContext()));
		params.setAndroidId(AndroidDeviceGenerator.getAndroidId(configuration.getApplicationContext()));
		params.setCpuName(DeviceInfo.getCpuName());
		params.setCurCpuFreq(DeviceInfo.getCurCpuFreq());
		params.setMaxCpuFreq(DeviceInfo.getMaxCpuFreq());
		params.setMinCpuFre(DeviceInfo.getMinCpuFreq());
		params.setBrand(Build.BRAND);
		params.setModel(Build.MODEL);
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		if (!TextUtils.isEmpty(engineConduits.readCurrentOaid()))
			params.setDeviceOaid(engineConduits.readCurrentOaid());
		if (ToolsUtils.checkAppSelfPermission(configuration.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
			params.setSimOperatorName(AndroidDeviceGenerator.getSimOperatorName(configuration.getApplicationContext()));
			params.setImei(AndroidDeviceGenerator.getImei(configuration.getApplicationContext()));
			params.setImsi(AndroidDeviceGenerator.getSubscriberId(configuration.getApplicationContext()));
			params.setLine1Number(AndroidDeviceGenerator.getLine1Number(configuration.getApplicationContext()));
			params.setUuid(AndroidDeviceGenerator.generateAndroidDeviceUUID(configuration.getApplicationContext()));
		}
		// The device fields above only feed this call; nothing is stored locally before the
		// response arrives.
		return httpEngine.quickRegister(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 帐号注册
	 * <p>
	 * 根据输入的用户名和密码进行账号注册
	 *
	 * @param username       用户帐号
	 * @param passwordOrCode 用户密码
	 * @param handler        {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int register(String username, String passwordOrCode, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// passwordOrCode is passed as given. Unlike login, no length check sets a validation type.
		RegisterRequestParams params = new RegisterRequestParams(username, passwordOrCode);
		params.setRegister_type(1);
		params.setGameId(configuration.getGameId());
		params.setAvailMemory(DeviceInfo.getAvailMemory(configuration.getApplicationContext()));
		params.setTotalMemory(DeviceInfo.getTotalMemory(configuration.getApplicationContext()));
		params.setAndroidId(AndroidDeviceGenerator.getAndroidId(configuration.getApplicationContext()));
		params.setCpuName(DeviceInfo.getCpuName());
		params.setCurCpuFreq(DeviceInfo.getCurCpuFreq());
		params.setMaxCpuFreq(DeviceInfo.getMaxCpuFreq());
		params.setMinCpuFre(DeviceInfo.getMinCpuFreq());
		params.setBrand(Build.BRAND);
		params.setModel(Build.MODEL);
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		if (!TextUtils.isEmpty(engineConduits.readCurrentOaid()))
			params.setDeviceOaid(engineConduits.readCurrentOaid());
		if (ToolsUtils.checkAppSelfPermission(configuration.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
			params.setSimOperatorName(AndroidDeviceGenerator.getSimOperatorName(configuration.getApplicationContext()));
			params.setImei(AndroidDeviceGenerator.getImei(configuration.getApplicationContext()));
			params.setImsi(AndroidDeviceGenerator.getSubscriberId(configuration.getApplicationContext()));
			params.setLine1Number(AndroidDeviceGenerator.getLine1Number(configuration.getApplicationContext()));
			params.setUuid(AndroidDeviceGenerator.generateAndroidDeviceUUID(configuration.getApplicationContext()));
		}
		return httpEngine.register(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 账号注销
	 *
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int logout(SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		LogoutRequestParams params = new LogoutRequestParams();
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		params.setGameId(configuration.getGameId());
		// The UID and ticket are read before 446-447 clear them, so the request carries the
		// session being ended.
		params.setUserId(engineConduits.readCurrentLoginUserUID());
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		// The task id from the engine is discarded.
		httpEngine.logout(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
		// The local session is cleared right after the request is queued, without waiting for the
		// reply. Local state reads as logged out even if the server call fails.
		engineConduits.isLoggedIn = false;
		engineConduits.clearRealnameInfo();
		engineConduits.saveCurrentLoginUserTickit("");
		engineConduits.saveCurrentLoginUserUID("");
		// The constant Integer.MAX_VALUE is returned, not an engine task id.
		return Integer.MAX_VALUE;
	}

	/**
	 * 蒙版绑定手机
	 *
	 * @param phoneNumber 手机号
	 * @param verifyCode  验证码
	 * @param handler     {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int bindPhoneNumber(String phoneNumber, String verifyCode, SimpleAsyncResponseHandler handler) {
		// Passes null for the real name and ID number, so only the phone number and code are
		// bound.
		return bindPhoneNumber(phoneNumber, verifyCode, null, null, handler);
	}

	/**
	 * 蒙版实名绑定手机
	 *
	 * @param phoneNumber 手机号
	 * @param verifyCode  验证码
	 * @param realName    真实姓名或null
	 * @param certNo      身份证号或null
	 * @param handler     {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int bindPhoneNumber(String phoneNumber, String verifyCode, String realName, String certNo,
	                           SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// The UID is read once and used both in the constructor and in setUserId at 479.
		String userId = engineConduits.readCurrentLoginUserUID();
		BindPhoneReuqestParams params = new BindPhoneReuqestParams(phoneNumber, userId, verifyCode);
		params.setGameId(configuration.getGameId());
		params.setUserId(userId);
		// realName and certNo are set as given, including null from the three-argument overload.
		params.setRealname(realName);
		params.setIdcard(certNo);
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		return httpEngine.bindPhoneNumber(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 请求蒙版的实名界面
	 *
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int alipayAuth(SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// Needs a logged-in session: the UID and ticket come from the conduits, and nothing else
		// besides game and device ID is sent.
		String userId = engineConduits.readCurrentLoginUserUID();
		AlipayAuthRequestParams params = new AlipayAuthRequestParams();
		params.setGameId(configuration.getGameId());
		params.setUserId(userId);
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		return httpEngine.alipayAuth(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 蒙版用户验证结果
	 *
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int alipayRealname(String code, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// The code argument is forwarded unchanged together with the current session's UID and
		// ticket.
		String userId = engineConduits.readCurrentLoginUserUID();
		AlipayRealnameParams params = new AlipayRealnameParams();
		params.setGameId(configuration.getGameId());
		params.setUserId(userId);
		params.setCode(code);
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		return httpEngine.alipayRealname(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 发送验证码
	 *
	 * @param phoneNumber 手机号
	 * @param verifyType  验证码使用类型
	 * @param handler     {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int sendPhoneVerifyCode(String phoneNumber, VerifyType verifyType, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		SendVerifyReuqestParams params;
		// The VerifyType picks the constructor. PHONE_VERIFY and USERNAME_VERIFY also attach the
		// current UID and ticket, and USERNAME_VERIFY passes the game id into the constructor as
		// well.
		if (VerifyType.PHONE_VERIFY == verifyType) {
			params = new SendVerifyReuqestParams(phoneNumber);
			params.setTicket(engineConduits.readCurrentLoginUserTicket());
			params.setUserId(engineConduits.readCurrentLoginUserUID());
		} else if (VerifyType.USERNAME_VERIFY == verifyType) {
			params = new SendVerifyReuqestParams(phoneNumber, configuration.getGameId());
			params.setTicket(engineConduits.readCurrentLoginUserTicket());
			params.setUserId(engineConduits.readCurrentLoginUserUID());
		} else if (VerifyType.LOGIN_VERIFY == verifyType) {
			params = new SendVerifyReuqestParams(phoneNumber, VerifyType.LOGIN_VERIFY);
		} else {
			// Any other type, including null, uses the plain phone-number constructor without
			// session values.
			params = new SendVerifyReuqestParams(phoneNumber);
		}
		// The game id and device ID are set after the branch, so every type carries them.
		params.setGameId(configuration.getGameId());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.sendPhoneVerify(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 修改账号密码
	 *
	 * @param username        用户帐号
	 * @param newPassword     新密码
	 * @param verifyCode      验证码
	 * @param handler         {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int modifyPassword(String username, String newPassword, String verifyCode, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// The username and new password go to the constructor; the verify code and the current
		// session's UID and ticket are added after.
		ModifyPasswordReuqestParams params = new ModifyPasswordReuqestParams(username, newPassword);
		params.setGameId(configuration.getGameId());
		params.setVerify(verifyCode);
		params.setUserId(engineConduits.readCurrentLoginUserUID());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		return httpEngine.modifyPassword(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 获取支付渠道信息
	 *
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int getPayChannelInfo(Goods goods, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		PayChannelReuqestParams params = new PayChannelReuqestParams(configuration.getGameId());
		// The currency is always "CNY"; the amount is taken from the goods price.
		params.setCurrency("CNY");
		// goods must not be null, because its price is read here.
		params.setCurrency_amount(goods.getGoodsPrice());
		params.setUserId(engineConduits.readCurrentLoginUserUID());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		return httpEngine.getPayChannel(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 创建充值订单
	 *
	 * @param payType 充值渠道类型 比如支付宝 微信 支付
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	@Deprecated
	public int createOrder(PayType payType, Goods goods, SimpleAsyncResponseHandler handler) {
		// A null payType becomes PayType.UNKNOWN, and its getStartIndex value is then used as the
		// channel id.
		if (payType == null) {
			payType = PayType.UNKNOWN;
		}
		return createOrder(payType.getStartIndex(), goods, handler);
	}

	public int createOrder(int channelId, Goods goods, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// channelId and goods go to the constructor. The same stored UID is written both as uid
		// and as userId.
		CreateOrderRequestParams params = new CreateOrderRequestParams(channelId, goods);
		params.setUid(engineConduits.readCurrentLoginUserUID());
		params.setUserId(engineConduits.readCurrentLoginUserUID());
		params.setGameId(configuration.getGameId());
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.createOrder(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}


	public int createPlatCoinOrder(int channelId, Goods goods, String currency, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// The currency comes from the caller here, unlike getPayChannelInfo, which always sends
		// "CNY".
		CreatePlatformOrderRequestParams params = new CreatePlatformOrderRequestParams(channelId, goods, currency);
		params.setUid(engineConduits.readCurrentLoginUserUID());
		params.setUserId(engineConduits.readCurrentLoginUserUID());
		params.setGameId(configuration.getGameId());
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.createPlatCoinOrder(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}


	/**
	 * 平台币充值
	 *
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int platformCoin(Goods goods, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		// Only the goods, game id, device ID and session values are sent; no channel id is given.
		PlatformCoinRequestParams params = new PlatformCoinRequestParams(goods);
		params.setUid(engineConduits.readCurrentLoginUserUID());
		params.setUserId(engineConduits.readCurrentLoginUserUID());
		params.setGameId(configuration.getGameId());
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.platformCoin(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 获取平台币充值列表
	 *
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int platformCoinDetail(SimpleAsyncResponseHandler handler){
		checkEngineInitialization();
		// No goods or channel are sent; the list is identified only by the session and game.
		PlatformCoinDetailParams params=new PlatformCoinDetailParams();
		params.setUid(engineConduits.readCurrentLoginUserUID());
		params.setUserId(engineConduits.readCurrentLoginUserUID());
		params.setGameId(configuration.getGameId());
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.platformCoinDetail(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 检测是否有版本更新
	 *
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int checkVersion(SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		CheckVersionRequestParams params = new CheckVersionRequestParams();
		params.setGameId(configuration.getGameId());
		// The version sent is read from XmlUtils as the channel game version code, even though the
		// setter is named setVersionName.
		params.setVersionName(XmlUtils.getChannelGameVersionCode());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.checkVersion(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 上传角色信息
	 *
	 * @param roleEntity 角色信息
	 * @param type       角色动作类型
	 * @param handler    {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int uploadRoleInfo(RoleInfo roleEntity, RoleStatus type, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		RoleInfoRequestParams uploadRoleInfoParams = new RoleInfoRequestParams(configuration.getGameId(), roleEntity);
		// The ordinal of the RoleStatus is sent, so reordering or inserting enum constants changes
		// the value the server receives. For example, the first constant sends 0. A null type
		// throws NullPointerException.
		uploadRoleInfoParams.setStatus(type.ordinal());
		uploadRoleInfoParams.setUserId(engineConduits.readCurrentLoginUserUID());
		uploadRoleInfoParams.setTicket(engineConduits.readCurrentLoginUserTicket());
		uploadRoleInfoParams.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.uploadRoleInfo(getBaseHttpPostUrl(), uploadRoleInfoParams, new HttpEngineInterceptor(handler));
	}

	/**
	 * 获取活动列表数据
	 *
	 * @param handler {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int getGameActivityInfo(SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		ActivityRequestParams activityRequestParams = new ActivityRequestParams(configuration.getGameId());
		activityRequestParams.setUserId(engineConduits.readCurrentLoginUserUID());
		activityRequestParams.setTicket(engineConduits.readCurrentLoginUserTicket());
		activityRequestParams.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.getGameActivityInfo(getBaseHttpPostUrl(), activityRequestParams, new HttpEngineInterceptor(handler));
	}

	/**
	 * 获取推送消息信息
	 *
	 * @param roleInfo 用户游戏信息
	 * @param handler  {@link SimpleAsyncResponseHandler} response handler instance that
	 * @return the task Id of this request
	 */
	public int getGamePushInfo(RoleInfo roleInfo, SimpleAsyncResponseHandler handler) {
		checkEngineInitialization();
		PushInfoRequestParams params = new PushInfoRequestParams();
		params.setGameId(configuration.getGameId());
		params.setUserId(engineConduits.readCurrentLoginUserUID());
		// The last push time stored in the conduits is sent, so the server can compare it with
		// newer pushes.
		params.setLastTime(engineConduits.readLastPushTime());
		// roleInfo must not be null; the role and server ids are read from it.
		params.setRoleId(roleInfo.getRoleId());
		params.setServerId(roleInfo.getServerId());
		params.setTicket(engineConduits.readCurrentLoginUserTicket());
		params.setDeviceId(AndroidDeviceGenerator.getDeviceID(configuration.getApplicationContext()));
		return httpEngine.getGamePushInfo(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(handler));
	}

	/**
	 * 向服务器发送激励视频结果
	 *
	 * @param advertId   广告ID
	 * @param complete   视频是否播放完成
	 * @param check_sale 是否发放奖励
	 * @return the task Id of this request
	 */
	public int reportVideoReward(String advertId, boolean complete, boolean check_sale) {
		checkEngineInitialization();
		RewardVideoRequestParams params = new RewardVideoRequestParams();
		params.setGameId(configuration.getGameId());
		// Only the game id and UID go with the video data; no ticket or device ID is set on this
		// request.
		params.setUserId(engineConduits.readCurrentLoginUserUID());
		params.setAdvertId(advertId);
		// The flags are encoded as 1 or 0. For example, complete true and check_sale false send 1
		// and 0.
		params.setVideoCompleted(complete ? 1 : 0);
		params.setVideoReward(check_sale ? 1 : 0);
		// A null handler is wrapped, so the caller receives no callback; the task id is still
		// returned.
		return httpEngine.reportVideoReward(getBaseHttpPostUrl(), params, new HttpEngineInterceptor(null));
	}

	//----------------------以下代码拼装get请求的网页地址------------------------

	/**
	 * 获取浮动菜单url
	 *
	 * @param service url对应的菜单服务
	 */
	public String getFloatMenuUrl(String service) {
		// Needs init to have run: configuration and engineConduits are read directly and there is
		// no initialization check. The service name is supplied by the caller, while the methods
		// below fix it.
		GetRequestParams.Builder builder = new GetRequestParams.Builder();
		builder.setService(service)
				.setGameId(configuration.getGameId())
				.setUid(engineConduits.readCurrentLoginUserUID())
				.setTicket(engineConduits.readCurrentLoginUserTicket());
		// The game id, UID and ticket are appended as query parameters to the GET base URL, so the
		// link carries the current session ticket.
		return builder.build().toParamsString(getBaseHttpGetUrl());
	}

	/**
	 * 获取个人中心网页请求链接
	 *
	 * @return 返回个人中心服务器拼装链接
	 */
	public String getUserHttpRequestUrl() {
		// Fixed service "user", with the same session parameters as getFloatMenuUrl.
		GetRequestParams.Builder builder = new GetRequestParams.Builder();
		builder.setService("user")
				.setGameId(configuration.getGameId())
				.setUid(engineConduits.readCurrentLoginUserUID())
				.setTicket(engineConduits.readCurrentLoginUserTicket());
		return builder.build().toParamsString(getBaseHttpGetUrl());

	}

	/**
	 * @return 返回活动中心服务器拼装链接
	 */
	public String getActivityHttpRequestUrl() {
		// Fixed service "activity"; returns a link and sends no request.
		GetRequestParams.Builder builder = new GetRequestParams.Builder();
		builder.setService("activity")
				.setGameId(configuration.getGameId())
				.setUid(engineConduits.readCurrentLoginUserUID())
				.setTicket(engineConduits.readCurrentLoginUserTicket());
		return builder.build().toParamsString(getBaseHttpGetUrl());
	}

	/**
	 * @return 返回客服中心服务器拼装链接
	 */
	public String getCustomServiceHttpRequestUrl() {
		// Fixed service "customer"; the current UID and ticket go into the link.
		GetRequestParams.Builder builder = new GetRequestParams.Builder();
		builder.setService("customer")
				.setGameId(configuration.getGameId())
				.setUid(engineConduits.readCurrentLoginUserUID())
				.setTicket(engineConduits.readCurrentLoginUserTicket());
		return builder.build().toParamsString(getBaseHttpGetUrl());
	}

	/**
	 * @return 返回礼包中心服务器拼装链接
	 */
	public String getGiftsHttpRequestUrl() {
		// Fixed service "card"; built from the same session values as the other links.
		GetRequestParams.Builder builder = new GetRequestParams.Builder();
		builder.setService("card")
				.setGameId(configuration.getGameId())
				.setUid(engineConduits.readCurrentLoginUserUID())
				.setTicket(engineConduits.readCurrentLoginUserTicket());
		return builder.build().toParamsString(getBaseHttpGetUrl());
	}

	/**
	 * @return 获取游戏攻略信息
	 */
	public String getStrategyHttpRequestUrl() {
		// Fixed service "introduction"; it also reads configuration and engineConduits without an
		// initialization check.
		GetRequestParams.Builder builder = new GetRequestParams.Builder();
		builder.setService("introduction")
				.setGameId(configuration.getGameId())
				.setUid(engineConduits.readCurrentLoginUserUID())
				.setTicket(engineConduits.readCurrentLoginUserTicket());
		return builder.build().toParamsString(getBaseHttpGetUrl());
	}
}
