/*
 * Adapts the host SDK's init, login, logout, account switch, role reporting, payment and exit
 * calls to the Quick SDK, and turns the Quick SDK's notifier callbacks back into BelbeTorSDK
 * results. initSDK must run first: it saves the device ID once, starts the activity callback,
 * registers every notifier and then begins init. The singleton's flags track a pending init, a
 * pending login, a login queued behind init and whether the next logout reaches the host. login
 * reuses the UserInfo cached by the login and switch-account notifiers, and pay reuses the role
 * data stored by submitExtraData.
 */
package com.belbetor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belbetor.sdk.log.Log;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges BelbeTorSDK calls to the Quick SDK. It holds the init and login state flags that keep
 * init and login from running twice at once.
 */
public class QuickProxySDK {

    private static final String TAG = "QuickProxySDK";

    /**
     * Created on the first getInstance call; all state below lives on this one object and is
     * shared by the proxy classes and the notifier callbacks.
     */
    private static QuickProxySDK instance;
    /**
     * True from the moment initQuickSdk calls Sdk.init until the init notifier answers, so a
     * second initQuickSdk call in between does nothing.
     */
    private boolean isInit;
    /**
     * Set by login() when a cached user exists but init has not succeeded; the init success
     * notifier then calls login() again.
     */
    private boolean needLogin = false;
    /**
     * True while User.login is pending; each login notifier outcome and a logout success reset it,
     * and login() returns early while it is set.
     */
    private boolean isLogin = false;
    /**
     * Decides whether the next logout success clears the cached user and tells the host;
     * logout(notifyHost) sets it and the logout notifier puts it back to true afterwards.
     */
    private boolean isOnlogout = true;

    private boolean initSuccess = false;
    /**
     * Last user from a login or switch-account success; login() re-reports it instead of opening
     * the Quick login again.
     */
    private UserInfo mUserInfo;

    /**
     * Role data from the latest accepted submitExtraData call; pay reads only its role create
     * time.
     */
    private BelbeTorUserExtraData mBelbeTorUserExtraData;


    private QuickProxySDK() {
    }

    public static QuickProxySDK getInstance() {
        if (null == instance) {
            instance = new QuickProxySDK();
        }
        return instance;
    }

