/*
 * Holds configuration parsed by Gson: mostly integer switches that the is... methods turn into
 * booleans, plus URLs, a discount, app ids, a notice popup, an exit popup and a list of payment
 * channels. The boolean readers do not share one rule. Some test for 0, some for greater than 0
 * and one for exactly 1, so check each reader before changing a server value. All twenty fields
 * cross a Parcel in one fixed order, which writeToParcel and the Parcel constructor share.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigInfo implements Parcelable {
    /**
     * Starts at 1, so a config without this key makes isIAP() return false. Only an explicit 0
     * makes it return true.
     */
    private int isIAP = 1;//0:显示,1:不显示
    @SerializedName("is_report")
    private int isReport = 1;//上报开关
    /**
     * Has no SerializedName, so Gson reads it from the key "isRegister". The default 0 makes
     * isRegister() return true when the key is absent.
     */
    private int isRegister;
    /**
     * Kept as an Integer, unlike the other switches, so a missing key stays null instead of
     * becoming 0.
     */
    @SerializedName("isOpenGuest")
    private Integer isOpenGuest;
    /**
     * 游戏成人引导,如果>0需要游戏提示成人
     */
    private int isAdult;
    /**
     * 游戏是否有游戏公告,大于0时显示
     */
    private int isNotice;
    /**
     * 交易协议
     */
    private String dealUrl;
    /**
     * 公告弹窗的数据结构
     */
    private Popup noticePopup;

    @SerializedName("discount")
    private float discount;
    /**
     * 微信开发者appId
     */
    @SerializedName("wx_developers_appid")
    private String wxAppId;
    /**
     * 微信小程序原始ID
     */
    @SerializedName("wx_small_appid")
    private String wxAppletOriginalId;

    /**
     * 是否绑定手机号需要强制绑定
     */
    @SerializedName("isBindPhone")
    private int isBindPhone;
    /**
     * 客户端广告开关
     */
    @SerializedName("isAdvertDisplay")
    private int supportAdvert;
    /**
     * 支付渠道
     */
    @SerializedName("payChannel")
    private List<PayChannel> payChannel;
    /**
     * APP退出游戏弹窗
     */
    @SerializedName("existPopup")
    private ExitPopup exitPopup;

    /**
     * 是否关闭手机号码登陆
     */
    @SerializedName("phonelogin_switch")
    private int colosePhoneLogin;
    /**
     * 支付悬浮小标签配置
     */
    @SerializedName("mini_word")
    private String miniWord;

    /**
     * 实名认证UI 类型
     */
    @SerializedName("idcard_ui_type")
    private int idcardUIType;
    /**
     * 游戏推送开关
     */
    @SerializedName("is_push")
    private int isPush;

    /**
     * Has no SerializedName, so Gson reads this from the JSON key "conventionUrl".
     */
    private String conventionUrl;

    public ConfigInfo() {
    }

    public int getSupportAdvert() {
        return supportAdvert;
    }

    public void setSupportAdvert(int supportAdvert) {
        this.supportAdvert = supportAdvert;
    }

    public boolean isSupportAdvert() {
        // Only exactly 1 gives true, and 2 or -1 give false. isBindPhone and isAdult differ: they
        // accept any positive value.
        return supportAdvert == 1;
    }

    public boolean isBindPhone() {
        return isBindPhone > 0;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWxAppletOriginalId() {
        return wxAppletOriginalId;
    }

    public void setWxAppletOriginalId(String wxAppletOriginalId) {
        this.wxAppletOriginalId = wxAppletOriginalId;
    }

    public String getDealUrl() {
        return dealUrl;
    }

    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }

    public boolean isIAP() {
        // The test is inverted, so 0 means true. With the default 1 this returns false.
        return isIAP == 0;
    }

    public void setIAP(int IAP) {
        isIAP = IAP;
    }

    public boolean isRegister() {
        // Inverted like isIAP: 0, the default, gives true, and any other value, including a
        // negative one, gives false.
        return isRegister == 0;
    }

    public void setRegister(int register) {
        isRegister = register;
    }

    public boolean isAdult() {
        return isAdult > 0;
    }

    public void setAdult(int adult) {
        isAdult = adult;
    }

    public boolean isNotice() {
        return isNotice > 0;
    }

    public void setNotice(int notice) {
        isNotice = notice;
    }

    public Popup getNoticePopup() {
        return noticePopup;
    }

    public void setNoticePopup(Popup noticePopup) {
        this.noticePopup = noticePopup;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    /**
     * Despite the "is" prefix, this returns the Integer itself, which may be null. Comparing it to
     * an int unboxes it, and that throws a NullPointerException when it is null.
     */
    public Integer isOpenGuest() {
        return isOpenGuest;
    }

    public void setOpenGuest(Integer openGuest) {
        isOpenGuest = openGuest;
    }

    public List<PayChannel> getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(List<PayChannel> payChannel) {
        this.payChannel = payChannel;
    }

    public ExitPopup getExitPopup() {
        return exitPopup;
    }

    public void setExitPopup(ExitPopup exitPopup) {
        this.exitPopup = exitPopup;
    }

    public int getIsReport() {
        return isReport;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public String getMiniWord() {
        return miniWord;
    }

    public void setMiniWord(String miniWord) {
        this.miniWord = miniWord;
    }

    public int getIdcardUIType() {
        return idcardUIType;
    }

    public void setIdcardUIType(int idcardUIType) {
        this.idcardUIType = idcardUIType;
    }

    public int getColosePhoneLogin() {
        return colosePhoneLogin;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public void setColosePhoneLogin(int colosePhoneLogin) {
        this.colosePhoneLogin = colosePhoneLogin;
    }

    public String getConventionUrl() {
        return conventionUrl;
    }

    public void setConventionUrl(String conventionUrl) {
        this.conventionUrl = conventionUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isIAP);
        dest.writeInt(this.isRegister);
        // writeValue records a type tag with the value, so a null isOpenGuest survives the round
        // trip and readValue gives back null rather than 0.
        dest.writeValue(this.isOpenGuest);
        dest.writeInt(this.isAdult);
        dest.writeInt(this.isNotice);
        dest.writeString(this.dealUrl);
        // noticePopup and exitPopup are written with their class names, and the reader resolves
        // them through the Popup and ExitPopup class loaders.
        dest.writeParcelable(this.noticePopup, flags);
        dest.writeFloat(this.discount);
        dest.writeString(this.wxAppId);
        dest.writeString(this.wxAppletOriginalId);
        dest.writeInt(this.isBindPhone);
        dest.writeInt(this.supportAdvert);
        // writeTypedList records a null list as a length of -1, and createTypedArrayList then
        // returns null, so a null list and an empty list stay distinct.
        dest.writeTypedList(this.payChannel);
        dest.writeParcelable(this.exitPopup, flags);
        dest.writeInt(this.isReport);
        dest.writeInt(this.colosePhoneLogin);
        dest.writeString(this.miniWord);
        dest.writeInt(this.idcardUIType);
        dest.writeInt(this.isPush);
        dest.writeString(this.conventionUrl);
    }

    protected ConfigInfo(Parcel in) {
        // Reads must mirror writeToParcel field for field. A new field must go at the same
        // position in both, or every later value is read from the wrong slot.
        this.isIAP = in.readInt();
        this.isRegister = in.readInt();
        this.isOpenGuest = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isAdult = in.readInt();
        this.isNotice = in.readInt();
        this.dealUrl = in.readString();
        this.noticePopup = in.readParcelable(Popup.class.getClassLoader());
        this.discount = in.readFloat();
        this.wxAppId = in.readString();
        this.wxAppletOriginalId = in.readString();
        this.isBindPhone = in.readInt();
        this.supportAdvert = in.readInt();
        this.payChannel =  in.createTypedArrayList(PayChannel.CREATOR);
        this.exitPopup = in.readParcelable(ExitPopup.class.getClassLoader());
        this.isReport = in.readInt();
        this.colosePhoneLogin = in.readInt();
        this.miniWord = in.readString();
        this.idcardUIType = in.readInt();
        this.isPush = in.readInt();
        this.conventionUrl = in.readString();
    }

    public static final Parcelable.Creator<ConfigInfo> CREATOR = new Parcelable.Creator<ConfigInfo>() {
        @Override
        public ConfigInfo createFromParcel(Parcel source) {
            return new ConfigInfo(source);
        }

        @Override
        public ConfigInfo[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };
}
