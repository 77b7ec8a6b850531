/*
 * Carries one login attempt: the credentials, the login and validation mode, and a device profile
 * of memory, CPU, installed apps, network and SIM fields, all sent with the request. Callers set
 * the mode and the profile through setters after construction. Subclasses such as
 * BoxLoginRequestParams reuse the whole layout through the protected Parcel constructor.
 */
package com.hn669.sdk.inner.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帐号登录
 * <p>
 * login_type 1 is account and password (valid_type 1: plain password, 2: the password hash the
 * server issued); login_type 2 is phone and SMS code, with the code in verify.
 */
public class LoginRequestParams extends BaseRequestParams implements Parcelable {

    private static final String SERVICE = "login";

    /**
     * Only the constructor sets these two; BoxLoginRequestParams passes null for both.
     */
    private String username;
    private String password;
    private String code;
    /**
     * An int with no initial value, so it is 0 until setLogin_type runs, a value that neither mode
     * in the class comment uses.
     */
    private int login_type;
    private String verify;
    /**
     * Like login_type, this is 0 until set. Example: a saved account's hash goes in password with
     * valid_type 2, and a typed password with valid_type 1.
     */
    private int valid_type;
    /**
     * It has no setter, so it stays "Android"; a Parcel copy reads back whatever was written.
     */
    private String device = "Android";

    /**
     * The profile fields are plain strings, null until their setters run; the class neither
     * formats nor checks their content.
     */
    private String totalMemory;
    private String availMemory;
    private String maxCpuFreq;
    private String minCpuFre;
    private String curCpuFreq;
    private String cpuName;
    /**
     * allApp is a single string, so the caller must join any list of apps before calling
     * setAllApp.
     */
    private String allApp;
    private String macAddress;
    private String brand;
    private String model;
    private String imei;
    private String imsi;
    private String line1Number;
    private String simOperatorName;
    private String uuid;

    /**
     * Only username and password are set here; every other field except device starts null or 0
     * until its setter runs.
     */
    public LoginRequestParams(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * No range check: any int is stored and sent as given.
     */
    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setValid_type(int valid_type) {
        this.valid_type = valid_type;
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

    public void setAllApp(String allApp) {
        this.allApp = allApp;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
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
        // Base fields go first because the Parcel constructor runs super(in) before anything here;
        // BoxLoginRequestParams then appends its field after uuid.
        super.writeToParcel(dest, flags);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.code);
        // Each int uses writeInt and readInt at the same position; writing one as a string would
        // misalign every later read.
        dest.writeInt(this.login_type);
        dest.writeString(this.verify);
        dest.writeInt(this.valid_type);
        dest.writeString(this.device);
        dest.writeString(this.totalMemory);
        dest.writeString(this.availMemory);
        dest.writeString(this.maxCpuFreq);
        dest.writeString(this.minCpuFre);
        dest.writeString(this.curCpuFreq);
        dest.writeString(this.cpuName);
        dest.writeString(this.allApp);
        dest.writeString(this.macAddress);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.imei);
        dest.writeString(this.imsi);
        dest.writeString(this.line1Number);
        dest.writeString(this.simOperatorName);
        dest.writeString(this.uuid);
    }

    /**
     * Protected so that subclasses can restore these fields by calling super(in) before reading
     * their own.
     */
    protected LoginRequestParams(Parcel in) {
        super(in);
        this.username = in.readString();
        this.password = in.readString();
        this.code = in.readString();
        this.login_type = in.readInt();
        this.verify = in.readString();
        this.valid_type = in.readInt();
        this.device = in.readString();
        this.totalMemory = in.readString();
        this.availMemory = in.readString();
        this.maxCpuFreq = in.readString();
        this.minCpuFre = in.readString();
        this.curCpuFreq = in.readString();
        this.cpuName = in.readString();
        this.allApp = in.readString();
        this.macAddress = in.readString();
        this.brand = in.readString();
        this.model = in.readString();
        this.imei = in.readString();
        this.imsi = in.readString();
        this.line1Number = in.readString();
        this.simOperatorName = in.readString();
        this.uuid = in.readString();
    }

    /**
     * Subclasses declare their own CREATOR; without one, Android would find this inherited field
     * and rebuild a plain LoginRequestParams, dropping the subclass fields.
     */
    public static final Creator<LoginRequestParams> CREATOR = new Creator<LoginRequestParams>() {
        @Override
        public LoginRequestParams createFromParcel(Parcel source) {
            return new LoginRequestParams(source);
        }

        @Override
        public LoginRequestParams[] newArray(int size) {
            return new LoginRequestParams[size];
        }
    };
}
