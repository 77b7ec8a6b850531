/*
 * Supplies rows for a list of activity entries, each an IActivityContent with a title, image URL,
 * closed flag and detail URL. resetItemData replaces the held items and refreshes the view.
 * getView inflates or reuses a row and binds the title, the closed mark and the Picasso-loaded
 * image. getActivityDetailList returns the detail URLs in row order, so a caller can map a clicked
 * position to its URL.
 */
package com.hn669.sdk.inner.ui.assist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn669.sdk.inner.content.IActivityContent;
import com.hn669.sdk.inner.utils.ResUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表适配器
 */
public class ActivityListAdapter extends BaseAdapter {

    private final List<IActivityContent> data = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * A null or empty argument just clears the list; notifyDataSetChanged runs in every case.
     */
    public void resetItemData(List<IActivityContent> contents) {
        data.clear();
        if (contents != null && !contents.isEmpty()) {
            data.addAll(contents);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public IActivityContent getItem(int position) {
        // Out-of-range positions, negatives included, return null instead of throwing, and getView
        // skips binding for a null item.
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a new list on each call, one entry per item in position order, so index i holds the
     * detail URL of row i.
     */
    public List<String> getActivityDetailList(){
        List<String> urls = new ArrayList<>();
        for (IActivityContent content: data) {
            urls.add(content.getActivityDetailUrl());
        }
        return urls;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Context context = parent.getContext();
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            int itemLayoutId = ResUtils.getLayoutIdentifier(context, "inner_item_activity_content");
            int activity_mark_id = ResUtils.getViewIdentifier(context, "hnssn_item_activity_mark");
            int activity_title_id = ResUtils.getViewIdentifier(context, "hnssn_item_activity_title");
            int activity_image_id = ResUtils.getViewIdentifier(context, "hnssn_item_activity_image");

            convertView = inflater.inflate(itemLayoutId, parent, false);
            viewHolder.title = convertView.findViewById(activity_title_id);
            viewHolder.closureMark = convertView.findViewById(activity_mark_id);
            viewHolder.contentImage = convertView.findViewById(activity_image_id);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IActivityContent item = getItem(position);
        if (item != null) {
            // The mark is set on every bind, so a recycled row does not keep the previous row's
            // closed state.
            if (item.isActivityClosure()) {
                viewHolder.closureMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.closureMark.setVisibility(View.GONE);
            }
            viewHolder.title.setText(item.getActivityTitle());
            Picasso.with(context).load(item.getActivityImageUrl()).into(viewHolder.contentImage);
        }
        return convertView;
    }

    /**
     * ViewHolder class
     */
    public static class ViewHolder {
        public ImageView closureMark;
        public ImageView contentImage;
        public TextView title;
    }
}
