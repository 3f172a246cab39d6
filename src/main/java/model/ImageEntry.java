package model;

import android.graphics.Bitmap;

public class ImageEntry
	{
	private Bitmap image;
	private String caption;
	private String link;
	
	public ImageEntry(Bitmap image, String caption, String link)
		{
		this.image = image;
		this.caption = caption;
		this.link = link;
		}

	public Bitmap getImage()
		{
		return image;
		}

	public String getLink()
		{
		return link;
		}

	public String getCaption()
		{
		return caption;
		}
	}
