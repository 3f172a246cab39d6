package model;

import android.os.Parcel;
import android.os.Parcelable;
import strings.StringResolver;

public class SummaryRecord implements Parcelable
	{
	private int code;
	private String pinyin;
	private String category;
	private String name;
	private String description;
	private String audioName;
	private String notes;
	private int count;

	public static final String SUMMARY_KEY_01 = StringResolver.resolve("", "");
	public static final String SUMMARY_KEY_02 = StringResolver.resolve("", "");
	public static final String SUMMARY_KEY_03 = StringResolver.resolve("", "");
	public static final String SUMMARY_KEY_04 = StringResolver.resolve("", "");
	public static final String SUMMARY_KEY_05 = StringResolver.resolve("", "");
	public static final String SUMMARY_KEY_06 = StringResolver.resolve("", "");
	public static final String SUMMARY_KEY_07 = StringResolver.resolve("", "");
	public static final String SUMMARY_KEY_08 = StringResolver.resolve("", "");
	public static final String SUMMARY_KEY_09 = StringResolver.resolve("", "");
	public static final String SUMMARY_KEY_10 = StringResolver.resolve("", "");

	public SummaryRecord()
		{
		}

	public SummaryRecord(int code, String name, String pinyin, String category, String description, String audioName, String notes, int count)
		{
		this.code = code;
		this.name = name;
		this.pinyin = pinyin;
		this.category = category;
		this.description = description;
		this.audioName = audioName;
		this.notes = notes;
		this.count = count;
		}

	public String getCategory()
		{
		return category;
		}

	public String getAudioName()
		{
		return audioName;
		}

	public String getPinyin()
		{
		return pinyin;
		}

	public String getDescription()
		{
		return description;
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

	public void setCategory(String category)
		{
		this.category = category;
		}

	public void setCode(int code)
		{
		this.code = code;
		}

	public void setAudioName(String audioName)
		{
		this.audioName = audioName;
		}

	public void setPinyin(String pinyin)
		{
		this.pinyin = pinyin;
		}

	public void setDescription(String description)
		{
		this.description = description;
		}

	public void setCount(int count)
		{
		this.count = count;
		}

	public void setNotes(String notes)
		{
		this.notes = notes;
		}

	public void setName(String name)
		{
		this.name = name;
		}

	@Override
	public String toString()
		{
		return (StringResolver.resolve("", "") + code + StringResolver.resolve("", "") + name + StringResolver.resolve("", "") + pinyin + StringResolver.resolve("", "") + category + StringResolver.resolve("", "") + description + StringResolver.resolve("", "") + audioName + StringResolver.resolve("", "") + notes + StringResolver.resolve("", "") + count + StringResolver.resolve("", ""));
		}

	@Override
	public void writeToParcel(Parcel target, int flags)
		{
		target.writeInt(code);
		target.writeString(name);
		target.writeString(pinyin);
		target.writeString(category);
		target.writeString(description);
		target.writeString(audioName);
		target.writeString(notes);
		target.writeInt(count);
		}

	public static final Parcelable.Creator<SummaryRecord> CREATOR = new Parcelable.Creator<SummaryRecord>()
	{
	@Override
	public SummaryRecord createFromParcel(Parcel in)
			{
			SummaryRecord record = new SummaryRecord();

			record.setCode(in.readInt());
			record.setName(in.readString());
			record.setPinyin(in.readString());
			record.setCategory(in.readString());
			record.setDescription(in.readString());
			record.setAudioName(in.readString());
			record.setNotes(in.readString());
			record.setCount(in.readInt());
			return (record);
			}

	@Override
	public SummaryRecord[] newArray(int size)
		{
		return (new SummaryRecord[size]);
		}

	};
	}
