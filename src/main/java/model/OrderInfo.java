package model;

import strings.StringResolver;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfo implements Parcelable {

    public static final String FIRST_TEXT = StringResolver.resolve("", "");
    public static final String SECOND_TEXT = StringResolver.resolve("", "");
    public static final String THIRD_TEXT = StringResolver.resolve("", "");
    public static final String FOURTH_TEXT = StringResolver.resolve("", "");
    public static final String FIFTH_TEXT = StringResolver.resolve("", "");
    public static final String SIXTH_TEXT = StringResolver.resolve("", "");
    public static final String SEVENTH_TEXT = StringResolver.resolve("", "");
    public static final String EIGHTH_TEXT = StringResolver.resolve("", "");
    public static final String NINTH_TEXT = StringResolver.resolve("", "");
    public static final String TENTH_TEXT = StringResolver.resolve("", "");
    public static final String ELEVENTH_TEXT = StringResolver.resolve("", "");

    private int rank;
    private String name;
    private String pinyin;
    private String words;
    private String radical;
    private String detail;
    private int strokeCount;
    private int count;
    private String desc;
    private int priority;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank);
        dest.writeString(name);
        dest.writeString(pinyin);
        dest.writeString(words);
        dest.writeString(radical);
        dest.writeString(detail);
        dest.writeInt(strokeCount);
        dest.writeInt(count);
        dest.writeString(desc);
        dest.writeInt(priority);
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel src) {
            OrderInfo obj = new OrderInfo();
            obj.setRank(src.readInt());
            obj.setName(src.readString());
            obj.setPinyin(src.readString());
            obj.setWords(src.readString());
            obj.setRadical(src.readString());
            obj.setDetail(src.readString());
            obj.setStrokeCount(src.readInt());
            obj.setCount(src.readInt());
            obj.setDesc(src.readString());
            obj.setPriority(src.readInt());
            return obj;
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public OrderInfo() {
    }

    public OrderInfo(int rank, String name, String pinyin, String words, String radical, String detail, int strokeCount, int count, String desc, int priority) {
        this.rank = rank;
        this.name = name;
        this.pinyin = pinyin;
        this.words = words;
        this.radical = radical;
        this.detail = detail;
        this.strokeCount = strokeCount;
        this.count = count;
        this.desc = desc;
        this.priority = priority;
    }

    public int getStrokeCount() {
        return strokeCount;
    }

    public String getRadical() {
        return radical;
    }

    public int getCount() {
        return count;
    }

    public int getRank() {
        return rank;
    }

    public String getDetail() {
        return detail;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getWords() {
        return words;
    }

    public void setStrokeCount(int strokeCount) {
        this.strokeCount = strokeCount;
    }

    public void setRadical(String radical) {
        this.radical = radical;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setWords(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringResolver.resolve("", "")).append(rank);
        builder.append(StringResolver.resolve("", "")).append(name);
        builder.append(StringResolver.resolve("", "")).append(pinyin);
        builder.append(StringResolver.resolve("", "")).append(words);
        builder.append(StringResolver.resolve("", "")).append(radical);
        builder.append(StringResolver.resolve("", "")).append(detail);
        builder.append(StringResolver.resolve("", "")).append(strokeCount);
        builder.append(StringResolver.resolve("", "")).append(count);
        builder.append(StringResolver.resolve("", "")).append(desc);
        builder.append(StringResolver.resolve("", "")).append(priority);
        builder.append(StringResolver.resolve("", ""));
        return builder.toString();
    }

}
