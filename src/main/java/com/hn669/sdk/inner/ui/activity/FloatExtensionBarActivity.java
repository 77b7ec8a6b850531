/*
 * Shows a side drawer over the game that holds a tab bar and a WebView content pane. It opens on
 * the first global layout pass and closes with a slide-out animation that ends in finish(). The
 * intent's WindowMessage picks the first tab, and each tab click clears the back stack, highlights
 * one tab button and loads a URL from HttpEngineApi. The WebView client sends special schemes and
 * other hosts out of the app and loads same-host pages itself, recording them so a go-back button
 * can appear. Pages call back through the h5Game JavaScript bridge, which updates tab red dots,
 * opens ActivityCenterActivity or changes stored login state, while a local broadcast or the back
 * key triggers the same animated close.
 */
package com.hn669.sdk.inner.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.assist.Constant;
import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.core.HttpEngineConduits;
import com.hn669.sdk.inner.params.ActivityResponseParams;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.params.bean.AccountInfo;
import com.hn669.sdk.inner.params.bean.ActivityInfo;
import com.hn669.sdk.inner.params.bean.WindowMessage;
import com.hn669.sdk.inner.params.bean.WindowMessageType;
import com.hn669.sdk.inner.ui.assist.ActivityListAdapter;
import com.hn669.sdk.inner.ui.model.ActivityPageInfo;
import com.hn669.sdk.inner.ui.model.TabReadStatus;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 浮窗客户端Activity.
 */
