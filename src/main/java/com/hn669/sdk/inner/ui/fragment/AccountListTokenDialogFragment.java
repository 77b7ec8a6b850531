/*
 * Shows the same account list as AccountListDialogFragment, from the "userInfos" argument and with
 * the same layout, but leaves the phone text empty and submits no code. On confirm it passes the
 * account at the last tapped position and null to
 * AccountListDialogFragment.OnUserLoginActionListener on the host activity; the return button
 * calls doFinishActivity. Selection is tracked in lastSelectedView and lastSelectedPosition and
 * copied into the adapter and the rows' view holders, as in the other list fragment.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.params.bean.SimpleUserInfo;
import com.hn669.sdk.inner.ui.assist.AccountListAdapter;

public class AccountListTokenDialogFragment extends BaseDialogFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView mUserHeadSculpture;
    private Button mConfirmLoginBtn;
    private ListView mAccountListView;
    private Button mReturnLoginBtn;

    // 缓存列表的适配器
    private AccountListAdapter mListAdapter;

    // 最后一个选中的Item
    private View lastSelectedView;
    // 最后一个选中的position
    private int lastSelectedPosition;

    public static final AccountListTokenDialogFragment newInstance(Bundle args) {
        AccountListTokenDialogFragment instance = new AccountListTokenDialogFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = doInflateContentView(inflater, container, getLayoutIdentifier("inner_activity_account_lists"));

        mUserHeadSculpture = view.findViewById(getViewIdentifier("activity_account_head_sculpture"));
        mConfirmLoginBtn = view.findViewById(getViewIdentifier("activity_account_login_btn"));
        mAccountListView = view.findViewById(getViewIdentifier("activity_account_user_account_lv"));
        mReturnLoginBtn = view.findViewById(getViewIdentifier("activity_account_return_login"));
        TextView userCellPhone = view.findViewById(getViewIdentifier("activity_account_user_cellphone"));

        // 设置点击监听
        mConfirmLoginBtn.setOnClickListener(this);
        mReturnLoginBtn.setOnClickListener(this);
        mAccountListView.setOnItemClickListener(this);

        mListAdapter = new AccountListAdapter();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Cleared only when arguments exist; with no arguments the layout's text stays and the
            // adapter gets no data.
            userCellPhone.setText("");
            mListAdapter.setAdapterData(arguments.<SimpleUserInfo>getParcelableArrayList("userInfos"));
        }

        mAccountListView.setAdapter(mListAdapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm and return buttons register this listener, so the else branch is the
        // return button.
        if (mConfirmLoginBtn == v) {
            // 确定登录
            AccountListDialogFragment.OnUserLoginActionListener loginActionListener = getOnUserLoginActionListener();
            if (loginActionListener != null) {
                // Passes null where AccountListDialogFragment passes its "code" argument.
                loginActionListener.doSubmitLoginAccountInfo(mListAdapter.getItem(lastSelectedPosition), null);
            }
        } else {
            // 返回登录
            AccountListDialogFragment.OnUserLoginActionListener loginActionListener = getOnUserLoginActionListener();
            if (loginActionListener != null) {
                loginActionListener.doFinishActivity(this);
            }
        }
    }

    /**
     * Null when the context is gone or the host does not implement the shared listener interface;
     * the click then does nothing.
     */
    @Nullable
    private AccountListDialogFragment.OnUserLoginActionListener getOnUserLoginActionListener() {
        AccountListDialogFragment.OnUserLoginActionListener loginActionListener = null;
        if (!isNullContext()) {
            FragmentActivity contextObj = getActivity();
            if (contextObj instanceof AccountListDialogFragment.OnUserLoginActionListener) {
                loginActionListener = (AccountListDialogFragment.OnUserLoginActionListener) contextObj;
            }
        }
        return loginActionListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Before the first tap the view at child index getFirstVisiblePosition() is unchecked,
        // then the tapped row is marked.
        if (lastSelectedView == null) {
            // 将第一个显示出来的条目置位
            View firstVisibleView = parent.getChildAt(parent.getFirstVisiblePosition());
            resetItemViewSelectedState(firstVisibleView, false);
        }

        // Tapping the row that is already selected changes nothing. A row view that scrolling
        // reused for another account is told by its position.
        if (lastSelectedView != view || lastSelectedPosition != position) {
            // 设置为不选中
            resetItemViewSelectedState(lastSelectedView, false);
            // 设置为选中
            resetItemViewSelectedState(view, true);

            // 缓存最后一个选中的view
            lastSelectedView = view;
            // 缓存最后一个选中的位置
            lastSelectedPosition = position;
            // 通知适配器
            mListAdapter.setLastSelectedIndex(position);
        }
    }

    /**
     * Skips null views and rows whose tag is not an AccountListAdapter.ViewHolder; otherwise sets
     * check box and text selection together.
     */
    private void resetItemViewSelectedState(View itemView, boolean select) {
        if (itemView != null) {
            Object holderObject = itemView.getTag();
            if (holderObject instanceof AccountListAdapter.ViewHolder) {
                AccountListAdapter.ViewHolder holder = (AccountListAdapter.ViewHolder) holderObject;
                // 点击区域拦截、选中设置
                holder.checked.setChecked(select);
                holder.account.setSelected(select);
            }
        }
    }

}
