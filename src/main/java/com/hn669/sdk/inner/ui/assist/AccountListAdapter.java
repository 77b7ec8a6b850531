/*
 * Feeds saved accounts to an AdapterView, one row per SimpleUserInfo with a name, an avatar and a
 * check box. setAdapterData copies the given list into mAccounts, and setLastSelectedIndex picks
 * which position shows as checked. Neither calls notifyDataSetChanged, so the caller must refresh
 * the list after either change. getView inflates or reuses a row, binds the display name, loads
 * the avatar with Picasso and sets the checked state from the stored index.
 */
package com.hn669.sdk.inner.ui.assist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn669.sdk.inner.params.bean.SimpleUserInfo;
import com.hn669.sdk.inner.utils.ResUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends BaseAdapter {

    /**
     * The adapter owns this copy; setAdapterData replaces its contents, so later changes to the
     * caller's list do not reach the adapter.
     */
    private final List<SimpleUserInfo> mAccounts = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Position drawn as checked; it starts at 0, so the first row is checked until another index
     * is set.
     */
    private int lastSelectedIndex;
    private boolean isFirstLoadView;

    public void setAdapterData(List<SimpleUserInfo> data) {
        mAccounts.clear();
        // A null list makes addAll throw after the old contents are already cleared.
        mAccounts.addAll(data);
        isFirstLoadView = true;
    }

    public void setLastSelectedIndex(int lastSelectedIndex) {
        this.lastSelectedIndex = lastSelectedIndex;
    }

    @Override
    public int getCount() {
        return mAccounts.size();
    }

    @Override
    public SimpleUserInfo getItem(int position) {
        return mAccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Context context = parent.getContext();
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The inflater is created from the first parent context seen and reused for later
            // rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            int itemLayoutId = ResUtils.getLayoutIdentifier(context, "inner_item_account_info");
            int user_icon_id = ResUtils.getViewIdentifier(context, "hnssn_item_account_icon");
            int user_name_id = ResUtils.getViewIdentifier(context, "hnssn_item_account_name");
            int user_checked_id = ResUtils.getViewIdentifier(context, "hnssn_item_account_checkbox");

            convertView = inflater.inflate(itemLayoutId, parent, false);
            viewHolder.account = (TextView) convertView.findViewById(user_name_id);
            viewHolder.icon = (ImageView) convertView.findViewById(user_icon_id);
            viewHolder.checked = (CheckBox) convertView.findViewById(user_checked_id);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SimpleUserInfo item = getItem(position);
        if (item != null) {
            // The display name falls back to the username when the name is empty; for example,
            // name "" and username "abc" shows "abc".
            viewHolder.account.setText(TextUtils.isEmpty(item.getName()) ? item.getUsername() : item.getName());
            // An empty avatar cancels a load still pending for the recycled view and clears the
            // icon it showed.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                Picasso.with(context).load(item.getAvatar()).into(viewHolder.icon);
            } else {
                Picasso.with(context).cancelRequest(viewHolder.icon);
                viewHolder.icon.setImageDrawable(null);
            }
        }

        // Checked and selected state are recomputed on every bind, so a recycled view never keeps
        // an old row's check mark.
        boolean isCurrentSelectItem = position == lastSelectedIndex;
        viewHolder.checked.setChecked(isCurrentSelectItem);
        viewHolder.account.setSelected(isCurrentSelectItem);
        if (isFirstLoadView) {
            isFirstLoadView = false;
        }
        return convertView;
    }

    /**
     * ViewHolder class
     */
    public static class ViewHolder {
        public TextView account;
        public ImageView icon;
        public CheckBox checked;
    }
}
