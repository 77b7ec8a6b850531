/*
 * Holds the consent states and the callback that reports the player's choice along with a result
 * string.
 */
package com.sybevio.app.sdk.framework;

/**
 * The consent step a channel may ask for before init. Only AGREE lets init go on.
 */
public class PoolAgreement {

    public enum AgreementState {
        AGREE,
        REFUSE
    }

    public interface AgreementCallBack {
        void callback(AgreementState code, String result);
    }
}
