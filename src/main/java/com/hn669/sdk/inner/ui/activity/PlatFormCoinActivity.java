/*
 * Runs a platform-coin top-up screen: it loads the coin presets, pay channels, user info and rate
 * from the server, shows them in two grids, and creates an order for the chosen amount and
 * channel. Each onResume calls initData, and the reply comes back through onAsyncRequestResult,
 * which routes it by task id. A successful load stores the four fields that setData and the
 * adapters read. The grid clicks, the amount field and the confirm button share seletPosition,
 * typeSelecPosition and number. An order reply is routed by pay type to a browser, an intent
 * within the app, or WXH5PayActivity, and an OK result from that activity reloads the data.
 */
package com.hn669.sdk.inner.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.assist.Constant;
import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.CreateOrderResponseParams;
import com.hn669.sdk.inner.params.CreateOrderResponseParams.CreateOrderResponseData;
import com.hn669.sdk.inner.params.PlatFormCoinResponseParams;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.params.bean.Goods;
import com.hn669.sdk.inner.params.bean.PayChannel;
import com.hn669.sdk.inner.params.bean.PayChannelPlatCoin;
import com.hn669.sdk.inner.params.bean.PayType;
import com.hn669.sdk.inner.params.bean.PlatCoinCurrency;
import com.hn669.sdk.inner.params.bean.PlatCoinRate;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PlatFormCoinActivity extends AppBase2Activity {
    /**
     * Request codes for startActivityForResult. onActivityResult acts only on REQUEST_CODE, the
     * WXH5PayActivity flow; the applet and browser codes reach it but are only logged.
     */
    private static final int REQUEST_CODE = 0;
    private static final int APPLET_REQUEST_CODE = 1;
    private static final int START_DEFAULT_BROWSER_REQUEST_CODE = 3;

    private ImageView backImage;
    private TextView accountText;
    private TextView balanceText;
    private TextView rateText;
    private TextView confirmText;
    private GridView moneyGridView;
    private GridView typeGridView;
    private BaseAdapter moneyAdapter, typeAdapter;
    /**
     * These are the highlighted cells in the amount grid and the channel grid. Both start at 0,
     * and each adapter compares its row index with them to choose the selected look. They are not
     * reset when the data reloads.
     */
    private int seletPosition = 0, typeSelecPosition = 0;
    private List<PlatCoinCurrency> moneyList;
    private List<PayChannel> channelList;

    private EditText moneyEdit;

    /**
     * Holds the coin count to order. It is set from the highlighted preset in setData and on a
     * grid click, or parsed from typed text. price(number) gives both the displayed price and the
     * price sent with the order.
     */
    private int number = 0;

    private Goods mGoods;
    /**
     * Each HttpEngineApi call returns a task id that is stored here, and onAsyncRequestResult
     * matches incoming results against it. initData overwrites mGetPayChannelTaskId on every call,
     * so only the latest load's reply is handled as channel data.
     */
    private int mCreateOrderTaskId,
            mGetPayChannelTaskId;

    /**
     * Both fields are filled from a successful data load. mRate.getData() is the divisor in price,
     * and mRate.getName() is shown in the rate label.
     */
    private PayChannelPlatCoin myInfo;
    private PlatCoinRate mRate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The goods passed in by the caller. Both requests send it, and confirm sets its price
        // first.
        mGoods = getIntent().getParcelableExtra("goods");
        setContentView(getLayoutIdentifier("inner_activity_platform_coin"));
        moneyGridView = findViewById(getViewIdentifier("platform_coin_money_gird"));
        typeGridView = findViewById(getViewIdentifier("platform_coin_type_gird"));
        accountText = findViewById(getViewIdentifier("platform_coin_account"));
        balanceText = findViewById(getViewIdentifier("platform_coin_money"));
        rateText = findViewById(getViewIdentifier("platform_coin_bili"));
        confirmText = findViewById(getViewIdentifier("platform_coin_confirm"));


        moneyEdit = findViewById(getViewIdentifier("login_account_account"));

        moneyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.e("PlatFormCoinActivity", "onFocusChange" + hasFocus);
            }
        });

        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Programmatic setText calls (from onResume and the amount grid's item click) also
                // reach this watcher. Returning early while the field is unfocused stops those
                // calls from overwriting number, and so does typing before the rate has loaded.
                if (!moneyEdit.isFocused() || mRate == null) return;
                if (!TextUtils.isEmpty(text)) {
                    // The whole text is parsed as an int. For example, typing 250 at a rate of 10
                    // sets number to 250 and shows a price of 25.
                    number = Integer.parseInt(text);
                    confirmText.setText("确认支付 ￥" + price(number));
                } else {
                    // When the focused field is cleared, the amount falls back to the highlighted
                    // preset, so number and the confirm label match the grid again.
                    if (seletPosition != -1) {
                        number = moneyList.get(seletPosition).getCurrency();
                        confirmText.setText("确认支付 ￥" + price(number));
                    }
                }
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is the coin count divided by the rate value. For example, 600 coins at
                // a rate of 10 sets a goods price of 60. The coin count itself is sent as a string
                // alongside it. Nothing is ordered before the rate and channels have loaded.
                if (mRate == null || channelList == null) return;
                mGoods.setGoodsPrice(price(number));
                // The highlighted channel's pay type is sent to the server and is also handed to
                // the handler. For this task, onAsyncRequestResult reads it back as an Integer
                // from objects[0] to choose the payment flow.
                int payType = channelList.get(typeSelecPosition).getPayType();
                SimpleAsyncResponseHandler handler = requestCallbackHandler(CreateOrderResponseParams.class, payType);
                mCreateOrderTaskId = HttpEngineApi.getInstance().createPlatCoinOrder(payType, mGoods, "" + number, handler);
            }
        });

        backImage = (ImageView) findViewById(getViewIdentifier("platform_coin_close"));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only finishes this activity; no pay callback is sent from here.
                finish();
            }
        });

        findViewById(getViewIdentifier("platform_coin_detail")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // myInfo stays null until the first successful data load, and the detail needs it.
                if (myInfo == null) return;
                Intent intent = new Intent(PlatFormCoinActivity.this, PlatFormCoinDetailActivity.class);
                intent.putExtra("info", myInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the balance and presets every time
        // the screen returns, including after a browser or applet payment.
        initData();
        // Clearing the field drops any typed amount on each resume. If the reload then succeeds,
        // setData resets number to the highlighted preset.
        moneyEdit.setText("");
    }

    private void initData() {
        SimpleAsyncResponseHandler handler = requestCallbackHandler(PlatFormCoinResponseParams.class);
        // The reply arrives in onAsyncRequestResult under this task id.
        mGetPayChannelTaskId = HttpEngineApi.getInstance().platformCoin(mGoods, handler);
    }

    @Override
    public void onAsyncRequestResult(int taskId, ResponseParams params, Object... objects) {
        super.onAsyncRequestResult(taskId, params, objects);
        if (taskId == mCreateOrderTaskId) {
            // objects[0] is read as the Integer pay type given when the order was created, and
            // PayType.valueOf turns it into the constant that the switch checks.
            int type = (Integer) objects[0];
            executeCreateOrderResult(params, PayType.valueOf(type));
        } else if (taskId == mGetPayChannelTaskId) {
            PlatFormCoinResponseParams responseParams = (PlatFormCoinResponseParams) params;
            // Only state code 1 counts as success. On any other code, the previous lists, info and
            // rate are kept, and the screen is not redrawn.
            if (1 == responseParams.getState().getCode()) {
                moneyList = responseParams.getData().getCurrencyList();
                channelList = responseParams.getData().getPayList();
                myInfo = responseParams.getData().getCurrencyUser();
                mRate = responseParams.getData().getProportion();
                // setData runs only after all four fields are assigned, because it reads each of
                // them.
                setData();
            }
        }
    }

    /**
     * The view holders are kept on each grid cell with setTag, so findViewById runs only when a
     * cell is first inflated; a recycled cell reuses its holder.
     */
    public static class MoneyViewHolder {
        public TextView title;
        public TextView subTitle;
        private LinearLayout backView;
    }

    public static class TypeViewHolder {
        public TextView title;
        public ImageView icon;
        private LinearLayout backView;
    }

    private void executeCreateOrderResult(ResponseParams params, PayType type) {
        // The instanceof check drops results of any other type before the cast below.
        if (!(params instanceof CreateOrderResponseParams)) return;
        CreateOrderResponseParams responseParams = (CreateOrderResponseParams) params;
        // Nothing happens here unless the code is 1. ALIPAY_PAY and HAOGE_PAY share one branch,
        // and four types open the same H5 page. Any other type shows the pay error dialog.
        if (1 == responseParams.getState().getCode()) {
            switch (type) {
                case WEIXIN_PAY:
                    weixinPay(responseParams.getData());
                    break;
                case WECHAT_APP_PAY:
                    weixinAppPay(responseParams.getData());
                    break;
                case WEIXIN_APPLET_PAY:
                    weixinAppletPay(responseParams.getData());
                    break;
                case ALIPAY_PAY:
                case HAOGE_PAY:
                    alipayPayV1(responseParams.getData());
                    break;
                case DEFAULT_WEB_BROWSER:
                    startDefaultWebBrowser(responseParams.getData());
                    break;

                case UNION_PAY:
                case LEYUN_PAY:
                case PAYPAL_PAY:
                case UNDER_LINE_PAY:
                    webH5Pay(responseParams.getData());
                    break;
                default:
                    DialogFactory.createConfirmDialog(PlatFormCoinActivity.this,
                            getString(getStringIdentifier("hnssn_hint_payerror"))).show();
                    break;
            }
        }
    }

    private void alipayPayV1(CreateOrderResponseData data) {
        Log.d("alipay", "alipayPayV1");

    }

    /**
     * 微信小程序支付
     */
    private void weixinAppletPay(CreateOrderResponseData data) {
        if (data == null) {
            return;
        }
        // setPackage limits this implicit action to components inside this app. The pay_info
        // string travels under "wechat_applet_pay_info".
        Intent intent = new Intent("hnssn.intent.action.WECHAT_APPLET_PAY");
        intent.setPackage(getPackageName());
        intent.putExtra("wechat_applet_pay_info", data.getPay_info());
        startActivityForResult(intent, APPLET_REQUEST_CODE);
    }

    private void startDefaultWebBrowser(CreateOrderResponseData data) {
        // payUrl starts empty, so both null data and empty pay_info fall through to the cancel
        // callback in the else branch.
        String payUrl = "";
        if (data != null) {
            payUrl = data.getPay_info();
        }

        if (!TextUtils.isEmpty(payUrl)) {
            try {
                // Viewing pay_info as a URI lets whichever app handles that URL, normally a
                // browser, open the payment page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl));
                startActivityForResult(intent, START_DEFAULT_BROWSER_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                int exceptionStrId = getStringIdentifier("hnssn_h5payhint_webclient_excepition");
                Toast.makeText(getApplicationContext(), exceptionStrId, Toast.LENGTH_SHORT).show();
                // Reports a pay result with code 2 and the cancel hint text to CallbackObservable
                // under CALL_PAY.
                CallbackObservable.getInstance()
                        .callResponseResult(Constant.CallType.CALL_PAY,
                                2,
                                getString(getStringIdentifier("hnssn_h5payhint_cancel")),
                                null);
            }
        } else {
            CallbackObservable.getInstance()
                    .callResponseResult(Constant.CallType.CALL_PAY,
                            2,
                            getString(getStringIdentifier("hnssn_h5payhint_cancel")),
                            null);
        }
    }

    /**
     * 微信支付
     */
    private void weixinPay(CreateOrderResponseData data) {
        if (data != null) {
            if (ToolsUtils.checkNumber(data.getType())) {
                Integer.parseInt(data.getType());
            }
            // WEIXIN_PAY ends in the same H5 page as the webH5Pay types. Null data skips it, so no
            // page opens.
            webH5Pay(data);
        }
    }

    private void webH5Pay(CreateOrderResponseData data) {
        // The whole order data goes to WXH5PayActivity under "weixinPay". Starting it with
        // REQUEST_CODE means a RESULT_OK from it triggers the success toast and a reload.
        Intent intent = new Intent(this, WXH5PayActivity.class);
        intent.setPackage(getPackageName());
        intent.putExtra("weixinPay", data);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void weixinAppPay(CreateOrderResponseData data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("CoinActivity", requestCode + "..requestCode" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the H5 pay page counts as success. A cancelled H5 result, and any
        // browser or applet result, is only logged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Toast.makeText(getApplicationContext(), "充值成功", Toast.LENGTH_SHORT).show();
            // Reloading fetches the new balance after a top-up succeeds.
            initData();
        }
    }

    private void setData() {
        accountText.setText("充值账号：" + myInfo.getUserName());
        balanceText.setText(myInfo.getCurrency());
        rateText.setText("（" + mRate.getName() + "）");
        // Resets number to the highlighted preset, which replaces any typed amount. The confirm
        // label is computed from that same preset.
        number = moneyList.get(seletPosition).getCurrency();
        confirmText.setText("确认支付 ￥" + price(moneyList.get(seletPosition).getCurrency()));
        // initAdapter builds each adapter only once and later just calls notifyDataSetChanged. The
        // adapters read moneyList and channelList from the fields on every call, so the reassigned
        // lists appear after a reload.
        initAdapter();

    }

    /**
     * The price in whole yuan of a coin count, rounded up: 15 coins at a rate of 10 cost 2.
     */
    private int price(int coins) {
        // Adding the divisor minus one before integer division rounds up. At a rate of 10, 20
        // coins gives 29 / 10 = 2, and 21 coins gives 30 / 10 = 3; exact multiples are unchanged.
        return (coins + mRate.getData() - 1) / mRate.getData();
    }

    private void initAdapter() {
        if (moneyAdapter == null) {
            moneyAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    // A null list counts as empty, so the grid shows no cells before the first
                    // successful load.
                    return moneyList == null ? 0 : moneyList.size();
                }

                @Override
                public Object getItem(int i) {
                    return moneyList.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    MoneyViewHolder viewHolder;
                    View convertView = view;
                    if (convertView == null) {
                        viewHolder = new MoneyViewHolder();

                        Context context = viewGroup.getContext();
                        LayoutInflater inflater = LayoutInflater.from(context);

                        // Layout and view ids are looked up by name through ResUtils with the
                        // grid's context when a cell is first inflated.
                        int ITEM_LAYOUT_ID = ResUtils.getLayoutIdentifier(context, "inner_item_platform_money");
                        int TITLE_ID = ResUtils.getViewIdentifier(context, "item_platformcoin_title");
                        int SUB_TITLE_ID = ResUtils.getViewIdentifier(context, "item_platformcoin_subtitle");
                        int BACKGROUND_GROUP_ID = ResUtils.getViewIdentifier(context, "item_platformcoin_bg");

                        convertView = inflater.inflate(ITEM_LAYOUT_ID, viewGroup, false);
                        viewHolder.title = (TextView) convertView.findViewById(TITLE_ID);
                        viewHolder.subTitle = (TextView) convertView.findViewById(SUB_TITLE_ID);
                        viewHolder.backView = (LinearLayout) convertView.findViewById(BACKGROUND_GROUP_ID);

                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (MoneyViewHolder) convertView.getTag();
                    }
                    PlatCoinCurrency item = moneyList.get(i);
                    // The title shows the preset's coin count followed by "个".
                    viewHolder.title.setText(item.getCurrency() + "个");

                    // Visibility is set in both branches because a recycled cell keeps the
                    // previous row's state. A give value of 0 hides the subtitle.
                    if (item.getGive() == 0) {
                        viewHolder.subTitle.setVisibility(View.GONE);
                    } else {
                        viewHolder.subTitle.setVisibility(View.VISIBLE);
                        viewHolder.subTitle.setText(item.getGiveText());
                    }


                    // The background and text colour are also set on every bind, so a recycled
                    // cell never keeps another row's highlight.
                    if (i == seletPosition) {
                        viewHolder.backView.setBackgroundResource(ResUtils.getDrawableIdentifier(PlatFormCoinActivity.this, "hnssn_bg_platformcoin_money_select"));
                        viewHolder.title.setTextColor(Color.parseColor("#1D97FD"));
                    } else {
                        viewHolder.backView.setBackgroundResource(ResUtils.getDrawableIdentifier(PlatFormCoinActivity.this, "hn669_platformcoin_edit_bg"));
                        viewHolder.title.setTextColor(Color.parseColor("#333333"));
                    }
                    return convertView;
                }
            };
            moneyGridView.setAdapter(moneyAdapter);

            moneyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // seletPosition is updated before the field is cleared. If the field still has
                    // focus, the watcher's empty-text branch then reads the new preset rather than
                    // the old one.
                    seletPosition = i;
                    moneyAdapter.notifyDataSetChanged();
                    moneyEdit.setText("");
                    number = moneyList.get(seletPosition).getCurrency();
                    confirmText.setText("确认支付 ￥" + price(number));
                }
            });
        } else {
            moneyAdapter.notifyDataSetChanged();
        }

        if (typeAdapter == null) {
            typeAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return channelList == null ? 0 : channelList.size();
                }

                @Override
                public Object getItem(int i) {
                    return channelList.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    TypeViewHolder viewHolder;
                    View convertView = view;
                    if (convertView == null) {
                        viewHolder = new TypeViewHolder();

                        Context context = viewGroup.getContext();
                        LayoutInflater inflater = LayoutInflater.from(context);

                        int ITEM_LAYOUT_ID = ResUtils.getLayoutIdentifier(context, "inner_item_platform_type");
                        int TITLE_ID = ResUtils.getViewIdentifier(context, "item_platformcoin_title");
                        int ICON_ID = ResUtils.getViewIdentifier(context, "item_platformcoin_icon");
                        int BACKGROUND_GROUP_ID = ResUtils.getViewIdentifier(context, "item_platformcoin_bg");

                        convertView = inflater.inflate(ITEM_LAYOUT_ID, viewGroup, false);
                        viewHolder.title = (TextView) convertView.findViewById(TITLE_ID);
                        viewHolder.icon = (ImageView) convertView.findViewById(ICON_ID);
                        viewHolder.backView = (LinearLayout) convertView.findViewById(BACKGROUND_GROUP_ID);

                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (TypeViewHolder) convertView.getTag();
                    }
                    PayChannel item = channelList.get(i);
                    viewHolder.title.setText(item.getTitle());
                    // Picasso loads the channel icon by URL into the cell's ImageView, replacing
                    // any earlier load aimed at that same recycled view.
                    Picasso.with(PlatFormCoinActivity.this).load(item.getIconUrl()).into(viewHolder.icon);
                    if (i == typeSelecPosition) {
                        viewHolder.backView.setBackgroundResource(ResUtils.getDrawableIdentifier(PlatFormCoinActivity.this,
                                "hnssn_bg_platformcoint_type_select"));
                    } else {
                        viewHolder.backView.setBackgroundResource(ResUtils.getDrawableIdentifier(PlatFormCoinActivity.this,
                                "hn669_platformcoin_edit_bg"));
                    }

                    return convertView;
                }
            };
            typeGridView.setAdapter(typeAdapter);

            typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing a channel only moves the highlight. Its pay type is read when
                    // confirm is pressed.
                    typeSelecPosition = i;
                    typeAdapter.notifyDataSetChanged();
                }
            });
        } else {
            typeAdapter.notifyDataSetChanged();
        }
    }
}
