/*
 * When the JSON lacks status it stays 0, which is not 2, so normal mode stays on.
 */
package com.belbetor.sdk.verify;

import java.io.Serializable;

/**
 * The yh popup of the init config (read by Gson); status 2 turns normal mode off.
 */
public class BelbeTorYhPopup implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
