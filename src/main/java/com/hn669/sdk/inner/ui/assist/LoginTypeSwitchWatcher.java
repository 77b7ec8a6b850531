/*
 * Drives a two-state login-mode switch made of two text views: the master shows the current mode
 * and the slave shows the mode a click changes to. Clicking the slave flips the mode, swaps both
 * labels and tells the listener. Setting the mode from code swaps the labels without telling the
 * listener.
 */
package com.hn669.sdk.inner.ui.assist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hn669.sdk.inner.utils.ResUtils;

public class LoginTypeSwitchWatcher implements View.OnClickListener
{
    public static final int SWITCH_MODE_WHICH_CELLPHONE = 0;  // 手机号快捷登录
    public static final int SWITCH_MODE_WHICH_ACCOUNT = 1;    //账号登录

    private final TextView mMasterSwitchView;
    /**
     * Holds the label strings, indexed by the mode constants. They are filled only when the slave
     * view is non-null.
     */
    private final String[] mSwitchText = new String[2];
    private final TextView mSlaveSwitchView;
    /**
     * Starts at 0, the cellphone mode, so a click before any call to setCurrentLoginType switches
     * to account mode.
     */
    private int mCurrentLoginType;
    private OnLoginTypeSwitchChangeListener mSwitchChangeListener;

    public interface OnLoginTypeSwitchChangeListener {
        void OnLoginTypeSwitchChanged(View v, int switchto);
    }

    public LoginTypeSwitchWatcher(TextView topView, TextView slaveView) {
        mMasterSwitchView = topView;
        mSlaveSwitchView = slaveView;

        // With no slave view, no labels are loaded and no click handler is set.
        // setCurrentLoginType uses both views, so callers that switch modes must pass one.
        if (null != slaveView) {
            final Context context = slaveView.getContext();
            mSwitchText[SWITCH_MODE_WHICH_CELLPHONE] = ResUtils.getString(context, "hnssn_login_switch_cellphone");
            mSwitchText[SWITCH_MODE_WHICH_ACCOUNT] = ResUtils.getString(context, "hnssn_login_switch_account");
            slaveView.setOnClickListener(this);
        }
    }

    public OnLoginTypeSwitchChangeListener getOnLoginTypeSwitchChangeListener() {
        return mSwitchChangeListener;
    }

    public void setOnLoginTypeSwitchChangeListener(OnLoginTypeSwitchChangeListener l) {
        mSwitchChangeListener = l;
    }

    private final void setCurrentLoginType(int type, boolean isUserSwitch) {
        mCurrentLoginType = type;

        // Any value other than the cellphone constant is shown as account mode. The slave view's
        // tag holds the label of the mode now shown.
        if (SWITCH_MODE_WHICH_CELLPHONE == mCurrentLoginType) {
            mMasterSwitchView.setText(mSwitchText[SWITCH_MODE_WHICH_CELLPHONE]);
            mSlaveSwitchView.setText(mSwitchText[SWITCH_MODE_WHICH_ACCOUNT]);
            mSlaveSwitchView.setTag(mSwitchText[SWITCH_MODE_WHICH_CELLPHONE]);
        } else {
            mMasterSwitchView.setText(mSwitchText[SWITCH_MODE_WHICH_ACCOUNT]);
            mSlaveSwitchView.setText(mSwitchText[SWITCH_MODE_WHICH_CELLPHONE]);
            mSlaveSwitchView.setTag(mSwitchText[SWITCH_MODE_WHICH_ACCOUNT]);
        }

        // Only user clicks reach the listener, which receives the slave view and the new mode.
        if (null != mSwitchChangeListener && isUserSwitch) {
            mSwitchChangeListener.OnLoginTypeSwitchChanged(mSlaveSwitchView, mCurrentLoginType);
        }
    }

    public final void setCurrentLoginType(int type) {
        setCurrentLoginType(type, false);
    }

    public final boolean isCurrentCellphoneLoginType() {
        return SWITCH_MODE_WHICH_CELLPHONE == mCurrentLoginType;
    }

    @Override
    public void onClick(View view)
    {
        if (isCurrentCellphoneLoginType()) {
            setCurrentLoginType(SWITCH_MODE_WHICH_ACCOUNT, true);
        } else {
            setCurrentLoginType(SWITCH_MODE_WHICH_CELLPHONE, true);
        }
    }
}
