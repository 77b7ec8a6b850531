/*
 * Supplies notice titles to a list, with one row highlighted as selected and a style fixed at
 * construction. setAdapterData and setLastSelectedIndex each refresh the view, and getSelectItem
 * returns the notice at the selected index. getView shows the subtitle when present, else the
 * title, and styles the row by UIType. In style 1 the selected row gets its own text color and the
 * select background, and the others get a second color and the normal background. In any other
 * style every row shares one text color and only the background marks the selection.
 */
package com.hn669.sdk.inner.ui.assist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hn669.sdk.inner.params.bean.GameNoticeModel;
import com.hn669.sdk.inner.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class GameNoticeListAdapter extends BaseAdapter {

    private final List<GameNoticeModel> mNotices = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * Selected position, 0 by default; setLastSelectedIndex does not check it against the list
     * size.
     */
    private int lastSelectedIndex;

    private int UIType; // 1 selects the default style, any other value the alternate style
    public GameNoticeListAdapter(int type) {
        super();
        UIType = type;
    }

    public void setAdapterData(List<GameNoticeModel> data) {
        mNotices.clear();
        // A null list makes addAll throw after the previous notices are already cleared.
        mNotices.addAll(data);
        notifyDataSetChanged();
    }

    public void setLastSelectedIndex(int lastSelectedIndex) {
        this.lastSelectedIndex = lastSelectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNotices.size();
    }

    @Override
    public GameNoticeModel getItem(int position) {
        return mNotices.get(position);
    }

    /**
     * Null when the list is empty or the index is past its end. The index starts at 0.
     */
    public GameNoticeModel getSelectItem(){
        // With 3 notices, for example, an index of 3 gives null and an index of 2 gives the last
        // notice.
        return lastSelectedIndex < mNotices.size() ? mNotices.get(lastSelectedIndex) : null;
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
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            int itemLayoutId = ResUtils.getLayoutIdentifier(context, "inner_item_gamenotice");
            int title_id = ResUtils.getViewIdentifier(context, "hnssn_gamenotice_title");
            convertView = inflater.inflate(itemLayoutId, parent, false);
            viewHolder.title = convertView.findViewById(title_id);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GameNoticeModel item = getItem(position);
        if (item != null) {
            // A non-empty subtitle is shown in place of the title; an empty one falls back to the
            // title.
            viewHolder.title.setText(TextUtils.isEmpty(item.getTitleSubtitle()) ? item.getTitle() : item.getTitleSubtitle());
            if(UIType ==1){
                viewHolder.title.setTextColor(position == lastSelectedIndex? Color.parseColor("#5f2904") : Color.parseColor("#cc9900"));
                viewHolder.title.setBackgroundResource( position == lastSelectedIndex ? ResUtils.getDrawableIdentifier(context,"hnssn_gamenotice_list_select")
                        : ResUtils.getDrawableIdentifier(context,"hnssn_gamenotice_list_nomal"));
            }else {
                // In the alternate style the selected background matches style 1, but unselected
                // rows use a separate drawable.
                viewHolder.title.setTextColor(Color.parseColor("#cc6600"));
                viewHolder.title.setBackgroundResource( position == lastSelectedIndex ? ResUtils.getDrawableIdentifier(context,"hnssn_gamenotice_list_select")
                        : ResUtils.getDrawableIdentifier(context,"hnssn_gamenotice_list_nomal_chuanqi"));
            }

        }
        return convertView;
    }

    /**
     * ViewHolder class
     */
    public static class ViewHolder {
        public TextView title;
    }
}