public class FloatExtensionBarActivity extends AppBaseActivity implements ViewTreeObserver.OnGlobalLayoutListener,
        View.OnClickListener,AdapterView.OnItemClickListener{
    private static final String TAG = "FloatExtensionBarActivity";

    /**
     * URLs starting with this prefix are never loaded in the WebView; shouldOverrideUrlLoading
     * reads their nameAccount parameter and starts a chat intent instead.
     */
    private static final String QQ_CUSTOMER_SERVICE = "http://wpd.b.qq.com/page/webchat.html";

    /**
     * URLs starting with this prefix are passed to ToolsUtils with their id and appId parameters,
     * or produce a confirm dialog when the ToolsUtils install check fails.
     */
    private static final String WECHAT_PUBLIC_NUMBER = "http://www.sdk-portal.example/";

    //选择图片
    public static final int CHOOSER_REQUEST = 51;
    //侧边栏布局
    private ViewTreeObserver mViewTreeObserver;
    /**
     * mDrawerContent is the view animated on close; mDrawerDivider only supplies the
     * ViewTreeObserver whose layout callback opens the drawer.
     */
    private View mDrawerContent, mDrawerDivider;
    /**
     * Both stubs are inflated lazily, the tab bar in openDrawer and the content pane in
     * checkContentView; a ViewStub can inflate only once, so each is guarded by its inflated-view
     * field.
     */
    private ViewStub mTabbarView, mContentView;
    //转圈进度条
    private ProgressBar mContentProgressBar;
    //WebView客户端显示内容视图
    private WebView mContentWebView;
    //按钮
    private ImageButton mContentWebViewGoback;
    //标签标题
    private TextView mContentTitle;
    /**
     * Hidden while the activity center list is shown and visible for every other page; see
     * setActivityCenterVisible.
     */
    private FrameLayout mContentRemoteView;
    //记录WebView客户端访问页面
    private final HashMap<String, String> mLoadUrlStack = new HashMap<String, String>();
    //是否正在播放动画
    private boolean isAnimationLoading = false;
    //标签分割线
    private List<Button> mDividers;
    //标签分割线上的点
    private List<ImageView> mDividerDots;

    //广播对象
    private ExtensionBarBroadcastReceiver mReceiver;

    /**
     * This class only ever hides this layout and never makes it visible, so its visibility from
     * the layout file decides whether it shows on the activity center.
     */
    private FrameLayout  redPackageLayout;

    /**
     * Non-null once the tab bar stub has been inflated; together with mInflatContentViewStub it is
     * what isDrawerOpen reports.
     */
    private View mInflatTabbarViewStub;
    private View mInflatContentViewStub;
    /**
     * Accumulates every activity list the server returns; the adapter receives a new ArrayList
     * copy each time rather than this list itself.
     */
    private List<ActivityInfo> mActivityInfoList = new ArrayList<>();
    private ActivityListAdapter mActivityListAdapter;
    FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Returns a query parameter's value, or "" when it is absent. Everything up to the first '?'
     * is dropped (nothing is dropped when there is none), then the '&'-separated pairs are matched
     * by the prefix "name=". Example: for "a?x=1&id=42" and name "id", the pairs are "x=1" and
     * "id=42", so the result is "42".
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        int fromIndex = url.indexOf("?");
        url = url.substring(fromIndex + 1);
        String[] nameValues = url.split("&");
        for (String nameValue : nameValues) {
            if (nameValue.startsWith(name + "=")) {
                result = nameValue.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onInitViews looks up the drawer views and registers the
        // layout listener that opens the drawer.
        setContentView(getLayoutIdentifier("inner_activity_float_extensionbar"));
        //初始化View视图
        onInitViews();
        //注册广播
        mReceiver = new ExtensionBarBroadcastReceiver();
        // Registered with LocalBroadcastManager and paired with the unregister in onDestroy;
        // receiving this action runs the animated close.
        IntentFilter filter = new IntentFilter("wan669.intent.action.DESTROY_FLOAT_EXTENSIONBAR");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    /**
     * Returns null when the activity was started without the "float_window_bind_ata" extra, and
     * openDrawer then falls back to a default jump type.
     */
    private WindowMessage getIntentWindowMessage() {
        WindowMessage message = null;
        Intent intent = getIntent();
        if (intent != null) {
            message = intent.getParcelableExtra("float_window_bind_ata");
        }
        return message;
    }

    private void onInitViews() {
        //WebView父容器
        mDrawerContent = findViewById(getViewIdentifier("activity_extendsionbar_drawer_content"));
        //侧边栏View分割线
        mDrawerDivider = findViewById(getViewIdentifier("activity_extendsionbar_drawer_divider"));
        //标签栏
        mTabbarView = (ViewStub) findViewById(getViewIdentifier("activity_extendsionbar_tabhost_vs"));
        //标签栏内容区域
        mContentView = (ViewStub) findViewById(getViewIdentifier("activity_extendsionbar_content_vs"));

        // The layout listener is the entry point that opens the drawer. It keeps firing on layout
        // passes until the close animation starts and removes it, and openDrawer's guards make the
        // repeat calls no-ops.
        mViewTreeObserver = mDrawerDivider.getViewTreeObserver();
        if (mViewTreeObserver != null && mViewTreeObserver.isAlive()) {
            mViewTreeObserver.addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        WL.d(TAG, "onBackPressed  --->");
        // Back runs the animated close instead of finishing at once; super is reached only while
        // neither stub has been inflated.
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAsyncRequestResult(int requestType, ResponseParams response, Object... params) {
        super.onAsyncRequestResult(requestType, response, params);
        // Each response is appended to the entries already held. The request is sent from
        // checkContentView after the adapter is created, so the adapter is normally present by the
        // time this runs.
        if (response instanceof ActivityResponseParams) {
            ActivityResponseParams.ActivityResponseData responseData = (ActivityResponseParams.ActivityResponseData) response.getData();
            if (responseData != null && !responseData.isEmpty()) {
                mActivityInfoList.addAll(responseData.getActivityInfos());
                if(mActivityListAdapter != null) {
                    mActivityListAdapter.resetItemData(new ArrayList<>(mActivityInfoList));
                }
            }
        }
    }

    public void hideFloatExtensionBar(View view) {
        WL.d(TAG, "hideFloatExtensionBar  ---> ");
        // Runs the same animated close as the back key and the destroy broadcast.
        closeDrawer();
    }

    /**
     * 点击跳转普通链接.
     */
    public void clickToNormalPage(String url) {
        // Every entry point keeps this order: inflate the content pane if needed, set the activity
        // center visibility, update the tab selection and clear the URL stack, then load. Loading
        // first would hit a null mContentWebView on first use.
        checkContentView();
        setActivityCenterVisible(false);
        // -1 matches no tab index, so every tab button is deselected.
        invalidateViewsStates(-1);
        mContentWebView.loadUrl(url);
    }

    /**
     * 点击跳转悬浮菜单.
     */
    public void clickToMenuView(String type, int tabPosition, boolean isActivityCenterVisible,String url) {
        checkContentView();
        setActivityCenterVisible(isActivityCenterVisible);
        invalidateViewsStates(tabPosition);
        // The jump type selects the base URL, and a non-empty url is appended as is; null or empty
        // appends nothing.
        mContentWebView.loadUrl(HttpEngineApi.getInstance().getFloatMenuUrl(type) + (TextUtils.isEmpty(url)?"":url));
    }

    /**
     * 点击活动中心.
     */
    public void clickToActivityCenter(View view) {
        checkContentView();
        setActivityCenterVisible(true);
        invalidateViewsStates(-1);
        mContentWebView.loadUrl(HttpEngineApi.getInstance().getActivityHttpRequestUrl());
    }

    /**
     * 点击用户中心.
     */
    public void clickToUserAccount(View view) {
        checkContentView();
        setActivityCenterVisible(false);
        // Index 0 is the first button added in openDrawer; indices 0 to 3 follow that insertion
        // order.
        invalidateViewsStates(0);
        mContentWebView.loadUrl(HttpEngineApi.getInstance().getUserHttpRequestUrl());
    }

    /**
     * 点击游戏攻略.
     */
    public void clickToGameStrategy(View view) {
        checkContentView();
        setActivityCenterVisible(false);
        invalidateViewsStates(1);
        mContentWebView.loadUrl(HttpEngineApi.getInstance().getStrategyHttpRequestUrl());
    }

    /**
     * 点击客服中心.
     */
    public void clickToCustomService(View view) {
        checkContentView();
        setActivityCenterVisible(false);
        invalidateViewsStates(2);
        mContentWebView.loadUrl(HttpEngineApi.getInstance().getCustomServiceHttpRequestUrl());
    }

    /**
     * 点击游戏礼包.
     */
    public void clickToGameGifts(View view) {
        checkContentView();
        setActivityCenterVisible(false);
        invalidateViewsStates(3);
        mContentWebView.loadUrl(HttpEngineApi.getInstance().getGiftsHttpRequestUrl());
    }

    /**
     * Selects only the button at index and deselects the rest, so any out-of-range value such as
     * -1 deselects all. Clearing mLoadUrlStack here hides the go-back button once the new tab's
     * first page finishes.
     */
    void invalidateViewsStates(int index) {
        if (mDividers != null) {
            int size = mDividers.size();
            Button divider;
            for (int idx = 0; idx < size; ++idx) {
                if (index == idx) {
                    divider = mDividers.get(idx);
                    divider.setSelected(true);
                } else {
                    divider = mDividers.get(idx);
                    divider.setSelected(false);
                }
            }
        }
        mLoadUrlStack.clear();
    }

    /**
     * Inflates the content pane at most once, wires its views, WebView settings and JavaScript
     * bridge, and starts the activity list request. Callers rely on it before touching
     * mContentWebView, mContentTitle or mContentWebViewGoback.
     */
    void checkContentView() {
        if (mContentView != null && mInflatContentViewStub == null) {
            mInflatContentViewStub = mContentView.inflate();
            mContentTitle = (TextView) findViewById(getViewIdentifier("activity_extendsionbar_content_title"));
            redPackageLayout=  (FrameLayout)findViewById(getViewIdentifier("activity_extendsionbar_redPackage_layout"));
            mContentRemoteView= (FrameLayout)findViewById(getViewIdentifier("activity_extendsionbar_content_remote"));
            mContentProgressBar = (ProgressBar) findViewById(getViewIdentifier("activity_extendsionbar_content_progressbar"));
            mContentWebViewGoback = (ImageButton) findViewById(getViewIdentifier("activity_extendsionbar_content_goback"));
            mContentWebViewGoback.setOnClickListener(this);
            mContentWebView = (WebView) findViewById(getViewIdentifier("activity_extendsionbar_content_webview"));
            //活动列表
            ListView activityList = (ListView) findViewById(getViewIdentifier("activity_extendsionbar_activity_list"));
            mActivityListAdapter = new ActivityListAdapter();
            activityList.setAdapter(mActivityListAdapter);
            activityList.setOnItemClickListener(this);
            HttpEngineApi.getInstance().getGameActivityInfo(requestCallbackHandler(ActivityResponseParams.class));
            // Only the image swap for the red-package channel is guarded; an exception there is
            // printed and the rest of the setup still runs.
            try {
                ImageView imageView = (ImageView) findViewById(getViewIdentifier("activity_extendsionbar_activity_image"));
                if (XmlUtils.isRedPackageChannel() && imageView != null) {
                    imageView.setImageResource(ResUtils.getDrawableIdentifier(this,"wan_icon_float_extensionbar_land_hongbao"));
                }
            }catch (Exception e){
                e.printStackTrace();
            }


            WebSettings webSettings = mContentWebView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            // With caching off, every load is fetched from the network.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mContentWebView.setWebChromeClient(new ExtensionBarWebChromeClient());
            mContentWebView.setWebViewClient(new ExtensionBarWebViewClient());
            // The object is exposed to page scripts as window.h5Game. Its methods are called on a
            // WebView background thread, which is why readCall posts its view changes with
            // runOnUiThread.
            mContentWebView.addJavascriptInterface(new AndroidJavaScriptInterface(), "h5Game");
        }
    }

    /**
     * 设置标签的分割线上的红点可见与否
     *
     * @param position   标签下标，超出范围时取边界值
     * @param readStatus 为true时显示红点
     */
    private void setTabDividerRedDotVisible(int position, boolean readStatus) {
        if (mDividerDots != null) {
            // Clamping to 0..size-1 sends an out-of-range position to the nearest end tab: with
            // four dots, 7 becomes 3 and -1 becomes 0.
            int index = Math.min(position, mDividerDots.size() - 1);
            index = Math.max(index, 0);
            ImageView dot = mDividerDots.get(index);
            if (dot != null) {
                dot.setVisibility(readStatus ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * 作用:打开侧边栏显示标签.
     */
    private void openDrawer() {
        // These guards make repeated layout callbacks harmless: once either stub is inflated
        // isDrawerOpen is true, and during the close animation isDrawerLoading is true.
        if (!isDrawerOpen() && !isDrawerLoading()) {
            if (mTabbarView != null) {
                mInflatTabbarViewStub = mTabbarView.inflate();
                // This list order fixes the tab indices used everywhere else: 0 me, 1 strategy, 2
                // customservice, 3 gifts. mDividerDots uses the same order.
                mDividers = new ArrayList<Button>();
                mDividers.add((Button) findViewById(getViewIdentifier("activity_extendsionbar_divider_me")));
                mDividers.add((Button) findViewById(getViewIdentifier("activity_extendsionbar_divider_strategy")));
                mDividers.add((Button) findViewById(getViewIdentifier("activity_extendsionbar_divider_customservice")));
                mDividers.add((Button) findViewById(getViewIdentifier("activity_extendsionbar_divider_gifts")));
                //分割线上显示红点
                mDividerDots = new ArrayList<ImageView>();
                mDividerDots.add((ImageView) findViewById(getViewIdentifier("activity_extendsionbar_divider_me_dot")));
                mDividerDots.add((ImageView) findViewById(getViewIdentifier("activity_extendsionbar_divider_strategy_dot")));
                mDividerDots.add((ImageView) findViewById(getViewIdentifier("activity_extendsionbar_divider_customservice_dot")));
                mDividerDots.add((ImageView) findViewById(getViewIdentifier("activity_extendsionbar_divider_gifts_dot")));
                WindowMessage message = getIntentWindowMessage();
                // Without an intent message, the drawer opens on the "activity" jump type for
                // red-package channels and on "customer" otherwise.
                if (message == null) {
                    if(XmlUtils.isRedPackageChannel()){
                        message = new WindowMessage();
                        message.setJumpType("activity");
                    }else {
                        message = new WindowMessage();
                        message.setJumpType("customer");
                    }
                }
                navigateToTab(message);
            }
        }
    }

    /**
     * Maps the message type to a tab index and an activity-center flag: CARD gives 3, INTRODUCTION
     * 1, CUSTOMER 2, ACTIVITY -1 with the activity list shown, and any other type 0. NORMAL skips
     * the menu URL and loads the jump URL directly.
     */
    private void navigateToTab(WindowMessage message) {
        WindowMessageType messageType = message.toMessageType();
        switch (messageType) {
            case NORMAL:
                clickToNormalPage(message.getJumpUrl());
                break;
            case CARD:
                clickToMenuView(message.getJumpType(), 3,false,message.getAppendString());
                break;
            case ACTIVITY:
                clickToMenuView(message.getJumpType(), -1,true,message.getAppendString());
                break;
            case INTRODUCTION:
                clickToMenuView(message.getJumpType(), 1,false,message.getAppendString());
                break;
            case CUSTOMER:
                clickToMenuView(message.getJumpType(), 2,false,message.getAppendString());
                break;
            default:
                clickToMenuView(message.getJumpType(), 0,false,message.getAppendString());
                break;
        }
    }

    /**
     * 作用:关闭侧边栏.
     */
    private void closeDrawer() {
        // The drawer view is not hidden here; the animation listener finishes the activity when
        // the animation ends, and its loading flag blocks another close or open while it runs.
        if (isDrawerOpen() && !isDrawerLoading()) {
            final int orientation = getResources().getConfiguration().orientation;
            // Portrait uses the bottom slide-out animation; any other orientation uses the left
            // one.
            Animation animation = ((Configuration.ORIENTATION_PORTRAIT == orientation) ?
                    AnimationUtils.loadAnimation(this, getAnimationIdentifier("wan_animation_slide_out_bottom")) :
                    AnimationUtils.loadAnimation(this, getAnimationIdentifier("wan_animation_slide_out_left")));
            animation.setAnimationListener(new ExtensionBarDrawerToggle());
            mDrawerContent.startAnimation(animation);
        }
    }

    private boolean isDrawerOpen() {
        // True once either stub has been inflated. Neither inflated field nor mTabbarView is ever
        // reset, so this cannot go back to false during the activity's life.
        return mTabbarView != null && (mInflatTabbarViewStub != null || mInflatContentViewStub != null);
    }

    private boolean isDrawerLoading() {
        return isAnimationLoading;
    }

    @Override
    public void onGlobalLayout() {
        WL.d(TAG, "onGlobalLayout  ---> ");
        //打开侧边栏
        openDrawer();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Steps back inside the WebView. The current URL is removed from mLoadUrlStack first, so
        // onPageFinished can hide this button once no recorded pages remain.
        if (mContentWebView != null && mContentWebView.canGoBack()) {
            String url = mContentWebView.getUrl();
            WL.d(TAG, "goback ----> url: " + url);
            mLoadUrlStack.remove(url);
            mContentWebView.goBack();
        }
    }

    /**
     * 重置ListView活动列表
     *
     * @param visible 设置是否可见
     */
    private void setActivityCenterVisible(boolean visible) {
        // The red-package layout is hidden unless the activity center is requested on a
        // red-package channel; in that case its visibility is left unchanged.
        if (!visible||!XmlUtils.isRedPackageChannel()) {
            if(redPackageLayout != null){
                redPackageLayout.setVisibility(View.GONE);
            }
        }
        if(mContentRemoteView != null){
            // Showing the activity center hides the remote content frame, and hiding it shows the
            // frame again.
            mContentRemoteView.setVisibility(visible?View.GONE:View.VISIBLE);
        }
    }

    /**
     * ListView活动列表条目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's position is stored as the current index into the adapter's full detail
        // list, so the next activity receives every entry plus the one chosen.
        ActivityPageInfo pageInfo = new ActivityPageInfo();
        pageInfo.setCurrentUrlIndex(position);
        pageInfo.setActivityPageUrlList(mActivityListAdapter.getActivityDetailList());
        ActivityCenterActivity.forwardActivityCenterActivity(FloatExtensionBarActivity.this, pageInfo);
    }

    /**
     * 选择文件回调.
     */
    public void onActivityResultFileChooser(int requestCode, int resultCode, Intent data) {
        // Resolves the callback saved by onShowFileChooser once and then clears it. A cancelled
        // result delivers null, so the page's file input completes without a file.
        if (requestCode == CHOOSER_REQUEST) {
            if (mUploadFiles == null) {
                return;
            }
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // When the intent carries a single data URI, it replaces any array built from
                    // ClipData.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            mUploadFiles.onReceiveValue(results);
            mUploadFiles = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (mContentWebView.canGoBack()) {
                mContentWebView.goBack();
            }
        } else if (requestCode == CHOOSER_REQUEST) {
            onActivityResultFileChooser(requestCode, resultCode, data);
        }
    }

    /**
     * 文件选择回调.
     */
    private ValueCallback<Uri[]> mUploadFiles = null;

    /**
     * 作用:用于扩展WebView，用于处理Javascript的对话框、网站图标、网站title、加载进度等.
     */
    private class ExtensionBarWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true commits to calling this callback later. The chooser allows multiple
            // selection of any MIME type and reports to onActivityResult under CHOOSER_REQUEST.
            mUploadFiles = filePathCallback;
            Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            contentIntent.setType("*/*");
            contentIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*,audio/*,video/*,*/*"});
            contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(contentIntent, "Image Chooser"), CHOOSER_REQUEST);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // A title containing "weixin" is replaced by a fixed message, and an empty or null
            // title falls back to a string resource. mContentTitle is set in checkContentView,
            // which runs before any page loads.
            if (!TextUtils.isEmpty(title)) {
                if (title.contains("weixin")) {
                    mContentTitle.setText("正在前往微信");
                } else {
                    mContentTitle.setText(title);
                }
            } else {
                mContentTitle.setText(getStringIdentifier("hnssn_float_message"));
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mContentProgressBar != null) {
                // At 100 the bar is hidden; any lower value shows it and sets its progress, so it
                // reappears for each new load.
                if (newProgress == 100) {
                    mContentProgressBar.setVisibility(View.GONE);
                } else {
                    if (mContentProgressBar.getVisibility() != View.VISIBLE) {
                        mContentProgressBar.setVisibility(View.VISIBLE);
                    }
                    mContentProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 实现WebViewClient的shouldOverrideUrlLoading()方法，判断是外部打开还是内部访问.
     */
    private class ExtensionBarWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates on its own: same-host pages are
            // loaded explicitly below, and every other URL is handed off outside the WebView.
            WL.d(TAG, "shouldOverrideUrlLoading ---->url: " + url);
            if (url.startsWith(QQ_CUSTOMER_SERVICE)) {
                try {
                    String qq = getValueByName(url, "nameAccount");
                    WL.d(TAG, "shouldOverrideUrlLoading ---->qq: " + qq);
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } catch (ActivityNotFoundException e) {
                    // If no app handles the chat intent, the original URL is viewed instead; if
                    // that also has no handler, the exception propagates.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } else if (url.startsWith(WECHAT_PUBLIC_NUMBER)) {
                if (ToolsUtils.isInstallWeixin(getApplicationContext())) {
                    String appId = getValueByName(url, "id");
                    String weChatAppId = getValueByName(url, "appId");
                    ToolsUtils.startWeChatPublicNumber(getApplicationContext(), weChatAppId, appId);
                } else {
                    String msg = getString(getStringIdentifier("hnssn_hint_wechat_uninstall"));
                    DialogFactory.createConfirmDialog(FloatExtensionBarActivity.this, msg).show();
                }
            } else if (url.startsWith("weixin://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivityForResult(intent, 123);
                } catch (ActivityNotFoundException e) {
                    String msg = getString(getStringIdentifier("hnssn_hint_wechat_uninstall"));
                    DialogFactory.createConfirmDialog(FloatExtensionBarActivity.this, msg).show();
                }
            } else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(XmlUtils.getPlatformGetUrl()).getHost())) {
                //其他站点的页面不在带h5Game接口的WebView中打开，交给设备的浏览器
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                if (mContentWebView != null) {
                    mContentWebView.loadUrl(url);
                }
                // Recording the URL is what makes onPageFinished show the go-back button; entries
                // are keyed by URL, so repeat visits count once.
                mLoadUrlStack.put(url, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WL.d(TAG, "onPageFinished ----> url: " + url);
            // mContentWebViewGoback is created in checkContentView, which always runs before a
            // load.
            if (mLoadUrlStack.isEmpty()) {
                mContentWebViewGoback.setVisibility(View.GONE);
            } else {
                mContentWebViewGoback.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 协调与H5的交互.
     */
    private class AndroidJavaScriptInterface {
        @JavascriptInterface
        public void readCall(String args) {
            // Expects a JSON array of TabReadStatus objects with 1-based positions, so position 1
            // maps to dot index 0; a value that is not an array is ignored. Each update is posted
            // to the UI thread because bridge calls arrive on another thread.
            JsonElement jsonElement = new JsonParser().parse(args);
            if (jsonElement.isJsonArray()) {
                JsonArray statusArray = jsonElement.getAsJsonArray();
                for (int i = 0; i < statusArray.size(); i++) {
                    JsonElement statusElement = statusArray.get(i);
                    final TabReadStatus readStatus = new Gson().fromJson(statusElement, TabReadStatus.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setTabDividerRedDotVisible(readStatus.getPosition() - 1, readStatus.isReadStatus());
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void shareCall(String args) {
            // The page supplies the whole ActivityPageInfo as JSON, and it is forwarded unchanged.
            ActivityPageInfo pageInfo = new Gson().fromJson(args, ActivityPageInfo.class);
            ActivityCenterActivity.forwardActivityCenterActivity(FloatExtensionBarActivity.this, pageInfo);
        }

        @JavascriptInterface
        public void swichAccountCall(String args) {
            // Turns off auto-login, reports to the login callback with code 5 and empty strings,
            // then finishes without the drawer animation.
            Log.d("test", "swichAccountCall");
            HttpEngineApi.getInstance().getEngineConduits().writeAutoLogin(false);
            CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_LOGIN, 5, "", "");
            finish();
        }

        @JavascriptInterface
        public void changePwdCall(String args) {
            // Clears the saved password for the account matching the current login UID, if one is
            // stored, and turns off auto-login; the drawer stays open.
            Log.d("test", "changePwdCall");
            HttpEngineConduits conduits = HttpEngineApi.getInstance().getEngineConduits();
            AccountInfo info = conduits.findUserAccountByUserId(conduits.readCurrentLoginUserUID());
            if (info != null) {
                info.setPassword("");
                conduits.saveUserAccount(info);
            }
            conduits.writeAutoLogin(false);
        }
    }

    /**
     * 广播接收器.
     */
    private class ExtensionBarBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check repeats the filter. On a match, closeDrawer runs the animated
            // close, which does nothing if the drawer is not open or is already closing.
            if (intent != null && TextUtils.equals(intent.getAction(), "wan669.intent.action.DESTROY_FLOAT_EXTENSIONBAR")) {
                closeDrawer();
            }
        }
    }

    /**
     * @see #closeDrawer()
     */
    private class ExtensionBarDrawerToggle implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            WL.d(TAG, "onDrawerOpened ----> ");
            // Setting this flag blocks further open and close calls. Removing the global layout
            // listener means no later layout pass can reopen the drawer during or after the
            // slide-out.
            isAnimationLoading = true;
            //移除GloballayoutListener监听器
            if (mViewTreeObserver != null && mViewTreeObserver.isAlive()) {
                mViewTreeObserver.removeGlobalOnLayoutListener(FloatExtensionBarActivity.this);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            WL.d(TAG, "onDrawerClosed ----> ");
            isAnimationLoading = false;
            // overridePendingTransition(0, 0) stops a window transition from playing after the
            // slide-out has already run.
            finish();
            //取消activity关闭动画
            overridePendingTransition(0, 0);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
