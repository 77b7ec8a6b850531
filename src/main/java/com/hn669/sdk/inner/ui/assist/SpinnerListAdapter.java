/*
 * Lists saved accounts for a login drop-down. Each row shows the username, with the role info in
 * brackets when present, and a delete button. The delete button carries its row position in its
 * tag, and clicking it passes that position to an OnItemRemoveListener. removeItem takes the entry
 * out of the data.
 */
package com.hn669.sdk.inner.ui.assist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hn669.sdk.inner.params.bean.AccountInfo;
import com.hn669.sdk.inner.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class SpinnerListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * The adapter keeps its own copy of the accounts, so changes to the list given to the
     * constructor do not reach it.
     */
    private List<AccountInfo> data = new ArrayList<AccountInfo>();
    private LayoutInflater inflater;

    private OnItemRemoveListener listener;

    public void setOnItemRemoveListener(OnItemRemoveListener l) {
        listener = l;
    }

    public SpinnerListAdapter(List<AccountInfo> dataList) {
        // A null list leaves the adapter empty.
        if (dataList != null) {
            data.clear();
            data.addAll(dataList);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AccountInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the removed account without notifying the view, so the caller calls
     * notifyDataSetChanged. Later positions shift down by one, and the tags on rows already shown
     * stay stale until they redraw.
     */
    public AccountInfo removeItem(int position) {
        return data.remove(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView hodler;

        if (null == convertView) {
            hodler = new HoldView();
            if (null == inflater) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            final int resLayout = ResUtils.getLayoutIdentifier(parent.getContext(), "inner_adapter_login_spinner");
            final int resIdTitle = ResUtils.getViewIdentifier(parent.getContext(), "login_dorpdown_item_title");
            final int resIdDelete = ResUtils.getViewIdentifier(parent.getContext(), "login_dorpdown_item_delete");

            convertView = inflater.inflate(resLayout, null);
            hodler.title = (TextView) convertView.findViewById(resIdTitle);
            hodler.delete = (ImageButton) convertView.findViewById(resIdDelete);

            convertView.setTag(hodler);
        } else {
            hodler = (HoldView) convertView.getTag();
        }

        AccountInfo info = getItem(position);

        if (info != null) {
            // For example, username "abc" with role "r1" shows "abc(r1)". With a null or empty
            // role, only "abc" is shown.
            hodler.title.setText(TextUtils.isEmpty(info.getRoleInfo()) ? info.getUsername()
                    : info.getUsername() + "(" + info.getRoleInfo() + ")");
            hodler.delete.setOnClickListener(this);
            // The tag is reset on every bind so that a recycled row's button reports the position
            // it now shows.
            hodler.delete.setTag(position);
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        final Object tag = view.getTag();

        // Clicks are ignored until a listener is set. The adapter itself removes nothing on click.
        if (tag instanceof Integer && null != listener) {
            listener.OnItemRemove(view, (Integer) tag);
        }
    }

    private class HoldView {

        private TextView title;
        private ImageButton delete;

    }

}
