/*
 * Holds the three popup settings that an instance of this class carries. The only logic derives a
 * normal-mode flag from the yh popup's status.
 */
package com.belbetor.sdk.verify;

import java.io.Serializable;

public class BelbeTorConfig implements Serializable {
    private BelbeTorKefuPopup kefuPopup;
    private BelbeTorYhPopup yhPopup;
    private BelbeTorNewPopup newPopup;

    /**
     * Normal mode is false only when a yh popup is set and its status is exactly 2. No popup, or a
     * status such as 0, 1 or 3, gives true.
     */
    public boolean isNormalMode() {
        return yhPopup == null || yhPopup.getStatus() != 2;
    }

    public BelbeTorKefuPopup getKefuPopup() {
        return kefuPopup;
    }

    public void setKefuPopup(BelbeTorKefuPopup kefuPopup) {
        this.kefuPopup = kefuPopup;
    }

    public BelbeTorYhPopup getYhPopup() {
        return yhPopup;
    }

    public void setYhPopup(BelbeTorYhPopup yhPopup) {
        this.yhPopup = yhPopup;
    }

    public BelbeTorNewPopup getNewPopup() {
        return newPopup;
    }

    public void setNewPopup(BelbeTorNewPopup newPopup) {
        this.newPopup = newPopup;
    }
}
