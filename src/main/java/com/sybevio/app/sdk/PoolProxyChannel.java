/*
 * Connects the pool framework's PoolProxy calls to the BelbeTor platform SDK. onCreate must run
 * first: it records the activity and registers one listener that turns BelbeTor init, login,
 * logout, pay and switch-account results into calls on the inherited listeners. A BelbeTor login
 * is checked on the server through loginCheck, which records sdkUserId and echoes the game's
 * loginCustomString. pay creates a server order for that sdkUserId and opens BelbeTor's pay screen
 * only after the order succeeds. Role data submitted with call type 1 or 3 is kept so that later
 * payments can carry its VIP level.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.platform.BelbeTorExitListener;
import com.belbetor.sdk.platform.BelbeTorInitV2Listener;
import com.belbetor.sdk.platform.BelbeTorPlatform;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

public class PoolProxyChannel extends PoolProxy {
	
	/**
	 * Created lazily by getInstance. The package-private constructor stops other packages from
	 * creating instances.
	 */
	private static PoolProxyChannel instance = null;
	/**
	 * Set in onCreate. The exit dialog is built on this activity and finishes it.
	 */
	private Activity mContext;
	
	/**
	 * Last role submitted with call type 1 or 3. It stays null before that, and then pay sends no
	 * VIP level.
	 */
	private PoolRoleInfo gameRoleInfo;
	
	PoolProxyChannel(){
		
	}

	/**
	 * 获取该类的单例，不允许直接new
	 * @return
	 */
	public static PoolProxyChannel getInstance() {
		if(instance == null) {
			synchronized (PoolProxyChannel.class) {
				// The second check, made inside the lock, sees an instance that another thread
				// created while this one waited.
				if(instance == null) {
					instance = new PoolProxyChannel();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Capability answers: an exit dialog and logout are offered, but switch account and channel
	 * center are not.
	 */
	@Override
	public boolean hasExitDialog() {
		return true;
	}
	@Override
	public boolean hasLogout() {
		return true;
	}
	@Override
	public boolean hasSwitchAccount() {
		return false;
	}
	@Override
	public boolean hasChannelCenter(Activity ac) {
		return false;
	}
	@Override
	public void onCreate(final Activity ac) {
		this.mContext = ac;
		// The flag is set before BelbeTor reports its init result, so it stays true even when init
		// later returns code 2.
		PoolSdkHelper.hasInit = true;
		PoolSdkLog.logInfo("日志开关，info");
		PoolSdkLog.logError("日志开关，err");
		BelbeTorPlatform.getInstance().init(ac, new BelbeTorInitV2Listener() {
			@Override
			public void onInitResult(int code, String msg) {
				// Code 1 reaches the game as 11, and code 2 as -11 with BelbeTor's message. Any
				// other code reports nothing.
				switch (code) {
					case 1: {
						callBackListener.poolSdkCallBack(11, "init-success");
						break;
					}
	
					case 2: {
						callBackListener.poolSdkCallBack(-11, "init-err:" + msg);
						break;
					}
				}
			}

			@Override
			public void onLoginResult(int code, BelbeTorToken token) {
				// Code 4 sends the token's app id, user id and token to server verification. Code
				// 5 fails the login. Other codes are ignored.
				switch (code) {
					case 4: {
						loginCheck(token.getAppId(), token.getUserId(), token.getToken());
						break;
					}
	
					case 5: {
						loginListener.onLoginFailed("login-err");
						break;
					}
				}
			}

			@Override
			public void onLogout() {
				// A BelbeTor account switch, below, is reported to the game in the same way as a
				// logout.
				logoutListener.onLogoutSuccess();
			}

			@Override
			public void onPayResult(int code, String msg) {
				// Code 10 passes BelbeTor's message as the success result, and code 11 reports it
				// as a failure. Other codes are dropped.
				switch (code) {
				case 10: {
					payListenter.onPaySuccess(msg);
					break;
				}

				case 11: {
					payListenter.onPayFailed("pay-err", msg);
					break;
				}
			}
			}

			@Override
			public void onPreventAddictionResult(BelbeTorVerify verify) {
				verify.isOpenPreventAddiction();
			}

			@Override
			public void onProductQueryResult(List<BelbeTorProductQueryResult> result) {
				
			}

			@Override
			public void onSwitchAccount(BelbeTorToken token) {
				logoutListener.onLogoutSuccess();
			}
		});
		
		System.out.println("poolsd:onStart+onResume");
		// BelbeTor's onStart and onResume are called right after init, as well as through the
		// forwarding in onStart and onResume below.
		BelbeTorSDK.getInstance().onStart();
		BelbeTorSDK.getInstance().onResume();
	}
	
	@Override
	public void pay(final Activity ac, final PoolPayInfo poolPayInfo) {
		String createOrderUrl = createPayCreateOrderUrl();
		// sdkUserId is the user id that loginCheck recorded after a BelbeTor login.
		new PoolPayCreateOrder(poolPayInfo, sdkUserId, createOrderUrl).createOrder(ac, new PoolPayOrderListener() {

			@Override
			public void onCreateOrderSuccess(PoolPayOrderInfo info) {
				//游戏调用渠道SDK的支付
				final BelbeTorPayParams payData = new BelbeTorPayParams();
		        // Each order buys one item, with a coin amount of zero.
		        payData.setBuyNum(1);
		        payData.setCoinNum(0);
		        // The server order's query id travels with the payment as its extension.
		        payData.setExtension(info.getQueryId());
		        
		        //price的单位是分
		        double price = Double.parseDouble(info.getPostAmount())*100;
		        
		        // Amount in yuan times 100, rounded to the cent. For example, "32.8" becomes 3280.
		        payData.setPrice((int)Math.round(price));
		        payData.setProductId(info.getProductId());
		        payData.setProductName(poolPayInfo.getProductName());
		        payData.setProductDesc(poolPayInfo.getProductName());
		        payData.setRoleId(poolPayInfo.getRoleID());

		        // parseDouble on the amount and parseInt here throw NumberFormatException for
		        // non-numeric text. In that case BelbeTor pay is never called.
		        payData.setRoleLevel(Integer.parseInt(poolPayInfo.getRoleLevel()));
		        payData.setRoleName(poolPayInfo.getRoleName());
		        payData.setServerId(poolPayInfo.getServerID());
		        payData.setServerName(poolPayInfo.getServerName());
		        // A VIP level is sent only after submitRoleData has stored a role with call type 1
		        // or 3.
		        if (gameRoleInfo != null)
		        	payData.setVip(gameRoleInfo.getVipLevel());
		        // The notify URL comes from the created order, not from the game.
		        payData.setPayNotifyUrl(info.getPayUrl());
		        
				BelbeTorPlatform.getInstance().pay(ac, payData);
			}

			@Override
			public void onCreateOrderFailed(String message) {
				if (payListenter != null) {
					// Here the first argument is the game's custom string, while BelbeTor pay
					// failures pass "pay-err".
					payListenter.onPayFailed(poolPayInfo.getCustom(), message);
				}
			}
		});
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}
	/**
	 * Activity results and lifecycle calls are forwarded one to one to BelbeTorSDK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		BelbeTorSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onDestroy(Activity ac) {
		BelbeTorSDK.getInstance().onDestroy();
	}
	@Override
	public void onNewIntent(Activity ac, Intent intent) {
		BelbeTorSDK.getInstance().onNewIntent(intent);
	}
	@Override
	public void onPause(Activity ac) {
		BelbeTorSDK.getInstance().onPause();
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, 
										   int[] grantResults) {
		// The base class sees the permission result before BelbeTor does.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		BelbeTorSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}
	@Override
	public void onRestart(Activity ac) {
		BelbeTorSDK.getInstance().onRestart();
	}
	@Override
	public void onResume(Activity ac) {
		BelbeTorSDK.getInstance().onResume();
	}
	@Override
	public void onStart(Activity ac) {
		System.out.println("poolsdk:ToolsSDK.getInstance().onStart()");
		BelbeTorSDK.getInstance().onStart();
	}
	@Override
	public void onStop(Activity ac) {
		BelbeTorSDK.getInstance().onStop();
	}
	@Override
	public void openChannelCenter(Activity ac) {
	}
	@Override
	public void switchAccount(Activity ac) {
	}
	
	/**
	 * Builds the verification request from the BelbeTor token. The user id becomes the open id,
	 * the app id goes in "other", and no user name is sent. PoolLoginChecker reports the outcome
	 * to loginListener.
	 */
	private void loginCheck(String appId, String userid, String token) {
		PoolLoginInfo userInfo = createLoginInfo();
		userInfo.setToken(token);
		// The timestamp is the current time in milliseconds, written as a decimal string.
		userInfo.setTimestamp(System.currentTimeMillis() + "");
		userInfo.setOpenId(userid);
		// Orders and reports go out for this user.
		sdkUserId = userid;
		// This is the string that login saved, so login must be called before BelbeTor's result
		// arrives.
		userInfo.setCustom(loginCustomString);
		userInfo.setUserName("");
		userInfo.setOther(appId);
		
		new PoolLoginChecker(userInfo, loginListener)
			.startCheck();
	}
	
	
	@Override
	public void login(final Activity ac, String customString) {
		//customString 需要原样透传给游戏
		this.loginCustomString = customString;
		// The result comes back through onLoginResult in the listener registered in onCreate.
		BelbeTorPlatform.getInstance().login(ac);
	}
	
	@Override
	public void showExitDialog(Activity ac) {
		System.out.println("poolsdk-qqqqqqqqqqqqqqqqqq");
		// The confirmation appears only when BelbeTor calls onGameExit. It is built on mContext
		// from onCreate, not on ac.
		BelbeTorPlatform.getInstance().exitGame(new BelbeTorExitListener() {

			@Override
			public void onGameExit() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		        builder.setTitle("退出确认");
		        builder.setMessage("主公，现在还早，要不要再玩一会？");
		        // Because it is cancelable, back or a tap outside closes it without calling either
		        // button listener, so the game is not told.
		        builder.setCancelable(true);
		        // "好吧" only closes the dialog. "一会再玩" finishes the activity. The game hears which.
		        builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                exitDialogListener.onDialogResult(-1, "取消退出");
		            }
		        });
		        builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                // 1 is reported before the activity finishes.
		                exitDialogListener.onDialogResult(1, "退出成功");
		                mContext.finish();
		            }

		        });
		        builder.show();
			}
			
		});
	}
	
	private void exitDialog(final Activity ac) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ac);
		builder.setTitle("确定要退出游戏吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog,
					final int which) {
				exitDialogListener.onDialogResult(1, "退出成功");
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog,
					final int which) {
				exitDialogListener.onDialogResult(-1, "取消退出");
			}
		});
		builder.show();
	}
	
	@Override
	public void logout(Activity ac) {
		// The game hears the outcome through onLogout in the init listener.
		BelbeTorPlatform.getInstance().logout();
	}
	
	@Override
	public void getChannelParams() {
	}
	
	@Override
	public void submitRoleData(Activity ac, PoolRoleInfo gameRoleInfo) {
		// Type 2 leaves gameRoleInfo unchanged. The diamond and server id must be numeric, or
		// parseInt throws before submitExtraData is called.
		String callType = gameRoleInfo.getCallType();
		// "2" submits data type 2, "1" type 3 and "3" type 4. Any other value, or none, submits
		// nothing.
		if ("2".equals(callType)) {
			BelbeTorUserExtraData extraData = new BelbeTorUserExtraData();
			extraData.setDataType(2);
			extraData.setMoneyNum(Integer.parseInt(gameRoleInfo.getDiamond()));
			extraData.setRoleCreateTime(gameRoleInfo.getRoleCTime());
			extraData.setRoleID(gameRoleInfo.getRoleID());
			extraData.setRoleName(gameRoleInfo.getRoleName());
			extraData.setRoleLevel(gameRoleInfo.getRoleLevel());
			extraData.setRoleLevelUpTime(gameRoleInfo.getRoleChangeTime());
			extraData.setServerID(Integer.parseInt(gameRoleInfo.getServerID()));
			extraData.setServerName(gameRoleInfo.getServerName());
			// Power is sent in its string form.
			extraData.setPower(gameRoleInfo.getPower()+ "");
			//用户数据接口
			BelbeTorPlatform.getInstance().submitExtraData(extraData);
		} else if ("1".equals(callType)) {
			BelbeTorUserExtraData extraData = new BelbeTorUserExtraData();
			extraData.setDataType(3);
			extraData.setMoneyNum(Integer.parseInt(gameRoleInfo.getDiamond()));
			extraData.setRoleCreateTime(gameRoleInfo.getRoleCTime());
			extraData.setRoleID(gameRoleInfo.getRoleID());
			extraData.setRoleName(gameRoleInfo.getRoleName());
			extraData.setRoleLevel(gameRoleInfo.getRoleLevel());
			extraData.setRoleLevelUpTime(gameRoleInfo.getRoleChangeTime());
			extraData.setServerID(Integer.parseInt(gameRoleInfo.getServerID()));
			extraData.setServerName(gameRoleInfo.getServerName());
			extraData.setPower(gameRoleInfo.getPower()+ "");
			//用户数据接口
			BelbeTorPlatform.getInstance().submitExtraData(extraData);
			
			// Stored for pay, which reads its VIP level.
			this.gameRoleInfo = gameRoleInfo;
		} else if ("3".equals(callType)) {
			BelbeTorUserExtraData extraData = new BelbeTorUserExtraData();
			extraData.setDataType(4);
			extraData.setMoneyNum(Integer.parseInt(gameRoleInfo.getDiamond()));
			extraData.setRoleCreateTime(gameRoleInfo.getRoleCTime());
			extraData.setRoleID(gameRoleInfo.getRoleID());
			extraData.setRoleName(gameRoleInfo.getRoleName());
			extraData.setRoleLevel(gameRoleInfo.getRoleLevel());
			extraData.setRoleLevelUpTime(gameRoleInfo.getRoleChangeTime());
			extraData.setServerID(Integer.parseInt(gameRoleInfo.getServerID()));
			extraData.setServerName(gameRoleInfo.getServerName());
			extraData.setPower(gameRoleInfo.getPower()+ "");
			//用户数据接口
			BelbeTorPlatform.getInstance().submitExtraData(extraData);
			
			this.gameRoleInfo = gameRoleInfo;
		}
	}
}
