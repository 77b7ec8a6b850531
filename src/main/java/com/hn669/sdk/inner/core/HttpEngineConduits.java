/*
 * Keeps the SDK's local session data in a private SharedPreferences file with an in-memory map
 * (mCacheBuffer) in front of it, plus in-memory login, real-name and window-content state. Most
 * save methods put the value in the map and then commit it to preferences. Most read methods
 * return the map value and otherwise read preferences and cache the result. Recent accounts are
 * kept as a Gson JSON list, Base64-encoded under the "account" key, and loaded into
 * mUserAccountData the first time they are read while that list is empty. Config info, version
 * info and the id-card message live only in the map, so they are lost with the instance.
 */
package com.hn669.sdk.inner.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn669.sdk.inner.params.bean.AccountInfo;
import com.hn669.sdk.inner.params.bean.ConfigInfo;
import com.hn669.sdk.inner.params.bean.RealNameInfo;
import com.hn669.sdk.inner.params.bean.VersionInfo;
import android.util.Base64;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * http管道
 */
public final class HttpEngineConduits {

    /**
     * Name of the preferences file, opened in MODE_PRIVATE in the constructor.
     */
    private static final String FILE_NAME = "jh_wansdksy";

    private static final String TAG = HttpEngineConduits.class.getSimpleName();
    /**
     * 账号最多保存5个
     */
    private static final int ACCOUNT_MAX_STORAGE_COUNT = 5;

    /**
     * Every save method shares the one editor created in the constructor, so each commit also
     * writes anything else still pending on it.
     */
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;
    /**
     * Recent accounts, newest first. readAllUserAccountInfo returns this list itself, so callers
     * that change the returned list change the cache. An empty list means "not loaded yet" and
     * causes the next read to load from storage again.
     */
    private final List<AccountInfo> mUserAccountData;
    /**
     * Keys match the preference keys. Values are String, Integer, Boolean, Long or bean objects
     * depending on the key, and the readers cast to the type their own save method puts in.
     */
    private final HashMap<String, Object> mCacheBuffer;

    /**
     * Set from the login response by the interceptor and only exposed here for reading.
     */
    private boolean openWindowContentView;
    /**
     * Package-private so the interceptor in this package can set it to true after a successful
     * login or register response.
     */
    boolean isLoggedIn = false;
    /**
     * Mutable holder that the interceptor and setPlatformConfigInfo update field by field.
     */
    RealNameInfo realnameInfo = new RealNameInfo();

    public final boolean isOpenWindowContentView() {
        return openWindowContentView;
    }

    void setOpenWindowContentView(boolean openWindowContentView) {
        this.openWindowContentView = openWindowContentView;
    }

    /**
     * Opens the preferences once and creates the single editor that every save method below
     * reuses.
     */
    HttpEngineConduits(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mUserAccountData = new ArrayList<>();
        mCacheBuffer = new HashMap<>();
    }

    /**
     * 登录回调执行后设置
     * @return true-用户已经登录
     */
    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    /**
     * 获取实名信息
     * @return 实名信息
     */
    public RealNameInfo getRealnameInfo() {
        return realnameInfo;
    }

    /**
     * Swaps in a new object instead of resetting fields, so a reference taken earlier through
     * getRealnameInfo keeps the old values.
     */
    void clearRealnameInfo() {
        realnameInfo = new RealNameInfo();
    }

    /**
     * Moves an account to the front of the list, or inserts it there. Both contains and remove
     * rely on AccountInfo.equals. Example: [A,B,C] saved with B gives [B,A,C]. Saving a new F onto
     * five entries gives six, and saveAllUserAccountInfo then drops the oldest. The list edited
     * here is the cache itself, so the copy step in saveAllUserAccountInfo is skipped.
     */
    public void saveUserAccount(AccountInfo mAccount) {
        List<AccountInfo> tempAccounts = readAllUserAccountInfo();
        if (!tempAccounts.contains(mAccount)) {
            tempAccounts.add(0, mAccount);
        } else {
            tempAccounts.remove(mAccount);
            tempAccounts.add(0, mAccount);
        }
        saveAllUserAccountInfo(tempAccounts);
    }

