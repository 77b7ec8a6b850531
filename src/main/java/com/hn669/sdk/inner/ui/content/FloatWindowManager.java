/*
 * Keeps one floating ball view in a WindowManager overlay and moves it through its visual states.
 * The layout params are built once and then changed in place by dragging, by edge snapping and by
 * updateWindowViewY. A main-looper Handler runs the timed steps: holding a finger for 100 ms
 * enables dragging, and a snap message switches the ball to a side image and schedules a hide
 * message 3 s later, which lowers its alpha. Both timers clear isActivated, and isActivated()
 * resets it, so the first call after the ball goes idle returns false and only wakes it.
 */
package com.hn669.sdk.inner.ui.content;

import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.hn669.sdk.inner.ui.view.FloatWindowView;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

/*****************************************************
 * 功能说明 : 大圆点悬浮窗管理
 *****************************************************/
@SuppressWarnings("deprecation")
public final class FloatWindowManager implements View.OnTouchListener, Handler.Callback{
	
	private static final String TAG = "FloatWindowManager";
	/**隐藏窗口的msg*/
	private final static int MSG_HIDE_FLOAT_WINDOW = 0;
	/** 自动吸边的msg */
	private final static int MSG_ADSORB_FLOAT_WINDOW = 1;
	/** 可以拖动窗口的msg */
	private final static int MSG_START_MOVE_WINDOW = 2;
	
	/** 最大吸边超时时间 */
	private final static int MAX_ADSORB_EDGE_TIMEOUT = 5000;
	/** 最大可点击显示窗口的超时时间 */
	private final static int MAX_SHOW_TIMEOUT = 3000;
	/** 最大可拖动窗口超时时间 */
	private final static int MAX_START_MOVE_TIMEOUT = 100;
	
	/**需要滑动区域*/
	private final static int MAX_OFFSET = 5;
	
	/** WindowManager */
	private final WindowManager mWindowManager;
	/** FloatWindow View */
	private FloatWindowView mWindowView;
	/** LayoutParams */
	private final WindowManager.LayoutParams mLayoutParams;
    /** old position */ 
	private Point mOldPoint = new Point();
    /**handler msg*/
	private final Handler mHandler;
	/** 窗口是否已被激活 */
	private volatile boolean isActivated = true;
	/** 窗口是否已经被添加到界面 */
	private volatile boolean isAddedWindow = false;
	/**是否可拖动窗口*/
	private volatile boolean isCanMove = false;
	/**同步的锁*/
	private byte[] mLock = new byte[0];
	/**记录大圆点的位置*/
	private int mLastPositionY = 0;
	/**屏幕的高度*/
	private int mScreenHeight=0;
	
   
    /**
     * 默认构造函数
     * @param mWindowManager
     */
	public FloatWindowManager(WindowManager mWindowManager) {
		this.mWindowManager = mWindowManager;
		this.mLayoutParams = new WindowManager.LayoutParams();
		// The handler is bound to the main looper, so handleMessage changes the view on the UI
		// thread whichever thread built this manager.
		this.mHandler = new Handler(Looper.getMainLooper(), this);
		initWindowManagerValues();
	}
	
