/*
 * Holds one tab entry of the new popup, as Gson fills it from JSON. That entry is a title and a
 * body text plus a kefu switch, URL and button image, each read from the key in its
 * @SerializedName and stored unchecked.
 */
package com.belbetor.sdk.verify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BelbeTorNewPopupContent implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /**
     * Stored as an int, so a missing kefu_switch key leaves the value at 0.
     */
    @SerializedName("kefu_switch")
    private int kefuSwitch;
    /**
     * The URL and button image stay null when their keys are absent, whatever the switch holds.
     */
    @SerializedName("kefu_url")
    private String kefuUrl;
    @SerializedName("kefu_btn_img")
    private String kefuBtnImg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getKefuSwitch() {
        return kefuSwitch;
    }

    public void setKefuSwitch(int kefuSwitch) {
        this.kefuSwitch = kefuSwitch;
    }

    public String getKefuUrl() {
        return kefuUrl;
    }

    public void setKefuUrl(String kefuUrl) {
        this.kefuUrl = kefuUrl;
    }

    public String getKefuBtnImg() {
        return kefuBtnImg;
    }

    public void setKefuBtnImg(String kefuBtnImg) {
        this.kefuBtnImg = kefuBtnImg;
    }
}
