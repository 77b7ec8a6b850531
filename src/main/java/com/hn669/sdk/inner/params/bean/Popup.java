/*
 * Holds the text of a popup: a title, body content, a QR image URL with its caption, and a link
 * with its label. All six values are Strings filled by Gson from snake_case JSON keys. PopupConfig
 * nests one instance as its notice content and parcels it through writeParcelable and
 * readParcelable, which rely on CREATOR. Declaring CREATOR before the fields has no effect on
 * behaviour.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Popup implements Parcelable {
    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<Popup> CREATOR = new Creator<Popup>() {
        @Override
        public Popup createFromParcel(Parcel in) {
            return new Popup(in);
        }

        @Override
        public Popup[] newArray(int size) {
            return new Popup[size];
        }
    };
    /**
     * content : 内容
     * title : 标题
     * qrcode_url : 关注公号二维码
     * qrcode_info : 二维码文案
     * qrcode_link : 浏览器链接
     * qrcode_link_text : 浏览器链接文案
     */

    @SerializedName("content")
    private String content;
    @SerializedName("title")
    private String title;
    /**
     * The four qrcode fields map one-to-one to the qrcode_* JSON keys. Any of them stays null when
     * its key is absent.
     */
    @SerializedName("qrcode_url")
    private String qrcodeUrl;
    @SerializedName("qrcode_info")
    private String qrcodeInfo;
    @SerializedName("qrcode_link")
    private String qrcodeLink;
    @SerializedName("qrcode_link_text")
    private String qrcodeLinkText;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getQrcodeInfo() {
        return qrcodeInfo;
    }

    public void setQrcodeInfo(String qrcodeInfo) {
        this.qrcodeInfo = qrcodeInfo;
    }

    public String getQrcodeLink() {
        return qrcodeLink;
    }

    public void setQrcodeLink(String qrcodeLink) {
        this.qrcodeLink = qrcodeLink;
    }

    public String getQrcodeLinkText() {
        return qrcodeLinkText;
    }

    public void setQrcodeLinkText(String qrcodeLinkText) {
        this.qrcodeLinkText = qrcodeLinkText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is content, title, qrcodeUrl, qrcodeInfo, qrcodeLink, qrcodeLinkText.
        // All six are Strings, so a mismatch with the read order at the Parcel constructor raises
        // no error and silently moves values between fields.
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeString(this.qrcodeUrl);
        dest.writeString(this.qrcodeInfo);
        dest.writeString(this.qrcodeLink);
        dest.writeString(this.qrcodeLinkText);
    }

    /**
     * No-arg constructor that Gson can use for JSON deserialization.
     */
    public Popup() {
    }

    protected Popup(Parcel in) {
        this.content = in.readString();
        this.title = in.readString();
        this.qrcodeUrl = in.readString();
        this.qrcodeInfo = in.readString();
        this.qrcodeLink = in.readString();
        this.qrcodeLinkText = in.readString();
    }

}
