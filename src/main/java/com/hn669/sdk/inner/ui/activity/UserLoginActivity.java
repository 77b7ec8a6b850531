/*
 * Runs the SDK's login flow as a chain of dialog fragments inside one activity, covering login,
 * registration, password change, phone binding, real-name verification and notice popups. onCreate
 * picks the first dialog from the launching intent. Each dialog reports user actions back through
 * the listener methods here, which send HTTP requests through HttpEngineApi and store the returned
 * task ids. onAsyncRequestResult matches those ids to parse each response and then opens the next
 * dialog. When the flow is done, the outcome goes to CallbackObservable and the activity finishes.
 * The fragment fields record the current instance of each dialog, and that instance is what gets
 * dismissed when the next one is shown.
 */
package com.hn669.sdk.inner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.assist.Constant;
import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.core.HttpEngineConduits;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.AccountInfosResponseParams;
import com.hn669.sdk.inner.params.AccountInfosTokenResponseParams;
import com.hn669.sdk.inner.params.AlipayAuthResponseParams;
import com.hn669.sdk.inner.params.BindPhoneResponseParams;
import com.hn669.sdk.inner.params.GetUuidResponseParams;
import com.hn669.sdk.inner.params.LoginResponseParams;
import com.hn669.sdk.inner.params.ModifyPasswordResponseParams;
import com.hn669.sdk.inner.params.QuickRegisterResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.params.bean.AccountInfo;
import com.hn669.sdk.inner.params.bean.GameNoticeModel;
import com.hn669.sdk.inner.params.bean.Goods;
import com.hn669.sdk.inner.params.bean.LoginInfo;
import com.hn669.sdk.inner.params.bean.Popup;
import com.hn669.sdk.inner.params.bean.PopupConfig;
import com.hn669.sdk.inner.params.bean.SimpleUserInfo;
import com.hn669.sdk.inner.ui.assist.OnThirdLoginListener;
import com.hn669.sdk.inner.ui.assist.ThirdLoginUtil;
import com.hn669.sdk.inner.ui.content.TimeTaskService;
import com.hn669.sdk.inner.ui.fragment.AccountDialogFragment;
import com.hn669.sdk.inner.ui.fragment.AccountListDialogFragment;
import com.hn669.sdk.inner.ui.fragment.AccountListTokenDialogFragment;
import com.hn669.sdk.inner.ui.fragment.AutoLoginDialogFragment;
import com.hn669.sdk.inner.ui.fragment.BaseDialogFragment;
import com.hn669.sdk.inner.ui.fragment.CertifiesChooseDialogFragment;
import com.hn669.sdk.inner.ui.fragment.CertifiesTipDialogFragment;
import com.hn669.sdk.inner.ui.fragment.ChangePwdDialogFragment;
import com.hn669.sdk.inner.ui.fragment.GameNoticeFragment;
import com.hn669.sdk.inner.ui.fragment.GuestRegisterDialogFragment;
import com.hn669.sdk.inner.ui.fragment.LoginBindDialogFragment;
import com.hn669.sdk.inner.ui.fragment.LoginDialogFragment;
import com.hn669.sdk.inner.ui.fragment.NoticeTipDialogFragment;
import com.hn669.sdk.inner.ui.fragment.RegisterDialogFragment;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each implemented listener interface lets a dialog fragment call back into this activity, so the
 * activity rather than the fragments decides which dialog comes next.
 */
