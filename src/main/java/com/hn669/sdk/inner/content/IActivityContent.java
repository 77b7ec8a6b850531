/*
 * Exposes one entry's title, image URL, detail URL and whether it is closed.
 */
package com.hn669.sdk.inner.content;

/**
 * One entry of the activity center list.
 */
public interface IActivityContent {

    String getActivityTitle();

    String getActivityImageUrl();

    String getActivityDetailUrl();

    boolean isActivityClosure();
}