	/**
	 * 初始化WindowManager的LayoutParams
	 */
	@SuppressWarnings({ "deprecation" })
	void initWindowManagerValues() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.mWindowManager.getDefaultDisplay().getMetrics(metrics);
		// Screen height is captured here and not re-read elsewhere in this class; it sets the
		// default y (a quarter) and the raised y (a tenth).
		mScreenHeight = metrics.heightPixels;
		WL.d(TAG, "initWindowManagerValues ----> screenHeight: "+mScreenHeight);
		// 设置Window type
		this.mLayoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
		// 设置Window format
		this.mLayoutParams.format = PixelFormat.TRANSLUCENT;
		/** 设置Window flag **/
		this.mLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
				 WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
				 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		this.mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		//判断是否是红包渠道，如果是红包手机渠道，则有所不同，要微微偏右
		if (XmlUtils.isRedPackageChannel()) {
			// On the red-package channel the ball starts a third of the way across the top, for
			// example x = 360 on a 1080-wide screen; otherwise it starts on the left edge a
			// quarter down, for example y = 480 on a 1920-high screen.
			this.mLayoutParams.x = metrics.widthPixels/3;
			this.mLayoutParams.y = 0;
		} else {
			this.mLayoutParams.x = 0;
			this.mLayoutParams.y = mScreenHeight/4;
		}
		// 设置悬浮窗口长宽数据
		this.mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}
	
	/**
	 * 给悬浮球设置点击事件
	 * @param listener
	 */
	public void setOnFloatWindowClickListener(FloatWindowView.OnFloatWindowClickListener listener) {
		if(this.mWindowView != null) {
			this.mWindowView.setOnFloatWindowClickListener(listener);
		}
	}
	
	/**
	 * 添加并显示界面
	 * @param wv
	 */
	public void addWindowView(FloatWindowView wv) {
		WL.d(TAG, "addWindowView ---->");
		addWindowView(wv, MAX_ADSORB_EDGE_TIMEOUT);
	}
	
	/**
	 * 添加悬浮菜单窗口到当前视图
	 * @param wv
	 * @param delayMillis 延迟时间
	 */
	public void addWindowView(FloatWindowView wv, long delayMillis) {
		WL.d(TAG, "addWindowView ---->");
	    // The lock keeps the view assignment, addView and the added flag together, so
	    // isAddedWindow does not report true before addView has returned.
	    synchronized (this.mLock) {
	      this.mWindowView = wv;
	      //非红包渠道才添加Touch事件
	      if (!XmlUtils.isRedPackageChannel()) {
	    	  this.mWindowView.setOnTouchListener(this);
	      }
	      this.mWindowManager.addView(this.mWindowView, this.mLayoutParams);
	      isAddedWindow = true;
	    }
	    //非红包渠道才延迟自动吸边
	    if (!XmlUtils.isRedPackageChannel()) {
	    	// The first snap-to-edge runs after delayMillis, 5000 ms through the one-argument
	    	// overload; the red-package channel gets neither touch handling nor snapping.
	    	Message message = this.mHandler.obtainMessage(MSG_ADSORB_FLOAT_WINDOW);
	    	this.mHandler.sendMessageDelayed(message, delayMillis);
	    }
	}
	
	/**
	 * remove悬浮菜单窗口
	 * @param wv
	 */
	public void removeWindowView(View wv) {
		WL.d(TAG, "removeWindowView ---->");
	    synchronized (mLock) {
	      this.mWindowManager.removeView(wv);
	      isAddedWindow = false;
	    }
	}

	/**
	 * 悬浮球是否已经添加到当前视图
	 * @return
	 */
	public boolean isAddedWindow() {
	    WL.d(TAG, "isAddedWindow ---->"+isAddedWindow);
		return isAddedWindow;
	}
	
	/**
	 * 是否激活悬浮菜单
	 * @return
	 */
	public final boolean isActivated() {
		// This reads and resets the flag: it returns the current value and sets it back to true,
		// so after a timer clears it the first call gives false and the next gives true.
		boolean activated = this.isActivated;
		this.isActivated = true;
		return activated;
	}
	
	/**
	 * 清除吸边和隐藏的消息
	 */
	public void clearAllMessage() {
		// The pending start-move message is left alone, so a drag hold already in progress is not
		// cancelled.
		this.mHandler.removeMessages(MSG_ADSORB_FLOAT_WINDOW);
		this.mHandler.removeMessages(MSG_HIDE_FLOAT_WINDOW);
	}
	
	/**
	 * 更新当前的view的y值
	 * @param isUp
	 */
	public void updateWindowViewY(boolean isUp) {
		// Passing true stores y and raises the ball to a tenth of screen height, for example 192
		// on a 1920-high screen. Passing false puts back the y stored by the most recent true
		// call.
		if(mWindowManager != null && mLayoutParams != null) {
			if(isUp) {
				//保存当前位置
				mLastPositionY = mLayoutParams.y;
				//将当前的y值向上收缩
				mLayoutParams.y = mScreenHeight/10;
			} else {
				//恢复原状
				mLayoutParams.y = mLastPositionY;
			}
			mWindowManager.updateViewLayout(mWindowView, mLayoutParams);
		}
	}
	
	/**
	 * 处理相关的触摸事件 - 增加滑动事件位移问题
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		//如果不支持拖动，则直接返回
		if(!mWindowView.isSupportGesture()) {
			// Returning false leaves the event to the view's own click handling.
			return false;
		}
		
		final int viewX, viewY;
		final int action = event.getAction();
		switch(action) {
			// Touching the ball cancels the snap and hide timers and starts the 100 ms hold that
			// enables dragging. It also records the starting position, which ACTION_UP uses to
			// tell a tap from a drag.
			case MotionEvent.ACTION_DOWN:
				//如果进入到手动拖动球的操作后，需要重置为显示，暂停5秒隐藏的操作
				this.mHandler.removeMessages(MSG_ADSORB_FLOAT_WINDOW);
				this.mHandler.removeMessages(MSG_HIDE_FLOAT_WINDOW);
				this.mHandler.removeMessages(MSG_START_MOVE_WINDOW);
				//开启100ms的定时任务，如果点击超过100毫秒则可以拖动了
				this.mHandler.sendEmptyMessageDelayed(MSG_START_MOVE_WINDOW, MAX_START_MOVE_TIMEOUT);
				mOldPoint.x = mLayoutParams.x;
				mOldPoint.y = mLayoutParams.y;
				//恢复原状
				mWindowView.setImageResource();
				break;
			case MotionEvent.ACTION_MOVE:
				if(isCanMove) {
					// The ball is centred under the finger: with a 120 px wide view and raw x 500,
					// x becomes 500 - 60 = 440.
					int offsetX = view.getMeasuredWidth() / 2, offsetY = view
							.getMeasuredHeight() / 2;
					viewX = (int) event.getRawX() - offsetX;
					viewY = (int) event.getRawY() - offsetY;
					//重新设置实现拖动的位置值
					mLayoutParams.x = viewX;
					mLayoutParams.y = viewY;
					mWindowManager.updateViewLayout(mWindowView, mLayoutParams);
				}
				break;
			case MotionEvent.ACTION_UP:
				//移除开始拖动的定时
				this.mHandler.removeMessages(MSG_START_MOVE_WINDOW);
				isCanMove = false;
				DisplayMetrics metrics = new DisplayMetrics();
				this.mWindowManager.getDefaultDisplay().getMetrics(metrics);
				//当x的值小于屏幕宽度的一半，则认为处于左边，否则处于右边
				if(mLayoutParams.x+view.getMeasuredWidth()/2 <= metrics.widthPixels/2) {
					mLayoutParams.x = 0;
					mWindowView.setWindowGravity(Gravity.LEFT);
				} else {
					// For the right side, x is set to the larger of width and height, which is
					// never less than the current width, so the ball is pushed to the right edge
					// in either orientation.
					int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
					mLayoutParams.x = maxSize;
					mWindowView.setWindowGravity(Gravity.RIGHT);
				}
				mWindowManager.updateViewLayout(mWindowView, mLayoutParams);
				Message message = this.mHandler.obtainMessage(MSG_ADSORB_FLOAT_WINDOW);
				this.mHandler.sendMessageDelayed(message, MAX_ADSORB_EDGE_TIMEOUT);
				// Offsets are measured after snapping, so a ball tapped in place on the left keeps
				// x = 0 and y, gives zero offsets and lets the click through. A move of 5 px or
				// more on either axis consumes the event.
				int offsetX = Math.abs(mOldPoint.x - mLayoutParams.x);
				int offsetY = Math.abs(mOldPoint.y - mLayoutParams.y);
				if(offsetX >= MAX_OFFSET || offsetY >=MAX_OFFSET) {
					this.isActivated = true;
					return true;
				}
				break;
				default:
			    WL.d(TAG, "onTouch -----> action: "+action);
			    break;
		}
		return false;
	}

	/**
	 * 处理消息
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// The hide step lowers alpha and deactivates the ball. The snap step deactivates it, picks
		// the side image and schedules the hide step 3 s later. The start-move step enables
		// dragging and then falls through to the log.
		switch(msg.what) {
			case MSG_HIDE_FLOAT_WINDOW:
				mWindowView.setAlpha(0.9f);
				this.isActivated = false;
				break;
			case MSG_ADSORB_FLOAT_WINDOW:
				this.isActivated = false;
				// A left snap always sets x to 0, so any positive x means the ball sits on the
				// right.
				if (mLayoutParams.x > 0) {
					mWindowView.setRightImageResource();
				} else {
					mWindowView.setLeftImageResource();
				}
				this.mHandler.removeMessages(MSG_ADSORB_FLOAT_WINDOW);
				this.mHandler.removeMessages(MSG_HIDE_FLOAT_WINDOW);
				Message message = this.mHandler.obtainMessage(MSG_HIDE_FLOAT_WINDOW);
				this.mHandler.sendMessageDelayed(message, MAX_SHOW_TIMEOUT);
				break;
			case MSG_START_MOVE_WINDOW:
				//设置为可以拖动
				isCanMove = true;
				//继续执行default中的日志输出
			default:
				WL.d(TAG, "handleMessage ---> message what is not e");
				break;
		}
		// Every message, including unknown ones, is reported as handled.
		return true;
	}
}
