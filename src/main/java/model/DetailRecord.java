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
	private String line1;

	private String line1Pinyin;
	private String time;
	private String line2;
	private String line2Pinyin;

	private String source;
	private String line3;
	private String line3Pinyin;
	private String group;

	private String line4;
	private String line4Pinyin;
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

	public DetailRecord(int code, String name, String titlePinyin, String authorPinyin, String author, String location, String owner, String line1, String line1Pinyin, String time, String line2, String line2Pinyin, String source, String line3, String line3Pinyin, String group, String line4, String line4Pinyin, String detail, String reference, String link, String extra, int count)
		{
		this.code = code;
		this.name = name;
		this.titlePinyin = titlePinyin;
		this.authorPinyin = authorPinyin;
		this.location = location;
		this.author = author;
		this.owner = owner;
		this.line1 = line1;

		this.line1Pinyin = line1Pinyin;
		this.time = time;
		this.line2 = line2;
		this.line2Pinyin = line2Pinyin;

		this.source = source;
		this.line3 = line3;
		this.group = group;
		this.line3Pinyin = line3Pinyin;

		this.line4 = line4;
		this.line4Pinyin = line4Pinyin;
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

	public String getLine1()
		{
		return line1;
		}

	public String getTime()
		{
		return time;
		}

	public String getLine1Pinyin()
		{
		return line1Pinyin;
		}

	public String getLine2()
		{
		return line2;
		}

	public String getSource()
		{
		return source;
		}

	public String getLine2Pinyin()
		{
		return line2Pinyin;
		}

	public String getLine3()
		{
		return line3;
		}

	public String getGroup()
		{
		return group;
		}

	public String getLine3Pinyin()
		{
		return line3Pinyin;
		}

	public String getLine4()
		{
		return line4;
		}

	public String getDetail()
		{
		return detail;
		}

	public String getLine4Pinyin()
		{
		return line4Pinyin;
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
			record.setLine1(in.readString());

			record.setLine1Pinyin(in.readString());
			record.setTime(in.readString());
			record.setLine2(in.readString());
			record.setLine2Pinyin(in.readString());

			record.setSource(in.readString());
			record.setLine3(in.readString());
			record.setLine3Pinyin(in.readString());
			record.setGroup(in.readString());

			record.setLine4(in.readString());
			record.setLine4Pinyin(in.readString());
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

		return (StringResolver.resolve("", "") + code + StringResolver.resolve("", "") + name + StringResolver.resolve("", "") + titlePinyin + StringResolver.resolve("", "") + authorPinyin + StringResolver.resolve("", "") + author + StringResolver.resolve("", "") + location + StringResolver.resolve("", "") + owner + StringResolver.resolve("", "") + line1 + StringResolver.resolve("", "") + line1Pinyin + StringResolver.resolve("", "") + time + StringResolver.resolve("", "") + line2 + StringResolver.resolve("", "") + line2Pinyin + StringResolver.resolve("", "") + source + StringResolver.resolve("", "") + line3 + StringResolver.resolve("", "") + line3Pinyin + StringResolver.resolve("", "") + group + StringResolver.resolve("", "") + line4 + StringResolver.resolve("", "") + line4Pinyin + StringResolver.resolve("", "") + detail + StringResolver.resolve("", "") + reference + StringResolver.resolve("", "") + link + StringResolver.resolve("", "") + extra + StringResolver.resolve("", "") + count + StringResolver.resolve("", ""));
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
		target.writeString(line1);

		target.writeString(line1Pinyin);
		target.writeString(time);
		target.writeString(line2);
		target.writeString(line2Pinyin);

		target.writeString(source);
		target.writeString(line3);
		target.writeString(line3Pinyin);
		target.writeString(group);

		target.writeString(line4);
		target.writeString(line4Pinyin);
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

	public void setLine1(String line1)
		{
		this.line1 = line1;
		}

	public void setTime(String time)
		{
		this.time = time;
		}

	public void setLine1Pinyin(String line1Pinyin)
		{
		this.line1Pinyin = line1Pinyin;
		}

	public void setLine2(String line2)
		{
		this.line2 = line2;
		}

	public void setSource(String source)
		{
		this.source = source;
		}

	public void setLine2Pinyin(String line2Pinyin)
		{
		this.line2Pinyin = line2Pinyin;
		}

	public void setLine3(String line3)
		{
		this.line3 = line3;
		}

	public void setGroup(String group)
		{
		this.group = group;
		}

	public void setLine3Pinyin(String line3Pinyin)
		{
		this.line3Pinyin = line3Pinyin;
		}

	public void setLine4(String line4)
		{
		this.line4 = line4;
		}

	public void setDetail(String detail)
		{
		this.detail = detail;
		}

	public void setLine4Pinyin(String line4Pinyin)
		{
		this.line4Pinyin = line4Pinyin;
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