    /**
     * 保存最近登录的5个账号
     *
     * @param accountInfos 最近5个账号
     */
    public void saveAllUserAccountInfo(List<AccountInfo> accountInfos) {
        // A null or empty list returns before anything is written, so this method cannot clear
        // stored accounts; deleteUserAccount writes an emptied list through saveUserAccount()
        // instead.
        if (accountInfos == null || accountInfos.isEmpty()) {
            //如果传递过来的值为空，就不保存了
            return;
        }
        //做一次保存判断，保证永远不超过5个
        int size = accountInfos.size();
        // Removes entries from the end of the caller's list. Example: size 7 removes index 6, then
        // index 5, leaving indexes 0 to 4.
        if (size > ACCOUNT_MAX_STORAGE_COUNT) {
            for (int index = size - 1; index > ACCOUNT_MAX_STORAGE_COUNT - 1; index--) {
                accountInfos.remove(index);
            }
        }
        // A list other than the cached one replaces the cache, so the list given is what is saved.
        if (accountInfos != mUserAccountData) {
            mUserAccountData.clear();
            mUserAccountData.addAll(accountInfos);
        }
        //保存缓存中的账号信息
        saveUserAccount();
    }

    private void saveUserAccount() {
        // Serialises the cached list rather than any argument. An empty list becomes "[]", which
        // is not empty text, so it is still written below.
        String jsonString = new Gson().toJson(mUserAccountData);
        WL.d(TAG, "saveAllUserAccountInfo ---->jsonString: " + jsonString);
        saveUserAccount(jsonString);
    }

