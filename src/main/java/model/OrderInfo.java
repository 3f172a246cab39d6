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
    private String code;
    private String address;
    private String note;
    private String detail;
    private int amount;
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
        dest.writeString(code);
        dest.writeString(address);
        dest.writeString(note);
        dest.writeString(detail);
        dest.writeInt(amount);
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
            obj.setCode(src.readString());
            obj.setAddress(src.readString());
            obj.setNote(src.readString());
            obj.setDetail(src.readString());
            obj.setAmount(src.readInt());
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

    public OrderInfo(int rank, String name, String code, String address, String note, String detail, int amount, int count, String desc, int priority) {
        this.rank = rank;
        this.name = name;
        this.code = code;
        this.address = address;
        this.note = note;
        this.detail = detail;
        this.amount = amount;
        this.count = count;
        this.desc = desc;
        this.priority = priority;
    }

    public int getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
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

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setNote(String note) {
        this.note = note;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringResolver.resolve("", "")).append(rank);
        builder.append(StringResolver.resolve("", "")).append(name);
        builder.append(StringResolver.resolve("", "")).append(code);
        builder.append(StringResolver.resolve("", "")).append(address);
        builder.append(StringResolver.resolve("", "")).append(note);
        builder.append(StringResolver.resolve("", "")).append(detail);
        builder.append(StringResolver.resolve("", "")).append(amount);
        builder.append(StringResolver.resolve("", "")).append(count);
        builder.append(StringResolver.resolve("", "")).append(desc);
        builder.append(StringResolver.resolve("", "")).append(priority);
        builder.append(StringResolver.resolve("", ""));
        return builder.toString();
    }

}
