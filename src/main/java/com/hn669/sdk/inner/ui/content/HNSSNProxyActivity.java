/*
 * Ties the game activity's lifecycle to the floating ball. On create it makes a
 * FloatWindowManager, an accelerometer shake listener and a handler; on resume it shows the ball,
 * but only when logged in, and pause and destroy remove it. A ball click opens
 * FloatExtensionBarActivity, or broadcasts a request to close it if it is already in front. Once a
 * role is known, a handler loop fetches push messages for that role and hands them to the ball one
 * second apart, retrying every 5 s while the ball is not shown. A shake toggles the ball after
 * showFloatWindow has enabled shake control.
 */
package com.hn669.sdk.inner.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.content.HNSSNAbsActivity;
import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.PushInfoResponseParams;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.params.bean.RoleInfo;
import com.hn669.sdk.inner.params.bean.WindowMessage;
import com.hn669.sdk.inner.ui.activity.FloatExtensionBarActivity;
import com.hn669.sdk.inner.ui.assist.SensorSpecialFunctionListener;
import com.hn669.sdk.inner.ui.assist.SensorSpecoalEventListener;
import com.hn669.sdk.inner.ui.view.FloatWindowView;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.WL;

import java.io.File;
import java.util.ArrayList;

/*****************************************************
 * 功能说明 : 代理Activity
 *****************************************************/
@SuppressWarnings("deprecation")
public final class HNSSNProxyActivity extends HNSSNAbsActivity implements Handler.Callback, FloatWindowView.OnFloatWindowClickListener,SensorSpecialFunctionListener{

    private static final String TAG = "HNSSNProxyActivity";
    /**定时任务初始时间*/
    private static final long TIMED_TASK_SLEEP_MILLIS = 1000*60*3;
    /**定时任务一分钟*/
    private static final long TIMED_TASK_SLEEP_MILLIS_UNIT_MINUTE = 1000*60;
    /**一秒钟*/
    private static final long TIMED_TASK_SLEEP_MILLIS_UNIT = 1000;
    /**开启定时任务的msg*/
    private static final int START_TIMER_TASK_MSG = 0x00001;
    /**添加悬浮窗的消息*/
    private static final int ADD_WINDOW_VIEW_MSG = 0x00002;
    /**下载完毕后应该安装*/
    private static final int INSTALL_APP_MSG = 0x00003;
    /**FloatWindowView*/
    private FloatWindowView mFloatWindowView;
    /**WindowManager*/
    private FloatWindowManager mFloatWindowManager;
    /**定时任务handler*/
    private Handler mTimedTaskHandler;
    /**当前的用户信息*/
    private RoleInfo mCurrentRoleInfo;
    private SensorEventListener mSensorListener;
    private SensorManager mSensorManager;
    /**
     * Shake events are ignored until showFloatWindow sets this to true.
     */
    private boolean isAllowShakeControl = false;
    public void setAllowShakeControl(boolean isAllowShakeControl) {
		this.isAllowShakeControl = isAllowShakeControl;
	}

    /**
     * 是否处于resume状态
     */
    private boolean isResumed = false;

    boolean isAllowShakeControl(){
        return isAllowShakeControl;
    }
    
