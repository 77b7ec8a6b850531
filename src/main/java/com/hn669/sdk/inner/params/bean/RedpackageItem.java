/*
 * Parcelable placeholder for a list entry: an instance carries no state, so writing it adds
 * nothing to the Parcel and reading it consumes nothing.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the red-package lists. Nothing in the SDK reads an entry's content, so it keeps
 * none; Gson skips the keys of each item.
 */
public class RedpackageItem implements Parcelable {

    public RedpackageItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel and the Parcel constructor must stay matched; a field written by one and not
     * read by the other would shift every read that follows this item in a shared Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected RedpackageItem(Parcel in) {
    }

    public static final Creator<RedpackageItem> CREATOR = new Creator<RedpackageItem>() {
        @Override
        public RedpackageItem createFromParcel(Parcel source) {
            return new RedpackageItem(source);
        }

        @Override
        public RedpackageItem[] newArray(int size) {
            return new RedpackageItem[size];
        }
    };
}
