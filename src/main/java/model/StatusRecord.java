package model;

import android.os.Parcel;
import android.os.Parcelable;
import strings.StringResolver;

public class StatusRecord implements Parcelable
	{
	private int code;
	private int amount;
	private String name;
	private String pinyin;
	private String english;
	private String example;
	private int rank;
	private String fileName;

	public static final String STATUS_KEY_01 = StringResolver.resolve("", "");
	public static final String STATUS_KEY_02 = StringResolver.resolve("", "");
	public static final String STATUS_KEY_03 = StringResolver.resolve("", "");
	public static final String STATUS_KEY_04 = StringResolver.resolve("", "");
	public static final String STATUS_KEY_05 = StringResolver.resolve("", "");
	public static final String STATUS_KEY_06 = StringResolver.resolve("", "");
	public static final String STATUS_KEY_07 = StringResolver.resolve("", "");
	public static final String STATUS_KEY_08 = StringResolver.resolve("", "");
	public static final String STATUS_KEY_09 = StringResolver.resolve("", "");

	public StatusRecord()
		{
		}

	public StatusRecord(int code, int amount, String name, String pinyin, String english, String example, int rank, String fileName)
		{
		this.code = code;
		this.amount = amount;
		this.name = name;
		this.pinyin = pinyin;
		this.english = english;
		this.example = example;
		this.rank = rank;
		this.fileName = fileName;
		}

	public String getEnglish()
		{
		return english;
		}

	public String getExample()
		{
		return example;
		}

	public String getFileName()
		{
		return fileName;
		}

	public String getPinyin()
		{
		return pinyin;
		}

	@Override
	public int describeContents()
		{
		return 0;
		}

	public String getName()
		{
		return name;
		}

	public void setAmount(int amount)
		{
		this.amount = amount;
		}

	public void setRank(int rank)
		{
		this.rank = rank;
		}

	public void setEnglish(String english)
		{
		this.english = english;
		}

	public void setExample(String example)
		{
		this.example = example;
		}

	public void setCode(int code)
		{
		this.code = code;
		}

	public void setFileName(String fileName)
		{
		this.fileName = fileName;
		}

	public void setPinyin(String pinyin)
		{
		this.pinyin = pinyin;
		}

	public void setName(String name)
		{
		this.name = name;
		}

	@Override
	public String toString()
		{
		return (StringResolver.resolve("", "") + code + StringResolver.resolve("", "") + amount + StringResolver.resolve("", "") + name + StringResolver.resolve("", "") + pinyin + StringResolver.resolve("", "") + english + StringResolver.resolve("", "") + example + StringResolver.resolve("", "") + rank + StringResolver.resolve("", "") + fileName + StringResolver.resolve("", ""));
		}

	@Override
	public void writeToParcel(Parcel target, int flags)
		{
		target.writeInt(code);
		target.writeInt(amount);
		target.writeString(name);
		target.writeString(pinyin);
		target.writeString(english);
		target.writeString(example);
		target.writeInt(rank);
		target.writeString(fileName);
		}

	public static final Parcelable.Creator<StatusRecord> CREATOR = new Parcelable.Creator<StatusRecord>()
	{
	@Override
	public StatusRecord createFromParcel(Parcel in)
			{
			StatusRecord record = new StatusRecord();

			record.setCode(in.readInt());
			record.setAmount(in.readInt());
			record.setName(in.readString());
			record.setPinyin(in.readString());
			record.setEnglish(in.readString());
			record.setExample(in.readString());
			record.setRank(in.readInt());
			record.setFileName(in.readString());
			return (record);
			}

	@Override
	public StatusRecord[] newArray(int size)
		{
		return (new StatusRecord[size]);
		}

	};
	}
