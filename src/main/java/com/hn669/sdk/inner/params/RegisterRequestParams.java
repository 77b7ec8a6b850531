package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帐号注册
 * <p>
 * Username and password chosen by the user, plus the device fields that quick register sends.
 */
public class RegisterRequestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "register";

    private String username;
    private String password;
    private int register_type;
    private String device = "Android";

    private String totalMemory;
    private String availMemory;
    private String maxCpuFreq;
    private String minCpuFre;
    private String curCpuFreq;
    private String cpuName;
    private String brand;
    private String model;
    private String imei;
    private String imsi;
    private String line1Number;
    private String simOperatorName;
    private String uuid;

    public RegisterRequestParams(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setRegister_type(int register_type) {
        this.register_type = register_type;
    }

    public void setTotalMemory(String totalMemory) {
        this.totalMemory = totalMemory;
    }

    public void setAvailMemory(String availMemory) {
        this.availMemory = availMemory;
    }

    public void setMaxCpuFreq(String maxCpuFreq) {
        this.maxCpuFreq = maxCpuFreq;
    }

    public void setMinCpuFre(String minCpuFre) {
        this.minCpuFre = minCpuFre;
    }

    public void setCurCpuFreq(String curCpuFreq) {
        this.curCpuFreq = curCpuFreq;
    }

    public void setCpuName(String cpuName) {
        this.cpuName = cpuName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setLine1Number(String line1Number) {
        this.line1Number = line1Number;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getServiceString() {
        return SERVICE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields first, then the fields in declaration order; the Parcel constructor reads the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeInt(this.register_type);
        dest.writeString(this.device);
        dest.writeString(this.totalMemory);
        dest.writeString(this.availMemory);
        dest.writeString(this.maxCpuFreq);
        dest.writeString(this.minCpuFre);
        dest.writeString(this.curCpuFreq);
        dest.writeString(this.cpuName);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.imei);
        dest.writeString(this.imsi);
        dest.writeString(this.line1Number);
        dest.writeString(this.simOperatorName);
        dest.writeString(this.uuid);
    }

    protected RegisterRequestParams(Parcel in) {
        super(in);
        this.username = in.readString();
        this.password = in.readString();
        this.register_type = in.readInt();
        this.device = in.readString();
        this.totalMemory = in.readString();
        this.availMemory = in.readString();
        this.maxCpuFreq = in.readString();
        this.minCpuFre = in.readString();
        this.curCpuFreq = in.readString();
        this.cpuName = in.readString();
        this.brand = in.readString();
        this.model = in.readString();
        this.imei = in.readString();
        this.imsi = in.readString();
        this.line1Number = in.readString();
        this.simOperatorName = in.readString();
        this.uuid = in.readString();
    }

    public static final Creator<RegisterRequestParams> CREATOR = new Creator<RegisterRequestParams>() {
        @Override
        public RegisterRequestParams createFromParcel(Parcel source) {
            return new RegisterRequestParams(source);
        }

        @Override
        public RegisterRequestParams[] newArray(int size) {
            return new RegisterRequestParams[size];
        }
    };
}
