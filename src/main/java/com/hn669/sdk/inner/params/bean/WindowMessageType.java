/*
 * Destinations produced by WindowMessage.toMessageType from jump_type; NORMAL is the fallback for
 * unrecognised text.
 */
package com.hn669.sdk.inner.params.bean;

/**
 * Where a float window message leads: NORMAL opens its jump URL, the others open a tab of the
 * extension bar.
 */
public enum WindowMessageType {
    NORMAL,
    CARD,//礼包
    ACTIVITY,//活动
    INTRODUCTION,//攻略
    CUSTOMER,//客服
}