    private void saveUserAccount(String jsonString) {
        // Writing happens only when the JSON text is non-empty; otherwise both the map and the
        // preferences keep their old value.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                byte[] accountBytes = jsonString.getBytes("UTF-8");
                // DEFAULT mode may insert line breaks. Decoding in readUserAccount uses the same
                // mode, which accepts them.
                byte[] encode = Base64.encode(accountBytes, Base64.DEFAULT);
                String encodeString = new String(encode, "UTF-8");
                // The map holds the encoded text, the same form readUserAccount gets from
                // preferences, so both paths decode the same way.
                mCacheBuffer.put("account", encodeString);
                editor.putString("account", encodeString);
                // commit writes synchronously and blocks the calling thread until the file is
                // written.
                editor.commit();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Searches the newest-first list, so if two entries share a username the most recently saved
     * one is returned. Returns null when none match.
     */
    public AccountInfo findUserAccountByUsername(String username) {
        List<AccountInfo> accountInfos = readAllUserAccountInfo();
        if (accountInfos != null) {
            for (AccountInfo info : accountInfos) {
                if (info != null && username.equals(info.getUsername())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Same search as findUserAccountByUsername, but it compares the user id.
     */
    public AccountInfo findUserAccountByUserId(String userId) {
        List<AccountInfo> accountInfos = readAllUserAccountInfo();
        if (accountInfos != null) {
            for (AccountInfo info : accountInfos) {
                if (info != null && userId.equals(info.getUserId())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * 获取所有最近登录的账号
     *
     * @return 账号集合信息
     */
    public List<AccountInfo> readAllUserAccountInfo() {
        // Loads only while the cache is empty, so once the cache is filled, later preference
        // changes made outside this instance are not seen.
        if (mUserAccountData.isEmpty()) {
            String jsonString = readUserAccount();
            WL.d(TAG, "readAllUserAccountInfo ---->jsonString: " + jsonString);
            Type type = new TypeToken<ArrayList<AccountInfo>>() {
            }.getType();
            // Gson returns null for the empty string readUserAccount gives when nothing is stored,
            // and the null check then leaves the list empty.
            List<AccountInfo> infos = new Gson().fromJson(jsonString, type);
            if (infos != null) {
                mUserAccountData.addAll(infos);
            }
        }
        return mUserAccountData;
    }

    private String readUserAccount() {
        String jsonString;
        // Checks the map with containsKey, not for an empty value, so a missing preference is read
        // once, cached as "", and not read again.
        if (mCacheBuffer.containsKey("account")) {
            jsonString = (String) mCacheBuffer.get("account");
        } else {
            jsonString = sharedPreferences.getString("account", "");
            mCacheBuffer.put("account", jsonString);
        }
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                byte[] decode = Base64.decode(jsonString, Base64.DEFAULT);
                return new String(decode, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Returned when nothing is stored or UTF-8 decoding throws, and leads to an empty account
        // list.
        return "";
    }

    /**
     * 删除保存的账号
     *
     * @param mAccount 需要删除的账号信息
     */
    public void deleteUserAccount(AccountInfo mAccount) {
        // Edits the cached list, loaded from storage first, and then rewrites storage from it. An
        // account that is not present still triggers a rewrite.
        if (readAllUserAccountInfo().contains(mAccount)) {
            mUserAccountData.remove(mAccount);
        }
        saveUserAccount();
    }

    /**
     * 保存用户uid
     * @param uid 用户id
     */
    public void saveCurrentLoginUserUID(String uid) {
        mCacheBuffer.put("uid", uid);
        editor.putString("uid", uid);
        editor.commit();
    }

    /**
     * 获取uid
     * @return 用户uid
     */
    public String readCurrentLoginUserUID() {
        // A null or empty cached value falls through to preferences on every call, so an empty uid
        // is read from disk each time. The oaid, ticket, game id and phone readers work the same
        // way.
        String uid = (String) mCacheBuffer.get("uid");
        if (TextUtils.isEmpty(uid)) {
            uid = sharedPreferences.getString("uid", "");
            mCacheBuffer.put("uid", uid);
        }
        return uid;
    }

    public String readCurrentOaid() {
        String oaid = (String) mCacheBuffer.get("oaid");
        if (TextUtils.isEmpty(oaid)) {
            oaid = sharedPreferences.getString("oaid", "");
            mCacheBuffer.put("oaid", oaid);
        }
        return oaid;
    }

    /**
     * 保存用户oaid
     * @param oaid oaid
     */
    public void saveCurrentOaid(String oaid) {
        mCacheBuffer.put("oaid", oaid);
        editor.putString("oaid", oaid);
        editor.commit();
    }

    /**
     * 保存用户票据
     * @param tickit 用户票据
     */
    public void saveCurrentLoginUserTickit(String tickit) {
        mCacheBuffer.put("ticket", tickit);
        editor.putString("ticket", tickit);
        editor.commit();
    }

    /**
     * 获取实名弹框
     */
    public String readIdcardMsg() {
        // Only in memory and never persisted. Returns null until saveIdcardMsg has run in this
        // instance.
        return (String) mCacheBuffer.get("idcardmsg");
    }

    /**
     * 保存实名弹框
     */
    public void saveIdcardMsg(String idcardMsg) {
        // Turns null into "", so after any save the reader returns a non-null string.
        if (TextUtils.isEmpty(idcardMsg)) {
            idcardMsg = "";
        }
        mCacheBuffer.put("idcardmsg", idcardMsg);
    }

    /**
     * 获取用户票据
     * @return  用户票据
     */
    public String readCurrentLoginUserTicket() {
        String tickit = (String) mCacheBuffer.get("ticket");
        if (TextUtils.isEmpty(tickit)) {
            tickit = sharedPreferences.getString("ticket", "");
            mCacheBuffer.put("ticket", tickit);
        }
        return tickit;
    }

    /**
     * 保存游戏id
     */
    public void saveGameId(String gameId) {
        mCacheBuffer.put("gameId", gameId);
        editor.putString("gameId", gameId);
        editor.commit();
    }

    /**
     * 获取游戏id
     * @return 游戏id
     */
    public String readGameId() {
        String gameId = (String) mCacheBuffer.get("gameId");
        if (TextUtils.isEmpty(gameId)) {
            gameId = sharedPreferences.getString("gameId", "");
            mCacheBuffer.put("gameId", gameId);
        }
        return gameId;
    }

    /**
     * 获取悬浮窗未开户标识符
     *
     * @return 标识符
     */
    public boolean isForeverForbidAlertPermission() {
        // A cached value wins. When nothing is cached the default is false, and the preference
        // result is not put in the map.
        if (mCacheBuffer.containsKey("AlertPermission")) {
            return (Boolean) mCacheBuffer.get("AlertPermission");
        }
        return sharedPreferences.getBoolean("AlertPermission", false);
    }

    /**
     * 设置悬浮窗未开户标识符
     *
     * @param isForeverForbidAlertPermission 未开户标识符
     */
    public void setForeverForbidAlertPermission(boolean isForeverForbidAlertPermission) {
        mCacheBuffer.put("AlertPermission", isForeverForbidAlertPermission);
        editor.putBoolean("AlertPermission", isForeverForbidAlertPermission);
        editor.commit();
    }

    /**
     * Copies the config's adult flag into realnameInfo before caching. A null config skips that
     * step but is still stored, so getPlatformConfigInfo then returns null.
     */
    public void setPlatformConfigInfo(ConfigInfo configInfo) {
        if (configInfo != null) {
            realnameInfo.setConfigAdultState(configInfo.isAdult());
        }
        mCacheBuffer.put("configInfo", configInfo);
    }

    public ConfigInfo getPlatformConfigInfo() {
        return (ConfigInfo) mCacheBuffer.get("configInfo");
    }

    public void saveLastLoginPhoneNumber(String phoneNumber) {
        mCacheBuffer.put("cellphone", phoneNumber);
        editor.putString("cellphone", phoneNumber);
        editor.commit();
    }

    public String readLastLoginPhoneNumber() {
        String phoneNumber = (String) mCacheBuffer.get("cellphone");
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = sharedPreferences.getString("cellphone", "");
            mCacheBuffer.put("cellphone", phoneNumber);
        }
        return phoneNumber;
    }

    /**
     * 记录用户最后登录的方式
     *
     * @param loginType 1 或 0
     */
    public void writeLastLoginType(int loginType) {
        // Logs every write at error level under the "loginType" tag.
        Log.e("loginType", "writeLastLoginType "+loginType);
        mCacheBuffer.put("loginType", loginType);
        editor.putInt("loginType", loginType);
        editor.commit();
    }

    /**
     * 获取用户最后登录的方式
     *
     * @return 3.1.12版本的放量渠道默认返回0，否则默认返回1
     */
    public int readLastLoginType() {
        Object loginTypeObj = mCacheBuffer.get("loginType");
        Log.e("loginType", "readLastLoginType out."+loginTypeObj);
        if (loginTypeObj == null) {
            int defaultLoginType;
            // The default depends on the channel flag and SDK version name from XmlUtils. A put-in
            // channel running the version name checked here defaults to 0, and every other case
            // defaults to 1. A stored value always overrides this default.
            if (!XmlUtils.isPutInChannel() || !"3.1.12".equals(XmlUtils.getSdkVersionName())) {
                //不是放量渠道 或 不是3.1.12版本
                defaultLoginType = 1;
            } else {
                //是放量渠道的3.1.12版本
                defaultLoginType = 0;
            }
            // The result is cached even when it is only the default, so the channel and version
            // check runs once per instance unless a value is written.
            loginTypeObj = sharedPreferences.getInt("loginType", defaultLoginType);
            mCacheBuffer.put("loginType", loginTypeObj);
            Log.e("loginType", "readLastLoginType."+loginTypeObj);
        }

        int loginType;
        // Fallback for a cached value that is not an Integer. It repeats the same default choice
        // as above.
        if (loginTypeObj instanceof Integer) {
            loginType = (int) loginTypeObj;
        } else {
            if (!XmlUtils.isPutInChannel() || !"3.1.12".equals(XmlUtils.getSdkVersionName())) {
                //不是放量渠道 或 不是3.1.12版本
                loginType = 1;
            } else {
                //是放量渠道的3.1.12版本
                loginType = 0;
            }
        }
        return loginType;
    }

    /**
     * 记录初始化页中自动登录的开关的状态
     * true 打开开关
     * false 关闭开关
     *
     * @param autoLoginState true 或 false
     */
    public void writeAutoLogin(boolean autoLoginState) {
        mCacheBuffer.put("autoLogin", autoLoginState);
        editor.putBoolean("autoLogin", autoLoginState);
        editor.commit();
    }

    /**
     * 获取初始化页中自动登录的开关的状态
     *
     * @return 如果默认值默认为true
     */
    public boolean readAutoLogin() {
        Object autoLoginState = mCacheBuffer.get("autoLogin");
        if (autoLoginState == null) {
            // Defaults to true when nothing has been stored. Only a stored false turns auto-login
            // off.
            autoLoginState = sharedPreferences.getBoolean("autoLogin", true);
            mCacheBuffer.put("autoLogin", autoLoginState);
        }
        if (autoLoginState instanceof Boolean) {
            return (boolean) autoLoginState;
        }
        return true;
    }

    /**
     * 记录版本更下载的id
     *
     * @param downloadId 下载id
     */
    public void writeVersionDownloadId(long downloadId) {
        mCacheBuffer.put("downloadId", downloadId);
        editor.putLong("downloadId", downloadId);
        editor.commit();
    }

    /**
     * 获取版本更新下载的id
     *
     * @return 如果默认值默认为0
     */
    public long readVersionDownloadId() {
        // Defaults to 0 when no id has been stored. The value read is then cached.
        Long downloadId = (Long) mCacheBuffer.get("downloadId");
        if (downloadId == null) {
            downloadId = sharedPreferences.getLong("downloadId", 0L);
            mCacheBuffer.put("downloadId", downloadId);
        }
        return downloadId;
    }

    public void cacheVersionInfo(VersionInfo mVersionInfo) {
        // containsValue compares against every cached value with equals. If an equal VersionInfo
        // is already present under any key, the "versionInfo" entry is not replaced.
        if (!mCacheBuffer.containsValue(mVersionInfo)) {
            mCacheBuffer.put("versionInfo", mVersionInfo);
        }
    }

    public VersionInfo readVersionInfo() {
        Object versionInfo = mCacheBuffer.get("versionInfo");
        if (versionInfo instanceof VersionInfo) {
            return (VersionInfo) versionInfo;
        }
        // Returns a new empty VersionInfo rather than null when none has been cached.
        return new VersionInfo();
    }

    public void saveLastPushTime(String lastPushTime) {
        mCacheBuffer.put("last_push_time", lastPushTime);
        editor.putString("last_push_time", lastPushTime);
        editor.commit();
    }

    public String readLastPushTime() {
        String lastPushTime = (String) mCacheBuffer.get("last_push_time");
        if (TextUtils.isEmpty(lastPushTime)) {
            // The default is the string "0", not an empty string, so a fresh install caches "0".
            lastPushTime = sharedPreferences.getString("last_push_time", "0");
            mCacheBuffer.put("last_push_time", lastPushTime);
        }
        return lastPushTime;
    }

    /**
     * 保存是否应该上报注册事件
     */
    public void saveReportRegist(int isReport) {
        //注册时上报
        editor.putInt("report_regist", isReport);
        editor.commit();
    }

    /**
     * 保存激活上报
     */
    public void saveReportActive(int isReport) {
        //激活上报
        editor.putInt("report_active", isReport);
        editor.commit();
    }

    /**
     * 记录手机号登录入口显示状态
     */
    public void saveClosePhoneLogin(int closePhoneLogin) {
        mCacheBuffer.put("close_phone_login", closePhoneLogin);
        editor.putInt("close_phone_login", closePhoneLogin);
        editor.commit();
    }

    /**
     * 获取手机号登录入口显示状态
     */
    public boolean readClosePhoneLogin() {
        if (mCacheBuffer.containsKey("close_phone_login")) {
            // A value of 1 means true. Any other stored number, and the default 0, give false.
            return (int) mCacheBuffer.get("close_phone_login") == 1;
        }
        return sharedPreferences.getInt("close_phone_login", 0) == 1;
    }

    /**
     * 保存悬浮窗状态
     */
    public void saveFloatWindowType(String miniWord) {
        // Stores null as "", so readFloatWindowType never returns a null that came from this save.
        if (TextUtils.isEmpty(miniWord)){
            miniWord = "";
        }
        mCacheBuffer.put("float_window_type", miniWord);
        editor.putString("float_window_type", miniWord);
        editor.commit();
    }

    /**
     * 获取悬浮窗状态
     */
    public String readFloatWindowType() {
        // containsKey makes a cached "" final, so preferences are read only when this instance has
        // never saved the value.
        if (mCacheBuffer.containsKey("float_window_type")) {
            return (String) mCacheBuffer.get("float_window_type");
        }
        return sharedPreferences.getString("float_window_type", "");
    }

    /**
     * 保存实名信息状态
     */
    public void saveIDcardUiType(int idcardUiType) {
        mCacheBuffer.put("idcard_ui_type", idcardUiType);
        editor.putInt("idcard_ui_type", idcardUiType);
        editor.commit();
    }

    /**
     * 获取实名信息状态
     */
    public int readIDcardUiType() {
        if (mCacheBuffer.containsKey("idcard_ui_type")) {
            return (int) mCacheBuffer.get("idcard_ui_type");
        }
        // Defaults to 0 when the value was never saved.
        return sharedPreferences.getInt("idcard_ui_type", 0);
    }

    /**
     * 保存activity拉起策略
     */
    public void saveNeedPull(int needPull) {
        mCacheBuffer.put("need_pull_activity", needPull);
        editor.putInt("need_pull_activity", needPull);
        editor.commit();
    }

    /**
     * 获取activity拉起策略
     */
    public boolean readNeedPull() {
        if (mCacheBuffer.containsKey("need_pull_activity")) {
            return (int) mCacheBuffer.get("need_pull_activity") == 1;
        }
        // Unlike close_phone_login, the default here is 1, so the result is true until a different
        // value is saved.
        return sharedPreferences.getInt("need_pull_activity", 1) == 1;
    }
}