    /**
     * Looks up a string resource ID by name in the application's package. Android's getIdentifier
     * gives 0 when no such resource exists, and a null context gives -1. exit passes these IDs
     * straight to the dialog builder.
     */
    private static int getStringIdentifier(Context context, String string) {
        if (null != context) {
            Context applicationContext = context.getApplicationContext();
            return applicationContext.getResources().getIdentifier(string, "string", applicationContext.getPackageName());
        }
        return -1;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void initSDK(final BelbeTorSDKParams sdkParams) {

        Log.d(TAG, "initSDK ----->" + Extend.getInstance().getDeviceID(BelbeTorSDK.getInstance().getContext()));

        Activity activity = BelbeTorSDK.getInstance().getContext();
        // The device ID is written under quick_id only when the key is absent, so the first stored
        // value is kept across later inits.
        SharedPreferences sp = activity.getSharedPreferences("wansdksy", Context.MODE_PRIVATE);
        if (!sp.contains("quick_id"))
            sp.edit().putString("quick_id", Extend.getInstance().getDeviceID(activity)).apply();

        // The callback's onCreate is called here by hand before registration, so Sdk.onCreate runs
        // as part of init.
        QuickProxyActivity callback = new QuickProxyActivity();
        callback.onCreate();
        BelbeTorSDK.getInstance().setActivityCallback(callback);

        Log.d(TAG, "initSDK ---------->" + Extend.getInstance().getExtrasConfig("appid") + "...." + Extend.getInstance().getExtrasConfig("channelid"));


        // All notifiers are registered before initQuickSdk at the end of this method, so the init
        // result and later events find their handlers.
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {

                    @Override
                    public void onSuccess() {
                        // initSuccess is set before isInit is cleared and before any queued login
                        // runs, so login() sees init as done and takes its cached-user path.
                        initSuccess = true;
                        isInit = false;
                        Log.d(TAG, "init ----> success");
                        BelbeTorSDK.getInstance().onResult(1, "init success");
                        // needLogin is only set when login() found a cached user waiting on init,
                        // so here login() re-reports that user.
                        if (needLogin) {
                            login();
                        }
                        Log.d(TAG, "initSDKSuccess ---------->" + Extend.getInstance().getExtrasConfig("appid") + "...." + Extend.getInstance().getExtrasConfig("channelid"));
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // isInit must be cleared first, or initQuickSdk would see an init still
                        // pending and skip it; each failure therefore starts another init attempt
                        // straight away.
                        isInit = false;
                        initQuickSdk();
                        Log.d(TAG, "init ----> onFailed message: " + message + " ,\ntrace: " + trace);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // Each outcome clears isLogin so the next login() call can go ahead.
                        isLogin = false;
                        // The user is cached before the host is told, so a login() call made from
                        // the host's result handler takes the cached path.
                        mUserInfo = userInfo;
                        BelbeTorSDK.getInstance().onResult(4, "login success");
                        BelbeTorSDK.getInstance().onLoginResult(getLoginUserJsonString(userInfo));
                    }

                    @Override
                    public void onCancel() {
                        isLogin = false;
                        BelbeTorSDK.getInstance().onResult(5, "login cancel");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        isLogin = false;
                        // Failure reports the same code as cancel, with the Quick SDK's message as
                        // the text.
                        BelbeTorSDK.getInstance().onResult(5, message);
                        Log.d(TAG, "login ----> onFailed message: " + message + " ,\ntrace: " + trace);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        isLogin = false;
                        // Logouts started by logout(false) skip the cache clear and the host
                        // notice; resetting the flag to true afterwards means any other logout
                        // success does notify the host.
                        if (isOnlogout) {
                            mUserInfo = null;
                            BelbeTorSDK.getInstance().onLogout();
                        }
                        isOnlogout = true;
                        Log.d(TAG, "logout ----> success ");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG, "logout ----> onFailed message: " + message + " ,\ntrace: " + trace);
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        int appId = BelbeTorSDK.getInstance().getAppID();
                        // App IDs strictly between 1000 and 2000 turn a switch into a host logout:
                        // 1500 takes this branch, while 1000 and 2000 do not. Both branches cache
                        // the new user, so a later login() re-reports it without opening the Quick
                        // login.
                        if (appId > 1000 && appId < 2000) {
                            mUserInfo = userInfo;
                            BelbeTorSDK.getInstance().onLogout();
                        } else {
                            mUserInfo = userInfo;
                            BelbeTorSDK.getInstance().onSwitchAccount(getLoginUserJsonString(userInfo));
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "switch account ----> onCancel");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.d(TAG, "switch account ----> onFailed message: " + message + " ,\ntrace: " + trace);
                    }
                }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // The three values are joined with labels but no separators, for example
                // sdkOrderID=S1cpOrderID=C1extrasParams=X.
                StringBuilder sb = new StringBuilder();
                sb.append("sdkOrderID=");
                sb.append(sdkOrderID);
                sb.append("cpOrderID=");
                sb.append(cpOrderID);
                sb.append("extrasParams=");
                sb.append(extrasParams);
                BelbeTorSDK.getInstance().onResult(10, sb.toString());
                Log.d(TAG, "pay ----> onSuccess result: " + sb.toString());
            }

