/*
 * Role events as numbered states; by ordinal UNKNOWN is 0, CREATE 1, ENTER 2, LEVEL_UP 3 and
 * LOGOUT 4.
 */
package com.hn669.sdk.inner.params.bean;

/**
 * What happened to the game role when it is uploaded. The ordinal is the status number sent to
 * the server, so the order of the constants must not change.
 */
public enum RoleStatus {
    UNKNOWN,//未知
    CREATE,//创建角色
    ENTER,//进入游戏
    LEVEL_UP,//角色升级
    LOGOUT,//退出登录
}
