/*
 * Empty model: only a no-arg constructor, with no fields or methods.
 */
package com.hn669.sdk.inner.ui.model;

/**
 * 类描述：活动页面推广下载的信息 (activity.callDownloadDownUrl 的参数)；下载未实现，不读取任何字段
 */

public class PromotionInfo {

    public PromotionInfo() {
    }
}
