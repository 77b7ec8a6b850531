/*
 * Shows an account-and-password login form, prefilled from the accounts that HttpEngineApi's
 * conduits have stored. It hands a checked login, a password-change request or a register request
 * to the hosting activity, but only when that activity implements
 * LoginDialogFragment.OnUserActionListener. The stored accounts sit in mAdapterData, whose first
 * entry is the account shown in the fields. The dropdown popup lists only the other entries, and
 * picking one moves it to the front. Text changes in either field decide whether the submit button
 * is enabled, and a submit goes on only while the agreement box is checked.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.params.bean.AccountInfo;
import com.hn669.sdk.inner.params.bean.ConfigInfo;
import com.hn669.sdk.inner.ui.assist.OnItemRemoveListener;
import com.hn669.sdk.inner.ui.assist.SpinnerListAdapter;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.ui.view.SwitchView;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as the text watcher of both fields, so onClick tells the
 * sources apart by comparing the clicked view with the stored view fields.
 */
public class AccountLoginFragment extends Fragment implements View.OnClickListener,TextWatcher{


    private static final String TAG = AccountLoginFragment.class.getSimpleName();

    /**
     * 用户输入的账号
     */
    private EditText mLoginUserAccountEt;
    /**
     * 用于给ListPopupWindow提供anchor view 让popup显示在抽象view的下方
     */
    private View mLoginUserAccountParentView;
    /**
     * 用户输入的密码
     */
    private EditText mLoginUserPasswordEt;
    /**
     * 显隐用户输入文本 可切换输入的密码可见  不可见
     */
    private SwitchView mSwitchView;
    /**
     * 展示用户历史登录账号信息的列表的开关
     */
    private ImageButton mLoginSpinnerDropdownBtn;
    /**
     * 登录按钮
     */
    private Button mLoginSubmitBtn;
    /**
     * 修改密码按钮
     */
    private Button mChangePasswordBtn;
    /**
     * 注册按钮
     */
    private Button mRegisterBtn;

    /**
     * 登录界面的popup window
     */
    private ListPopupWindow mPopupWindow;

    /**
     * Rebuilt each time the popup opens, over mAdapterData.subList(1, size), so it lists every
     * stored account except the one filled into the fields.
     */
    private SpinnerListAdapter mPopupWindowAdatper;

    /**
     * Stored accounts in display order: index 0 is the account in the fields, and the rest feed
     * the dropdown. It is replaced only when storage returns a non-empty list; otherwise it is
     * reordered or shrunk in place.
     */
    private List<AccountInfo> mAdapterData = new ArrayList<>();


    /**
     * 默认协议的链接
     */
    private final static String DEFAULT_LINK_URL = "https://www.baidu.com";

    //用户协议
    private CheckBox mUserProtocolBox;
    //用户协议按钮
    private View  mUserProtocolBtn;

