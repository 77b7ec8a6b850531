/*
 * Holds one notice entry mapped from JSON by Gson annotations: an id, a title, a subtitle,
 * content, an integer switch read from kf_btn_switch, a tab name and an extra field. The only
 * constructor declared takes a Parcel, so there is no public way to build an empty instance.
 * Values come from the Parcel, or from setters on an existing object. The seven fields cross the
 * Parcel in one order, with the single int between two groups of strings.
 */
package com.hn669.sdk.inner.params.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameNoticeModel implements Parcelable {

    @SerializedName("article_id")
    private String articleId;
    @SerializedName("title")
    private String title;
    @SerializedName("title_subtitle")
    private String titleSubtitle;
    @SerializedName("content")
    private String content;

    @SerializedName("kf_btn_switch")
    private int KFBTSwitch;
    @SerializedName("jump_to_tab")
    private String jumpToTab;
    @SerializedName("extra_field")
    private String extraField;

    /**
     * The switch comes back as the raw int, and this class applies no rule to it, so callers
     * decide which values count as on.
     */
    public int getKFBTSwitch() {
        return KFBTSwitch;
    }

    public void setKFBTSwitch(int KFBTSwitch) {
        this.KFBTSwitch = KFBTSwitch;
    }

    public String getJumpToTab() {
        return jumpToTab;
    }

    public void setJumpToTab(String jumpToTab) {
        this.jumpToTab = jumpToTab;
    }

    public String getExtraField() {
        return extraField;
    }

    public void setExtraField(String extraField) {
        this.extraField = extraField;
    }

    /**
     * Reads in the same order writeToParcel writes: four strings, the int from kf_btn_switch, then
     * two more strings. Moving the readInt would shift every later field.
     */
    protected GameNoticeModel(Parcel in) {
        articleId = in.readString();
        title = in.readString();
        titleSubtitle = in.readString();
        content = in.readString();
        KFBTSwitch = in.readInt();
        jumpToTab = in.readString();
        extraField = in.readString();
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleSubtitle() {
        return titleSubtitle;
    }

    public void setTitleSubtitle(String titleSubtitle) {
        this.titleSubtitle = titleSubtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static final Creator<GameNoticeModel> CREATOR = new Creator<GameNoticeModel>() {
        @Override
        public GameNoticeModel createFromParcel(Parcel in) {
            return new GameNoticeModel(in);
        }

        @Override
        public GameNoticeModel[] newArray(int size) {
            return new GameNoticeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.title);
        dest.writeString(this.titleSubtitle);
        dest.writeString(this.content);
        // A missing kf_btn_switch key leaves KFBTSwitch at 0, and that 0 is what the Parcel then
        // carries.
        dest.writeInt(this.KFBTSwitch);
        dest.writeString(this.jumpToTab);
        dest.writeString(this.extraField);
    }
}
