package com.hn669.sdk.inner.params;

/**
 * A login or register payload that says whether real-name certification is needed before paying.
 */
public interface IShowPayIdcardPopup {

    /**
     * @return true if the user must pass real-name certification before a payment
     */
    boolean isShowPayIdcardPopup();
}