    /**
     * Returns the host activity only when it implements the listener interface. It returns null
     * before attach, after detach or for any other activity, and each caller then does nothing.
     */
    private LoginDialogFragment.OnUserActionListener getOnUserActionListener() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoginDialogFragment.OnUserActionListener) {
            return (LoginDialogFragment.OnUserActionListener) activity;
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final  View rootLayoutView;
        // Every lookup below runs on whichever layout is inflated, so both layouts must define the
        // ids that are looked up unconditionally. Inflating with a null root means the layout's
        // root layout params are not applied here.
        if(XmlUtils.isNeedPrivate()){
            //隐私协议展示
             rootLayoutView = inflater.inflate(ResUtils.getLayoutIdentifier(getActivity(),
                    "inner_include_viewstub_login_account_private"), null);
        }else{
            //正常
            rootLayoutView = inflater.inflate(ResUtils.getLayoutIdentifier(getActivity(),
                    "inner_include_viewstub_login_account"), null);
        }
        mLoginUserAccountParentView = rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                "activity_login_account_parent"));
        mLoginUserAccountEt = rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                "activity_login_account_et"));
        mLoginUserPasswordEt = rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                "activity_login_password_et"));
        // 设置密码遮盖状态
        mLoginUserPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mLoginSpinnerDropdownBtn = rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                "activity_login_spinner_imgbtn"));
        mSwitchView = rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                "activity_login_switch_btn"));
        mLoginSubmitBtn = rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                "activity_login_submit_btn"));
        mChangePasswordBtn = rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                "activity_login_forget_password_btn"));
        mRegisterBtn = rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                "activity_login_register_btn"));

        mUserProtocolBox=rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                "activity_register_user_protocol_cbox"));

        mUserProtocolBtn = rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                "activity_register_user_protocol_btn"));
        mUserProtocolBtn.setOnClickListener(this);

        // In privacy mode the agreement row is shown and starts unchecked, so the user must tick
        // it before a submit goes on. Otherwise the row is hidden and pre-checked, so the check in
        // onClick passes. Both branches cast the checkbox's direct parent to LinearLayout, so the
        // layouts must nest it that way.
        if(XmlUtils.isNeedPrivate()){
                LinearLayout parent = (LinearLayout) mUserProtocolBox.getParent();
                parent.setVisibility(View.VISIBLE);
                mUserProtocolBox.setChecked(false);

            //隐私协议链接
            if(!TextUtils.isEmpty(XmlUtils.getPrivateUrl())){
                TextView textView=rootLayoutView.findViewById(ResUtils.getViewIdentifier(getActivity(),
                        "activity_register_private"));
                // Html.fromHtml turns the anchor into a tappable link span, and the
                // LinkMovementMethod set on the next line is what lets a tap on it open the URL.
                textView.setText(Html.fromHtml("<a href='"+XmlUtils.getPrivateUrl()+"'>《隐私协议》</a>"));
                textView.setMovementMethod(LinkMovementMethod.getInstance());

            }
        }else{
            LinearLayout parent = (LinearLayout) mUserProtocolBox.getParent();
            parent.setVisibility(View.GONE);
            mUserProtocolBox.setChecked(true);
        }

        // 渠道包且为 3.1.12 版本时隐藏注册按钮
        if(XmlUtils.isPutInChannel()&&"3.1.12".equals(XmlUtils.getSdkVersionName())){
            mRegisterBtn.setVisibility(View.GONE);
        }else{
            mRegisterBtn.setVisibility(View.VISIBLE);
        }



        mSwitchView.setOnClickListener(this);
        mLoginSpinnerDropdownBtn.setOnClickListener(this);
        mLoginSubmitBtn.setOnClickListener(this);
        mChangePasswordBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);

        // One watcher serves both fields, so an edit in either field re-checks the submit button.
        mLoginUserAccountEt.addTextChangedListener(this);
        mLoginUserPasswordEt.addTextChangedListener(this);

        //扩展软键盘enter
        mLoginUserPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action taps the button only while it is enabled, which means
                // both trimmed fields are non-empty. The tap then asks for the agreement.
                if(EditorInfo.IME_ACTION_DONE == actionId && mLoginSubmitBtn.isEnabled()){
                    onClick(mLoginSubmitBtn);
                }
                Log.e("CodeEtOnKeyListener",""+actionId+".."+(event==null));
                // Returning false reports the action as not consumed, so the default handling for
                // it still runs.
                return false;
            }
        });

        // Runs after the watchers are attached, so the setText calls of the prefill fire
        // onTextChanged and set the submit button's state.
        onInitData();
        return rootLayoutView;
    }

    /**
     * Fills both fields from the first stored account and puts the cursor at the end of the
     * account text. The dropdown button is enabled only with two or more accounts, because the
     * popup never lists entry 0. With one account there is nothing to pick, and with none the
     * button is disabled.
     */
    private void onInitData(){
        initAdapterData(HttpEngineApi.getInstance().getEngineConduits().readAllUserAccountInfo());

        if(!mAdapterData.isEmpty()) {
            mLoginSpinnerDropdownBtn.setEnabled(mAdapterData.size() > 1);
            // 用户账号数据来源缓存的内容 --> 显示出来
            mLoginUserAccountEt.setText(mAdapterData.get(0).getUsername());
            mLoginUserPasswordEt.setText(mAdapterData.get(0).getPassword());

            // 将账号的光标移动到最后
            mLoginUserAccountEt.setSelection(mAdapterData.get(0).getUsername().length());
        }else{
            mLoginSpinnerDropdownBtn.setEnabled(false);
        }
    }

    /**
     * Replaces the contents of the existing list rather than the list object. Null or empty input
     * is ignored, so the previous contents stay, which on a first creation is the empty list.
     */
    private void initAdapterData(List<AccountInfo> models) {
        if(models == null || models.isEmpty()) return;
        mAdapterData.clear();
        mAdapterData.addAll(models);
    }

    @Override
    public void onClick(View v) {
        if(v == mSwitchView){
            switchUserLoginPasswordDisplayType();
        }
        else if(v == mLoginSpinnerDropdownBtn){
            openSpinnerPopup(mLoginSpinnerDropdownBtn);
        }else if(v == mLoginSubmitBtn){
            // The box is pre-checked when privacy mode is off, so this branch only blocks a submit
            // while the visible agreement is unticked.
            if(mUserProtocolBox.isChecked()) {
                submitUserLoginInfoByAccount();
            }else{
                Toast.makeText(getActivity(),"请先阅读并同意协议",Toast.LENGTH_SHORT).show();
            }
        }else if(v == mChangePasswordBtn){
            // Passes the trimmed account text, which may be empty, as the default account for the
            // password-change screen.
            nextToForgetPasswordActivity(getInputAccountUserName());
        }else if(v == mRegisterBtn){
            nextToRegisterActivity();
        }else if(v == mUserProtocolBtn){
            // The agreement URL is the platform config's deal URL. A null config or an empty URL
            // falls back to DEFAULT_LINK_URL, which then opens through an ACTION_VIEW intent.
            ConfigInfo platformConfigInfo = WanSDK.getInstance().getPlatformConfigInfo();
            String link = platformConfigInfo != null
                    ? platformConfigInfo.getDealUrl()
                    : DEFAULT_LINK_URL;

            if(TextUtils.isEmpty(link)){
                link =DEFAULT_LINK_URL;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        }
    }

    /**
     * Both branches keep TYPE_CLASS_TEXT and swap only the password variation, so the text is
     * shown or masked according to the switch's opened state.
     */
    private void switchUserLoginPasswordDisplayType() {
        if(mSwitchView.isOpened()){
            // 使其可见
            mLoginUserPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            // 遮盖住
            mLoginUserPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Lets the host read the agreement state. It is true whenever privacy mode is off, and it
     * needs the view to have been created, since the box is found in onCreateView.
     */
    public boolean isChecked(){
        return  mUserProtocolBox.isChecked();
    }

    /**
     * The button's selected state serves as the open flag: one tap selects it and builds a popup,
     * the next tap clears it and dismisses the popup. The popup's dismiss listener also clears the
     * flag, so after an outside tap the next tap opens the popup again.
     */
    private void openSpinnerPopup(View view) {
        if(view.isSelected()){
            view.setSelected(false);
            destroyAndDismissSpinnerPopup();
        }else{
            view.setSelected(true);
            createAndShowSpinnerPopup();
        }
    }

    /**
     * Moves the picked account to index 0, so it becomes the shown account and leaves the
     * dropdown. Example: with [A, B, C], picking popup row 1 (C) calls this with 2, which gives
     * [C, A, B]. A position past the end is clamped to the last index. A position of 0, or an
     * empty list (clamped to -1), leaves the order as it is.
     */
    private void regenerateAdapteData(int selectPosotion) {
        int modelsSize = mAdapterData.size();
        // 当前点击的位置异常大
        if(selectPosotion >= modelsSize){
            selectPosotion = modelsSize - 1;
        }
        // 如果选中的位置>0 则重新生成数据集合
        // 选中的是非当前用户
        if(selectPosotion > 0){
            AccountInfo modelAt = mAdapterData.remove(selectPosotion);
            mAdapterData.add(0, modelAt);
        }
    }

    /**
     * Builds a new ListPopupWindow on each open, anchored under the account row. setModal(true)
     * lets it take all input, and an outside touch dismisses it.
     */
    private void createAndShowSpinnerPopup() {
        int drawableIdentifier = ResUtils.getDrawableIdentifier(getActivity(), "wan_layerlist_login_dropdown_popup");
        Drawable popupBackground = ContextCompat.getDrawable(getActivity(), drawableIdentifier);
        // Opening is reachable only with two or more accounts, because the dropdown button is
        // disabled otherwise, so subList(1, size) has at least one row here.
        mPopupWindowAdatper = new SpinnerListAdapter(mAdapterData.subList(1, mAdapterData.size()));
        mPopupWindow = new ListPopupWindow(getActivity());
        mPopupWindow.setBackgroundDrawable(popupBackground);
        mPopupWindow.setAdapter(mPopupWindowAdatper);
        mPopupWindow.setModal(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLoginSpinnerDropdownBtn.setSelected(false);
            }
        });

        mPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object itemAtPosition = parent.getItemAtPosition(position);
                if(itemAtPosition instanceof AccountInfo){
                    AccountInfo info = (AccountInfo)itemAtPosition;
                    mLoginUserAccountEt.setText(info.getUsername());
                    mLoginUserPasswordEt.setText(info.getPassword());
                    mLoginUserAccountEt.setSelection(info.getUsername().length());
                    destroyAndDismissSpinnerPopup();
                    // The popup rows are offset by one from mAdapterData because entry 0 is left
                    // out, hence position + 1. The reorder runs after the dismiss, and the next
                    // open rebuilds the adapter in the new order.
                    regenerateAdapteData(position + 1);
                }
            }
        });

        mPopupWindowAdatper.setOnItemRemoveListener(new OnItemRemoveListener() {
            @Override
            public void OnItemRemove(View v, int position) {
                // popupwindow显示的账号信息并不包含当前用户的信息
                final AccountInfo removeInfo = mPopupWindowAdatper.removeItem(position);
                // 移除记录存储区的相应记录
                HttpEngineApi.getInstance().getEngineConduits().deleteUserAccount(removeInfo);
                // 移除adapter本地数据集合中的相应记录,进而刷新界面
                mAdapterData.remove(removeInfo);
                // Once only the shown account is left, there is nothing to drop down, so the
                // button is disabled and the popup closes. Example: with [A, B], removing B leaves
                // [A], so the size is 1 and the popup is dismissed.
                mLoginSpinnerDropdownBtn.setEnabled(mAdapterData.size() > 1);
                if(mAdapterData.size() > 1){
                    mPopupWindowAdatper.notifyDataSetChanged();
                }else{
                    // 不足两个用户则停止显示popup
                    mPopupWindowAdatper.notifyDataSetChanged();
                    destroyAndDismissSpinnerPopup();
                }
            }
        });
        mPopupWindow.setAnchorView(mLoginUserAccountParentView);
        mPopupWindow.show();
        // getListView returns a list only while the popup is showing, so the 1 px divider is
        // styled only after show() succeeds.
        if(mPopupWindow.isShowing()){
            ListView listView = mPopupWindow.getListView();
            listView.setDivider(new ColorDrawable(0x80FFFFFF));
            listView.setDividerHeight(1);
        }
    }

    /**
     * Dismissing fires the popup's dismiss listener, which clears the dropdown button's selected
     * flag. The reference is cleared only when the popup was showing, so a popup already closed by
     * an outside tap keeps its reference until the next open replaces it.
     */
    private void destroyAndDismissSpinnerPopup() {
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkSumbitButtonState();
    }

    /**
     * Whitespace-only input counts as empty because both getters trim. Example: account "abc" with
     * password "  " leaves the button disabled.
     */
    private void checkSumbitButtonState() {
        String inputAccountUserName = getInputAccountUserName();
        String inputAccountPassword = getInputAccountPassword();
        if(!TextUtils.isEmpty(inputAccountUserName) && !TextUtils.isEmpty(inputAccountPassword)){
            mLoginSubmitBtn.setEnabled(true);
        }else{
            mLoginSubmitBtn.setEnabled(false);
        }
    }

    /**
     * Trimmed, so leading and trailing spaces never reach a login. Spaces inside the text survive
     * here and are rejected on submit. This needs the view to exist.
     */
    public final String getInputAccountUserName(){
        return mLoginUserAccountEt.getText().toString().trim();
    }

    public final String getInputAccountPassword(){
        return mLoginUserPasswordEt.getText().toString().trim();
    }

    private void nextToForgetPasswordActivity(String defaultAccount) {
        LoginDialogFragment.OnUserActionListener onUserActionListener = getOnUserActionListener();
        if(onUserActionListener != null){
            onUserActionListener.doNextToChangePassword(defaultAccount);
        }
    }

    private void nextToRegisterActivity() {
        LoginDialogFragment.OnUserActionListener onUserActionListener = getOnUserActionListener();
        if(onUserActionListener != null){
            onUserActionListener.doNextToQuickRegister();
        }
    }

    private void submitUserLoginInfoByAccount() {
        String username = getInputAccountUserName();
        String password = getInputAccountPassword();
        WL.d(TAG, "submitUserLoginInfoByAccount " +
                " username: " + username);

        // The checks run in order: empty account, empty password, then a space anywhere in either
        // value. Each shows a confirm dialog and stops. Because both values are trimmed, only
        // inner spaces reach the last check, e.g. "my name". Only the username is logged above.
        if(TextUtils.isEmpty(username)){
            DialogFactory.createConfirmDialog(getActivity(),
                    getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_account"))).show();
            return;
        }

        if(TextUtils.isEmpty(password)){
            DialogFactory.createConfirmDialog(getActivity(),
                    getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_password"))).show();
            return;
        }

        //拦截输入空格
        if(password.contains(" ")||username.contains(" ")){
            DialogFactory.createConfirmDialog(getActivity(),
                    getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_password_blank"))).show();
            return;
        }

        // With no listening host the login is dropped without any message.
        LoginDialogFragment.OnUserActionListener onUserActionListener = getOnUserActionListener();
        if(onUserActionListener != null){
            onUserActionListener.doSubmitLoginInfo(username, password);
        }

    }



}
