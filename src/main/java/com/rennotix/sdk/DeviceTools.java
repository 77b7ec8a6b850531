/*
 * Reports three screen sizes in pixels and the status bar height, each read fresh from the given
 * activity on every call.
 */
package com.rennotix.sdk;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen sizes in px for HairScreenUtil.
 */
public class DeviceTools {

	/** The whole physical screen, system bars and cutout included. */
	public static Point getScreenRealSize(Activity activity) {
		Point point = new Point();
		activity.getWindowManager().getDefaultDisplay().getRealSize(point);
		return point;
	}

	/** The area the app draws in, which is what a screenshot of it holds. */
	public static Point getScreenShotSize(Activity activity) {
		Point point = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(point);
		return point;
	}

	/** The size the app's resources are laid out for. */
	public static Point getScreenDisplaySize(Activity activity) {
		// Follows the current resources, so the width and height swap when the orientation
		// changes.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when it
	 * is absent, which gives a height of 0.
	 */
	public static int getStatusBarHeight(Activity activity) {
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return activity.getResources().getDimensionPixelSize(resourceId);
		}
		return 0;
	}
}
