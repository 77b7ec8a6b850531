/*
 * Detects a notch through a vendor system feature, then reads its rectangle from a system property
 * by reflection.
 */
package com.utils.notch;

import android.content.Context;
import android.util.Log;

public class NotchOppo extends NotchBase {
    public NotchOppo(Context c)
    {
        super(c);
    }

    @Override
    protected void Init() {
        try
        {
            // When the feature is absent, no property is read and the height keeps its prior
            // value.
            _hasNotch = _context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            if(_hasNotch)
            {
                // The notch rect as "left,top:right,bottom", e.g. "378,0:702,80".
                Class SystemProperties = _context.getClassLoader().loadClass("android.os.SystemProperties");
                String rect = (String) SystemProperties.getMethod("get", String.class)
                        .invoke(SystemProperties, "ro.oppo.screen.heteromorphism");
                String[] corners = rect.split(":");
                // The height is bottom minus top: for the sample rect, 80 - 0 = 80.
                _notchHeight = Integer.parseInt(corners[1].split(",")[1].trim())
                        - Integer.parseInt(corners[0].split(",")[1].trim());
            }
        }catch (Exception ex)
        {
            // A malformed or missing property throws during parsing; the error is logged and Init
            // still completes.
            Log.e("Notch" ,ex.toString());
        }
        _isInit = true;
    }
}
