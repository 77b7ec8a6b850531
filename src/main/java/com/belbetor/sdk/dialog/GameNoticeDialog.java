/*
 * Shows a notice dialog with a list of notice titles next to a web view that renders the selected
 * notice's HTML. The Builder constructor inflates the layout and wires its views. setData(List)
 * loads the notices and shows the first one, and create() puts the content view into a Dialog.
 * Tapping a row reselects it and redraws the content, and the contact button opens the float bar
 * activity. The outer class only passes show, dismiss and setCancelable to that dialog, and checks
 * for null first.
 */
package com.belbetor.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hn669.sdk.inner.params.bean.GameNoticeModel;
import com.hn669.sdk.inner.params.bean.WindowMessage;
import com.hn669.sdk.inner.ui.activity.FloatExtensionBarActivity;
import com.hn669.sdk.inner.ui.assist.GameNoticeListAdapter;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.WL;

import java.util.List;

/**
 * 系统公告框
 */
public class GameNoticeDialog  {

    final Builder builder;
    /**
     * Taken from builder.dialog, which create() assigns just before building this wrapper; the
     * null checks below make the three methods do nothing if it is absent.
     */
    private final Dialog dialog;

    private GameNoticeDialog(Builder builder) {
        this.builder = builder;
        this.dialog = builder.dialog;
    }

    public void show(){
        // A dialog that is already visible is not shown again, so repeated show() calls have no
        // further effect.
        if(dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss(){
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    public void setCancelable(boolean flag){
        if(dialog != null) {
            dialog.setCancelable(flag);
        }
    }
    /**
     * The builder is also the listener for its own views, so the click handlers read its adapter
     * selection and its dialog field.
     */
    public static class Builder implements View.OnClickListener,AdapterView.OnItemClickListener{
        private Context context;
        private Dialog dialog;
        private View contentView;

        private ListView titleListView;
        private TextView titleText;
        private WebView contentWebview;
        private Button contactBtn;
        private ImageView closeBtn;
        private GameNoticeListAdapter mListAdapter;

        public Builder (Context context){
            this.context = context;
            int layoutId = ResUtils.getLayoutIdentifier(context, "inner_fragment_game_notice");
            int confirmMessageId = ResUtils.getViewIdentifier(context,"dialog_confirm_message_tv");
            int confirmBtnId = ResUtils.getViewIdentifier(context, "dialog_confirm_btn");
            // Inflated with no parent; create() later attaches it as the dialog's content view.
            contentView = (LayoutInflater.from(context)).inflate(layoutId, null);

            titleListView = (ListView)contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_listview"));


            closeBtn = (ImageView)contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_close"));
            closeBtn.setOnClickListener(this);
            contactBtn = (Button)contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_button"));
            contactBtn.setOnClickListener(this);
            // The button starts hidden, and setData() shows it only for notices whose KF switch is
            // 1.
            contactBtn.setVisibility(View.GONE);

            titleText = (TextView)contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_title"));
            titleText.setOnClickListener(this);
            // The title view stays hidden and its clicks fall through onClick without effect, but
            // setData() still writes each notice's title into it.
            titleText.setVisibility(View.GONE);

            contentWebview = (WebView)contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_content"));

            //webview透明
            contentWebview.setBackgroundColor(Color.TRANSPARENT);
            // Besides the transparent colour, the background drawable's alpha is zeroed so the
            // dialog's own background shows through the page.
            contentWebview.getBackground().setAlpha(0);
            contentWebview.setWebViewClient(new WebViewClient(){

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The same web view is reused for every notice, so each finished load scrolls
                    // back to the top instead of keeping the previous notice's offset.
                    view.scrollTo(0,0);
                }
            });


            titleListView = (ListView)contentView.findViewById(ResUtils.getViewIdentifier(context, "gamenotice_listview"));

            // Row taps go to onItemClick, which moves the adapter's selection and redraws the
            // content.
            titleListView.setOnItemClickListener(this);

            mListAdapter = new GameNoticeListAdapter(1);

            WL.e("ConfirmDialog", "ConfirmDialog");
        }

        /**
         * Redraws the title, body and contact button from the adapter's selected item; when there
         * is none, for example after an empty list, the previous content stays.
         */
        private void setData() {
            GameNoticeModel model = mListAdapter.getSelectItem();
            if(model != null) {
                titleText.setText(model.getTitle());
                // A null base URL with text/html and utf-8 renders the notice's HTML string
                // directly.
                contentWebview.loadDataWithBaseURL(null, model.getContent(), "text/html", "utf-8", null);
                // Example: a switch of 1 shows the contact button; 0 or any other value hides it.
                if(model.getKFBTSwitch() != 1) {
                    contactBtn.setVisibility(View.GONE);
                } else {
                    contactBtn.setVisibility(View.VISIBLE);
                }
            }
        }
        /**
         * Resets the selection to row 0 before attaching the adapter, so the dialog opens on the
         * first notice; returns this for chaining.
         */
        public GameNoticeDialog.Builder setData(List<GameNoticeModel> noticeList) {

            mListAdapter.setAdapterData(noticeList);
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
         * that is only assigned here. Touches outside the dialog do not close it.
         */
        public GameNoticeDialog create(){

            dialog = new Dialog(context, ResUtils.getStyleIdentifier(context, "hnssn_dialog"));
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(false);
            
            return new GameNoticeDialog(this);
        }

        @Override
        public void onClick(View v) {
            // The close button and the contact button react here. Clicks on the title are ignored.
            if (v == closeBtn){
                dialog.dismiss();
            } else if (v == contactBtn) {
                // Opens the float bar on the selected notice's tab, the tab "service" as "customer".
                GameNoticeModel model = mListAdapter.getSelectItem();
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                // Activity, and setPackage keeps the intent inside this app.
                Intent intent = new Intent(context, FloatExtensionBarActivity.class);
                WindowMessage message = new WindowMessage();
                message.setJumpType(!"service".equals(model.getJumpToTab()) ? model.getJumpToTab() : "customer");
                intent.setPackage(context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The message with the chosen jump type goes to the started activity as an extra
                // under this key.
                intent.putExtra("float_window_bind_ata", message);
                context.startActivity(intent);
            }
        }

    }
}
