package model;

import strings.StringResolver;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemRecord implements Parcelable {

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
    public static final String TWELFTH_TEXT = StringResolver.resolve("", "");
    public static final String THIRTEENTH_TEXT = StringResolver.resolve("", "");

    private int code;
    private int level;
    private int count;
    private String name;
    private String desc;
    private String unit;
    private String pinyin;
    private String note;
    private String radical;
    private int strokeCount;
    private String strokeData;
    private String remark;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(level);
        dest.writeInt(count);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(unit);
        dest.writeString(pinyin);
        dest.writeString(note);
        dest.writeString(radical);
        dest.writeInt(strokeCount);
        dest.writeString(strokeData);
        dest.writeString(remark);
    }

    public static final Creator<ItemRecord> CREATOR = new Creator<ItemRecord>() {
        @Override
        public ItemRecord createFromParcel(Parcel src) {
            ItemRecord obj = new ItemRecord();
            obj.setCode(src.readInt());
            obj.setLevel(src.readInt());
            obj.setCount(src.readInt());
            obj.setName(src.readString());
            obj.setDesc(src.readString());
            obj.setUnit(src.readString());
            obj.setPinyin(src.readString());
            obj.setNote(src.readString());
            obj.setRadical(src.readString());
            obj.setStrokeCount(src.readInt());
            obj.setStrokeData(src.readString());
            obj.setRemark(src.readString());
            return obj;
        }

        @Override
        public ItemRecord[] newArray(int size) {
            return new ItemRecord[size];
        }
    };

    public ItemRecord() {
    }

    public ItemRecord(int code, int level, int count, String name, String desc, String unit, String pinyin, String note, String radical, int strokeCount, String strokeData, String remark) {
        this.code = code;
        this.level = level;
        this.count = count;
        this.name = name;
        this.desc = desc;
        this.unit = unit;
        this.pinyin = pinyin;
        this.note = note;
        this.radical = radical;
        this.strokeCount = strokeCount;
        this.strokeData = strokeData;
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getRadical() {
        return radical;
    }

    public String getStrokeData() {
        return strokeData;
    }

    public int getStrokeCount() {
        return strokeCount;
    }

    public int getLevel() {
        return level;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRadical(String radical) {
        this.radical = radical;
    }

    public void setStrokeData(String strokeData) {
        this.strokeData = strokeData;
    }

    public void setStrokeCount(int strokeCount) {
        this.strokeCount = strokeCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringResolver.resolve("", "")).append(code);
        builder.append(StringResolver.resolve("", "")).append(level);
        builder.append(StringResolver.resolve("", "")).append(count);
        builder.append(StringResolver.resolve("", "")).append(name);
        builder.append(StringResolver.resolve("", "")).append(desc);
        builder.append(StringResolver.resolve("", "")).append(unit);
        builder.append(StringResolver.resolve("", "")).append(pinyin);
        builder.append(StringResolver.resolve("", "")).append(note);
        builder.append(StringResolver.resolve("", "")).append(radical);
        builder.append(StringResolver.resolve("", "")).append(strokeCount);
        builder.append(StringResolver.resolve("", "")).append(strokeData);
        builder.append(StringResolver.resolve("", "")).append(remark);
        builder.append(StringResolver.resolve("", ""));
        return builder.toString();
    }

}
