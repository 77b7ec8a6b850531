/*
 * STAND-IN for the MSA OAID SDK (com.bun.miitmdid), a device identifier service that is not
 * available here. It answers as on a device without OAID support: no identifier.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    /** The SDK's code for a device that does not support OAID. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /**
     * Always reports no support with a null supplier and returns the no-support code, whatever the
     * device, whereas the real SDK gives a supporting device an IdSupplier with its OAID.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
