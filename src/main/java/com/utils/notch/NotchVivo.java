/*
 * Asks a vendor feature class through reflection whether the device has a notch and, if it does,
 * converts a fixed dp height to pixels.
 */
package com.utils.notch;

import android.content.Context;
import android.util.Log;

public class NotchVivo extends NotchBase {
    private static final int VIVO_NOTCH = 0x00000020;
    // vivo's notch is 27dp high.
    private static final int VIVO_NOTCH_HEIGHT_DP = 27;

    public NotchVivo(Context c)
    {
        super(c);
    }

    @Override
    protected void Init() {
        try
        {
            Class FtFeature = _context.getClassLoader().loadClass("android.util.FtFeature");
            _hasNotch = (Boolean) FtFeature.getMethod("isFeatureSupport", int.class).invoke(FtFeature, VIVO_NOTCH);
            if(_hasNotch)
            {
                // Rounded to the nearest pixel: at density 2.75, 27 × 2.75 + 0.5 = 74.75, which
                // gives 74 px.
                _notchHeight = (int) (VIVO_NOTCH_HEIGHT_DP * _context.getResources().getDisplayMetrics().density + 0.5f);
            }
        }catch (Exception ex)
        {
            // Without that class the reflection throws; the error is logged and Init still
            // completes.
            Log.e("Notch" ,ex.toString());
        }
        _isInit = true;
    }
}