    /**
     * @param activity
     */
    @Override
    public void onCreate(Activity activity) {
    	// Each null check lets a repeated onCreate reuse the existing manager, sensor registration
    	// and handler.
    	super.onCreate(activity);
    	WL.d(TAG, "onCreate -------->");
    	if(mFloatWindowManager == null) {
    		//初始化FloatWindowManager
    		mFloatWindowManager = new FloatWindowManager(this.getWindowManager());
    	}
    	if (mSensorManager == null) {
            mSensorListener = new SensorSpecoalEventListener(this);
            mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // The listener registered here is unregistered, and both references are cleared, in
            // onDestroy.
            mSensorManager.registerListener(mSensorListener, sensor,SensorManager.SENSOR_DELAY_NORMAL);
        }
        if(mTimedTaskHandler == null) {
            // This handler uses the looper of the thread calling onCreate and runs both the push
            // loop and the message display.
            mTimedTaskHandler = new Handler(this);
        }
    }


    
	@Override
	public void onResume() {
		super.onResume();
		isResumed = true;
		openFloatWindow();
		//如果有已下载的文件，延迟发送安装消息
		if (mCurrentDownloadedFile != null && mTimedTaskHandler != null) {
			mTimedTaskHandler.sendEmptyMessageDelayed(INSTALL_APP_MSG, 3000);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		//此时需要移除安装消息
		if (mTimedTaskHandler != null) {
			mTimedTaskHandler.removeMessages(INSTALL_APP_MSG);
		}
		isResumed = false;
		closeFloatWindow();
	}
    

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	WL.d(TAG, "onDestroy -------->");
    	if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorListener);
            mSensorListener = null;
            mSensorManager = null;
        }
    	// The ball is removed before the close broadcast is sent, so no ball is left pointing at a
    	// destroyed activity.
    	closeFloatWindow();
		//停止Activity
    	stopActivity();
    }
    
    /**
	 * 打开悬浮菜单
	 */
	@Override
	public void openFloatWindow() {
 		WL.d(TAG, "openFloatWindow -------->");
		showFloatWindow(-1);
	}
	
	/**
	 * 显示悬浮菜单，并跳转到fragment中
	 */
	@Override
	public void openFloatWindowContent() {
		WL.d(TAG, "openFloatWindowContent -------->");
		// isActivated() resets the flag, so a call while the ball is idle only wakes it and opens
		// nothing.
		if(mFloatWindowManager == null || !mFloatWindowManager.isActivated()) {
			return;
		}
		// This acts as a toggle: if the extension bar is already in front it is closed by
		// broadcast; otherwise the ball's timers are cleared and the bar is started.
		if(ToolsUtils.isActivityForeground(getActivity(), FloatExtensionBarActivity.class.getName())) {
			stopActivity();
			return;
		} else {
			mFloatWindowManager.clearAllMessage();
			Intent intent = new Intent(getActivity(), FloatExtensionBarActivity.class);
			intent.setPackage(getActivity().getPackageName());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		}
    }

	/**
	 * 直接关闭浮动球以及界面
	 */
	@Override
	public void closeFloatWindow() {
	    WL.d(TAG, "closeFloatWindow ---->");
	    // Stopping the push loop here means a paused game makes no further pull requests until the
	    // ball is shown again.
	    if (mTimedTaskHandler != null) {
	    	mTimedTaskHandler.removeMessages(START_TIMER_TASK_MSG);
	    }
        if(mFloatWindowManager != null && mFloatWindowManager.isAddedWindow()) {
            mFloatWindowManager.removeWindowView(mFloatWindowView);
        }
        //如果此时已经切换账号，那么需要清理信息
        if (!WanSDK.getInstance().isLoggedIn()) {
        	mCurrentRoleInfo = null;
    		mFloatWindowView = null;
        }
	}


    /** 开始消息推送任务 */
    @Override
    public void startPushWindowMessageTask(RoleInfo roleInfo) {
    	// The loop starts only when there is a role, the ball is on screen and the server setting
    	// asks for pulling.
    	boolean enableNeedPullMessage = HttpEngineApi.getInstance()
        		.getEngineConduits().readNeedPull();
    	
		WL.e(TAG, enableNeedPullMessage+".....");
    	if(roleInfo != null && mFloatWindowManager != null
    			&& mFloatWindowManager.isAddedWindow() && enableNeedPullMessage) {
    		// A clone is kept for later restarts, while the queued message carries the caller's
    		// object.
    		mCurrentRoleInfo = roleInfo.clone();
    		WL.d(TAG, "startPushWindowMessageTask ---->roleName: "+roleInfo.getRoleName());
    		Message message = mTimedTaskHandler.obtainMessage(START_TIMER_TASK_MSG, roleInfo);
    		// When handleMessage reschedules, its own message has already been taken off the
    		// queue, so the loop repeats every minute. The three-minute delay applies only when a
    		// call arrives while a run is still pending, and it replaces that run.
    		if(mTimedTaskHandler.hasMessages(START_TIMER_TASK_MSG)) {
    			mTimedTaskHandler.removeMessages(START_TIMER_TASK_MSG);
    			mTimedTaskHandler.sendMessageDelayed(message, TIMED_TASK_SLEEP_MILLIS);
    		} else {
    			mTimedTaskHandler.sendMessageDelayed(message, TIMED_TASK_SLEEP_MILLIS_UNIT_MINUTE);
    		}
    	}
    }
    
    /**
     * 显示悬浮球
     * @param delayMillis 为<0表示按默认延迟添加窗口，否则按照所限制的时间
     */
    public void showFloatWindow(long delayMillis) {
    	WL.d(TAG, "showFloatWindow ---->");
    	// When logged out, the ball is not shown and shake control stays as it was.
    	if (!WanSDK.getInstance().isLoggedIn()) {
    		return;
    	}
    	if(mFloatWindowManager != null && !mFloatWindowManager.isAddedWindow()) {
    		if(mFloatWindowView == null) {
    			mFloatWindowView = new FloatWindowView(getActivity());
    		}
    		// A negative delay uses the manager's default 5000 ms before the first snap; the shake
    		// path passes 1, so the ball snaps almost at once.
    		if (delayMillis < 0) {
    			mFloatWindowManager.addWindowView(mFloatWindowView);
    		} else {
    			mFloatWindowManager.addWindowView(mFloatWindowView, delayMillis);
    		}
    		// The listener is set after addWindowView, because the manager ignores it while it
    		// holds no view.
    		mFloatWindowManager.setOnFloatWindowClickListener(this);
    	}
    	setAllowShakeControl(true);
    	//如果已有角色信息需要开启定时任务
    	if (mCurrentRoleInfo != null) {
    		//表示可以随时隐藏
        	mFloatWindowView.setCancelAutoHide(false);
    		// Showing the ball again after a pause restarts the push loop for the stored role,
    		// since closeFloatWindow removed any pending run.
    		startPushWindowMessageTask(mCurrentRoleInfo);
    	}
    }

    
	/**
	 * 关闭悬浮菜单所在的Activity
	 */
	private void stopActivity() {
		// The extension bar activity is closed through a local broadcast, not by a direct
		// reference.
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
				new Intent("wan669.intent.action.DESTROY_FLOAT_EXTENSIONBAR"));
	}


	/**
	 * 当悬浮球按钮被点击时触发的事件
	 */
	@Override
	public void onWindowClick(View view) {
		WL.d(TAG, "onWindowClick -------->");
		// mFloatWindowManager is used without a null check; this callback is only registered once
		// the manager has added the view.
		if (!mFloatWindowManager.isActivated()) {
			return;
		}
		if(ToolsUtils.isActivityForeground(getActivity(), FloatExtensionBarActivity.class.getName())) {
			stopActivity();
			return;
		} else {
			mFloatWindowManager.clearAllMessage();
			Intent intent = new Intent(getActivity(), FloatExtensionBarActivity.class);
			intent.setPackage(getActivity().getPackageName());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		}
	}

	/**
	 * 当悬浮球小字条被点击时出发的事件
	 */
	@Override
	public void onWindowMessageClick(View view, WindowMessage message) {
		if (mTimedTaskHandler != null) {
			//移出定时任务，不在继续弹出
			mTimedTaskHandler.removeMessages(START_TIMER_TASK_MSG);
		}
		mFloatWindowManager.clearAllMessage();
		Intent intent = new Intent(getActivity(), FloatExtensionBarActivity.class);
		intent.setPackage(getActivity().getPackageName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The clicked message is handed to the extension bar under this extra key.
		intent.putExtra("float_window_bind_ata", message);
		getActivity().startActivity(intent);
	}

	/**
	 * 当悬浮球从左边或者右边移动状态回到原有位置的回调
	 */
	@Override
	public void onWindowBallVisibleChanged(boolean isBack) {
		if (mFloatWindowManager != null) {
			// The flag is inverted: a ball moving off its spot raises the window, and returning
			// restores the saved y.
			mFloatWindowManager.updateWindowViewY(!isBack);
		}
	}

    /** 下载完成后需要安装APK */
    private File mCurrentDownloadedFile;

	@Override
	public void onShakeAndShakeCellphone() {
		// Shake works only while logged in and after showFloatWindow has enabled it.
		if (!WanSDK.getInstance().isLoggedIn() || !isAllowShakeControl()) {
            return;
        }
		if (mFloatWindowManager != null) {
			if(mFloatWindowManager.isAddedWindow()) {
				//如果窗口已经添加则移除
				closeFloatWindow();
			} else {
				//如果当前窗口未被添加，则重新添加
	    		showFloatWindow(1);
			}
		}
	}

	@Override
	public void onTurnAndTurnCellphone() {
		
	}

	/**
	 * 消息通知
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// The fetch is asynchronous, so the next run is scheduled at once, not after the response
		// arrives.
		if (START_TIMER_TASK_MSG == msg.what) {
			RoleInfo roleInfo = (RoleInfo) msg.obj;
			//获取游戏内的消息推送内容
			getGamePushWindowMessage(roleInfo);
			//重新开启定时任务
			startPushWindowMessageTask(roleInfo);
		} else if (ADD_WINDOW_VIEW_MSG == msg.what) {
			WindowMessage windowMessage = (WindowMessage) msg.obj;
			//悬浮球已显示时才显示消息，否则稍后重试（游戏Activity已销毁时不再重试）
			if (mFloatWindowView != null && mFloatWindowManager.isAddedWindow()) {
				mFloatWindowView.setWindowMessageData(windowMessage);
			} else {
				if(mTimedTaskHandler != null && !getActivity().isDestroyed()) {
					//5秒后重试
					Message message = mTimedTaskHandler.obtainMessage(ADD_WINDOW_VIEW_MSG, windowMessage);
					mTimedTaskHandler.sendMessageDelayed(message, 5*TIMED_TASK_SLEEP_MILLIS_UNIT);
				}
			}
		}
		return true;
	}

	/**
	 * 拉取SDK的游戏动态
	 * @param roleInfo
	 */
	private void getGamePushWindowMessage(RoleInfo roleInfo) {
		HttpEngineApi.getInstance().getGamePushInfo(roleInfo, new SimpleAsyncResponseHandler(PushInfoResponseParams.class){

			@Override
			public void onAsyncResponseSuccess(int reqId, ResponseParams params) {
				if (params instanceof PushInfoResponseParams ) {
					PushInfoResponseParams.PushInfoResponseData pushInfoResponseData = ((PushInfoResponseParams) params).getData();
					if (pushInfoResponseData != null && !pushInfoResponseData.isEmpty()) {
						ArrayList<WindowMessage> windowMessages = pushInfoResponseData.getWindowMessages();
						//每条消息间隔1秒显示
						for (int i = 0; i < windowMessages.size(); i++) {
							WindowMessage windowMessage = windowMessages.get(i);
							if (windowMessage != null) {
								// Posting through the handler moves display onto the handler's
								// looper, whatever thread runs this callback.
								Message message = mTimedTaskHandler.obtainMessage(ADD_WINDOW_VIEW_MSG, windowMessage);
								mTimedTaskHandler.sendMessageDelayed(message, (i+1)*TIMED_TASK_SLEEP_MILLIS_UNIT);
							}
						}
					}
				}
			}
		});
	}

}
