package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hn669.sdk.inner.params.bean.State;
import com.hn669.sdk.inner.utils.WL;

/**
 * Common response shape: a State plus an optional Parcelable payload of type T.
 */
public class ResponseParams<T extends Parcelable> implements Parcelable {
    private static final String TAG = ResponseParams.class.getSimpleName();

    private State state;
    private T data;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ResponseParams() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The payload's class name goes ahead of it so the reader can find a class loader for T, which
     * is erased at run time. With null data a null name follows the state; the reader then finds no
     * name and leaves data null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.state, flags);
        if (null != this.data) {
            dest.writeString(data.getClass().getName());
            dest.writeParcelable(this.data, flags);
        } else {
            dest.writeString(null);
        }
    }

    protected ResponseParams(Parcel in) {
        this.state = in.readParcelable(State.class.getClassLoader());
        // An unknown class name is only logged, and data stays null.
        String dataClassName = in.readString();
        try {
            if (!TextUtils.isEmpty(dataClassName)) {
                Class<?> dataClass = Class.forName(dataClassName);
                this.data = in.readParcelable(dataClass.getClassLoader());
            }
        } catch (ClassNotFoundException e) {
            WL.e(TAG, "ResponseParams constructor happen ClassNotFoundException.");
        }
    }

    /**
     * Success means a state whose code is 1. A missing state counts as failure.
     */
    public boolean isSuccess() {
        return null != state && state.getCode() == 1;
    }

    public static final Creator<ResponseParams> CREATOR = new Creator<ResponseParams>() {
        @Override
        public ResponseParams createFromParcel(Parcel source) {
            return new ResponseParams(source);
        }

        @Override
        public ResponseParams[] newArray(int size) {
            return new ResponseParams[size];
        }
    };

}
