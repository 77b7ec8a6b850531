/*
 * Lists the notch readers, one per detection method, plus NONE.
 */
package com.utils.notch;

public enum NotchType {
    XiaoMi, OPPO, VIVO, HuaWei, AndroidP, NONE
}
