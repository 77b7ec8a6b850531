/*
 * Shows a purchase screen for the goods passed in the launching intent and lets the user pick a
 * pay channel and place an order. Every resume fetches the channels for those goods. The reply
 * sets the price labels from the first channel and splits the channels into a shown list and a
 * hidden list, which feed the list adapter. Submit routes on the selected channel's pay type,
 * sometimes checking that an app is installed first, and then creates an order. The order reply
 * opens the in-SDK web pay screen or the system browser, or ends at once. Back, close and every
 * returned activity result are reported through CallbackObservable with the code tied to the
 * success (1), cancel (2), fail (3) or unknown (5) hint string.
 */
package com.hn669.sdk.inner.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.assist.Constant;
import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.CreateOrderResponseParams;
import com.hn669.sdk.inner.params.PayChannelResponseParams;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.params.bean.Goods;
import com.hn669.sdk.inner.params.bean.PayChannel;
import com.hn669.sdk.inner.params.bean.PayChannelInfo;
import com.hn669.sdk.inner.params.bean.PayType;
import com.hn669.sdk.inner.ui.assist.PayChannelListAdapter;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.utils.ToolsUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 支付页面
 */
public class PaymentActivity extends AppBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String TAG = "PaymentActivity";

    // 微信支付请求码,支付宝,云闪付请求结果码
    private static final int REQUEST_CODE = 0;

    // 微信小程序支付请求码
    private static final int APPLET_REQUEST_CODE = 1;

    // 启动默认程序请求码
    private static final int START_DEFAULT_BROWSER_REQUEST_CODE = 3;

    private static final String UNION_PAY_MODE = "00";

    // 云闪付支付结果的 extra 键
    private static final String UNION_PAY_RESULT = "pay_result";

    // 获取支付通道请求id
    private int mGetPayChannelTaskId;

    // 调单订单请求id
    private int mCreateOrderTaskId;

    // 更多渠道按钮
    private View mShowMorePayChannelView;

    // 支付通道列表
    private ListView mPaymentChannelsLv;

    // 默认显示的付款渠道列表
    private final CopyOnWriteArrayList<PayChannel> mDefaultShowChannels = new CopyOnWriteArrayList<>();

    // 默认隐藏的的付款渠道列表
    private final CopyOnWriteArrayList<PayChannel> mDefaultHideChannels = new CopyOnWriteArrayList<>();

    // 支付通道列表数据适配器
    private PayChannelListAdapter mAdapter;

    // 购买参数
    private Goods mGoods;

    // 购买价格
    private TextView mGoodsPriceTv;

    // 购买折扣
    private TextView mGoodsDiscountPriceTv;

    // 购买按钮
    private Button mGoodsSubmitBtn;

    // Item对应的折扣比
    private float mPriceRatio = 1.0f;

    /**
     * Row view that currently shows the check mark. It is compared by identity in onItemClick, so
     * tapping the same row again does not toggle it. It stays null until the first tap.
     */
    private View lastSelectedView;

    /**
     * Adapter position of the chosen channel. It starts at 0, so submitting without tapping a row
     * pays with the first listed channel, which is also the one priced when the channels arrive.
     */
    private int lastSelectedPosition;

    /**
     * Only the views are set up here; the data load is left to onResume so it repeats each time
     * the screen comes back to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the channel list can arrive more than once;
        // executePayChannelResult handles those later replies by reusing the existing adapter.
        onInitData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tracked request ids are cancelled so a pending channel or order reply is not
        // delivered to this finished screen.
        HttpEngineApi.getInstance().cancel(mCreateOrderTaskId);
        HttpEngineApi.getInstance().cancel(mGetPayChannelTaskId);
    }

    private void onInitViews() {
        // The layout and every view id are resolved by resource name through base-class helpers.
        setContentView(getLayoutIdentifier("inner_activity_payment"));
        mGoodsPriceTv = (TextView) findViewById(getViewIdentifier("hnssn_activity_payment_goods_price"));
        mGoodsDiscountPriceTv = (TextView) findViewById(getViewIdentifier("hnssn_activity_payment_goods_discount_price"));
        mGoodsSubmitBtn = (Button) findViewById(getViewIdentifier("hnssn_activity_payment_submit"));
        mPaymentChannelsLv = (ListView) findViewById(getViewIdentifier("hnssn_activity_payment_type_lv"));
        mShowMorePayChannelView = findViewById(getViewIdentifier("hnssn_activity_payment_more"));

        mPaymentChannelsLv.setOnItemClickListener(this);
        mGoodsSubmitBtn.setOnClickListener(this);
    }

    /**
     * Without a "goods" extra no request is sent, mAdapter stays null and onClick ignores the
     * submit button.
     */
    private void onInitData() {
        Intent intent = getIntent();
        if (null != intent) {
            mGoods = intent.getParcelableExtra("goods");
            if (null != mGoods) {
                getPayChannel(mGoods);
            }
        }
    }

    /**
     *  默认显示渠道和默认隐藏渠道初始化
     */
    private void generateDefaultDisplayChannels(List<PayChannel> payChannelsSource, List<PayChannel> payChannelsDefault, List<PayChannel> payChannelsHide) {
        // Both target lists are cleared first, so a repeated reply replaces the old split rather
        // than appending to it. For example, source [A, hidden B, null, C] yields shown [A, C] and
        // hidden [B]. A null or empty source leaves both lists empty.
        payChannelsDefault.clear();
        payChannelsHide.clear();
        boolean isSourceCorrect = (null != payChannelsSource);
        if (isSourceCorrect && !payChannelsSource.isEmpty())
            for (PayChannel channel : payChannelsSource) {
                if (null != channel) {
                    if (channel.isHidden()) {
                        payChannelsHide.add(channel);
                    } else {
                        payChannelsDefault.add(channel);
                    }
                }
            }
    }

    @Override
    public void onBackPressed() {
        // When the base class forbids back, the press is ignored entirely and no callback is sent.
        // Otherwise cancel (2) is reported before the screen closes.
        if (!isForbidBackSuper()) {
            CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 2, getString(getStringIdentifier("hnssn_h5payhint_cancel")), null);
            super.onBackPressed();
        }
    }

    /**
     * 点击 关闭按钮
     *
     * @param view 关闭按钮
     */
    public void finishPaymentActivity(android.view.View view) {
        // Also called with a null view when the channel request fails or returns no data, so the
        // caller always gets a cancel result.
        CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 2, getString(getStringIdentifier("hnssn_h5payhint_cancel")), null);
        finish();
    }

    /**
     * 点击 展示更多付款渠道的按钮
     *
     * @param view 按钮
     */
    public void showMorePayChannel(android.view.View view) {
        // clone returns Object, hence the cast. Adding to the copy puts the hidden channels after
        // the shown ones without altering mDefaultShowChannels. Hiding the "more" button
        // afterwards is the flag executePayChannelResult later reads to tell that the list is
        // expanded.
        List<PayChannel> datas = (List<PayChannel>) mDefaultShowChannels.clone();
        datas.addAll(mDefaultHideChannels);
        mAdapter.setAdapterData(datas);
        mAdapter.notifyDataSetChanged();
        mShowMorePayChannelView.setVisibility(android.view.View.GONE);
    }

    /**
     * 微信支付处理策略
     *
     * @param payType 支付渠道对象
     */
    private void payByWeixin(PayType payType) {
        // Without WeChat installed only a hint dialog appears and no order is made. The order uses
        // payType.getStartIndex() as its channel number, and createOrder turns that back into a
        // PayType with valueOf so the reply is routed by type.
        if (ToolsUtils.isInstallWeixin(this)) {
            createOrder(payType.getStartIndex(), mGoods);
        } else {
            DialogFactory.createConfirmDialog(
                    this, getString(getStringIdentifier("hnssn_hint_wxpay"))).show();
        }
    }

    /**
     * 云闪付支付处理策略
     *
     * @param payType 支付渠道对象
     */
    private void payByUnionAppPay(PayType payType) {
        // Same pattern as the WeChat case: the order is created only when the app is installed,
        // otherwise a hint dialog is shown.
        if (ToolsUtils.isInstallUnionPay(this)) {
            createOrder(payType.getStartIndex(), mGoods);
        } else {
            DialogFactory.createConfirmDialog(
                    this, getString(getStringIdentifier("hnssn_hint_union_app"))).show();
        }
    }

    /**
     * 获取付款渠道
     *
     * @param goods 购买信息
     */
    private void getPayChannel(Goods goods) {
        // The handler parses replies as PayChannelResponseParams. The returned task id is the only
        // way onAsyncRequestResult recognises this reply.
        SimpleAsyncResponseHandler handler = requestCallbackHandler(PayChannelResponseParams.class);
        mGetPayChannelTaskId = HttpEngineApi.getInstance().getPayChannelInfo(goods, handler);
    }

    /**
     * 下单
     *
     * @param goods   购买信息
     * @param channel 支付渠道对象
     */
    private void createOrder(int channel, Goods goods) {
        // The PayType rides along as a passback and comes back as passbacks[0]. Each order
        // overwrites the stored id, so only the latest order's reply is acted on.
        SimpleAsyncResponseHandler handler = requestCallbackHandler(CreateOrderResponseParams.class, PayType.valueOf(channel));
        mCreateOrderTaskId = HttpEngineApi.getInstance().createOrder(channel, goods, handler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE is the code the web pay screen is started with, and only its RESULT_OK
        // counts as success. A REQUEST_CODE return with any other result and no "pay_result" extra
        // falls through to the final cancel branch.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 1, getString(getStringIdentifier("hnssn_h5payhint_success")), null);
        } else if (START_DEFAULT_BROWSER_REQUEST_CODE == requestCode) {
            // The browser gives no result back, so the outcome is reported as unknown (5) whatever
            // resultCode is.
            CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 5, getString(getStringIdentifier("hnssn_h5payhint_unknown")), null);
        } else if (APPLET_REQUEST_CODE == requestCode) {
            // From the applet request only a cancelled result sends a callback, and that callback
            // is unknown (5), not cancel.
            if (resultCode == RESULT_CANCELED) {
                CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 5, getString(getStringIdentifier("hnssn_h5payhint_unknown")), null);
            }
        } else if (null != data && data.hasExtra(UNION_PAY_RESULT)) {
            String result = data.getStringExtra(UNION_PAY_RESULT);
            if ("success".equalsIgnoreCase(result)) {
                // 支付成功
                CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 1, getString(getStringIdentifier("hnssn_h5payhint_success")), null);
            } else if ("cancel".equalsIgnoreCase(result)) {
                // 用户取消了支付
                CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 2, getString(getStringIdentifier("hnssn_h5payhint_cancel")), null);
            } else {
                // 支付失败
                CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 3, getString(getStringIdentifier("hnssn_h5payhint_faile")), null);
            }
        } else {
            CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 2, getString(getStringIdentifier("hnssn_h5payhint_cancel")), null);
        }
        // Every path ends the screen, including the applet case where no callback was sent.
        finish();
    }

    @Override
    public void onAsyncRequestResult(int taskId, ResponseParams response, Object... passbacks) {
        super.onAsyncRequestResult(taskId, response, passbacks);
        // Replies are matched to requests by task id alone; any other id reaches only the base
        // class.
        if (taskId == mCreateOrderTaskId) {
            executeCreateOrderResult(response, (PayType) passbacks[0]);
        } else if (taskId == mGetPayChannelTaskId) {
            executePayChannelResult(response);
        }
    }

    /**
     * 订单支付信息初始化
     *
     * @param payChannel 付款渠道对象
     * @param ratio      折扣比
     */
    private void initOrderPriceInfo(PayChannel payChannel, float ratio) {
        // A null channel leaves the labels as they were.
        if (null != payChannel) {
            String currency;
            BigDecimal price = payChannel.getCurrencyPrice();
            final BigDecimal multiPrice;
            // A ratio of exactly 1 means no discount and hides the discount label. Otherwise the
            // label shows ratio*10, so 0.8 displays as 8. A price of 30 with that ratio puts 24 on
            // the submit button. new BigDecimal(float) keeps the float's binary value (0.8f is
            // 0.800000011920928955078125), and floatValue rounds it back for display.
            if (ratio != 1) {
                BigDecimal discountValue = new BigDecimal(ratio);
                multiPrice = price.multiply(discountValue);
                int resId = getStringIdentifier("hnssn_h5payhint_goods_discount_price");
                mGoodsDiscountPriceTv.setVisibility(android.view.View.VISIBLE);
                mGoodsDiscountPriceTv.setText(getString(resId, ratio * 10));
            } else {
                mGoodsDiscountPriceTv.setVisibility(android.view.View.GONE);
                multiPrice = price;
            }
            currency = payChannel.getCurrency();
            // The price label always shows the undiscounted price, while the submit button shows
            // multiPrice.
            String priceInfoFormatter = getString(getStringIdentifier("hnssn_h5payhint_goods_price"), currency, price.floatValue());
            mGoodsPriceTv.setText(priceInfoFormatter);
            String discountPriceInfo = getString(getStringIdentifier("hnssn_pay_table_submit_text"), currency, multiPrice.floatValue());
            mGoodsSubmitBtn.setText(discountPriceInfo);
        }
    }

    /**
     * 支付渠道结果处理
     *
     * @param responseParams 返回数据
     */
    private void executePayChannelResult(ResponseParams responseParams) {
        // A reply of another type is ignored. A failed reply, or one without data, closes the
        // screen through finishPaymentActivity, which reports cancel.
        if (responseParams instanceof PayChannelResponseParams) {
            PayChannelResponseParams params = (PayChannelResponseParams) responseParams;
            if (params.isSuccess()) {
                PayChannelInfo info = params.getData();
                if (info != null) {
                    // One discount ratio from the reply applies to every channel and is kept for
                    // later row taps.
                    mPriceRatio = info.getDiscount();
                    List<PayChannel> payChannelSource = info.getPayChannel();
                    // Prices come from the first channel, matching the default
                    // lastSelectedPosition of 0.
                    if (!payChannelSource.isEmpty()) {
                        PayChannel defaultPayChannel = payChannelSource.get(0);
                        initOrderPriceInfo(defaultPayChannel, mPriceRatio);
                    }
                    generateDefaultDisplayChannels(payChannelSource, mDefaultShowChannels, mDefaultHideChannels);
                    // The first reply builds the adapter on the live mDefaultShowChannels list.
                    // Later replies keep the user's view: a visible "more" button means the list
                    // is still collapsed, otherwise the merged list is rebuilt through
                    // showMorePayChannel.
                    if (mAdapter == null) {
                        // 初始化 page
                        mAdapter = new PayChannelListAdapter(mGoods);
                        mPaymentChannelsLv.setAdapter(mAdapter);
                        mAdapter.setAdapterData(mDefaultShowChannels);

                        // The "more" button is shown only when at least one channel is hidden.
                        if (mDefaultHideChannels.isEmpty()) {
                            mShowMorePayChannelView.setVisibility(android.view.View.GONE);
                        } else {
                            mShowMorePayChannelView.setVisibility(android.view.View.VISIBLE);
                        }
                    } else {
                        if (mShowMorePayChannelView.getVisibility() == android.view.View.VISIBLE) {
                            mAdapter.setAdapterData(mDefaultShowChannels);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showMorePayChannel(null);
                        }
                    }
                } else {
                    finishPaymentActivity(null);
                }

            } else {
                finishPaymentActivity(null);
            }
        }
    }

    /**
     * 创建订单结果处理
     *
     * @param responseParams 参数
     * @param payType        支付渠道对象
     */
    private void executeCreateOrderResult(ResponseParams responseParams, PayType payType) {
        if (responseParams instanceof CreateOrderResponseParams) {
            CreateOrderResponseParams params = (CreateOrderResponseParams) responseParams;
            // Only state code 1 continues; any other code is dropped here with no dialog or
            // callback.
            if (1 == params.getState().getCode()) {
                // The WeChat pay type and the UNION, PAYPAL, LEYUN and UNDER_LINE group go to the
                // web pay screen. DEFAULT_WEB_BROWSER opens an external browser. PLATFORMCOIN_PAY
                // reports success and closes with no further screen. The other listed types and
                // unknown types only show a dialog and keep the screen open.
                switch (payType) {
                    case WEIXIN_PAY:
                        weixinPay(params.getData());
                        break;
                    case WECHAT_APP_PAY:
                        DialogFactory.createConfirmDialog(this, "暂不支持此支付方式").show();
                        break;
                    case WEIXIN_APPLET_PAY:
                        DialogFactory.createConfirmDialog(this, "暂不支持此支付方式").show();
                        break;
                    case UNION_APP_PAY:
                        DialogFactory.createConfirmDialog(this, "暂不支持此支付方式").show();
                        break;
                    case UNION_PAY:
                    case PAYPAL_PAY:
                    case LEYUN_PAY:
                    case UNDER_LINE_PAY:
                        webH5Pay(params.getData());
                        break;
                    case ALIPAY_PAY:
                    case HAOGE_PAY:
                        DialogFactory.createConfirmDialog(this, "暂不支持此支付方式").show();
                        break;
                    case DEFAULT_WEB_BROWSER:
                        startDefaultWebBrowser(params.getData());
                        break;
                    case PLATFORMCOIN_PAY:
                        CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 1, getString(getStringIdentifier("hnssn_h5payhint_success")), null);
                        finish();
                        break;
                    default:
                        DialogFactory.createConfirmDialog(this, getString(getStringIdentifier("hnssn_hint_payerror"))).show();
                        break;
                }
            }
        }
    }

    private void weixinPay(CreateOrderResponseParams.CreateOrderResponseData data) {
        // Null order data does nothing. Otherwise the order is always paid through webH5Pay,
        // whatever type the reply carries.
        if (null != data) {
            int pay_code = 0;
            String tmpCode = data.getType();
            if (ToolsUtils.checkNumber(tmpCode)) {
                pay_code = Integer.parseInt(tmpCode);
            }
            webH5Pay(data);
        }
    }

    private void weixinAppPay(CreateOrderResponseParams.CreateOrderResponseData data) {
    }

    private void weixinAppletPay(CreateOrderResponseParams.CreateOrderResponseData data) {
        if (null != data) {
            Intent intent = new Intent("hnssn.intent.action.WECHAT_APPLET_PAY");
            intent.setPackage(getPackageName());
            intent.putExtra("wechat_applet_pay_info", data.getPay_info());
            startActivityForResult(intent, APPLET_REQUEST_CODE);
        }
    }

    private void doStartUnionPayPlugin(CreateOrderResponseParams.CreateOrderResponseData info) {
    }

    private void alipayPayV1(CreateOrderResponseParams.CreateOrderResponseData data) {

        Log.d("alipay", "alipayPayV1");
    }

    private void webH5Pay(CreateOrderResponseParams.CreateOrderResponseData data) {
        // The whole order data travels as the "weixinPay" extra, and starting with REQUEST_CODE
        // makes the web pay result land in the first branch of onActivityResult.
        Intent intent = new Intent(this, WXH5PayActivity.class);
        intent.setPackage(getPackageName());
        intent.putExtra("weixinPay", data);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void startDefaultWebBrowser(CreateOrderResponseParams.CreateOrderResponseData data) {
        // Missing data or an empty pay_info reports cancel without closing the screen.
        String payInfo = "";
        if (null != data) payInfo = data.getPay_info();
        if (!TextUtils.isEmpty(payInfo)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo));
                // If no app can open the link, a toast and a cancel callback follow and the screen
                // stays open.
                startActivityForResult(intent, START_DEFAULT_BROWSER_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                // 没有可以打开支付链接的程序，提示并按取消回调
                int resId = getStringIdentifier("hnssn_h5payhint_webclient_excepition");
                Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
                CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 2, getString(getStringIdentifier("hnssn_h5payhint_cancel")), null);
            }
        } else {
            CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 2, getString(getStringIdentifier("hnssn_h5payhint_cancel")), null);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // On the first tap no row is recorded yet, so the child found at the first visible
        // position is unchecked before the tapped row is checked.
        if (null == lastSelectedView)
            resetItemViewSelectedState(parent.getChildAt(parent.getFirstVisiblePosition()), false);

        // Tapping the already selected row skips the toggling, but the prices below are still
        // recomputed. The new position is also passed to the adapter through setLastSelectedIndex.
        if (lastSelectedView != view) {
            resetItemViewSelectedState(lastSelectedView, false);
            resetItemViewSelectedState(view, true);
            lastSelectedView = view;
            lastSelectedPosition = position;
            mAdapter.setLastSelectedIndex(position);
        }

        initOrderPriceInfo(mAdapter.getItem(position), mPriceRatio);
    }

    // 重置选择状态
    private void resetItemViewSelectedState(View view, boolean isChecked) {
        // A null view, or one whose tag is not a PayChannelListAdapter.ViewHolder, is left
        // untouched.
        if (null != view) {
            Object tag = view.getTag();
            if (tag instanceof PayChannelListAdapter.ViewHolder) {
                PayChannelListAdapter.ViewHolder holder = (PayChannelListAdapter.ViewHolder) tag;
                holder.checked.setChecked(isChecked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 支付渠道还未返回时不能下单
        if (mAdapter == null) return;
        // With no tap yet this is position 0, the first channel in the adapter.
        PayChannel payChannel = mAdapter.getItem(lastSelectedPosition);
        PayType payType = payChannel.getPayTypeEnum();
        // The WeChat types and UNION_APP_PAY go through an install check and order with
        // getStartIndex(). Every other type orders right away using the channel's own getPayType()
        // number.
        switch (payType) {
            case WEIXIN_PAY:
            case WEIXIN_APPLET_PAY:
                payByWeixin(payType);
                break;
            case UNION_APP_PAY:
                payByUnionAppPay(payType);
                break;
            case HAOGE_PAY:
            default:
                createOrder(payChannel.getPayType(), mGoods);
        }
    }

}
