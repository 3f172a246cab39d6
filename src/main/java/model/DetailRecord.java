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
	private String titleAudio;
	private String authorAudio;
	private String line1;

	private String line1Pinyin;
	private String line1Audio;
	private String line2;
	private String line2Pinyin;

	private String line2Audio;
	private String line3;
	private String line3Pinyin;
	private String line3Audio;

	private String line4;
	private String line4Pinyin;
	private String line4Audio;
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

	public DetailRecord(int code, String name, String titlePinyin, String authorPinyin, String author, String titleAudio, String authorAudio, String line1, String line1Pinyin, String line1Audio, String line2, String line2Pinyin, String line2Audio, String line3, String line3Pinyin, String line3Audio, String line4, String line4Pinyin, String line4Audio, String reference, String link, String extra, int count)
		{
		this.code = code;
		this.name = name;
		this.titlePinyin = titlePinyin;
		this.authorPinyin = authorPinyin;
		this.titleAudio = titleAudio;
		this.author = author;
		this.authorAudio = authorAudio;
		this.line1 = line1;

		this.line1Pinyin = line1Pinyin;
		this.line1Audio = line1Audio;
		this.line2 = line2;
		this.line2Pinyin = line2Pinyin;

		this.line2Audio = line2Audio;
		this.line3 = line3;
		this.line3Audio = line3Audio;
		this.line3Pinyin = line3Pinyin;

		this.line4 = line4;
		this.line4Pinyin = line4Pinyin;
		this.line4Audio = line4Audio;
		this.reference = reference;
		this.link = link;
		this.extra = extra;

		this.count = count;
		}

	public String getAuthor()
		{
		return author;
		}

	public String getAuthorAudio()
		{
		return authorAudio;
		}

	public String getTitleAudio()
		{
		return titleAudio;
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

	public String getLine1Audio()
		{
		return line1Audio;
		}

	public String getLine1Pinyin()
		{
		return line1Pinyin;
		}

	public String getLine2()
		{
		return line2;
		}

	public String getLine2Audio()
		{
		return line2Audio;
		}

	public String getLine2Pinyin()
		{
		return line2Pinyin;
		}

	public String getLine3()
		{
		return line3;
		}

	public String getLine3Audio()
		{
		return line3Audio;
		}

	public String getLine3Pinyin()
		{
		return line3Pinyin;
		}

	public String getLine4()
		{
		return line4;
		}

	public String getLine4Audio()
		{
		return line4Audio;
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
			record.setTitleAudio(in.readString());
			record.setAuthorAudio(in.readString());
			record.setLine1(in.readString());

			record.setLine1Pinyin(in.readString());
			record.setLine1Audio(in.readString());
			record.setLine2(in.readString());
			record.setLine2Pinyin(in.readString());

			record.setLine2Audio(in.readString());
			record.setLine3(in.readString());
			record.setLine3Pinyin(in.readString());
			record.setLine3Audio(in.readString());

			record.setLine4(in.readString());
			record.setLine4Pinyin(in.readString());
			record.setLine4Audio(in.readString());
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

		return (StringResolver.resolve("", "") + code + StringResolver.resolve("", "") + name + StringResolver.resolve("", "") + titlePinyin + StringResolver.resolve("", "") + authorPinyin + StringResolver.resolve("", "") + author + StringResolver.resolve("", "") + titleAudio + StringResolver.resolve("", "") + authorAudio + StringResolver.resolve("", "") + line1 + StringResolver.resolve("", "") + line1Pinyin + StringResolver.resolve("", "") + line1Audio + StringResolver.resolve("", "") + line2 + StringResolver.resolve("", "") + line2Pinyin + StringResolver.resolve("", "") + line2Audio + StringResolver.resolve("", "") + line3 + StringResolver.resolve("", "") + line3Pinyin + StringResolver.resolve("", "") + line3Audio + StringResolver.resolve("", "") + line4 + StringResolver.resolve("", "") + line4Pinyin + StringResolver.resolve("", "") + line4Audio + StringResolver.resolve("", "") + reference + StringResolver.resolve("", "") + link + StringResolver.resolve("", "") + extra + StringResolver.resolve("", "") + count + StringResolver.resolve("", ""));
		}

	public void setAuthor(String author)
		{
		this.author = author;
		}

	public void setAuthorAudio(String authorAudio)
		{
		this.authorAudio = authorAudio;
		}

	public void setTitleAudio(String titleAudio)
		{
		this.titleAudio = titleAudio;
		}

	@Override
	public void writeToParcel(Parcel target, int flags)
		{
		target.writeInt(code);
		target.writeString(name);
		target.writeString(titlePinyin);
		target.writeString(authorPinyin);
		target.writeString(author);
		target.writeString(titleAudio);
		target.writeString(authorAudio);
		target.writeString(line1);

		target.writeString(line1Pinyin);
		target.writeString(line1Audio);
		target.writeString(line2);
		target.writeString(line2Pinyin);

		target.writeString(line2Audio);
		target.writeString(line3);
		target.writeString(line3Pinyin);
		target.writeString(line3Audio);

		target.writeString(line4);
		target.writeString(line4Pinyin);
		target.writeString(line4Audio);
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

	public void setLine1Audio(String line1Audio)
		{
		this.line1Audio = line1Audio;
		}

	public void setLine1Pinyin(String line1Pinyin)
		{
		this.line1Pinyin = line1Pinyin;
		}

	public void setLine2(String line2)
		{
		this.line2 = line2;
		}

	public void setLine2Audio(String line2Audio)
		{
		this.line2Audio = line2Audio;
		}

	public void setLine2Pinyin(String line2Pinyin)
		{
		this.line2Pinyin = line2Pinyin;
		}

	public void setLine3(String line3)
		{
		this.line3 = line3;
		}

	public void setLine3Audio(String line3Audio)
		{
		this.line3Audio = line3Audio;
		}

	public void setLine3Pinyin(String line3Pinyin)
		{
		this.line3Pinyin = line3Pinyin;
		}

	public void setLine4(String line4)
		{
		this.line4 = line4;
		}

	public void setLine4Audio(String line4Audio)
		{
		this.line4Audio = line4Audio;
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
