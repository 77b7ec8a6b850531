/*
 * STAND-IN for the Quick SDK (com.quicksdk), a sign-in and billing aggregator that cannot be had
 * here. A thin adapter onto the project's own account SDK, WanSDK (com.hn669.sdk.inner), with only
 * the members that com.belbetor.sdk.QuickProxy* call.
 */
package com.quicksdk;

import android.app.Activity;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.WanSDKCallback;
import com.hn669.sdk.inner.params.bean.Goods;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Payment through WanSDK.pay (the 669 payment screen). The game's order id travels as the goods'
 * extra data, which the 669 order keeps as cp_data.
 */
public class Payment {

    private static Payment instance;

    private Payment() {
    }

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    /**
     * The 669 price is whole yuan, so the amount is rounded. The screen answers 1 paid, 2 cancelled,
     * anything else (failed, unknown, not logged in) a failure.
     */
    public void pay(Activity activity, final OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Goods goods = new Goods();
        goods.setGoodsId(orderInfo.getGoodsID());
        goods.setGoodsName(orderInfo.getGoodsName());
        goods.setGoodsDesc(orderInfo.getGoodsDesc());
        // The amount is rounded to a whole number here, so 6.5 becomes 7 and 0.3 becomes 0,
        // whereas the real Quick SDK takes the amount as given.
        goods.setGoodsPrice((int) Math.round(orderInfo.getAmount()));
        goods.setGainCount(orderInfo.getCount());
        goods.setExtraData(orderInfo.getCpOrderID());
        goods.setRoleId(roleInfo.getGameRoleID());
        goods.setRoleName(roleInfo.getGameRoleName());
        goods.setServerName(roleInfo.getServerName());
        try {
            goods.setServerId(Integer.parseInt(roleInfo.getServerID()));
        } catch (NumberFormatException e) {
            goods.setServerId(0);
        }

        final String cpOrderID = orderInfo.getCpOrderID();
        WanSDK.getInstance().pay(goods, new WanSDKCallback() {
            @Override
            public void onWanSDKResponse(int code, String msg, String data) {
                if (code == 1) {
                    QuickSDK.getInstance().payNotifier.onSuccess(data, cpOrderID, orderInfo.getExtrasParams());
                } else if (code == 2) {
                    QuickSDK.getInstance().payNotifier.onCancel(cpOrderID);
                } else {
                    QuickSDK.getInstance().payNotifier.onFailed(cpOrderID, msg, "code " + code);
                }
            }

            @Override
            public void onWanSDKException(Exception e) {
                QuickSDK.getInstance().payNotifier.onFailed(cpOrderID, e.getMessage(), e.toString());
            }
        });
    }
}
