package model;

import android.os.Parcel;
import android.os.Parcelable;
import strings.StringResolver;

public class StatusRecord implements Parcelable
	{
	private int code;
	private int amount;
	private String name;
	private String type;
	private String category;
	private String owner;
	private int rank;
	private String notes;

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

	public StatusRecord(int code, int amount, String name, String type, String category, String owner, int rank, String notes)
		{
		this.code = code;
		this.amount = amount;
		this.name = name;
		this.type = type;
		this.category = category;
		this.owner = owner;
		this.rank = rank;
		this.notes = notes;
		}

	public String getCategory()
		{
		return category;
		}

	public String getOwner()
		{
		return owner;
		}

	public String getNotes()
		{
		return notes;
		}

	public String getType()
		{
		return type;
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

	public void setCategory(String category)
		{
		this.category = category;
		}

	public void setOwner(String owner)
		{
		this.owner = owner;
		}

	public void setCode(int code)
		{
		this.code = code;
		}

	public void setNotes(String notes)
		{
		this.notes = notes;
		}

	public void setType(String type)
		{
		this.type = type;
		}

	public void setName(String name)
		{
		this.name = name;
		}

	@Override
	public String toString()
		{
		return (StringResolver.resolve("", "") + code + StringResolver.resolve("", "") + amount + StringResolver.resolve("", "") + name + StringResolver.resolve("", "") + type + StringResolver.resolve("", "") + category + StringResolver.resolve("", "") + owner + StringResolver.resolve("", "") + rank + StringResolver.resolve("", "") + notes + StringResolver.resolve("", ""));
		}

	@Override
	public void writeToParcel(Parcel target, int flags)
		{
		target.writeInt(code);
		target.writeInt(amount);
		target.writeString(name);
		target.writeString(type);
		target.writeString(category);
		target.writeString(owner);
		target.writeInt(rank);
		target.writeString(notes);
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
			record.setType(in.readString());
			record.setCategory(in.readString());
			record.setOwner(in.readString());
			record.setRank(in.readInt());
			record.setNotes(in.readString());
			return (record);
			}

	@Override
	public StatusRecord[] newArray(int size)
		{
		return (new StatusRecord[size]);
		}

	};
	}
