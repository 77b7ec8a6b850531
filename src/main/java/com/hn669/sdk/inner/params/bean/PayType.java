/*
 * Maps integer payment-channel codes to enum constants. Each constant keeps an inclusive code
 * range, and single-code constants use the same value for both ends. The static valueOf(int)
 * resolves a code through an explicit switch. Any unlisted code from 15 to 100 resolves to
 * DEFAULT_WEB_BROWSER, and every other unlisted code resolves to UNKNOWN.
 */
package com.hn669.sdk.inner.params.bean;

public enum PayType {
    UNKNOWN(0),
    ALIPAY_PAY(2),//支付宝
    BALANCE_PAY(3),//余额支付
    WEIXIN_PAY(5),//微信
    UNION_PAY(8),//银联支付
    WEIXIN_APPLET_PAY(9),//微信小程序支付
    HAOGE_PAY(10),//浩格支付
    PAYPAL_PAY(11),//paypal支付
    LEYUN_PAY(12),//乐云支付
    UNDER_LINE_PAY(13),//线下支付
    WECHAT_APP_PAY(1),//微信App支付
    /**
     * This is the only constant whose range spans more than one code: it covers 15 through 100,
     * inclusive.
     */
    DEFAULT_WEB_BROWSER(15,100),//默认浏览器
    UNION_APP_PAY(101),//银联App支付
    PLATFORMCOIN_PAY(200),//直接平台币自有支付
    ;
    /**
     * Both fields are set once in the constructor, and only the getters read them.
     */
    private int startIndex;
    private int endIndex;

    PayType(int index) {
        this(index,index);
    }

    PayType(int start, int end) {
        startIndex = start;
        endIndex = end;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * This overloads the implicit valueOf(String) and never reads startIndex or endIndex, so a new
     * constant also needs its own case here. For example, 42 falls to default, lies within 15..100
     * and gives DEFAULT_WEB_BROWSER. Both 101 and 200 have their own cases. The codes 0, 4 and 300
     * all give UNKNOWN.
     */
    public static PayType valueOf(int value) {
        switch (value) {
            case 1:
                return WECHAT_APP_PAY;
            case 2:
                return ALIPAY_PAY;
            case 3:
                return BALANCE_PAY;
            case 5:
                return WEIXIN_PAY;
            case 8:
                return UNION_PAY;
            case 9:
                return WEIXIN_APPLET_PAY;
            case 10:
                return HAOGE_PAY;
            case 11:
                return PAYPAL_PAY;
            case 12:
                return LEYUN_PAY;
            case 13:
                return UNDER_LINE_PAY;
            case 101:
                return UNION_APP_PAY;
            case 200:
                return PLATFORMCOIN_PAY;
            default:
                // These bounds repeat the numbers passed to DEFAULT_WEB_BROWSER's constructor, so
                // changing one without the other makes valueOf disagree with getStartIndex and
                // getEndIndex.
                if(value >= 15 && value <= 100){
                    //返回默认浏览器
                    return DEFAULT_WEB_BROWSER;
                }
                return UNKNOWN;
        }
    }
}
