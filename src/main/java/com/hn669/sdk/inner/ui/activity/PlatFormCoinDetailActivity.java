/*
 * Shows the account's platform-coin balance and a list of coin transactions. onCreate reads a
 * PayChannelPlatCoin from the "info" intent extra to fill the balance and account labels, then
 * initdata starts an asynchronous detail request. The reply arrives in onAsyncRequestResult. Only
 * when its state code is 1 is the returned list stored in mMoney and a ListView adapter built over
 * it, so the list stays empty until a successful response.
 */
package com.hn669.sdk.inner.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.PlatFormCoinDetailResponseParams;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.params.bean.PayChannelPlatCoin;
import com.hn669.sdk.inner.params.bean.PlatCoinDetal;
import com.hn669.sdk.inner.utils.ResUtils;

import java.util.List;

public class PlatFormCoinDetailActivity extends AppBase2Activity {

    private ListView detailListView;

    private ImageView backImage;

    /**
     * Transaction rows from the last successful response; null until then, which getCount treats
     * as zero rows.
     */
    private List<PlatCoinDetal> mMoney;

    private BaseAdapter moneyAdapter;

    private TextView balance;
    private TextView account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutIdentifier("inner_activity_platform_detail"));
        detailListView = findViewById(getViewIdentifier("platformcoin_detail_list"));
        backImage = findViewById(getViewIdentifier("platform_coin_close"));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The "info" extra must hold a PayChannelPlatCoin; its currency and user name fill the two
        // header labels below.
        PayChannelPlatCoin coin = getIntent().getParcelableExtra("info");

        balance = findViewById(getViewIdentifier("platform_coin_balance"));
        balance.setText("剩余："+coin.getCurrency());

        account = findViewById(getViewIdentifier("platform_coin_account"));
        account.setText("当前账号："+coin.getUserName());
        initdata();
    }

    private void initdata() {
        // The handler is created for PlatFormCoinDetailResponseParams, the same type that
        // onAsyncRequestResult casts the reply to.
        SimpleAsyncResponseHandler resphandle = requestCallbackHandler(PlatFormCoinDetailResponseParams.class);
        HttpEngineApi.getInstance().platformCoinDetail(resphandle);
    }


    @Override
    public void onAsyncRequestResult(int requestTag, ResponseParams responseParams, Object... objs) {
        // The base class sees the result first; the cast below expects every reply reaching this
        // method to be a PlatFormCoinDetailResponseParams.
        super.onAsyncRequestResult(requestTag, responseParams, objs);
        PlatFormCoinDetailResponseParams detailParams = (PlatFormCoinDetailResponseParams) responseParams;
        // Any state code other than 1 leaves mMoney and the list as they were.
        if (1 == detailParams.getState().getCode()) {
            mMoney = detailParams.getData().getList();
            initAdapter();
        }
    }

    private void initAdapter() {
        // A new adapter is created and set on each successful reply, replacing any earlier one.
        moneyAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mMoney == null ? 0 : mMoney.size();
            }

            @Override
            public Object getItem(int position) {
                return mMoney.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MoneyViewHolder viewHolder;

                // A fresh row inflates the item layout and caches its three text views in a
                // MoneyViewHolder stored as the tag. A recycled row takes the holder from its tag
                // and skips the lookups.
                if (convertView == null) {
                    viewHolder = new MoneyViewHolder();
                    Context context = parent.getContext();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    int itemLayoutId = ResUtils.getLayoutIdentifier(context, "inner_item_platform_detail");

                    int platformDate = ResUtils.getViewIdentifier(context, "item_platformcoin_date");
                    int platformMoney = ResUtils.getViewIdentifier(context, "item_platformcoin_money");
                    int platformType = ResUtils.getViewIdentifier(context, "item_platformcoin_type");

                    convertView = inflater.inflate(itemLayoutId, parent, false);
                    viewHolder.date = convertView.findViewById(platformDate);
                    viewHolder.money = convertView.findViewById(platformMoney);
                    viewHolder.type = convertView.findViewById(platformType);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (MoneyViewHolder) convertView.getTag();
                }

                PlatCoinDetal item = mMoney.get(position);
                viewHolder.money.setText(item.getCurrencyText());
                viewHolder.type.setText(item.getMemo());
                // Type 1 entries get one text color for both memo and amount, and every other type
                // gets a second color. Both branches set both views, so a recycled row never keeps
                // the previous row's color.
                if (item.getType() == 1) {
                    viewHolder.type.setTextColor(Color.parseColor("#333333"));
                    viewHolder.money.setTextColor(Color.parseColor("#333333"));
                } else {
                    viewHolder.type.setTextColor(Color.parseColor("#F03047"));
                    viewHolder.money.setTextColor(Color.parseColor("#F03047"));
                }
                viewHolder.date.setText(item.getCreatetimeText());
                return convertView;
            }

        };

        detailListView.setAdapter(moneyAdapter);
        detailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Holds the date, amount and memo views of one row, so getView looks them up only once per
     * inflated row.
     */
    public static class MoneyViewHolder {
        public TextView date;   // 时间
        public TextView money;  // 金额
        public TextView type;   // 明细
    }
}
