/*
 * The flag has no setter, so it stays false unless filled by reflection.
 */
package com.belbetor.sdk.verify;

/**
 * An anti-addiction query result.
 */
public class BelbeTorVerify {
    private boolean openPreventAddiction;

    public boolean isOpenPreventAddiction() {
        return openPreventAddiction;
    }
}
