/*
 * Shows the login dialog: a swipeable pager that holds the login-type pages, a one-key login
 * button and a close button. newInstance packs the starting page index into the fragment
 * arguments, and onCreateView reads it back. The pager and the labels stay in sync both ways.
 * Selecting a page updates the title and switch-text watcher and the hosting UserLoginActivity. A
 * tap on the switch text comes back through OnLoginTypeSwitchChanged and moves the pager. User
 * actions are not handled here; they are forwarded to the host activity when it implements
 * OnUserActionListener.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.ui.activity.UserLoginActivity;
import com.hn669.sdk.inner.ui.assist.LoginTypeSwitchAdapter;
import com.hn669.sdk.inner.ui.assist.LoginTypeSwitchOnlyAccountAdapter;
import com.hn669.sdk.inner.ui.assist.LoginTypeSwitchWatcher;
import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;
import com.hn669.sdk.inner.ui.view.ExViewPager;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.XmlUtils;

public class LoginDialogFragment extends BaseDialogFragment implements View.OnClickListener,
        ViewPager.OnPageChangeListener, LoginTypeSwitchWatcher.OnLoginTypeSwitchChangeListener {

    /**
     * Argument key under which newInstance stores the page index to open first.
     */
    private static final String INIT_LOGIN_TYPE = "init_login_type";

    private Button mOneKeyLoginBtn;
    private ImageButton mCloseDialogBtn;
    private ExViewPager mLoginTypeViewPager;
    private LoginTypeSwitchWatcher mLoginTypeSwitchWatcher;


    /**
     * Builds the fragment with its starting pager page stored in the arguments bundle.
     * onCreateView reads that value back, so instances should be created through this method and
     * not the bare constructor.
     */
    public static final LoginDialogFragment newInstance(int loginType) {
        Log.e("loginType","newInstance."+loginType);
        LoginDialogFragment fragment = new LoginDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(INIT_LOGIN_TYPE, loginType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = doInflateContentView(inflater, container,
                getLayoutIdentifier("inner_activity_login"));
        TextView titleTv = (TextView) root.findViewById(
                getViewIdentifier("activity_login_title_text"));
        TextView switchTv = (TextView) root.findViewById(
                getViewIdentifier("activity_login_switch_text"));
        // The watcher owns the title and switch labels. It reports switch taps through
        // OnLoginTypeSwitchChanged and is told the visible page from onPageSelected.
        mLoginTypeSwitchWatcher = new LoginTypeSwitchWatcher(titleTv, switchTv);
        //设置管理切换事件监听器
        mLoginTypeSwitchWatcher.setOnLoginTypeSwitchChangeListener(this);
        mOneKeyLoginBtn = (Button) root.findViewById(
                getViewIdentifier("activity_login_onekey_register_btn"));
        mCloseDialogBtn = (ImageButton) root.findViewById(
                getViewIdentifier("activity_login_finish_btn"));
        mLoginTypeViewPager = (ExViewPager) root.findViewById(
                getViewIdentifier("activity_login_type_viewpager"));
        mLoginTypeViewPager.setGestureSlideEnable(true);
        mLoginTypeViewPager.addOnPageChangeListener(this);
        // The one-key button is hidden when the channel flag is set and the SDK version name
        // equals exactly "3.1.12". In every other case its visibility follows the SDK's
        // quick-register switch.
        if (XmlUtils.isPutInChannel()&&"3.1.12".equals(XmlUtils.getSdkVersionName())){
            mOneKeyLoginBtn.setVisibility(View.GONE);
        }else {
            mOneKeyLoginBtn.setVisibility(WanSDK.getInstance().isShowQuickRegister()?View.VISIBLE:View.GONE);
        }

        // When the stored config closes phone login, the pager gets the account-only adapter and
        // the switch icon and text are hidden, so no other page can be reached. Otherwise the
        // adapter with both login types is used.
        if (HttpEngineApi.getInstance().getEngineConduits().readClosePhoneLogin()) {
            mLoginTypeViewPager.setAdapter(new LoginTypeSwitchOnlyAccountAdapter
                    (getChildFragmentManager()));
            titleTv.setText(ResUtils.getString(getContext(), "hnssn_login_switch_account"));
            root.findViewById(getViewIdentifier("activity_login_switch_icon")).setVisibility(View.GONE);
            switchTv.setVisibility(View.GONE);
        } else {
            mLoginTypeViewPager.setAdapter(new LoginTypeSwitchAdapter(getChildFragmentManager()));
        }
        Log.e("loginType","fragment."+getArguments().getInt(INIT_LOGIN_TYPE));
        // Falls back to page 1 when the key is absent. ViewPager clamps an index past the
        // adapter's last page to the last page, which matters with the account-only adapter.
        mLoginTypeViewPager.setCurrentItem(getNotNullArguments().getInt(INIT_LOGIN_TYPE, 1));
        mOneKeyLoginBtn.setOnClickListener(this);
        mCloseDialogBtn.setOnClickListener(this);
        return root;
    }

    /**
     * Returns the host activity as the listener, or null when the context is gone or the activity
     * does not implement the interface. Callers then drop the action without any feedback.
     */
    private OnUserActionListener getOnUserActionListener() {
        OnUserActionListener listener = null;
        if (!isNullContext()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof LoginDialogFragment.OnUserActionListener) {
                listener = (LoginDialogFragment.OnUserActionListener) activity;
            }
        }
        return listener;
    }

    @Override
    public void onClick(View v) {
        if (v == mCloseDialogBtn) {
            finishActivity();
        } else if (v == mOneKeyLoginBtn) {
            // When privacy consent is required, the one-key action is blocked until the agreement
            // is ticked. The code asks the adapter for the item at the current pager position and
            // treats any page that is not a phone page as an account page.
            if (XmlUtils.isNeedPrivate()) {
                FragmentPagerAdapter adapter = (FragmentPagerAdapter) mLoginTypeViewPager.getAdapter();
                Fragment loginFragment = adapter.getItem(mLoginTypeViewPager.getCurrentItem());
                boolean checked;
                if (loginFragment instanceof PhoneLoginFragment) {
                    PhoneLoginFragment phoneLoginFragment = (PhoneLoginFragment) loginFragment;
                    checked = phoneLoginFragment.isChecked();
                } else {
                    AccountLoginFragment accountLoginFragment = (AccountLoginFragment) loginFragment;
                    checked = accountLoginFragment.isChecked();
                }
                if (!checked) {
                    Toast.makeText(getActivity(), "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
                }else {
                    // The button is disabled before forwarding so a second tap cannot start the
                    // flow twice. Nothing in this class turns it back on.
                    mOneKeyLoginBtn.setEnabled(false);
                    mOneKeyLoginBtn.setClickable(false);
                    nextToQuickRegisterActivity();
                }

            }else {
                mOneKeyLoginBtn.setEnabled(false);
                mOneKeyLoginBtn.setClickable(false);
                nextToQuickRegisterActivity();
            }
        }
    }

    private void nextToQuickRegisterActivity() {
        OnUserActionListener listener = getOnUserActionListener();
        if (listener != null) {
            listener.doNextToOneKeyLogin();
        }
    }

    private void finishActivity() {
        OnUserActionListener listener = getOnUserActionListener();
        if (listener != null) {
            listener.doFinishActivity(this);
        }
    }

    /**
     * The watcher calls this when the user switches login type. It smooth-scrolls the pager, which
     * then fires onPageSelected and refreshes the labels.
     */
    @Override
    public void OnLoginTypeSwitchChanged(View v, int loginType) {
        mLoginTypeViewPager.setCurrentItem(loginType, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        if (mLoginTypeSwitchWatcher != null) {
            mLoginTypeSwitchWatcher.setCurrentLoginType(position);
        }
        if (!isNullContext()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof UserLoginActivity) {
                ((UserLoginActivity) activity).setCurrentLoginType(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * Contract the host activity implements to receive login actions from this dialog and its
     * pages. Finishing comes from the inherited OnFinishActivityListener.
     */
    public interface OnUserActionListener extends OnFinishActivityListener {
        //提交手机号
        void doSubmitCellPhoneNumber(String cellphone, String code);
        //使用密码登录
        void doSubmitLoginInfo(String account, String password);
        //去注册界面
        void doNextToQuickRegister();
        //一键登录
        void doNextToOneKeyLogin();
        //修改密码
        void doNextToChangePassword(String account);
    }
}
