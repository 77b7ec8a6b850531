package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.hn669.sdk.inner.params.bean.PlatCoinDetal;

import java.util.List;

/**
 * Response for the coin detail list. Its nested CreateOrderResponseData shares a name with the one
 * in PlatFormCoinResponseParams, but the two are distinct types.
 */
public class PlatFormCoinDetailResponseParams extends ResponseParams<PlatFormCoinDetailResponseParams.CreateOrderResponseData> {
    public static class CreateOrderResponseData implements Parcelable {
        private List<PlatCoinDetal> list;

        public List<PlatCoinDetal> getList() {
            return list;
        }

        public void setList(List<PlatCoinDetal> list) {
            this.list = list;
        }

        public static final Creator<CreateOrderResponseData> CREATOR = new Creator<CreateOrderResponseData>() {
            @Override
            public CreateOrderResponseData createFromParcel(Parcel in) {
                return new CreateOrderResponseData(in);
            }

            @Override
            public CreateOrderResponseData[] newArray(int size) {
                return new CreateOrderResponseData[size];
            }
        };


        public CreateOrderResponseData() {
        }

        protected CreateOrderResponseData(Parcel in) {
            // A null list written by writeTypedList reads back as null, so callers must handle
            // null as well as empty.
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
