/*
 * Response type for a coin detail list. Its data holds a list of PlatCoinDetal entries, filled by
 * deserialization or by setList. The data parcels only that list, as a typed list, so each entry
 * is written through PlatCoinDetal's own Parcelable methods.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.hn669.sdk.inner.params.bean.PlatCoinDetal;

import java.util.List;

/**
 * Response for the coin detail list.
 */
public class PlatFormCoinDetailResponseParams extends ResponseParams<PlatFormCoinDetailResponseParams.PlatFormCoinDetailResponseData> {
    public static class PlatFormCoinDetailResponseData implements Parcelable {
        /**
         * Null when nothing has filled it; getList returns this same reference.
         */
        private List<PlatCoinDetal> list;

        public List<PlatCoinDetal> getList() {
            return list;
        }

        public void setList(List<PlatCoinDetal> list) {
            this.list = list;
        }

        public static final Creator<PlatFormCoinDetailResponseData> CREATOR = new Creator<PlatFormCoinDetailResponseData>() {
            @Override
            public PlatFormCoinDetailResponseData createFromParcel(Parcel in) {
                return new PlatFormCoinDetailResponseData(in);
            }

            @Override
            public PlatFormCoinDetailResponseData[] newArray(int size) {
                return new PlatFormCoinDetailResponseData[size];
            }
        };


        /**
         * Leaves list null.
         */
        public PlatFormCoinDetailResponseData() {
        }

        protected PlatFormCoinDetailResponseData(Parcel in) {
            // Returns null when a null list was written, and otherwise a new ArrayList rebuilt
            // through PlatCoinDetal.CREATOR.
            list = in.createTypedArrayList(PlatCoinDetal.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(list);
        }

        @Override
        public int describeContents() {
            return 0;
        }


    }

}