            @Override
            public void onCancel(String cpOrderID) {
                // Cancel reports the CP order ID as the result text, not a message.
                BelbeTorSDK.getInstance().onResult(33, cpOrderID);
                Log.d(TAG, "pay ----> onCancel cpOrderID: " + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                BelbeTorSDK.getInstance().onResult(11, message);
                Log.d(TAG, "pay ----> onFailed cpOrderID: " + cpOrderID + " ,message: " + message + " ,\ntrace: " + trace);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Exit success finishes the host activity and then kills the whole process, so
                // nothing after this runs.
                BelbeTorSDK.getInstance().getContext().finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "exit ----> onFailed cpOrderID: " + message);
            }
        });

        initQuickSdk();

    }

    /**
     * Builds the login JSON the host receives. If a put throws JSONException, the fields added so
     * far are still returned. The finally block records the channel type as the host's channel SDK
     * ID either way.
     */
    private String getLoginUserJsonString(UserInfo userInfo) {

        JSONObject loginNeedObj = new JSONObject();

        try {
            // Read before any field is added, so the product code has to be present in the SDK
            // params for a login result to be built.
            String quickProductCode = BelbeTorSDK.getInstance().getSDKParams().getString("QuickProductCode").trim();
            loginNeedObj.put("uid", userInfo.getUID());// 用户ID
            loginNeedObj.put("ticket", userInfo.getToken());// token
            loginNeedObj.put("username", userInfo.getUserName());// 用户名称
            loginNeedObj.put("channelId", Extend.getInstance().getChannelType());// 渠道
            loginNeedObj.put("product_code", quickProductCode);// quick产品码
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "getLoginUserJsonString ------->" + e.getLocalizedMessage());
        } finally {
            // 保存渠道ID
            BelbeTorSDK.getInstance().setChannelSdkId(String.valueOf(Extend.getInstance().getChannelType()));
        }

        return loginNeedObj.toString();
    }

    //开始登陆
    public void login() {
        // A login already waiting on User.login makes repeated calls return without effect.
        Log.d(TAG, "startlogin ------->" + isLogin);
        if (isLogin)
            return;

        final Activity activity = BelbeTorSDK.getInstance().getContext();
        // The network check comes before the cached-user path, so even a re-report of a cached
        // user needs a connection.
        if (!BelbeTorSDKTools.isNetworkAvailable(activity)) {
            BelbeTorSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        // There are three cases. A cached user with init done is re-reported at once. A cached
        // user with init not done queues the login through needLogin and starts init. No cached
        // user opens the Quick login.
        if (mUserInfo != null) {
            Log.d(TAG, "login mUserInfo != null------->" + (mUserInfo != null));
            if (initSuccess) {
                Log.d(TAG, "login mUserInfo != null initsuccess------->" + initSuccess);
                BelbeTorSDK.getInstance().onLoginResult(getLoginUserJsonString(mUserInfo));
            } else {
                needLogin = true;
                Log.d(TAG, "login mUserInfo != null initquicksdk------>");
                initQuickSdk();
            }
        } else {
            // Set before User.login so a second call while the login screen is up is ignored; the
            // login notifier clears it.
            isLogin = true;
            //do login
            Log.d(TAG, "login User.getInstance().login(activity)");
            User.getInstance().login(activity);
        }
    }


    /**
     * Clearing the cached user makes the next login() go through User.login. notifyHost decides
     * whether the logout notifier tells the host.
     */
    public void logout(boolean notifyHost) {
        // Cleared before User.logout is called, so the cache is empty even if the logout notifier
        // later reports failure.
        mUserInfo = null;
        isOnlogout = notifyHost;
        User.getInstance().logout(BelbeTorSDK.getInstance().getContext());
    }

    public void exit() {

        // When isShowExitDialog is true, exit goes straight to Sdk.exit; otherwise a local dialog
        // built from the game's string resources asks first.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(BelbeTorSDK.getInstance().getContext());
        } else {

            final Activity activity = BelbeTorSDK.getInstance().getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getStringIdentifier(activity, "belbetor_game_exit_title"));
            builder.setMessage(getStringIdentifier(activity, "belbetor_game_exit_message"));
            builder.setCancelable(true);
            // A null listener means the positive button only closes the dialog and the game keeps
            // running. Only the neutral button calls Sdk.exit, whose success notifier ends the
            // process.
            builder.setPositiveButton(getStringIdentifier(activity, "belbetor_game_exit_positive"), null);
            builder.setNeutralButton(getStringIdentifier(activity, "belbetor_game_exit_neutral"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(BelbeTorSDK.getInstance().getContext());
                }
            });
            builder.show();

        }


    }

    //提交游戏玩家信息
    public void submitExtraData(BelbeTorUserExtraData extraData) {
        // Role data is refused until BelbeTorSDK holds an SDK user ID, and the host gets a
        // not-logged-in result instead.
        if (TextUtils.isEmpty(BelbeTorSDK.getInstance().getSDKUserID())) {
            BelbeTorSDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
            return;
        }

        Log.d(TAG, "submitExtraData ----->No getPower." + extraData.getPower());

        // Stored only after the login check passes, so pay sees the role data from the last
        // accepted submission.
        mBelbeTorUserExtraData = extraData;

        GameRoleInfo roleInfo = new GameRoleInfo();
        String partyName = extraData.getPartyName();
        // An empty party name becomes a fixed placeholder name.
        roleInfo.setPartyName(TextUtils.isEmpty(partyName) ? "无帮派" : partyName);//帮派名称
        roleInfo.setPartyId(extraData.getPartyID());//帮派ID
        roleInfo.setPartyRoleId(extraData.getPartyMasterID());//帮派职务ID
        roleInfo.setPartyRoleName(extraData.getPartyMasterName());//帮派职务名称
        // A numeric server ID of 0 falls back to the string form: ID 0 with string s12 gives s12,
        // and ID 5 gives 5.
        roleInfo.setServerID((0 == extraData.getServerID()) ? extraData.getServerIdString() : String.valueOf(extraData.getServerID()));//参数提交值为: 字符串
        roleInfo.setServerName(extraData.getServerName());//游戏服务器
        roleInfo.setGameRoleName(extraData.getRoleName());//游戏角色
        roleInfo.setGameRoleID(extraData.getRoleID()); //角色ID
        roleInfo.setGameBalance(String.valueOf(extraData.getMoneyNum()));//游戏币
        roleInfo.setGameUserLevel(extraData.getRoleLevel());//等级
        // The VIP text is reduced to its digits, so VIP12 gives 12 and an empty value gives 1.
        roleInfo.setVipLevel(String.valueOf(extractNumberFromString(extraData.getVip())));//VIP等级
        roleInfo.setRoleCreateTime(String.valueOf(extraData.getRoleCreateTime()));//创建角色时间
        // Any gender value above 0 maps to one fixed label, and 0 or below maps to the other.
        roleInfo.setGameRoleGender((extraData.getRoleGender() > 0) ? "女" : "男");//角色性别
        // An empty power is sent as 0.
        String power = TextUtils.isEmpty(extraData.getPower()) ? "0" : extraData.getPower();
        roleInfo.setGameRolePower(power);//角色战力
        roleInfo.setProfessionId(extraData.getProfessionID());// 职业ID
        roleInfo.setProfession(extraData.getProfessionName());//职业名字
        roleInfo.setFriendlist("无");//游戏好友关系列表

        // Data type 2 sends the role with the flag true and types 3 and 4 send it with false. Any
        // other type only logs, so the roleInfo built above is dropped.
        switch (extraData.getDataType()) {
            case 2:
                User.getInstance().setGameRoleInfo(BelbeTorSDK.getInstance().getContext(), roleInfo, true);
                break;

            case 3:
                User.getInstance().setGameRoleInfo(BelbeTorSDK.getInstance().getContext(), roleInfo, false);
                break;

            case 4:
                User.getInstance().setGameRoleInfo(BelbeTorSDK.getInstance().getContext(), roleInfo, false);
                break;

            default:
                Log.d(TAG, "submitExtraData ----->No special treatment.");
                break;
        }

    }


    public void pay(BelbeTorPayParams payParams) {
        // Same login gate as submitExtraData: nothing reaches the Quick SDK before an SDK user ID
        // exists.
        if (TextUtils.isEmpty(BelbeTorSDK.getInstance().getSDKUserID())) {
            BelbeTorSDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
            return;
        }

        GameRoleInfo roleInfo = new GameRoleInfo();

        // Role fields come from the pay params, not from the stored extra data.
        roleInfo.setServerID(String.valueOf(payParams.getServerId()));//服务器ID
        roleInfo.setServerName(payParams.getServerName());
        roleInfo.setGameRoleName(payParams.getRoleName());//角色名称
        roleInfo.setGameRoleID(payParams.getRoleId());//角色ID
        roleInfo.setGameUserLevel(String.valueOf(payParams.getRoleLevel()));//玩家等级
        roleInfo.setVipLevel(String.valueOf(extractNumberFromString(payParams.getVip())));//VIP等级
        roleInfo.setGameBalance(String.valueOf(payParams.getCoinNum()));// 游戏币
        roleInfo.setPartyName("无帮派");
        roleInfo.setFriendlist("无");

        // The role create time is known only if submitExtraData succeeded earlier; otherwise it
        // stays unset.
        if (mBelbeTorUserExtraData != null) {
            roleInfo.setRoleCreateTime(String.valueOf(mBelbeTorUserExtraData.getRoleCreateTime()));//创建角色时间
        }


        OrderInfo orderInfo = new OrderInfo();
        String orderID = payParams.getOrderID();
        // An empty order ID becomes a fixed placeholder for the CP order ID, while the extras
        // params below still carry the raw value.
        orderInfo.setCpOrderID(TextUtils.isEmpty(orderID) ? "没有预订单号" : orderID);//订单号
        String productId = payParams.getProductId();

        // Product IDs that are empty, or equal to 0 or null in any case, fall back to gid. plus
        // the price, so price 600 gives gid.600.
        orderInfo.setGoodsID((TextUtils.isEmpty(productId) || "0".equalsIgnoreCase(productId) || "null".equalsIgnoreCase(productId)) ? ("gid." + payParams.getPrice()) : productId);

        orderInfo.setGoodsName(payParams.getProductName());
        // The count comes from the digits in the description when it is above 1, else from the
        // coin count, and is never below 1. For example, 60 Gems gives 60, 1 Pack with coinNum 0
        // gives 1, and no digits with coinNum 300 gives 300.
        int productCount = extractNumberFromString(payParams.getProductDesc());
        orderInfo.setGoodsDesc(payParams.getProductDesc());
        productCount = productCount > 1 ? productCount : payParams.getCoinNum(); //设置购买商品的数量
        orderInfo.setCount(Math.max(productCount, 1));//商品购买数量
        // The price is divided by 100, so 648 becomes 6.48.
        orderInfo.setAmount(payParams.getPrice() / 100d); //设置充值金额, 分转元
        orderInfo.setExtrasParams(orderID); // 透传参数
        orderInfo.setCallbackUrl(payParams.getPayNotifyUrl());
        Payment.getInstance().pay(BelbeTorSDK.getInstance().getContext(), orderInfo, roleInfo);
    }

    /**
     * Keeps only ASCII digits and parses them. Null or empty input, input with no digits, and
     * digit runs too long for an int all give 1. Digits are joined across gaps, so V1-2 gives 12.
     */
    private int extractNumberFromString(String string) {
        if (!TextUtils.isEmpty(string)) {
            string = Pattern.compile("[^0-9]")
                    .matcher(string)
                    .replaceAll("")
                    .trim();
        } else {
            return 1;
        }
        int number;
        try {
            number = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            number = 1;
        }
        return number;
    }

    public void initQuickSdk() {
        // Runs only when init has neither succeeded nor is in progress; otherwise it just logs.
        if (!isInitSuccess() && !isInit) {
            isInit = true;

            BelbeTorSDKParams sdkParams = BelbeTorSDK.getInstance().getSDKParams();
            // The product code and key are trimmed before init, so stray spaces in the configured
            // values do not reach the Quick SDK.
            String productCode = sdkParams.getString("QuickProductCode").trim();
            String productKey = sdkParams.getString("QuickProductKey").trim();

            Sdk.getInstance().init(BelbeTorSDK.getInstance().getContext(), productCode, productKey);
            Log.d(TAG, "onCreate ---------->productCode:" + productCode);
        } else {
            Log.d(TAG, "QuickProxySDK.getInstance().isInitSuccess()");
        }
    }

}
