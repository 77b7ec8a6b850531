/*
 * Carries the look of one popup and its tabbed contents, as Gson fills them from JSON. Each field
 * takes the snake_case key named in its @SerializedName; for example, bg_main_img fills bgMainImg.
 * Image and color fields are plain strings and are stored as received, with no checks. The
 * contents list holds one BelbeTorNewPopupContent per entry, in JSON order.
 */
package com.belbetor.sdk.verify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BelbeTorNewPopup implements Serializable {
    /**
     * When a key is missing from the JSON, Gson leaves its field null, so code reading any getter
     * here must allow for null.
     */
    @SerializedName("bg_main_img")
    private String bgMainImg;
    @SerializedName("tab_select_img")
    private String tabSelectImg;
    @SerializedName("tab_not_select_img")
    private String tabNotSelectImg;
    @SerializedName("tab_slider_img")
    private String tabSliderImg;
    @SerializedName("tab_content_img")
    private String tabContentImg;
    @SerializedName("content_bg_img")
    private String contentBgImg;
    /**
     * Filled from close_bg_img. The field, getter and setter keep the name closeBgOmg, so code
     * reading this value must use those names.
     */
    @SerializedName("close_bg_img")
    private String closeBgOmg;
    /**
     * Colors stay as the raw JSON strings and are not parsed into color ints in this class.
     */
    @SerializedName("title_select_color")
    private String titleSelectColor;
    @SerializedName("title_unselect_color")
    private String titleUnselectColor;
    @SerializedName("content_title_color")
    private String contentTitleColor;
    /**
     * A missing contents key leaves this list null rather than empty.
     */
    @SerializedName("contents")
    private List<BelbeTorNewPopupContent> contents;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this
     * object's contents too.
     */
    public List<BelbeTorNewPopupContent> getContents() {
        return contents;
    }

    public void setContents(List<BelbeTorNewPopupContent> contents) {
        this.contents = contents;
    }

    public String getBgMainImg() {
        return bgMainImg;
    }

    public void setBgMainImg(String bgMainImg) {
        this.bgMainImg = bgMainImg;
    }

    public String getTabSelectImg() {
        return tabSelectImg;
    }

    public void setTabSelectImg(String tabSelectImg) {
        this.tabSelectImg = tabSelectImg;
    }

    public String getTabNotSelectImg() {
        return tabNotSelectImg;
    }

    public void setTabNotSelectImg(String tabNotSelectImg) {
        this.tabNotSelectImg = tabNotSelectImg;
    }

    public String getTabSliderImg() {
        return tabSliderImg;
    }

    public void setTabSliderImg(String tabSliderImg) {
        this.tabSliderImg = tabSliderImg;
    }

    public String getTabContentImg() {
        return tabContentImg;
    }

    public void setTabContentImg(String tabContentImg) {
        this.tabContentImg = tabContentImg;
    }

    public String getContentBgImg() {
        return contentBgImg;
    }

    public void setContentBgImg(String contentBgImg) {
        this.contentBgImg = contentBgImg;
    }

    public String getCloseBgOmg() {
        return closeBgOmg;
    }

    public void setCloseBgOmg(String closeBgOmg) {
        this.closeBgOmg = closeBgOmg;
    }

    public String getTitleSelectColor() {
        return titleSelectColor;
    }

    public void setTitleSelectColor(String titleSelectColor) {
        this.titleSelectColor = titleSelectColor;
    }

    public String getTitleUnselectColor() {
        return titleUnselectColor;
    }

    public void setTitleUnselectColor(String titleUnselectColor) {
        this.titleUnselectColor = titleUnselectColor;
    }

    public String getContentTitleColor() {
        return contentTitleColor;
    }

    public void setContentTitleColor(String contentTitleColor) {
        this.contentTitleColor = contentTitleColor;
    }
}
