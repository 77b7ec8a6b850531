/*
 * Shows a dialog of game notices: a title list, the selected notice's title and HTML body, and a
 * contact button. The notices and an optional PopupConfig come from the arguments Bundle. The
 * config's UI type picks the layout and is passed to the list adapter. The adapter holds the
 * selected index, and setData reads the selected item back from it to refresh the title, web
 * content and contact button, both at creation and on each list tap. Tapping the title or the
 * contact button opens FloatExtensionBarActivity with a WindowMessage naming a tab, and close asks
 * the host activity to finish.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.params.bean.GameNoticeModel;
import com.hn669.sdk.inner.params.bean.PopupConfig;
import com.hn669.sdk.inner.params.bean.WindowMessage;
import com.hn669.sdk.inner.ui.activity.FloatExtensionBarActivity;
import com.hn669.sdk.inner.ui.assist.GameNoticeListAdapter;
import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;

import java.util.ArrayList;
import java.util.List;

public class GameNoticeFragment extends BaseDialogFragment 
	implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	private ListView titleListView;
	private TextView titleText;
	private WebView contentWebview;
	private ImageView closeBtn;
	private Button contactBtn;
	private List<GameNoticeModel> gameNoticeModels;
	private GameNoticeListAdapter mListAdapter;
	
	public GameNoticeFragment() {
		super();
		// Starts empty so the adapter gets a non-null list when the arguments carry no "notice"
		// entry.
		this.gameNoticeModels = new ArrayList<>();
	}
	
	/**
	 * 获取GameNoticeFragment实例对象
	 * 
	 * @param bundle Bundle包裹对象.
	 * @return
	 */
	public static final GameNoticeFragment  newInstance(Bundle bundle) {
		GameNoticeFragment fragment = new GameNoticeFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Arguments are expected to be set, as newInstance does; the containsKey calls are made on
		// them directly.
		Bundle bundle = getArguments();
		if(bundle.containsKey("notice")){
			this.gameNoticeModels = bundle.getParcelableArrayList("notice");
		}
		// Only a value of 1 selects inner_fragment_game_notice. The default 0 and any other value
		// use inner_fragment_game_notice_chuanqi.
		int noticeUIType = 0;
		if(bundle.containsKey("popupConfig")) {
			PopupConfig config = bundle.getParcelable("popupConfig");
			noticeUIType = config.getNoticeUIType();
		}
		
		final View currentRootView = doInflateContentView(inflater, container,
				 noticeUIType == 1 ?
				 getLayoutIdentifier("inner_fragment_game_notice")
				 : getLayoutIdentifier("inner_fragment_game_notice_chuanqi"));
		titleListView = (ListView) currentRootView.findViewById(getViewIdentifier("gamenotice_listview"));
		closeBtn = (ImageView) currentRootView.findViewById(getViewIdentifier("gamenotice_close"));
		closeBtn.setOnClickListener(this);
		contactBtn = (Button) currentRootView.findViewById(getViewIdentifier("gamenotice_button"));
		contactBtn.setOnClickListener(this);
		titleText = (TextView) currentRootView.findViewById(getViewIdentifier("gamenotice_title"));
		titleText.setOnClickListener(this);
		contentWebview = (WebView) currentRootView.findViewById(getViewIdentifier("gamenotice_content"));
		// A transparent web view background lets the dialog's own background show behind the
		// notice HTML.
		contentWebview.setBackgroundColor(Color.TRANSPARENT);
		contentWebview.getBackground().setAlpha(0);
		contentWebview.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
				// 在onPageFinished事件中，当加载结束时，自动向上滑动内容区域.
				// 解决随着内容的增加，将其显示在滑动条的最后，应显示在头部的位置不会随着内容改变而变化的问题.
				super.onPageFinished(view, url);
				view.scrollTo(0, 0);
			}
			
		});
		titleListView = (ListView) currentRootView.findViewById(getViewIdentifier("gamenotice_listview"));
		titleListView.setOnItemClickListener(this);
		
		mListAdapter = new GameNoticeListAdapter(noticeUIType);
		mListAdapter.setAdapterData(gameNoticeModels);
		// Selecting index 0 up front makes the first notice appear as soon as the dialog opens.
		mListAdapter.setLastSelectedIndex(0);
		titleListView.setAdapter(mListAdapter);
		setData();
		
		return currentRootView;
	}
	
	private void setData() {
		// When no item is selected, the title, body and button keep their layout defaults.
		GameNoticeModel model = mListAdapter.getSelectItem();
		if (model != null) {
			titleText.setText(model.getTitle());
			// The notice body is passed as an HTML string with no base URL, so relative links in
			// it have nothing to resolve against.
			contentWebview.loadDataWithBaseURL(null, model.getContent(), "text/html", "utf-8", null);
			// A switch of 1 shows the contact button; 0 or any other value hides it.
			if(model.getKFBTSwitch() != 1){
				contactBtn.setVisibility(View.GONE);
			}else{
				contactBtn.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The selection is updated first because setData reads the selected item back from the
		// adapter.
		mListAdapter.setLastSelectedIndex(position);
		setData();
	}

	@Override
	public void onClick(View v) {
		if(v.equals(closeBtn)){
			// Null when there is no context or the host does not implement the listener; the close
			// tap then does nothing.
			OnFinishActivityListener listener = getOnFinishActivityListener();
			if (listener != null) {
				listener.doFinishActivity(this);
			}
		}else 
			if(v.equals(titleText)){
				GameNoticeModel model = mListAdapter.getSelectItem();
				// With no notice selected (an empty list) there is nothing to open.
				if (model == null) return;
				Intent intent = new Intent(getActivity(), FloatExtensionBarActivity.class);
				WindowMessage message = new WindowMessage();
				// The tab "service" is sent as jump type "customer"; other values pass through. The
				// selected item's jump tab must be non-null here.
				message.setJumpType(!model.getJumpToTab().equals("service") ? model.getJumpToTab() : "customer");
				if(!TextUtils.isEmpty(model.getExtraField())) {
					// For example, an extra field "id" with article id 12 appends "&id=12".
					message.setAppendString("&" + model.getExtraField() + "=" + model.getArticleId());
				}
				// Restricting the intent to this app's package keeps it from resolving elsewhere.
				// The new-task flag launches the activity in its own task.
				intent.setPackage(getActivity().getPackageName());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("float_window_bind_ata", message);
				getActivity().startActivity(intent);
			}else if(v.equals(contactBtn)){
				GameNoticeModel model = mListAdapter.getSelectItem();
				if (model == null) return;
				Intent intent = new Intent(getActivity(), FloatExtensionBarActivity.class);
				WindowMessage message = new WindowMessage();
				// Same tab mapping as the title tap, but no extra field parameter is appended.
				message.setJumpType(!model.getJumpToTab().equals("service") ? model.getJumpToTab() : "customer");
				intent.setPackage(getActivity().getPackageName());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("float_window_bind_ata", message);
				getActivity().startActivity(intent);
			}
	}

	/**
	 * 获取OnFinishActivityListener接口
	 *
	 * @return
	 */
	private OnFinishActivityListener getOnFinishActivityListener() {
		// Returns the host activity only when a context exists and the activity implements
		// OnFinishActivityListener; otherwise it returns null.
		if (isNullContext()) {
			return null;
		} else {
			FragmentActivity activity = getActivity();
			if (activity instanceof OnFinishActivityListener) {
				return (OnFinishActivityListener) activity;
			}
		}
		return null;
	}
}
