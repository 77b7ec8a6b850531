/*
 * Payment adapter that sends every pay request to the QuickProxySDK singleton and reports every
 * method name as supported.
 */
package com.belbetor.sdk;

import android.app.Activity;

public class QuickProxyPay implements IJHToolsPay {

    public QuickProxyPay(Activity activity) {
    }

    @Override
    public void pay(BelbeTorPayParams productsPayInfo) {
        QuickProxySDK.getInstance().pay(productsPayInfo);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

}