public class UserLoginActivity extends PhoneVerifyActivity
		implements LoginDialogFragment.OnUserActionListener,
		ChangePwdDialogFragment.OnChangeUserPasswordListener,
		RegisterDialogFragment.OnQuickRegisterListener,
		LoginBindDialogFragment.OnRealNameVerifyListener,
		AccountListDialogFragment.OnUserLoginActionListener,
		GuestRegisterDialogFragment.OnGuestActionListener,
		AutoLoginDialogFragment.OnAutoLoginActionListener,
		CertifiesChooseDialogFragment.OnAlipayAuthListener {

	private static final String TAG = UserLoginActivity.class.getSimpleName();

	/**
	 * Fragment-manager tags passed to DialogFragment.show. Both account-list variants share the
	 * "account_list" tag.
	 */
	private static final String FLAG_LOGIN_FRAGMENT = "login";
	private static final String FLAG_ACCOUNT_FRAGMENT = "account";
	private static final String FLAG_PASSWORD_FRAGMENT = "password";
	private static final String FLAG_REGISTER_FRAGMENT = "register";
	private static final String FLAG_REALNAME_FRAGMENT = "realname";
	private static final String FLAG_CERTIFIES_FRAGMENT = "certifies";
	private static final String FLAG_NOTICE_FRAGMENT = "notice";
	private static final String FLAG_GUEST_REGISTER_FRAGMENT = "guest";
	private static final String FLAG_AUTO_LOGIN_FRAGMENT = "auto_login";
	private static final String FLAG_ACCOUNT_LIST_FRAGMENT = "account_list";
	private static final String FLAG_CERTIFIES_CHOOSE_FRAGMENT = "certifies_choose";
	private static final String FLAG_GAME_NOTICE_FRAGMENT = "game_notice";
	private static final String FLAG_VERSION_UPDATE_FRAGMENT = "version_update";

	/**
	 * Each field holds the most recently created instance of its dialog. Response handlers test
	 * isResumed or isVisible on these fields to find which dialog is on screen, and they pass it
	 * as the old fragment to dismiss.
	 */
	private AutoLoginDialogFragment mAutoLoginDialogFragment;
	private AccountDialogFragment mAccountFragment;
	private CertifiesTipDialogFragment mCertifiesTipFragment;
	private ChangePwdDialogFragment mChangePasswordFragment;
	private RegisterDialogFragment mQuickRegisterFragment;
	private LoginBindDialogFragment mRealNameVerifyFragment;
	private NoticeTipDialogFragment mNoticeTipFragment;
	private GuestRegisterDialogFragment mGuestRegisterFragment;
	private BaseDialogFragment mLoginFragment;
	private AccountListTokenDialogFragment mAccountListTokenDialogFragment;
	private AccountListDialogFragment mAccountListDialogFragment;
	private CertifiesChooseDialogFragment mCertifiesChooseFragment;
	private GameNoticeFragment mGameNoticeFragment;

	/**
	 * Ids returned by HttpEngineApi, compared in the result and exception callbacks to route
	 * responses. mSubmitLoginInfoTaskId is reused by password, verify-code, third-party, one-key,
	 * phone-lookup, token-lookup and quick-register requests, so the response class tells them
	 * apart. Only the latest id per field is kept, so an earlier request's response no longer
	 * matches.
	 */
	private int mSubmitLoginInfoTaskId;
	private int mSumbitUserPasswordInfoTaskId;
	private int mSumbitRegisterInfoTaskId;
	private int mSumbitVerifyInfoTaskId;

	private int mAlipayAuthTaskId;
	private int mAlipayRealnameTaskId;
	private int thirdAuthTaskId;

	/**
	 * Passed to LoginDialogFragment and written as the last login type once a login succeeds.
	 */
	private int mCurrentLoginType;
	
	/**
	 * Replaces the type that parseLoginResponseResult will persist. The value is also logged at
	 * error level.
	 */
	public final void setCurrentLoginType(int currentLoginType) {
		Log.e("loginType", currentLoginType + "");
		mCurrentLoginType = currentLoginType;
	}

	/**
	 * The default type is 0 only when XmlUtils reports a put-in channel and the SDK version name
	 * is exactly "3.1.12". Every other case gets 1.
	 */
	public UserLoginActivity() {
		mCurrentLoginType = (XmlUtils.isPutInChannel() 
				&& "3.1.12".equals(XmlUtils.getSdkVersionName())) ? 0 : 1;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A "goods" extra means verification must happen before a payment. It is checked first, so
		// it wins if the binding-position extra is also present. The fixed PopupConfig is
		// forwarded with the goods so judgeBindingNextOperationSteps can later start the pay
		// activity.
		if (isRealNameVerifyBeforePayment()) {
			PopupConfig config = new PopupConfig();
			config.setNoticePopup(2);
			config.setPhonePopup(2);
			config.setIdcardPopup(1);
			config.setIdcardPopupCloseEnable(1);
			Bundle b = new Bundle();
			b.putParcelable("goods", getIntent().getParcelableExtra("goods"));
			b.putParcelable("PopupConfig", config);
			doNextToCertifiesTip(null, b);
		} else if (isOnlyRealNameVerify()) {
			PopupConfig p = getIntent().getParcelableExtra("login_binding_data");
			Bundle b = new Bundle();
			b.putParcelable("PopupConfig", p);
			doNextToCertifiesTip(null, b);
		} else {
			executeLoginProcess(null);
		}
		XmlUtils.showThirdLogin();
	}

	/**
	 * The auto-login dialog opens only when the stored auto-login flag is set and at least one
	 * account is saved. A null list counts as empty. Otherwise the login dialog opens with the
	 * stored last login type.
	 */
	private void executeLoginProcess(DialogFragment oldFragment) {
		HttpEngineConduits engineConduits = HttpEngineApi.getInstance().getEngineConduits();
		List<AccountInfo> accountList = engineConduits.readAllUserAccountInfo();
		boolean autoLogin = engineConduits.readAutoLogin();
		if (autoLogin && accountList != null && !accountList.isEmpty()) {
			doNextToAutoLogin(oldFragment);
		} else {
			doNextToLogin(oldFragment, engineConduits.readLastLoginType());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the engine to cancel each tracked request when the activity goes away.
		HttpEngineApi httpEngine = HttpEngineApi.getInstance();
		httpEngine.cancel(mSubmitLoginInfoTaskId);
		httpEngine.cancel(mSumbitUserPasswordInfoTaskId);
		httpEngine.cancel(mSumbitRegisterInfoTaskId);
		httpEngine.cancel(mSumbitVerifyInfoTaskId);
		httpEngine.cancel(mAlipayAuthTaskId);
		httpEngine.cancel(mAlipayRealnameTaskId);
	}

	/**
	 * True only when the intent's "login_init_position" extra equals "login_init_binding".
	 * TextUtils.equals treats a missing extra as not equal.
	 */
	private boolean isOnlyRealNameVerify() {
		Intent intent = getIntent();
		if (intent != null) {
			return TextUtils.equals("login_init_binding", intent.getStringExtra("login_init_position"));
		}
		return false;
	}

	private boolean isRealNameVerifyBeforePayment() {
		Intent intent = getIntent();
		if (intent != null) {
			return intent.hasExtra("goods");
		}
		return false;
	}

	/**
	 * Passing a null old fragment only shows the new dialog, as onCreate does. Once instance state
	 * has been saved, both steps are skipped, because show() commits a transaction and
	 * FragmentManager rejects commits after state is saved. In that case the transition is dropped
	 * rather than queued.
	 */
	private void switchDialogFragment(DialogFragment oldFragment, DialogFragment newFragment, String tag) {
		if (oldFragment != null && !isSaveInstanceState()) {
			oldFragment.dismissAllowingStateLoss();
		}
		if (newFragment != null && !isSaveInstanceState()) {
			newFragment.show(getSupportFragmentManager(), tag);
		}
	}

	@Override
	public void doSubmitLoginAccountInfo(SimpleUserInfo userInfo, String option) {
		// An empty option means password login, or third-party login when enabled. A non-empty
		// option is treated as a verification code and sent with loginByVerify.
		if (TextUtils.isEmpty(option)) {
			if (XmlUtils.showThirdLogin()) {
				// No extra handler parameters are passed here, so parseLoginResponseResult sees an
				// empty parameter array and takes the name and password from the response.
				SimpleAsyncResponseHandler handler = requestCallbackHandler(LoginResponseParams.class);
				mSubmitLoginInfoTaskId = HttpEngineApi.getInstance().thirdlogin(userInfo.getCode(), handler);
			} else {
				// The handler parameters come back as the parameter array in onAsyncRequestResult:
				// [0] name, [1] password or code, [2] "false". The "false" makes
				// parseLoginResponseResult store the account.
				SimpleAsyncResponseHandler handler = requestCallbackHandler(LoginResponseParams.class,
						userInfo.getName(), userInfo.getPassword(), String.valueOf(false));
				mSubmitLoginInfoTaskId = HttpEngineApi.getInstance().login(userInfo.getName(),
						userInfo.getPassword(), true, handler);
			}
		} else {
			SimpleAsyncResponseHandler handler = requestCallbackHandler(LoginResponseParams.class,
					userInfo.getName(), option, String.valueOf(false));
			mSubmitLoginInfoTaskId = HttpEngineApi.getInstance().loginByVerify(userInfo.getName(), option, handler);
		}
	}
	
	/**
	 * parameter[1] is "" here. If the phone maps to a single account,
	 * parseAccountInfosResponseResult therefore calls doSubmitLoginAccountInfo with an empty
	 * option, which takes the password or third-party path.
	 */
	public void doPhoneOneKeyLogin(String mobile, String token) {
		SimpleAsyncResponseHandler handler = requestCallbackHandler(AccountInfosResponseParams.class, mobile, "");
		mSubmitLoginInfoTaskId = HttpEngineApi.getInstance().txOnekeyLogin(mobile, token, handler);
	}

	/**
	 * Uses the two-argument login overload. The "false" flag still makes the account get saved on
	 * success.
	 */
	@Override
	public void doSubmitLoginInfo(String information, String password) {
		SimpleAsyncResponseHandler handler = requestCallbackHandler(LoginResponseParams.class,
				information, password, String.valueOf(false));
		mSubmitLoginInfoTaskId = HttpEngineApi.getInstance().login(information, password, handler);
	}

	/**
	 * "true" as parameter[2] tells parseLoginResponseResult to skip saving, since these
	 * credentials were read from the stored account list.
	 */
	@Override
	public void doAutoLoginInfo(String username, String password) {
		SimpleAsyncResponseHandler handler = requestCallbackHandler(LoginResponseParams.class,
				username, password, String.valueOf(true));
		mSubmitLoginInfoTaskId = HttpEngineApi.getInstance().login(username, password, true, handler);
	}

	/**
	 * Looks up every account bound to the phone. The verification code travels as parameter[1] so
	 * it can be reused for loginByVerify once an account is chosen.
	 */
	@Override
	public void doSubmitCellPhoneNumber(String phoneNumber, String verificationCode) {
		SimpleAsyncResponseHandler handler = requestCallbackHandler(AccountInfosResponseParams.class,
				phoneNumber, verificationCode);
		mSubmitLoginInfoTaskId = HttpEngineApi.getInstance().getAccountInfosByPhone(phoneNumber,
				verificationCode, handler);
	}

	@Override
	public void doNextToOneKeyLogin() {
		// Quick registration runs only when third-party login is off. Its
		// QuickRegisterResponseParams arrives under mSubmitLoginInfoTaskId and is handled by
		// parseOnekeyRegisterResponseResult.
		if (!XmlUtils.showThirdLogin()) {
			SimpleAsyncResponseHandler handler = requestCallbackHandler(QuickRegisterResponseParams.class);
			mSubmitLoginInfoTaskId = HttpEngineApi.getInstance().quickRegister(handler);
		}
	}

	@Override
	public void doNextToQuickRegister() {
		mQuickRegisterFragment = RegisterDialogFragment.newInstance();
		// The register dialog replaces the guest dialog when that one is in front. Otherwise it
		// replaces the login dialog.
		if (mGuestRegisterFragment != null && mGuestRegisterFragment.isResumed()) {
			switchDialogFragment(mGuestRegisterFragment, mQuickRegisterFragment, FLAG_REGISTER_FRAGMENT);
		} else {
			switchDialogFragment(mLoginFragment, mQuickRegisterFragment, FLAG_REGISTER_FRAGMENT);
		}
	}

	@Override
	public void doNextToChangePassword(String username) {
		Bundle arguments = new Bundle();
		arguments.putString("username", username);
		mChangePasswordFragment = ChangePwdDialogFragment.newInstance(arguments);
		// Registers the new dialog with the parent activity so phone-verification code events
		// reach it.
		setOnPhoneVerifyCodeListener(mChangePasswordFragment);
		switchDialogFragment(mLoginFragment, mChangePasswordFragment, FLAG_PASSWORD_FRAGMENT);
	}

	private void doNextToRealNameVerify(DialogFragment oldFragment, Bundle arguments) {
		mRealNameVerifyFragment = LoginBindDialogFragment.newInstance(arguments);
		switchDialogFragment(oldFragment, mRealNameVerifyFragment, FLAG_REALNAME_FRAGMENT);
	}

	private void doNextToRealNameChoose(DialogFragment oldFragment, Bundle arguments) {
		mCertifiesChooseFragment = CertifiesChooseDialogFragment.newInstance(arguments);
		switchDialogFragment(oldFragment, mCertifiesChooseFragment, FLAG_CERTIFIES_CHOOSE_FRAGMENT);
	}

	/**
	 * Shows the account dialog that presents a one-key-registered account. Its arguments must
	 * carry "quickRegister", which doFinishActivity reads when the dialog closes.
	 */
	private void doNextToOneKeyLogin(Bundle bundle) {
		mAccountFragment = AccountDialogFragment.newInstance(bundle);
		switchDialogFragment(mLoginFragment, mAccountFragment, FLAG_ACCOUNT_FRAGMENT);
	}

	private void doNextToNoticeTip(DialogFragment oldFragment, Bundle arguments) {
		mNoticeTipFragment = NoticeTipDialogFragment.newInstance(arguments);
		switchDialogFragment(oldFragment, mNoticeTipFragment, FLAG_NOTICE_FRAGMENT);
	}

	/**
	 * With third-party login enabled, the token-based list dialog is used. Each branch stores its
	 * own field, which parseLoginResponseResult and doFinishActivity check separately.
	 */
	private void doNextToAccountList(DialogFragment oldFragment, Bundle arguments) {
		if (XmlUtils.showThirdLogin()) {
			mAccountListTokenDialogFragment = AccountListTokenDialogFragment.newInstance(arguments);
			switchDialogFragment(oldFragment, mAccountListTokenDialogFragment, FLAG_ACCOUNT_LIST_FRAGMENT);
		} else {
			mAccountListDialogFragment = AccountListDialogFragment.newInstance(arguments);
			switchDialogFragment(oldFragment, mAccountListDialogFragment, FLAG_ACCOUNT_LIST_FRAGMENT);
		}
	}

	private void doNextToCertifiesTip(DialogFragment oldFragment, Bundle arguments) {
		mCertifiesTipFragment = CertifiesTipDialogFragment.newInstance(arguments);
		switchDialogFragment(oldFragment, mCertifiesTipFragment, FLAG_CERTIFIES_FRAGMENT);
	}

	private void doNextToLogin(DialogFragment oldFragment, int currentLoginType) {
		// The type is recorded here so that a later successful login persists the type the dialog
		// was opened with.
		mCurrentLoginType = currentLoginType;
		Log.e("loginType", "doNextToLogin." + currentLoginType);
		mLoginFragment = LoginDialogFragment.newInstance(currentLoginType);
		switchDialogFragment(oldFragment, mLoginFragment, FLAG_LOGIN_FRAGMENT);
	}

	private void doNextToGameNotice(DialogFragment oldFragment, Bundle arguments) {
		mGameNoticeFragment = GameNoticeFragment.newInstance(arguments);
		switchDialogFragment(oldFragment, mGameNoticeFragment, FLAG_GAME_NOTICE_FRAGMENT);
	}

	private void doNextToGuestRegister(DialogFragment oldFragment) {
		mGuestRegisterFragment = GuestRegisterDialogFragment.newInstance();
		switchDialogFragment(oldFragment, mGuestRegisterFragment, FLAG_GUEST_REGISTER_FRAGMENT);
	}

	private void doNextToAutoLogin(DialogFragment oldFragment) {
		mAutoLoginDialogFragment = AutoLoginDialogFragment.newInstance();
		switchDialogFragment(oldFragment, mAutoLoginDialogFragment, FLAG_AUTO_LOGIN_FRAGMENT);
	}

	@Override
	public void doFinishActivity(Fragment caller) {
		if (caller instanceof AutoLoginDialogFragment) {
			doNextToLogin(mAutoLoginDialogFragment, 1);
		} else if (caller instanceof GuestRegisterDialogFragment) {
			HttpEngineApi api = HttpEngineApi.getInstance();
			HttpEngineConduits conduits = api.getEngineConduits();
			int loginType = conduits.readLastLoginType();
			doNextToLogin(mGuestRegisterFragment, loginType);
		} else if (caller instanceof LoginDialogFragment) {
			doCallbackLoginResult(2,
					getString(getStringIdentifier("hnssn_sdk_messag_login_cancel")), null);
		} else if (caller instanceof AccountDialogFragment) {
			// The "quickRegister" data is placed by parseOnekeyRegisterResponseResult. The login
			// continues with that data's popup config, and its popup configs are queued for the
			// timed service.
			Bundle arguments = caller.getArguments();
			if (arguments != null) {
				QuickRegisterResponseParams.QuickRegisterResponseData data = arguments
						.getParcelable("quickRegister");
				WL.w(TAG, "login finished.");
				LoginInfo info = new LoginInfo(data.getId(), data.getTicket(),
						data.getExpires_in());
				judgeLoginNextOperationSteps(data.getPopupConfig(), info,
						(AccountDialogFragment) caller);
				
				TimeTaskService.enqueueWork(this, data.getPopupConfigs());
			}
		} else if (caller instanceof ChangePwdDialogFragment) {
			// Closing a secondary dialog returns to the login dialog with the type currently in
			// use.
			doNextToLogin(mChangePasswordFragment, mCurrentLoginType);
		} else if (caller instanceof RegisterDialogFragment) {
			doNextToLogin(mQuickRegisterFragment, mCurrentLoginType);
		} else if (caller instanceof AccountListDialogFragment) {
			doNextToLogin(mAccountListDialogFragment, mCurrentLoginType);
		} else if (caller instanceof AccountListTokenDialogFragment) {
			doNextToLogin(mAccountListTokenDialogFragment, mCurrentLoginType);
		} else if (caller instanceof NoticeTipDialogFragment) {
			// The notice tip shown after login carries the LoginInfo in its arguments, so closing
			// it completes the login as a success.
			Bundle args = caller.getArguments();
			LoginInfo info = args.getParcelable("loginInfo");
			doCallbackLoginResult(1,
					getString(getStringIdentifier("hnssn_sdk_messag_login_successs")), info);
		} else if (caller instanceof LoginBindDialogFragment) {
			// Closing the bind dialog is a back click. Before a payment that reports a pay cancel,
			// and after a login it still completes the login.
			judgeBindingNextOperationSteps(caller, true);
		} else if (caller instanceof CertifiesTipDialogFragment) {
			// Both certification dialogs hand their own arguments to the bind dialog, so
			// PopupConfig, loginInfo and goods are carried forward.
			doNextToRealNameVerify(mCertifiesTipFragment, caller.getArguments());
		} else if (caller instanceof CertifiesChooseDialogFragment) {
			doNextToRealNameVerify(mCertifiesChooseFragment, caller.getArguments());
		} else if (caller instanceof GameNoticeFragment) {
			Bundle b = caller.getArguments();
			LoginInfo info = b.getParcelable("loginInfo");
			PopupConfig config = b.getParcelable("popupConfig");
			// The notice list is cleared before re-evaluating. Without this,
			// judgeLoginNextOperationSteps would show the game notices again and the flow would
			// never reach binding or the notice tip.
			config.setGameNoticeList(null);
			judgeLoginNextOperationSteps(config, info, (GameNoticeFragment) caller);
		} else {
			finish();
		}
	}

	@Override
	public void doChangeUserPassword(String username, String newPassword, String verifyCode) {
		SimpleAsyncResponseHandler handler = requestCallbackHandler(ModifyPasswordResponseParams.class,
				username, newPassword);
		mSumbitUserPasswordInfoTaskId = HttpEngineApi.getInstance().modifyPassword(username,
				newPassword, verifyCode, handler);
	}

	@Override
	public void doQuickRegister(String username, String password) {
		// parseQuickRegisterResponseResult saves the account using these two parameters.
		SimpleAsyncResponseHandler handler = requestCallbackHandler(RegisterResponseParams.class,
				username, password);
		mSumbitRegisterInfoTaskId = HttpEngineApi.getInstance().register(username, password, handler);
	}

	@Override
	public void doBindOrRealNameVerify(String phoneNumber, String verificationCode,
			String truename, String idcard) {
		// Both success and failure of this request go through BindPhoneResponseParams handling in
		// onAsyncRequestResult.
		SimpleAsyncResponseHandler handler = requestCallbackHandler(BindPhoneResponseParams.class);
		mSumbitVerifyInfoTaskId = HttpEngineApi.getInstance().bindPhoneNumber(phoneNumber,
					verificationCode, truename, idcard, handler);
	}

	@Override
	public void doAlipayAuth() {
		SimpleAsyncResponseHandler handler = requestCallbackHandler(AlipayAuthResponseParams.class);
		mAlipayAuthTaskId = HttpEngineApi.getInstance().alipayAuth(handler);
	}
	
	/**
	 * The auth code is exchanged for real-name verification. The response is handled like a phone
	 * bind, and a failure returns to the bind dialog.
	 */
	public void doAlipayRealname(String authCode) {
		SimpleAsyncResponseHandler handler = requestCallbackHandler(BindPhoneResponseParams.class);
		mAlipayRealnameTaskId = HttpEngineApi.getInstance().alipayRealname(authCode, handler);
	}

	@Override
	public void onAsyncRequestException(int taskId, Exception exception) {
		super.onAsyncRequestException(taskId, exception);
		// A failed login during auto-login falls back to the manual login dialog with type 1.
		// Other failures on this id get only the parent class's handling.
		if (mSubmitLoginInfoTaskId == taskId) {
			if (mAutoLoginDialogFragment != null && mAutoLoginDialogFragment.isResumed()) {
				doNextToLogin(mAutoLoginDialogFragment, 1);
			}
		} else if (mAlipayRealnameTaskId == taskId) {
			// If the realname exchange fails, the user is sent from the choose dialog to the
			// manual bind dialog with the same arguments.
			if (mCertifiesChooseFragment != null && mCertifiesChooseFragment.isResumed()) {
				doNextToRealNameVerify(mCertifiesChooseFragment, 
						mCertifiesChooseFragment.getArguments());
			}
		}
	}

	@Override
	public void onAsyncRequestResult(int taskId, ResponseParams response, Object... parameter) {
		super.onAsyncRequestResult(taskId, response, parameter);
		if (response != null) {
			// A state code of 1 means success. Any other code goes to the else branch.
			int responseCode = response.getState().getCode();
			if (1 == responseCode) {
				if (taskId == mSubmitLoginInfoTaskId) {
					if (response instanceof LoginResponseParams) {
						parseLoginResponseResult((LoginResponseParams) response, parameter);
					} else if (response instanceof QuickRegisterResponseParams) {
						parseOnekeyRegisterResponseResult((QuickRegisterResponseParams) response, parameter);
					} else if (response instanceof AccountInfosResponseParams) {
						parseAccountInfosResponseResult((AccountInfosResponseParams) response, parameter);
					} else if (response instanceof AccountInfosTokenResponseParams) {
						parseAccountInfosTokenResponseResult((AccountInfosTokenResponseParams) response, parameter);
					} else {
						CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_LOGIN, 
								1, "response type is unknown.", null);
					}
				} else if (taskId == mSumbitUserPasswordInfoTaskId) {
					if (response instanceof ModifyPasswordResponseParams) {
						parseChangeUserPasswordResult((ModifyPasswordResponseParams) response, parameter);
					}
				} else if (taskId == mSumbitRegisterInfoTaskId) {
					if (response instanceof RegisterResponseParams) {
						parseQuickRegisterResponseResult((RegisterResponseParams) response, parameter);
					}
				} else if (taskId == mSumbitVerifyInfoTaskId) {
					if (response instanceof BindPhoneResponseParams) {
						parseRealNameVerifyResponseResult((BindPhoneResponseParams) response, parameter);
					}
				} else if (taskId == thirdAuthTaskId) {
					if (response instanceof GetUuidResponseParams) {
						String uuid = ((GetUuidResponseParams) response).getData().getUuid();
						// The uuid starts the third-party login. A token comes back only when rst
						// is 1, and any other rst value is ignored. The account query by token
						// reuses mSubmitLoginInfoTaskId so its response reaches
						// parseAccountInfosTokenResponseResult.
						ThirdLoginUtil.getInstance().startLogin(UserLoginActivity.this, uuid, new OnThirdLoginListener() {
							
							@Override
							public void doLoginFinish(int rst, String token) {
								if (rst == 1) {
									SimpleAsyncResponseHandler handler = requestCallbackHandler(AccountInfosTokenResponseParams.class);
									mSubmitLoginInfoTaskId = HttpEngineApi.getInstance().getAccountInfosByToken(token, handler);
								}
							}
						});
					}
				} else if (taskId == mAlipayRealnameTaskId) {
					if (response instanceof BindPhoneResponseParams) {
						parseRealNameVerifyResponseResult((BindPhoneResponseParams) response, parameter);
					}
				}
			} else {
				// A failed bind while the choose dialog is visible moves the user to the manual
				// bind dialog. The failure is still reported below.
				if (response instanceof BindPhoneResponseParams) {
					if (mCertifiesChooseFragment != null 
							&& mCertifiesChooseFragment.isVisible()) {
						doNextToRealNameVerify(mCertifiesChooseFragment, 
								mCertifiesChooseFragment.getArguments());
					}
				} else if (response instanceof LoginResponseParams) {
					// An auto-login rejection returns to the login dialog without reporting to the
					// SDK callback, which gives the user a chance to retry.
					if (mAutoLoginDialogFragment != null
							&& mAutoLoginDialogFragment.isResumed()) {
						doNextToLogin(mAutoLoginDialogFragment, 1);
						return;
					}
				}
				// Reports the server's code and message on the login channel. The activity stays
				// open.
				CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_LOGIN, 
						responseCode, response.getState().getMsg(), null);
			}
		}
	}

	private void parseLoginResponseResult(LoginResponseParams response, Object... parameter) {
		LoginResponseParams.LoginResponseData data = response.getData();
		String uid = data.getUser().getId();
		HttpEngineConduits conduits = HttpEngineApi.getInstance().getEngineConduits();
		// The login type and uid are persisted before anything else, so they are stored even if a
		// later dialog is cancelled.
		conduits.writeLastLoginType(mCurrentLoginType);
		conduits.saveCurrentLoginUserUID(uid);
		// If the login condition is automatic login, 
		// the following steps will be skipped.
		boolean logined = false;
		// Boolean.parseBoolean is true only for "true" in any letter case. A missing third
		// parameter therefore leaves logined false, and the account is saved.
		if (parameter != null && parameter.length >= 3) {
			logined = Boolean.parseBoolean((String) parameter[2]);
		}

		Log.e("loginDebug", "parseLoginResponseResult" + logined);
		Log.e("loginDebug", "uid" + uid);
		
		if (!logined) {
			AccountInfo account;
			// Third-party logins pass no parameters, so the name and password come from the
			// response. Other paths use the credentials the user typed.
			if (parameter == null || parameter.length == 0) {
				account = new AccountInfo(uid, data.getUser().getName(), 
						data.getUser().getPassword());
			} else {
				account = new AccountInfo(uid, (String) parameter[0], (String) parameter[1]);
			}
			account.setEncryptPassword(data.getPassword());
			conduits.saveUserAccount(account);
		}

		LoginInfo info = new LoginInfo(uid, data.getTicket(), data.getExpires_in());
		PopupConfig config = data.getPopupConfig();
		// Id-card popup schedules are queued only when the config enables the id-card popup.
		if (config != null && config.isIdcardPopup()) {
			TimeTaskService.enqueueWork(this, data.getIdcardPopupConfigs());
		}
		
		// The old dialog to dismiss is whichever list or auto-login dialog is resumed, checked in
		// this order, with the login dialog as the fallback.
		if (mAccountListTokenDialogFragment != null && mAccountListTokenDialogFragment.isResumed()) {
			judgeLoginNextOperationSteps(config, info, mAccountListTokenDialogFragment);
		} else if (mAccountListDialogFragment != null && mAccountListDialogFragment.isResumed()) {
			judgeLoginNextOperationSteps(config, info, mAccountListDialogFragment);
		} else if (mAutoLoginDialogFragment != null && mAutoLoginDialogFragment.isResumed()) {
			judgeLoginNextOperationSteps(config, info, mAutoLoginDialogFragment);
		} else {
			judgeLoginNextOperationSteps(config, info, mLoginFragment);
		}
	}
	
	private boolean isGoToBindCellPhone(PopupConfig config) {
		// Binding is required only when the stored id-card UI type is 0 and the config asks for
		// the phone popup. A null config gives false.
		boolean isRealName = 
				HttpEngineApi.getInstance().getEngineConduits().readIDcardUiType() == 0;
		if (isRealName && config != null && config.isPhonePopup()) {
			return true;
		}
		
		return false;
	}

	private void judgeLoginNextOperationSteps(final PopupConfig config, LoginInfo info, DialogFragment caller) {
		// The next step is chosen in priority order: game notices, then phone binding, then the
		// notice tip, and otherwise success. For example, a config with two notices and a phone
		// popup shows the notices first. When they close, doFinishActivity clears the list and
		// calls this again, which then opens the bind dialog.
		Popup popup = (config != null ? config.getNoticePopup() : null);
		ArrayList<GameNoticeModel> notices = (config != null ? config.getGameNoticeList() : null);
		if (notices != null && notices.size() > 0) {
			Bundle b = new Bundle();
			b.putParcelableArrayList("notice", notices);
			b.putParcelable("loginInfo", info);
			b.putParcelable("popupConfig", config);
			doNextToGameNotice(caller, b);
		} else if (isGoToBindCellPhone(config)) {
            Bundle result = new Bundle();
            result.putParcelable("loginInfo", info);
            result.putParcelable("PopupConfig", config);
            // config is non-null here because isGoToBindCellPhone returned true. "infoPopup" is
            // added so that judgeBindingNextOperationSteps shows the notice tip after binding.
            if (config.isNoticePopup() && popup != null) {
                result.putParcelable("infoPopup", popup);
            }
			doNextToRealNameVerify(caller, result);
		} else if (config != null 
				&& config.isNoticePopup() && popup != null) {
			Bundle result = new Bundle();
            result.putParcelable("loginInfo", info);
            result.putParcelable("infoPopup", popup);
			doNextToNoticeTip(caller, result);
		} else {
			WL.w(TAG, "login finished.");
			doCallbackLoginResult(1, 
					getString(getStringIdentifier("hnssn_sdk_messag_login_successs")), info);
		}
	}
	
	/**
	 * isBackClick is true when the user closed the dialog. Before a payment, only a completed
	 * verification starts the pay activity, closing reports a pay cancel, and the activity
	 * finishes in both cases.
	 */
	private void judgeBindingNextOperationSteps(Fragment caller, boolean isBackClick) {
		if (isRealNameVerifyBeforePayment()) {
			if (!isBackClick) {
				Bundle bundle = caller.getArguments();
				// The package restriction keeps the intent inside this app. FLAG_ACTIVITY_NEW_TASK
				// is required because the start goes through the application context rather than
				// an activity.
				Intent intent = new Intent("inner.intent.action.START_PAY_ACTIVITY");
				intent.setPackage(getApplicationContext().getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("goods", bundle.<Goods>getParcelable("goods"));
				getApplicationContext().startActivity(intent);
			} else {
				CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, 2,
						getString(getStringIdentifier("hnssn_h5payhint_cancel")), null);
			}
			finish();
		} else if (!isOnlyRealNameVerify()) {
			// In the login flow, the bind dialog's arguments decide whether a notice tip follows
			// or the login completes right away.
			Bundle b = caller.getArguments();
			Popup popup = b.getParcelable("infoPopup");
			if (popup != null) {
				doNextToNoticeTip(mRealNameVerifyFragment, b);
			} else {
				LoginInfo info = b.getParcelable("loginInfo");
				doCallbackLoginResult(1,
						getString(getStringIdentifier("hnssn_sdk_messag_login_successs")), info);
			}
		} else {
			// In verify-only mode the activity just finishes without reporting a login result.
			finish();
		}
	}
	
	private void parseAccountInfosResponseResult(AccountInfosResponseParams response,
                                                 Object... parameter) {
		AccountInfosResponseParams.AccountInfosResponseData accounts = response.getData();
		// Save last login phone number.
		HttpEngineConduits conduits = HttpEngineApi.getInstance().getEngineConduits();
		// The phone is stored before any account is chosen, so it persists even if the user
		// cancels the list.
		conduits.saveLastLoginPhoneNumber(accounts.getPhone());
		ArrayList<SimpleUserInfo> userList = accounts.getUserInfoList();
		// With two or more accounts, the user picks one from the list dialog, which also gets the
		// phone and code. With exactly one, login proceeds directly, and a non-empty code sends it
		// through loginByVerify.
		if (userList.size() > 1) {
			Bundle arguments = new Bundle();
			arguments.putParcelableArrayList("userInfos", userList);
			arguments.putString("phone", accounts.getPhone());
			arguments.putString("code", (String) parameter[1]);
			doNextToAccountList(mLoginFragment, arguments);
		} else {
			doSubmitLoginAccountInfo(userList.get(0), (String) parameter[1]);
		}
	}
	
	private void parseAccountInfosTokenResponseResult(AccountInfosTokenResponseParams response,
            Object... parameter) {
		AccountInfosTokenResponseParams.AccountInfosResponseData data =
				response.getData();
		// The token lookup always opens the list dialog, whatever the number of accounts.
		ArrayList<SimpleUserInfo> userList = data.getUserInfoList();
		Bundle arguments = new Bundle();
		arguments.putParcelableArrayList("userInfos", userList);
		doNextToAccountList(mLoginFragment, arguments);
	}

	private void parseOnekeyRegisterResponseResult(QuickRegisterResponseParams response,
                                                   Object... parameter) {
		QuickRegisterResponseParams.QuickRegisterResponseData data = response.getData();
		HttpEngineConduits conduits = HttpEngineApi.getInstance().getEngineConduits();
		// The generated account is saved as current and stored with its password. No login type is
		// written on this path.
		conduits.saveCurrentLoginUserUID(data.getId());

		AccountInfo info = new AccountInfo(data.getId(), data.getName(), data.getPassword());
		info.setEncryptPassword(data.getPassword());
		conduits.saveUserAccount(info);

		Bundle arguments = new Bundle();
		arguments.putParcelable("loginInfo", new LoginInfo(data.getId(),
				data.getTicket(), data.getExpires_in()));
		// The raw response data is kept so that closing the account dialog can continue the login
		// from it in doFinishActivity.
		arguments.putParcelable("quickRegister", data);
		doNextToOneKeyLogin(arguments);
	}

	private void parseQuickRegisterResponseResult(RegisterResponseParams response,
                                                  Object... parameter) {
		RegisterResponseParams.RegisterResponseData data = response.getData();
		String uid = data.getId();
		HttpEngineConduits conduits = HttpEngineApi.getInstance().getEngineConduits();
		conduits.saveCurrentLoginUserUID(uid);

		// parameter[0] and [1] are the username and password passed by doQuickRegister.
		AccountInfo info = new AccountInfo(uid, (String) parameter[0], (String) parameter[1]);
		info.setEncryptPassword(data.getPassword());
		conduits.saveUserAccount(info);

		LoginInfo loginInfo = new LoginInfo(uid, data.getTicket(), data.getExpires_in());
		PopupConfig config = data.getPopupConfig();
		judgeLoginNextOperationSteps(config, loginInfo, mQuickRegisterFragment);
		// The popup schedules are queued after the next dialog has been chosen.
		if (config != null && config.isIdcardPopup()) {
			TimeTaskService.enqueueWork(this, data.getIdcardPopupConfigs());
		}
	}

	private void parseChangeUserPasswordResult(ModifyPasswordResponseParams response,
                                               Object... parameter) {
		if (1 == response.getState().getCode()) {
			HttpEngineConduits conduits = HttpEngineApi.getInstance().getEngineConduits();
			// If no stored account matches the username, a new one is created with just the
			// username and password, so the change is remembered either way.
			AccountInfo info = conduits.findUserAccountByUsername((String) parameter[0]);
			if (info != null) {
				info.setPassword((String) parameter[1]);
			} else {
				info = new AccountInfo((String) parameter[0], (String) parameter[1]);
			}
			conduits.saveUserAccount(info);
			// The dialog is told about the success only if it is still in front.
			if (mChangePasswordFragment != null && mChangePasswordFragment.isResumed()) {
				mChangePasswordFragment.doCallbackSubmitReuslt();
			}
		}
	}

	private void parseRealNameVerifyResponseResult(BindPhoneResponseParams response,
                                                   Object... parameter) {
		// A phone bind that the config follows with real-name verification moves on to that page.
		if (mRealNameVerifyFragment != null && mRealNameVerifyFragment.isNextRealNameVerify()) {
			mRealNameVerifyFragment.setCurrentItem(1);
			return;
		}
		DialogFragment fragment;
		// When no bind dialog has been created in this activity, for example after a realname
		// exchange from the choose dialog, the choose dialog supplies the arguments.
		if (mRealNameVerifyFragment == null) {
			fragment = mCertifiesChooseFragment;
		} else {
			fragment = mRealNameVerifyFragment;
		}
		judgeBindingNextOperationSteps(fragment, false);
	}

	private void doCallbackLoginResult(int resultCode, String resultMsg, LoginInfo loginInfo) {
		// The LoginInfo's toString() is the payload, or null on cancel. Every result reported
		// through here ends the activity.
		String message = loginInfo == null ? null : loginInfo.toString();
		CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_LOGIN,
				resultCode, resultMsg, message);
		finish();
	}
}
