/*
 * Shows a dialog at the top of the screen naming the first stored account, and 3500 ms after each
 * start asks the host activity to log in with that account's username and encrypted password. A
 * handler message carries the delay. Tapping switch-account removes that message and calls the
 * host's doFinishActivity with this fragment. The host takes part only when it implements
 * OnAutoLoginActionListener. With no stored account or no encrypted password, the switch is
 * attempted right away in onCreate.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.params.bean.AccountInfo;
import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;

import java.util.List;

public class AutoLoginDialogFragment extends BaseDialogFragment implements
        View.OnClickListener, Handler.Callback{

    private static final int AUTO_LOGIN_MESSAGE_WHAT = 0;
    private AccountInfo mAutoLoginAccountInfo;
    /**
     * Created in onAttach with this fragment as its callback, so the delayed message comes back
     * through handleMessage on the attaching thread's looper.
     */
    private Handler mAutoLoginHandler;

    public AutoLoginDialogFragment() {
    }

    public static final AutoLoginDialogFragment newInstance(){
        return new AutoLoginDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAutoLoginHandler = new Handler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isEmpty is called directly on the result, so the conduits must return a non-null list
        // here.
        List<AccountInfo> accounts = HttpEngineApi.getInstance().getEngineConduits().readAllUserAccountInfo();
        mAutoLoginAccountInfo = accounts.isEmpty()
                ? null
                : accounts.get(0);
        // An account without an encrypted password cannot be logged in automatically, so the
        // switch is requested at once. If no listener is available this does nothing, and the
        // dialog still shows.
        if(mAutoLoginAccountInfo == null || TextUtils.isEmpty(mAutoLoginAccountInfo.getEncryptPassword())){
            switchAccount();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View actRootView = doInflateContentView(inflater, container, getLayoutIdentifier("inner_fragment_auto_login"));
        TextView accountTextView = actRootView.findViewById(getViewIdentifier("fragment_auto_login_account_text"));
        // With no account, the text view keeps the text it has in the layout.
        if(mAutoLoginAccountInfo != null){
            accountTextView.setText(getString(
                    getStringIdentifier("hnssn_sdk_auto_login_account"),
                    mAutoLoginAccountInfo.getUsername()));
        }

        Button switchAccount = actRootView.findViewById(getViewIdentifier("fragment_auto_login_switch_account"));
        switchAccount.setOnClickListener(this);
        return actRootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog sits 50 px from the top in
        // landscape and 200 px in portrait.
        boolean isPortrait = Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation;
        if(!isPortrait){
            setEnterAnimationFromTopStyle(50, true);
        }else{
            setEnterAnimationFromTopStyle(200,true);
        }

        // The 3500 ms delay is counted from each onStart; a message still pending from an earlier
        // start is dropped.
        mAutoLoginHandler.removeMessages(AUTO_LOGIN_MESSAGE_WHAT);
        mAutoLoginHandler.sendEmptyMessageDelayed(AUTO_LOGIN_MESSAGE_WHAT, 3500);
    }

    /**
     * Returns null when the fragment has no context or when the activity does not implement the
     * interface.
     */
    private OnAutoLoginActionListener getOnAutoLoginActionListener() {
        if(!isNullContext()){
            FragmentActivity activity = getActivity();
            if(activity instanceof OnAutoLoginActionListener){
                return (OnAutoLoginActionListener) activity;
            }
        }
        return null;
    }

    /**
     * Passes the stored encrypted password into the md5Password parameter. It does nothing if the
     * account or the listener is missing.
     */
    private void doAutoLogin(){
        OnAutoLoginActionListener onAutoLoginActionListener = getOnAutoLoginActionListener();
        if(onAutoLoginActionListener != null && mAutoLoginAccountInfo != null){

            onAutoLoginActionListener.doAutoLoginInfo(
                    mAutoLoginAccountInfo.getUsername(),
                    mAutoLoginAccountInfo.getEncryptPassword());
        }
    }

    /**
     * The pending auto-login is cancelled before the host is asked to finish, with or without an
     * account. With no listener, nothing happens.
     */
    private void switchAccount(){
        OnAutoLoginActionListener onAutoLoginActionListener = getOnAutoLoginActionListener();
        if(onAutoLoginActionListener != null){
            //点击切换账号
            mAutoLoginHandler.removeMessages(AUTO_LOGIN_MESSAGE_WHAT);

            onAutoLoginActionListener.doFinishActivity(this);
        }
    }

    /**
     * Pins the window to the top at full width and wrapped height, shifted down by margin pixels,
     * with the named animation style. dimAmount is set to 0 only when allowDimBackground is false;
     * otherwise the window's own dim is left alone. This needs getDialog() to be non-null, as it
     * is in onStart.
     */
    protected void setEnterAnimationFromTopStyle(int margin, boolean allowDimBackground){
        Window window = getDialog().getWindow();
        if(window != null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(getStyleIdentifier("HN669GlobalAutoDialogTheme"));

            DisplayMetrics d = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);

            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.TOP;
            attrs.y = margin;
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if(!allowDimBackground){
                attrs.dimAmount  = 0.0f;
            }
            window.setAttributes(attrs);
        }
    }

    @Override
    public void onClick(View v) {
        switchAccount();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The isResumed check drops a login that fires while the fragment is not resumed; the next
        // onStart posts a new message. Returning true marks every message as handled.
        if(msg.what == AUTO_LOGIN_MESSAGE_WHAT && isResumed()){
            doAutoLogin();
        }
        return true;
    }

    /**
     * Implemented by the host activity. md5Password receives the stored encrypted password.
     */
    public interface OnAutoLoginActionListener extends OnFinishActivityListener {
        void  doAutoLoginInfo(String username, String md5Password);
    }

}
