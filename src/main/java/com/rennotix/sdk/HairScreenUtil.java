/*
 * Works out whether the app should lay out around a display notch. On Android 9 and later,
 * isHairScreen relies on isOpenHairScreen, which reads the platform DisplayCutout rectangles.
 * Below that, it tries vendor-specific probes in a fixed order, and the first one that returns
 * true wins. Most probes reach hidden system classes, fields or settings through reflection or
 * resource lookups by name, and treat any failure as "no notch". Many probes also call
 * isShowScerrn, which compares the real screen length with the screenshot length, so that a notch
 * the user has masked out counts as absent.
 */
package com.rennotix.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Stateless helper: every member is static, and each probe takes the Activity only to reach its
 * window, resources, class loader or content resolver.
 */
public class HairScreenUtil {
	//VIVO 特性标识
	public static final int VIVO_NOTCH = 0x00000020;//是否有刘海
	public static final int VIVO_FILLET = 0x00000008;//是否有圆角
	
	/**
	 * Exact, case-sensitive match on the build manufacturer string; getInt uses it to decide
	 * whether to try the reflective property read at all.
	 */
	public static boolean isXiaomi() {
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }
    
	/**
	 * 全屏幕，去除刘海
	 * @param activity
	 */
	public static void fullScreen(final Activity activity) {
	        // 允许内容延伸到刘海区域
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
	            // Only the cutout mode is changed; the window keeps its other attributes because
	            // the same LayoutParams object is written back.
	            WindowManager.LayoutParams mLayoutParams = activity.getWindow().getAttributes();
	            mLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
	            activity.getWindow().setAttributes(mLayoutParams);
	            System.out.println("555555555555");
	        }
	    }
	 
    /**
     * Returns the integer system property named by key, read through the hidden SystemProperties
     * class with a default of 0, and only when isXiaomi() is true. A value of 1 is then cut to 0
     * if the global force_black setting is 1 or isShowScerrn reports the notch hidden. Any other
     * value passes through unchanged, and any reflection failure leaves 0.
     */
    @SuppressLint("PrivateApi")
    public static int getInt(String key, Activity activity) {
        int result = 0;
        if (isXiaomi()) {
        	try {
                ClassLoader cl = activity.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                //参数类型
                @SuppressWarnings("unchecked")
                Class[] paramTypes = {String.class, int.class};
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = {key, 0};
                // A static method is invoked here, so the receiver argument is ignored; the
                // Integer result is unboxed into result.
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e){
            	Log.i("HairScreen:", "XiaoMi ClassNotFoundException");
            } catch (NoSuchMethodException e){
            	Log.i("HairScreen:", "XiaoMi NoSuchMethodException");
            } catch (IllegalAccessException e){
            	Log.i("HairScreen:", "XiaoMi IllegalAccessException");
            } catch (IllegalArgumentException e){
            	Log.i("HairScreen:", "XiaoMi IllegalArgumentException");
            } catch (InvocationTargetException e){
            	Log.i("HairScreen:", "XiaoMi InvocationTargetException");
            } catch (Exception e) {
            	Log.e("HairScreen:", "XiaoMi " + e.toString());
            }
        }
        // Only a property value of exactly 1 goes through the visibility checks below.
        if(result==1){
        	boolean isForceBlack = Settings.Global.getInt(activity.getContentResolver(), 
        			"force_black", 0) == 1;
        	Log.i("isHairScreen", "小米刘海屏判断:" + isForceBlack );
        	if(isForceBlack){//刘海区域被隐藏
        		result = 0;
        	}else{
        		boolean shown = isShowScerrn(activity);
        		if(shown){//显示状态栏
        		}else{
        			result = 0;
        		}
        	}
        }
        return result;
    }
    
    /**
     * Asks the hidden FtFeature class whether the feature bit VIVO_NOTCH is supported. If it is,
     * the answer becomes the result of isShowScerrnAtVivo. Any exception or other Throwable,
     * including a missing class or method, yields false.
     */
    public static boolean hasNotchAtVivo(Activity activity) {
        boolean isSupport;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class<?> ftFeatureUtil = cl.loadClass("android.util.FtFeature");
            Method isFeatureSupport = ftFeatureUtil.getMethod("isFeatureSupport", int.class);
            isSupport = (boolean) isFeatureSupport.invoke(ftFeatureUtil, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
        	Log.i("HairScreen:", "hasNotchAtVivo ClassNotFoundException");
        	return false;
        } catch (NoSuchMethodException e) {
        	Log.i("HairScreen:", "hasNotchAtVivo NoSuchMethodException");
        	return false;
        } catch (Exception e) {
        	Log.i("HairScreen:", "hasNotchAtVivo Exception");
        	return false;
        } catch (Throwable e) {
        	return false;
        }
        if (isSupport) {
            Log.i("isHairScreen", "VIVO刘海屏判断");
            return isShowScerrnAtVivo(activity);
        }
        return false;
    }
    /**
     * 判断刘海区域是否显示（未被隐藏）
     */
    public static boolean isShowScerrnAtVivo(final Activity activity){
    	// Same size test as isShowScerrn, with one difference: off == statusBarHeight-1 is only
    	// treated as hidden through the nested branch, and model V1824 also treats off == 73 as
    	// hidden.
    	boolean shown = true;
    	Point realSize = DeviceTools.getScreenRealSize(activity);
    	Point shotSize = DeviceTools.getScreenShotSize(activity);
    	int realLength = 0;
    	// Taking the longer side of each size makes the comparison the same in portrait and
    	// landscape.
    	if(realSize.x>realSize.y){
    		realLength = realSize.x;
    	}else{
    		realLength = realSize.y;
    	}
    	int shotLength = 0;
    	if(shotSize.x>shotSize.y){
    		shotLength = shotSize.x;
    	}else{
    		shotLength = shotSize.y;
    	}
    	int statusBarHeight = DeviceTools.getStatusBarHeight(activity);
    	// off is how much taller the real screen is than a screenshot. For example, real 2280,
    	// screenshot 2190 and status bar 90 give off 90, which equals statusBarHeight, so the notch
    	// counts as hidden.
    	int off = realLength-shotLength;
    	if(off!=statusBarHeight&&off!=statusBarHeight+1){
    		if(off==statusBarHeight-1){
    			shown = false;
    			Log.i("hasNotchAtHuawei:", "隐藏了刘海显示");
    		}
    	}else{
    		shown = false;
    		Log.i("hasNotchAtHuawei:", "隐藏了刘海显示");
    	}
		if(android.os.Build.MODEL.contains("V1824")){
			if(off==73){
				shown = false;
				Log.i("vivo-V1824:", "隐藏了刘海显示");
			}
		}
    	return shown;
    }
    
    /**
     * Below Android 9 this always returns false. From Android 9 on it returns isOpenHairScreen,
     * and the branches only print the outcome.
     */
    public static boolean isOpenHairScreenSetting(final Activity activity){
    	boolean openHairScreen = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//andriod 9.0 以上判断要不要开启全面屏
			openHairScreen = isOpenHairScreen(activity);
			if(openHairScreen){//要开启全面屏
				System.out.println("===isOpenHairScreenSetting===");
			}else{//不要开启全面屏
				System.out.println("全面屏显示");
			}
		}else{//低于Android9，直接全面屏显示
			System.out.println("低于Android9，直接全面屏显示");
		}
		return openHairScreen;
    }
    
    /**
     * Returns true only when the decor view has root insets, the insets report a DisplayCutout,
     * and the last bounding rectangle lies at least 100 pixels from both the top edge and the
     * bottom of the real screen height. For example, with a real height of 2340 and a last
     * rectangle from top 0 to bottom 80, notchTop is 0, so the result is false. The insets are
     * null before the view is attached to a window, so calling too early also gives false.
     */
    public static boolean isOpenHairScreen(Activity activity){
    	boolean isOpenHairScreen = false;
    	View v = activity.getWindow().getDecorView();
    	if(v!=null){
    		WindowInsets windowInsets = v.getRootWindowInsets();
    		if(windowInsets!=null){
    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    				DisplayCutout cutout = windowInsets.getDisplayCutout();
    				if (cutout == null) {
    					//不是刘海机型
                        Log.i("onApplyWindowInsets:", "cutout==null, is not notch screen");
    					isOpenHairScreen = false;
    				}else{
    					List<Rect> rects = cutout.getBoundingRects();
    					int notchRight = 0, notchLeft = 0, notchTop = 0, notchBottom = 0,notchHeight=0, notchWidth=0;
    					// Every rectangle overwrites the six values, so only the last rectangle in
    					// the list decides the outcome.
    					for (Rect rect : rects) {
    						//取最后一个刘海区域
                            notchRight = rect.right;
                            notchLeft = rect.left;
                            notchTop = rect.top;
                            notchBottom = rect.bottom;
                            notchWidth = notchRight - notchLeft;
                            notchHeight = notchBottom - notchTop;
                        }
    					System.out.println("notchRight=="+notchRight+", notchLeft=="+notchLeft+", notchTop=="+notchTop+", notchBottom=="+notchBottom+", notchWidth=="+notchWidth+", notchHeight=="+notchHeight);
    					Point point = DeviceTools.getScreenRealSize(activity);
    	                int realHeight = point.y;
    	                // Distance from the rectangle's bottom edge to the bottom of the screen,
    	                // measured on the real size along y.
    	                int left = realHeight-notchBottom;
    	                System.out.println("屏幕分辨率==="+DeviceTools.getScreenRealSize(activity));
    	                System.out.println("Point_y==="+realHeight);
    	                System.out.println("left==="+left);
    	                System.out.println("right==="+(realHeight-notchTop));
    					//双重屏幕判断机制  
    			        if (rects == null || rects.size() == 0) {  
    			        	//不是刘海机型
        					isOpenHairScreen = false;
        					Log.i("onApplyWindowInsets:", "rects==null || rects.size()==0, is not notch screen");
    			        }else{
    			        	// Either distance under 100 pixels counts as a hole-punch cutout
    			        	// rather than a notch, and gives false.
    			        	if(left<100||notchTop<100){
    			        		// 刘海距屏幕边缘不足100像素，按挖孔屏处理
    			        		isOpenHairScreen = false;
    	    					Log.i("onApplyWindowInsets:", "挖孔屏 notchRight=="+notchRight+", notchLeft=="+notchLeft+", notchTop=="+notchTop+", notBottom=="+notchBottom);
    			        	}else{
    				        	isOpenHairScreen = true;
    		                    Log.i("onApplyWindowInsets", "cutout.getSafeInsetTop():" + cutout.getSafeInsetTop()
    		                            + ", cutout.getSafeInsetBottom():" + cutout.getSafeInsetBottom() + ", cutout.getSafeInsetLeft():"
    		                            + cutout.getSafeInsetLeft() + ", cutout.getSafeInsetRight():" + cutout.getSafeInsetRight() 
    		                            + ", cutout.rects:"+rects);
    			        	}
    		            }
    				}
    			}
    		}
    	}
    	return isOpenHairScreen;
    }
    /**
     * Reads the static field IS_FRINGE_DEVICE from a vendor config class through reflection. When
     * it is true, the result becomes whether the global setting mz_fringe_hide equals 1. A
     * reflection failure is logged, and the method returns whatever ret held at that point.
     */
    public static boolean hasNotchAttMeiZu(Activity activity) {
        boolean ret = false;
        try {
            Class<?> flymeFeature = Class.forName("flyme.config.FlymeFeature");

            Field field = flymeFeature.getDeclaredField("IS_FRINGE_DEVICE");
            ret = (boolean)field.get(null);
            if (ret) {
                boolean isSettingShow = Settings.Global.getInt(activity.getContentResolver(), "mz_fringe_hide", 0) == 1;
                ret = false;
                if (isSettingShow) {
                    ret = true;
                }
                Log.i("isHairScreen", "魅族刘海屏判断:" + ret);
            }
        } catch (Exception e) {
            Log.i("isHairScreen", "hasNotchAttMeiZu:\n"
                    + e.toString());
        }
        return ret;
    }
    
    /**
     * True only when the build model contains NX606J and isShowScerrn reports the notch area
     * shown.
     */
    public static boolean hasNotchAtNBY(Activity activity){
    	String model = android.os.Build.MODEL;
    	if (model.contains("NX606J")) {//nubiya小牛屏判断
    		Log.i("isHairScreen", "努比亚刘海屏判断");
    		boolean shown = isShowScerrn(activity);
    		if(shown){//开启全面屏
    		}else{
    			return false;
    		}
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * Looks up the framework boolean resource config_screen_has_notch by name. An id of 0 means
     * the resource does not exist, and the result stays false. A true value is kept only if
     * isShowScerrn reports the notch shown. Exceptions are swallowed and give false.
     */
    public static boolean hasNotchAtLen(Activity activity) {
        boolean ret = false;
        try {
            int resourceId = activity.getResources().getIdentifier("config_screen_has_notch", "bool", "android");
            if (resourceId > 0) {
                ret = activity.getResources().getBoolean(resourceId);
                if(ret){
                	Log.i("isHairScreen", "联想刘海屏判断");
                	boolean shown = isShowScerrn(activity);
                	if(shown){//开启全面屏
                	}else{
                		ret = false;
                	}
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }
    
    /*判断三星是否是刘海屏*/
    public static boolean hasNotchAtSANXING(Activity activity) {
        boolean hasNotch = false;
        try {
            if(android.os.Build.MANUFACTURER.contains("samsung")){
                Resources resources = activity.getResources();
                int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
                String spec = null;
                if (resourceId > 0) {
                    spec = resources.getString(resourceId);
                }
                if (spec == null || TextUtils.isEmpty(spec)) {
                    hasNotch = false;
                }else{
                	hasNotch = true;
                }
                if(hasNotch){
                	Log.i("isHairScreen", "三星刘海屏判断");
                }
                return hasNotch;
            }else{
                return hasNotch;
            }
        }  catch (Exception e){
            Log.i("isHairScreen", "getFeature Exception");
            return hasNotch;
        }
    }
    
    /**
     * First asks the hidden HwNotchSizeUtil.hasNotchInScreen through reflection, and any failure
     * gives false. When it reports a notch, the secure setting display_notch_status is read next.
     */
    public static boolean hasNotchAtHuawei(Activity activity) {
    	boolean ret = false;
    	boolean isHide = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
        	Log.i("HairScreen:", "hasNotchAtHuawei ClassNotFoundException");
        	return false;
        } catch (NoSuchMethodException e) {
        	Log.i("HairScreen:", "hasNotchAtHuawei NoSuchMethodException");
        	return false;
        } catch (Exception e) {
        	Log.i("HairScreen:", "hasNotchAtHuawei Exception");
        	return false;
        } catch (Throwable e) {
        	return false;
        }
        if(ret){
        	Log.i("isHairScreen", "华为刘海屏判断");
        }else{
            return ret;
        }
        // When this setting reads 1, the method returns true at once without the size test;
        // otherwise isShowScerrn decides.
        isHide = Settings.Secure.getInt(activity.getContentResolver(), "display_notch_status", 0) == 1;
        Log.i("hasNotchAtHuawei:", "isHide:" + isHide);
        if(isHide){//被手动隐藏了
        	return ret;
        }else{
        	boolean shown = isShowScerrn(activity);
        	if(shown){//开启了全面屏
        	}else{
        		ret = false;
        	}
        }
        return ret;
    }
    
    public static boolean hasNotchAtOPPO(Activity activity) {
        // A plain PackageManager feature query, so no reflection is needed here; a positive answer
        // still has to pass isShowScerrn.
        boolean ret = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        if(ret){
        	Log.i("isHairScreen", "OPPO刘海屏判断");
        	boolean shown = isShowScerrn(activity);
        	if(shown){//开启了全面屏
        	}else{
        		ret = false;
        	}
        }
        
        return ret;
    }
    
    /**
     * 判断刘海区域是否显示（未被隐藏）
     */
    public static boolean isShowScerrn(final Activity activity){
    	boolean shown = true;
    	Point realSize = DeviceTools.getScreenRealSize(activity);
    	Point shotSize = DeviceTools.getScreenShotSize(activity);
    	int realLength = 0;
    	if(realSize.x>realSize.y){
    		realLength = realSize.x;
    	}else{
    		realLength = realSize.y;
    	}
    	int shotLength = 0;
    	if(shotSize.x>shotSize.y){
    		shotLength = shotSize.x;
    	}else{
    		shotLength = shotSize.y;
    	}
    	int statusBarHeight = DeviceTools.getStatusBarHeight(activity);
    	// For example, a real length of 2340, a screenshot length of 2261 and a status bar of 80
    	// give off 79, which is within the tolerance, so shown becomes false.
    	int off = realLength-shotLength;
    	Log.i("hasNotch:", "off:" + off);
    	Log.i("hasNotch:", "statusBarHeigth:" + statusBarHeight);
    	// Hidden when off is within one pixel of the status bar height (one less, equal or one
    	// more), which absorbs rounding between the two size sources.
    	if(off!=statusBarHeight&&off!=statusBarHeight+1&&off!=statusBarHeight-1){
    	}else{
    		shown = false;
    		Log.i("hasNotchAtHuawei:", "隐藏了刘海显示");
    	}
    	return shown;
    }
    
    /**
     * Matches three model substrings. A matching model returns true only when isShowScerrn reports
     * the notch shown, and any exception returns false.
     */
    public static boolean hasNotchAtOnePlus(Activity activity){
    	try {
    		String model = Build.MODEL;
    		if (model.contains("ONEPLUS A6000") || model.contains("ONEPLUS A6010") || model.contains("GM1900")) {
    			Log.i("isHairScreen", "一加刘海屏判断");
    			boolean shown = isShowScerrn(activity);
    			if(shown){//开启了全面屏
    			}else{
    				return false;
    			}
    			return true;
            } else {
            	return false;
            }
		} catch (Exception e) {
			return false;
		}
    }
    
    /**
     * 是否是刘海屏
     */
    public static boolean isHairScreen(final Activity activity){
    	boolean hairScreen = false;
    	Point shotSize = DeviceTools.getScreenShotSize(activity);
		Point displaySize = DeviceTools.getScreenDisplaySize(activity);
		// Called on every version; below Android 9 it always yields false and its value is only
		// printed.
		boolean isOpenHairScreenSetting = HairScreenUtil.isOpenHairScreenSetting(activity);
		System.out.println("isOpenHideHairSetting==="+isOpenHairScreenSetting);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//andriod 9.0 以上判断要不要开启全面屏
			hairScreen = isOpenHairScreenSetting;
			if(hairScreen){//要开启全面屏
				System.out.println("==Android 9以上==2");
			}else{//不要开启全面屏
				System.out.println("==Android 9以上==");
			}
		}else{//低于Android9，按厂商判断
			if (getInt("ro.miui.notch", activity) == 1) {
				hairScreen = true;
	        }else if (hasNotchAtHuawei(activity)) {
	        	hairScreen = true;
	        }else if (hasNotchAtOPPO(activity)) {
	        	hairScreen = true;
	        }else if (hasNotchAtVivo(activity)) {
	        	hairScreen = true;
	        }else if(hasNotchAtLen(activity)){
	        	hairScreen = true;
	        }else if(hasNotchAtNBY(activity)){//nubiya小牛屏判断
	        	hairScreen = true;
	        }else if(hasNotchAtOnePlus(activity)){
	        	hairScreen = true;
	        }else if(hasNotchAtSANXING(activity)){
	        	hairScreen = true;
	        }else if(hasNotchAttMeiZu(activity)){
	        	hairScreen = true;
	        }else{
	        	return false;
	        }
			System.out.println("==低于Android 9==");
			System.out.println("point1.x====="+shotSize.x);
			System.out.println("point2.x====="+displaySize.x);
			// Below Android 9, this width comparison alone decides the return value once any probe
			// has matched.
			if(shotSize.x==displaySize.x){
				hairScreen = true;
			}else{
				hairScreen = false;
			}
		}
		return hairScreen;
    }
    
}
