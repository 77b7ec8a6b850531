/*
 * Resolves resource ids by name and type at run time with Resources.getIdentifier, so code can
 * reach resources without compiled R references; each typed getter only fixes the type string.
 */
package com.hn669.sdk.inner.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app package (context.getPackageName()). An unknown name gives 0.
 */
public final class ResUtils {

    private ResUtils() {
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getViewIdentifier(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringIdentifier(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getLayoutIdentifier(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawableIdentifier(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStyleIdentifier(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getAnimationIdentifier(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    /**
     * The string resource with this name.
     */
    public static String getString(Context context, String name) {
        // An unknown name gives id 0 here, and Context.getString(0) then throws
        // Resources.NotFoundException rather than returning null.
        return context.getString(getStringIdentifier(context, name));
    }

    /**
     * dp to px, rounded to the nearest pixel (same formula as PoolUtils.dip2px).
     */
    public static int dip2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values: 10 dp at density 1.5 is 15 + 0.5
        // = 15.5, giving 15; 3 dp is 4.5 + 0.5 = 5.0, giving 5.
        return (int) (dp * scale + 0.5f);
    }
}
