package model;

import strings.StringResolver;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemInfo implements Parcelable {

    public static final String FIRST_TEXT = StringResolver.resolve("", "");
    public static final String SECOND_TEXT = StringResolver.resolve("", "");
    public static final String THIRD_TEXT = StringResolver.resolve("", "");
    public static final String FOURTH_TEXT = StringResolver.resolve("", "");
    public static final String FIFTH_TEXT = StringResolver.resolve("", "");
    public static final String SIXTH_TEXT = StringResolver.resolve("", "");
    public static final String SEVENTH_TEXT = StringResolver.resolve("", "");
    public static final String EIGHTH_TEXT = StringResolver.resolve("", "");
    public static final String NINTH_TEXT = StringResolver.resolve("", "");

    private int kind;
    private String title;
    private String subtitle;
    private String description;
    private String audioName;
    private String tag;
    private int count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeString(audioName);
        dest.writeString(tag);
        dest.writeInt(count);
    }

    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
        @Override
        public ItemInfo createFromParcel(Parcel src) {
            ItemInfo obj = new ItemInfo();
            obj.setKind(src.readInt());
            obj.setTitle(src.readString());
            obj.setSubtitle(src.readString());
            obj.setDescription(src.readString());
            obj.setAudioName(src.readString());
            obj.setTag(src.readString());
            obj.setCount(src.readInt());
            return obj;
        }

        @Override
        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }
    };

    public ItemInfo() {
    }

    public ItemInfo(int kind, String title, String subtitle, String description, String audioName, String tag, int count) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.audioName = audioName;
        this.tag = tag;
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringResolver.resolve("", "")).append(kind);
        builder.append(StringResolver.resolve("", "")).append(title);
        builder.append(StringResolver.resolve("", "")).append(subtitle);
        builder.append(StringResolver.resolve("", "")).append(description);
        builder.append(StringResolver.resolve("", "")).append(audioName);
        builder.append(StringResolver.resolve("", "")).append(tag);
        builder.append(StringResolver.resolve("", "")).append(count);
        builder.append(StringResolver.resolve("", ""));
        return builder.toString();
    }

}
