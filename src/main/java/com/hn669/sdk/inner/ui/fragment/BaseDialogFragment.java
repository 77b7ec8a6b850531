/*
 * Base for the SDK's dialog fragments. It makes the dialog title-less, transparent and
 * non-cancelable, with a height equal to the display height read at attach. It also offers
 * shortcuts that resolve resources by name through ResUtils against the current context, plus
 * helpers for a missing context, for inflation and for arguments.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.ToolsUtils;

public class BaseDialogFragment extends DialogFragment {

    private static final int REQUEST_PERMISSIONS = 0;
    /**
     * Starts as MATCH_PARENT, so if the context is not an Activity,
     * setLayout falls back to matching the parent.
     */
    private int screenHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public BaseDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity){
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            // Math.max against MATCH_PARENT (-1) takes the display height whenever that height is
            // positive, e.g. 1920 gives 1920.
            screenHeight = Math.max(screenHeight, display.getHeight());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is set up here, before the content view is returned. setCancelable(false)
        // stops back presses and outside touches from closing the dialog. The super call returns
        // no view, so subclasses inflate their own.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
        setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected final void checkAppSelfPermission(String permission) {
        ToolsUtils.checkAppSelfPermission(getContext(), permission);
    }

    protected final int getViewIdentifier(String name){
        return ResUtils.getViewIdentifier(getContext(), name);
    }

    protected final int getLayoutIdentifier(String name){
        return ResUtils.getLayoutIdentifier(getContext(), name);
    }

    protected final int getStringIdentifier(String name){
        return ResUtils.getStringIdentifier(getContext(), name);
    }

    protected final int getDrawableIdentifier(String name){
        return ResUtils.getDrawableIdentifier(getContext(), name);
    }

    protected final int getStyleIdentifier(String name){
        return ResUtils.getStyleIdentifier(getContext(), name);
    }

    /**
     * When no inflater is passed, it builds one from the context, and it returns null when there
     * is no context. With a non-null container, the layout is attached to it and the container is
     * returned instead of the layout root.
     */
    protected View doInflateContentView(LayoutInflater layoutInflater,
                                      ViewGroup container,
                                      int layoutId){
        if(layoutInflater == null){
            if(isNullContext()){
                return null;
            }
            layoutInflater = LayoutInflater.from(getContext());
        }
        return layoutInflater.inflate(layoutId, container);
    }

    protected boolean isNullContext(){
        return getContext() == null;
    }

    protected final String getAppName(){
        return ToolsUtils.getAppName(getContext());
    }

    /**
     * Never returns null. When there are no arguments, a new empty Bundle is returned but not
     * stored, so writes to it are not kept.
     */
    protected Bundle getNotNullArguments(){
        Bundle bundle = getArguments();
        return bundle != null? bundle: new Bundle();
    }

}
