/*
 * Binds payment channels to list rows, each with an icon, title, description, checkbox and
 * recharge link. Rows are recycled through a ViewHolder kept in the row's tag, and every bind
 * rewrites the text, visibility and click handler so that a reused row shows its current channel.
 * The platform-coin channel shows the user's balance and a recharge link, which opens either the
 * game box pay screen or PlatFormCoinActivity with the goods; other channels show their
 * description. Only the row whose position equals lastSelectedIndex is checked.
 */
package com.hn669.sdk.inner.ui.assist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn669.sdk.inner.params.bean.Goods;
import com.hn669.sdk.inner.params.bean.PayChannel;
import com.hn669.sdk.inner.params.bean.PayType;
import com.hn669.sdk.inner.ui.activity.PlatFormCoinActivity;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.XmlUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PayChannelListAdapter extends BaseAdapter {
    private final List<PayChannel> mChannels = new ArrayList<PayChannel>();

    /**
     * Defaults to 0, so the first row is checked until the caller sets another index.
     */
    private int lastSelectedIndex;
    private LayoutInflater inflater;

    private boolean isFirstLoadView;
    /**
     * Passed to PlatFormCoinActivity as the "goods" extra when the recharge link is used.
     */
    private Goods mGoods;

    public PayChannelListAdapter(Goods goods) {
        super();
        this.mGoods = goods;
    }

    /**
     * Replaces the whole list. The adapter does not notify its view here, so the caller calls
     * notifyDataSetChanged afterwards to show the new data.
     */
    public void setAdapterData(List<PayChannel> dataList) {
        mChannels.clear();
        mChannels.addAll(dataList);
        isFirstLoadView = true;
    }

    public void setLastSelectedIndex(int index) {
        lastSelectedIndex = index;
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public PayChannel getItem(int position) {
        return mChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public TextView title;
        public TextView desc;
        public ImageView icon;
        public CheckBox checked;
        public TextView charge;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final Context context = parent.getContext();
        final ViewHolder holder;

        if (null == convertView) {
            holder = new ViewHolder();

            if (null == inflater) {
                inflater = LayoutInflater.from(context);
            }

            // Resource ids are looked up by name at run time through ResUtils, and only when a new
            // row is inflated; recycled rows reuse the holder.
            final int adapterViewId = ResUtils.getLayoutIdentifier(context, "inner_item_payment_channel");
            final int iconId = ResUtils.getViewIdentifier(context, "hnssn_item_payment_icon");
            final int titleId = ResUtils.getViewIdentifier(context, "hnssn_item_payment_title");
            final int descId = ResUtils.getViewIdentifier(context, "hnssn_item_payment_description");
            final int checkId = ResUtils.getViewIdentifier(context, "hnssn_item_payment_checkbox");
            final int chargeId = ResUtils.getViewIdentifier(context, "hnssn_item_payment_description2");

            // Inflating against the parent without attaching it gives the row the parent's layout
            // params; the list attaches the row itself.
            convertView = inflater.inflate(adapterViewId, parent, false);
            holder.title = (TextView) convertView.findViewById(titleId);
            holder.desc = (TextView) convertView.findViewById(descId);
            holder.icon = (ImageView) convertView.findViewById(iconId);
            holder.checked = (CheckBox) convertView.findViewById(checkId);
            holder.charge = (TextView) convertView.findViewById(chargeId);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PayChannel channel = getItem(position);

        // A null channel leaves the recycled row's old text and icon in place, and only the
        // checkbox below is updated.
        if (null != channel) {
            holder.title.setText(channel.getTitle());
            holder.charge.setText(Html.fromHtml("<u>立即充值</u>"));
            holder.charge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When third-party login is on, recharging happens in the game box app.
                    // Otherwise the link opens the in-SDK coin screen for the same goods.
                    if (XmlUtils.showThirdLogin()) {
                        ThirdLoginUtil.getInstance().startPay(parent.getContext());
                    } else {
                        Intent intent = new Intent(parent.getContext(), PlatFormCoinActivity.class);
                        intent.putExtra("goods", mGoods);
                        parent.getContext().startActivity(intent);
                    }
                }
            });
            // Loads the icon asynchronously. Picasso replaces any earlier request for the same
            // recycled ImageView.
            Picasso.with(context).load(channel.getIconUrl()).into(holder.icon);

            // Visibility and colour are set in both branches because a recycled row may still
            // carry the other kind's settings.
            if (channel.getPayTypeEnum() == PayType.PLATFORMCOIN_PAY) {
                holder.charge.setVisibility(View.VISIBLE);
                holder.desc.setTextColor(Color.parseColor("#F03047"));
                holder.desc.setText("当前剩余：" + channel.getUserCurrency().getCurrency());
            } else {
                holder.charge.setVisibility(View.GONE);
                holder.desc.setTextColor(Color.parseColor("#989FA5"));
                holder.desc.setText(channel.getDescription());
            }
        }

        // Runs for every row, whether or not the channel is null, so the check mark always follows
        // lastSelectedIndex. After the index changes, the list must be notified before the rows
        // redraw.
        holder.checked.setChecked(position == lastSelectedIndex);

        if (isFirstLoadView) {
            isFirstLoadView = false;
        }

        return convertView;
    }
}
