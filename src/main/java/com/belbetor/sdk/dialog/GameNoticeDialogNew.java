/*
 * Shows a themed notice dialog with tabs. A BelbeTorNewPopup provides the background, close,
 * divider and title images, the title colour and the list of notice contents. The Builder
 * constructor inflates the layout and wires its views. setData(popup, drawables) applies the
 * theme, fills the tab adapter and shows tab 0, and create() puts the view into a Dialog.
 * Selecting a tab redraws the title, HTML body and optional contact image button, and tapping that
 * button opens the selected content's kefu URL in an external app. The outer class only passes
 * show, dismiss and setCancelable to that dialog, and checks for null first.
 */
package com.belbetor.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hn669.sdk.inner.ui.assist.GameNoticeListAdapterNew;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.WL;
import com.belbetor.sdk.verify.BelbeTorNewPopup;
import com.belbetor.sdk.verify.BelbeTorNewPopupContent;
import com.squareup.picasso.Picasso;

public class GameNoticeDialogNew {

    final Builder builder;
    private final Dialog dialog;

    private GameNoticeDialogNew(Builder builder) {
        this.builder = builder;
        // Set from the dialog that create() builds just before this constructor runs; the null
        // checks below keep the wrapper methods from acting without one.
        this.dialog = builder.dialog;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
    }

    /**
     * The builder listens to its own views, so onClick and onItemClick act on its adapter
     * selection and its dialog field.
     */
    public static class Builder implements View.OnClickListener, AdapterView.OnItemClickListener {
        private Context context;
        private Dialog dialog;
        private View contentView;

        private ListView titleListView;
        private TextView titleText;
        private WebView contentWebview;
        private ImageView contactBtn;
        private ImageView closeBtn;
        private ImageView backgroundImage;
        private ImageView diverImage;
        private GameNoticeListAdapterNew mListAdapter;
        private BelbeTorNewPopup mjhToolsNewPopup;
        private ImageView titleImage;

        public Builder(Context context) {
            this.context = context;
            int layoutId = ResUtils.getLayoutIdentifier(context, "inner_game_notice_new");
            contentView = (LayoutInflater.from(context)).inflate(layoutId, null);
            // Every view is looked up by resource name through ResUtils; the images here stay
            // empty until setData(popup, …) loads the theme into them.
            closeBtn = (ImageView) contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_close"));
            closeBtn.setOnClickListener(this);
            contactBtn = (ImageView) contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_button"));
            contactBtn.setOnClickListener(this);
            backgroundImage = (ImageView) contentView.findViewById(ResUtils.getViewIdentifier(context, "notice_background"));
            diverImage = (ImageView) contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_line"));
            titleImage = (ImageView) contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_title_image"));
            titleText = (TextView) contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_title"));
            contentWebview = (WebView) contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_content"));

            //webview透明
            contentWebview.setBackgroundColor(Color.TRANSPARENT);
            // Besides the transparent colour, the background drawable's alpha is zeroed so the
            // themed background image shows behind the page.
            contentWebview.getBackground().setAlpha(0);
            contentWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // One web view serves every tab, so each finished load returns to the top
                    // rather than keeping the previous tab's scroll position.
                    view.scrollTo(0, 0);
                }
            });

            titleListView = (ListView) contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_listview"));
            // Tab taps go to onItemClick, which moves the selection and calls setData().
            titleListView.setOnItemClickListener(this);
            mListAdapter = new GameNoticeListAdapterNew();
            WL.e("ConfirmDialog", "ConfirmDialog");
        }

        /**
         * Redraws from the adapter's selected content; if nothing is selected, as with an empty
         * contents list, the previous view is left as it was.
         */
        private void setData() {
            BelbeTorNewPopupContent model = mListAdapter.getSelectItem();
            if (model != null) {
                titleText.setText(model.getTitle());
                contentWebview.loadDataWithBaseURL(null, model.getContent(), "text/html", "utf-8", null);
                // Example: a kefu switch of 1 shows the button and loads its image; 0 or any other
                // value hides it.
                if (model.getKefuSwitch() != 1) {
                    contactBtn.setVisibility(View.GONE);
                } else {
                    contactBtn.setVisibility(View.VISIBLE);
                    // The button image is fetched again on each selection with the switch on, so
                    // each content item can have its own button image.
                    Picasso.with(context).load(model.getKefuBtnImg()).into(contactBtn);
                }
            }
        }

        /**
         * Applies the popup theme, then fills the tab list. normalDrawable is the unselected tab
         * background and selectDrawable the selected one; they and the two title colours go to the
         * adapter for the two tab states.
         */
        public GameNoticeDialogNew.Builder setData(BelbeTorNewPopup belbeTorNewPopup,Drawable normalDrawable,Drawable selectDrawable) {
            // Stored only as the theme source; every value below is read from it.
            mjhToolsNewPopup = belbeTorNewPopup;
            //设置内容区域背景图
            Picasso.with(context).load(mjhToolsNewPopup.getBgMainImg()).into(backgroundImage);
            //设置关闭按钮
            Picasso.with(context).load(mjhToolsNewPopup.getCloseBgOmg()).into(closeBtn);
            //设置分隔线
            Picasso.with(context).load(mjhToolsNewPopup.getTabContentImg()).into(diverImage);
            //设置标题区域背景图
            Picasso.with(context).load(mjhToolsNewPopup.getContentBgImg()).into(titleImage);
            //设置标题字体颜色
            try {
                // The stored colour has no leading hash. For example, "FF8800" becomes "#FF8800".
                // A value that Color.parseColor rejects throws and is caught below.
                titleText.setTextColor(Color.parseColor("#" + mjhToolsNewPopup.getContentTitleColor()));
            } catch (Exception e) {
                // A bad or missing colour is only logged, and the title keeps the colour from the
                // layout.
                e.printStackTrace();
            }
            // The selected drawable is passed before the normal one, and the selected title colour
            // before the unselected one, so the argument order differs from this method's
            // parameter order.
            mListAdapter.setAdapterData(mjhToolsNewPopup.getContents(),selectDrawable,normalDrawable,mjhToolsNewPopup.getTitleSelectColor(),mjhToolsNewPopup.getTitleUnselectColor());
            // Tab 0 is selected before the adapter is attached, so the dialog always opens on the
            // first content item.
            mListAdapter.setLastSelectedIndex(0);
            titleListView.setAdapter(mListAdapter);
            setData();
            return this;
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mListAdapter.setLastSelectedIndex(position);
            setData();
        }

        /**
         * Must run before the close button is tapped, because onClick dismisses the dialog field
         * that is assigned only here. Touches outside the dialog do not close it.
         */
        public GameNoticeDialogNew create() {

            dialog = new Dialog(context, ResUtils.getStyleIdentifier(context, "hnssn_dialog"));
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(false);

            return new GameNoticeDialogNew(this);
        }

        @Override
        public void onClick(View v) {
            if (v == closeBtn) {
                dialog.dismiss();
            } else if (v == contactBtn) {
                // The page is the kefu URL of whichever tab is selected now; ACTION_VIEW lets the
                // system choose the app that opens it.
                Uri uri = Uri.parse(mListAdapter.getSelectItem().getKefuUrl()); //跳转到浏览器
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }
}
