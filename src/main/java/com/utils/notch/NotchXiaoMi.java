/*
 * Reads a vendor system property through reflection to detect a notch, then takes its height from
 * a framework dimension resource.
 */
package com.utils.notch;

import android.content.Context;
import android.util.Log;

public class NotchXiaoMi extends NotchBase {
    public NotchXiaoMi(Context c)
    {
        super(c);
    }

    @Override
    protected void Init() {
        try
        {
            Class SystemProperties = _context.getClassLoader().loadClass("android.os.SystemProperties");
            // ro.miui.notch is 1 on a Xiaomi device with a notch; the height is the framework dimen
            // notch_height.
            _hasNotch = (Integer) SystemProperties.getMethod("getInt", String.class, int.class)
                    .invoke(SystemProperties, "ro.miui.notch", 0) == 1;
            if(_hasNotch)
            {
                int resourceId = _context.getResources().getIdentifier("notch_height", "dimen", "android");
                // getIdentifier returns 0 when the dimen is missing, which leaves the height
                // unset.
                if (resourceId > 0) {
                    _notchHeight = _context.getResources().getDimensionPixelSize(resourceId);
                }
            }
        }catch (Exception ex)
        {
            Log.e("Notch" ,ex.toString());
        }
        // Set even after a reflection failure, so initialisation always completes.
        _isInit = true;
    }
}
