/*
 * Plain model with private fields and getters only; without setters, its values can be filled only
 * by reflection, as a JSON library does.
 */
package com.hn669.sdk.inner.ui.model;

/**
 * 类描述：H5 通知的标签已读状态 (h5Game.readCall 的数组元素)
 */

public class TabReadStatus {

    /**
     * 标签位置，从 1 开始
     */
    private int position;

    /**
     * true 时显示标签上的红点
     */
    private boolean readStatus;

    public TabReadStatus() {
    }

    public int getPosition() {
        return position;
    }

    public boolean isReadStatus() {
        return readStatus;
    }
}
