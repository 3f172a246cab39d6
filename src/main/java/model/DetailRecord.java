package model;

import android.os.Parcel;
import android.os.Parcelable;
import strings.StringResolver;

public class DetailRecord implements Parcelable
	{
	private int code;
	private String name;
	private String titlePinyin;
	private String authorPinyin;
	private String author;
	private String location;
	private String owner;
	private String notes;

	private String date;
	private String time;
	private String status;
	private String level;

	private String source;
	private String target;
	private String region;
	private String group;

	private String label;
	private String info;
	private String detail;
	private String reference;
	private String link;
	private String extra;

	private int count;

	public static final String DETAIL_KEY_01 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_02 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_03 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_04 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_05 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_06 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_07 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_08 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_09 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_10 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_11 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_12 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_13 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_14 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_15 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_16 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_17 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_18 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_19 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_20 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_21 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_22 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_23 = StringResolver.resolve("", "");
	public static final String DETAIL_KEY_24 = StringResolver.resolve("", "");

	public DetailRecord()
		{
		}

	public DetailRecord(int code, String name, String titlePinyin, String authorPinyin, String author, String location, String owner, String notes, String date, String time, String status, String level, String source, String target, String region, String group, String label, String info, String detail, String reference, String link, String extra, int count)
		{
		this.code = code;
		this.name = name;
		this.titlePinyin = titlePinyin;
		this.authorPinyin = authorPinyin;
		this.location = location;
		this.author = author;
		this.owner = owner;
		this.notes = notes;

		this.date = date;
		this.time = time;
		this.status = status;
		this.level = level;

		this.source = source;
		this.target = target;
		this.group = group;
		this.region = region;

		this.label = label;
		this.info = info;
		this.detail = detail;
		this.reference = reference;
		this.link = link;
		this.extra = extra;

		this.count = count;
		}

	public String getAuthor()
		{
		return author;
		}

	public String getOwner()
		{
		return owner;
		}

	public String getLocation()
		{
		return location;
		}

	public String getLink()
		{
		return link;
		}

	@Override
	public int describeContents()
		{
		return 0;
		}

	public String getNotes()
		{
		return notes;
		}

	public String getTime()
		{
		return time;
		}

	public String getDate()
		{
		return date;
		}

	public String getStatus()
		{
		return status;
		}

	public String getSource()
		{
		return source;
		}

	public String getLevel()
		{
		return level;
		}

	public String getTarget()
		{
		return target;
		}

	public String getGroup()
		{
		return group;
		}

	public String getRegion()
		{
		return region;
		}

	public String getLabel()
		{
		return label;
		}

	public String getDetail()
		{
		return detail;
		}

	public String getInfo()
		{
		return info;
		}

	public String getReference()
		{
		return reference;
		}

	public String getName()
		{
		return name;
		}

	public String getAuthorPinyin()
		{
		return authorPinyin;
		}

	public String getTitlePinyin()
		{
		return titlePinyin;
		}

	public static final Creator<DetailRecord> CREATOR = new Creator<DetailRecord>()
	{
	@Override
	public DetailRecord createFromParcel(Parcel in)
			{
			DetailRecord record = new DetailRecord();

			// Read in the same order as writeToParcel writes
			record.setCode(in.readInt());
			record.setName(in.readString());
			record.setTitlePinyin(in.readString());
			record.setAuthorPinyin(in.readString());
			record.setAuthor(in.readString());
			record.setLocation(in.readString());
			record.setOwner(in.readString());
			record.setNotes(in.readString());

			record.setDate(in.readString());
			record.setTime(in.readString());
			record.setStatus(in.readString());
			record.setLevel(in.readString());

			record.setSource(in.readString());
			record.setTarget(in.readString());
			record.setRegion(in.readString());
			record.setGroup(in.readString());

			record.setLabel(in.readString());
			record.setInfo(in.readString());
			record.setDetail(in.readString());
			record.setReference(in.readString());
			record.setLink(in.readString());
			record.setExtra(in.readString());

			record.setCount(in.readInt());

			return (record);
			}

	@Override
	public DetailRecord[] newArray(int size)
		{
		return (new DetailRecord[size]);
		}

	};

	@Override
	public String toString()
		{

		return (StringResolver.resolve("", "") + code + StringResolver.resolve("", "") + name + StringResolver.resolve("", "") + titlePinyin + StringResolver.resolve("", "") + authorPinyin + StringResolver.resolve("", "") + author + StringResolver.resolve("", "") + location + StringResolver.resolve("", "") + owner + StringResolver.resolve("", "") + notes + StringResolver.resolve("", "") + date + StringResolver.resolve("", "") + time + StringResolver.resolve("", "") + status + StringResolver.resolve("", "") + level + StringResolver.resolve("", "") + source + StringResolver.resolve("", "") + target + StringResolver.resolve("", "") + region + StringResolver.resolve("", "") + group + StringResolver.resolve("", "") + label + StringResolver.resolve("", "") + info + StringResolver.resolve("", "") + detail + StringResolver.resolve("", "") + reference + StringResolver.resolve("", "") + link + StringResolver.resolve("", "") + extra + StringResolver.resolve("", "") + count + StringResolver.resolve("", ""));
		}

	public void setAuthor(String author)
		{
		this.author = author;
		}

	public void setOwner(String owner)
		{
		this.owner = owner;
		}

	public void setLocation(String location)
		{
		this.location = location;
		}

	@Override
	public void writeToParcel(Parcel target, int flags)
		{
		target.writeInt(code);
		target.writeString(name);
		target.writeString(titlePinyin);
		target.writeString(authorPinyin);
		target.writeString(author);
		target.writeString(location);
		target.writeString(owner);
		target.writeString(notes);

		target.writeString(date);
		target.writeString(time);
		target.writeString(status);
		target.writeString(level);

		target.writeString(source);
		target.writeString(this.target);
		target.writeString(region);
		target.writeString(group);

		target.writeString(label);
		target.writeString(info);
		target.writeString(detail);
		target.writeString(reference);
		target.writeString(link);
		target.writeString(extra);

		target.writeInt(count);
		}

	public void setLink(String link)
		{
		this.link = link;
		}

	public void setNotes(String notes)
		{
		this.notes = notes;
		}

	public void setTime(String time)
		{
		this.time = time;
		}

	public void setDate(String date)
		{
		this.date = date;
		}

	public void setStatus(String status)
		{
		this.status = status;
		}

	public void setSource(String source)
		{
		this.source = source;
		}

	public void setLevel(String level)
		{
		this.level = level;
		}

	public void setTarget(String target)
		{
		this.target = target;
		}

	public void setGroup(String group)
		{
		this.group = group;
		}

	public void setRegion(String region)
		{
		this.region = region;
		}

	public void setLabel(String label)
		{
		this.label = label;
		}

	public void setDetail(String detail)
		{
		this.detail = detail;
		}

	public void setInfo(String info)
		{
		this.info = info;
		}

	public void setReference(String reference)
		{
		this.reference = reference;
		}

	public void setCode(int code)
		{
		this.code = code;
		}

	public void setCount(int count)
		{
		this.count = count;
		}

	public void setExtra(String extra)
		{
		this.extra = extra;
		}

	public void setName(String name)
		{
		this.name = name;
		}

	public void setAuthorPinyin(String authorPinyin)
		{
		this.authorPinyin = authorPinyin;
		}

	public void setTitlePinyin(String titlePinyin)
		{
		this.titlePinyin = titlePinyin;
		}

	}
