/*
 * Pulls the resultStatus, result and memo entries out of a string map into fields, reports whether
 * the status matches one fixed code, and carries the three strings across a Parcel. The fields are
 * set only in the constructors and there are no setters, so an instance does not change after it
 * is built.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Map;

public final class AlipayResult implements Parcelable {

    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null. isPaySuccess then returns false, and toString
        // prints "null" inside each brace.
        if (rawResult == null) {
            return;
        }

        // Keys other than the three known ones are ignored. A key missing from the map leaves its
        // field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "}; memo={"
                + memo + "}; result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    /**
     * 是否支付成功
     */
    public boolean isPaySuccess() {
        // The test compares exact strings, so "9000" gives true while null, "" or " 9000" give
        // false.
        return TextUtils.equals(resultStatus, "9000");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resultStatus);
        dest.writeString(this.result);
        dest.writeString(this.memo);
    }

    protected AlipayResult(Parcel in) {
        this.resultStatus = in.readString();
        this.result = in.readString();
        this.memo = in.readString();
    }

    public static final Creator<AlipayResult> CREATOR = new Creator<AlipayResult>() {
        @Override
        public AlipayResult createFromParcel(Parcel source) {
            return new AlipayResult(source);
        }

        @Override
        public AlipayResult[] newArray(int size) {
            return new AlipayResult[size];
        }
    };
}
