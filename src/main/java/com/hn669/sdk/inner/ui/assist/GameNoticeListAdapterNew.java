/*
 * Lists notice titles whose row styling comes entirely from the caller. setAdapterData takes the
 * items together with two background drawables and two hex color strings, one of each for selected
 * and unselected rows. setLastSelectedIndex moves the highlight, and both methods refresh the
 * view. getView binds each title, then applies the selected or unselected color and background by
 * comparing the position with the stored index.
 */
package com.hn669.sdk.inner.ui.assist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hn669.sdk.inner.utils.ResUtils;
import com.belbetor.sdk.verify.BelbeTorNewPopupContent;

import java.util.ArrayList;
import java.util.List;

public class GameNoticeListAdapterNew extends BaseAdapter {

    private final List<BelbeTorNewPopupContent> mNotices = new ArrayList<>();

    private LayoutInflater inflater;
    private int lastSelectedIndex;
    /**
     * Backgrounds and colors used by getView, all null until the first setAdapterData call. The
     * colors are hex strings without the leading #, which getView prepends.
     */
    private Drawable selectimg ;
    private Drawable unselectImg;
    private String selectColor;
    private String unselectColor;

    /**
     * Styling and items are set together. A null data list makes addAll throw after the styling is
     * already stored and the old items cleared.
     */
    public void setAdapterData(List<BelbeTorNewPopupContent> data,Drawable select,Drawable unselect,String txtSelect,String txtUnSelect) {
        selectimg = select;
        unselectImg = unselect;
        selectColor = txtSelect;
        unselectColor = txtUnSelect;
        mNotices.clear();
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
    public BelbeTorNewPopupContent getItem(int position) {
        return mNotices.get(position);
    }

    /**
     * Null when the list is empty or the index is past its end. The index starts at 0.
     */
    public BelbeTorNewPopupContent getSelectItem(){
        // With 2 items, for example, an index of 2 gives null and an index of 0 gives the first
        // item.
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
            int itemLayoutId = ResUtils.getLayoutIdentifier(context, "inner_item_gamenotice_new");
            int title_id = ResUtils.getViewIdentifier(context, "hnssn_gamenotice_title");
            convertView = inflater.inflate(itemLayoutId, parent, false);
            viewHolder.title = convertView.findViewById(title_id);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BelbeTorNewPopupContent item = getItem(position);
        if (item != null) {
            viewHolder.title.setText(item.getTitle());
            try{
                // For example, a selectColor of "FF0000" is parsed as "#FF0000". A null or
                // malformed string makes parseColor throw, and the catch leaves the current color.
                viewHolder.title.setTextColor(position == lastSelectedIndex? Color.parseColor("#"+selectColor) : Color.parseColor("#"+ unselectColor));
            }catch(Exception e){
                // invalid color strings keep the current text color
            }
            // A null drawable, as before the first setAdapterData call, clears the row's
            // background.
            viewHolder.title.setBackground( position == lastSelectedIndex ? selectimg
                        : unselectImg);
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
