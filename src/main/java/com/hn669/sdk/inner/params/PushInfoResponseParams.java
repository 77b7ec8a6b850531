/*
 * Response type for the push-list request. ResponseParams carries a PushInfoResponseData whose
 * push_data array becomes a list of WindowMessage objects. Callers can check isEmpty and read
 * getFirstSaveTime. The data round-trips through a Parcel as a plain list.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hn669.sdk.inner.params.bean.WindowMessage;

import java.util.ArrayList;

public class PushInfoResponseParams extends ResponseParams<PushInfoResponseParams.PushInfoResponseData> {

    public static class PushInfoResponseData implements Parcelable {

        @SerializedName("push_data")
        private ArrayList<WindowMessage> windowMessages;

        public ArrayList<WindowMessage> getWindowMessages() {
            return windowMessages;
        }

        public void setWindowMessages(ArrayList<WindowMessage> windowMessages) {
            this.windowMessages = windowMessages;
        }

        /**
         * Returns the first message's save time. When the list is null or empty, or its first
         * entry is null, it falls back to the current Unix time in seconds, so callers always get
         * a value even with no messages.
         */
        public final String getFirstSaveTime() {
            if (windowMessages == null || windowMessages.isEmpty()) {
                return String.valueOf(System.currentTimeMillis() / 1000);
            }
            WindowMessage message = windowMessages.get(0);
            return message != null ? message.getSaveTime() : String.valueOf(System.currentTimeMillis() / 1000);
        }

        public final boolean isEmpty() {
            return windowMessages == null || windowMessages.isEmpty();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.windowMessages);
        }

        public PushInfoResponseData() {
        }

        protected PushInfoResponseData(Parcel in) {
            // The list is created before readList fills it, so a restored object never holds a
            // null list, even when nothing was read.
            this.windowMessages = new ArrayList<>();
            in.readList(this.windowMessages, WindowMessage.class.getClassLoader());
        }

        public static final Parcelable.Creator<PushInfoResponseData> CREATOR = new Parcelable.Creator<PushInfoResponseData>() {
            @Override
            public PushInfoResponseData createFromParcel(Parcel source) {
                return new PushInfoResponseData(source);
            }

            @Override
            public PushInfoResponseData[] newArray(int size) {
                return new PushInfoResponseData[size];
            }
        };
    }
}
