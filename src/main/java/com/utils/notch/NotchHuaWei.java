/*
 * Detects a Huawei notch by reflecting on a vendor helper class loaded through the context's class
 * loader.
 */
package com.utils.notch;

import android.content.Context;
import android.util.Log;

public class NotchHuaWei extends NotchBase {
    public NotchHuaWei(Context c)
    {
        super(c);
    }

    @Override
    protected void Init() {
        try
        {
            Class HwNotchSizeUtil = _context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            _hasNotch = (Boolean)HwNotchSizeUtil.getMethod("hasNotchInScreen").invoke(HwNotchSizeUtil);
            if(_hasNotch)
            {
                int[] notchSize = (int[]) HwNotchSizeUtil.getMethod("getNotchSize").invoke(HwNotchSizeUtil);
                // Only a two-element array is used, and its second entry becomes the height.
                if (notchSize != null && notchSize.length == 2) {
                    _notchHeight = notchSize[1];
                }
            }
        }catch (Exception ex)
        {
            Log.e("Notch" ,ex.toString());
        }
        // Set even when reflection fails, which leaves no notch and a height of zero.
        _isInit = true;
    }
}
