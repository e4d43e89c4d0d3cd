/*
 * Mutable record for one catalogue entry: its URLs, titles, year, category, quality, image,
 * description, director and a TV flag. DatabaseHelper.getFavourite fills one per stored favourite
 * row through the setters, and readers use the getters. Nothing is validated, and unset strings
 * stay null.
 */
package net.quatato.Item;

public class ItemListChannel {
	private int id;
	private String ChannelUrl;
	private String ChannelTrailer;
	private String ChannelSubtitle;
	/**
	 * Written by setSubIndo and read by getChannelSubIndonesia.
	 */
	private String SubIndo;
	/**
	 * Held as text, so a year such as "2019" is kept exactly as given, with no numeric parsing.
	 */
	private String Year;
	/**
	 * Primitive, so entries built by DatabaseHelper.getFavourite keep CategoryId 0, since the
	 * favourite table has no category id column.
	 */
	private int CategoryId;
	private String CategoryName;
	private String ChannelQuality;
	private String Image;
	private String ChannelName;
	private String Description;
	private String Director;
	private String TypeSrc;
	/**
	 * Defaults to false and is read through isTv() and written through setIsTv.
	 */
	private boolean isTv;
	
	// Getters
	public int getId() {
		return id;
	}

	public String getChannelUrl() {
		return ChannelUrl;
	}
	
	public String getChannelTrailer() {
		return ChannelTrailer;
	}
	
	public String getChannelSubtitle() {
		return ChannelSubtitle;
	}
	
	public String getChannelSubIndonesia() {
		return SubIndo;
	}

	public String getChannelYear() {
		return Year;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public String getChannelQuality() {
		return ChannelQuality;
	}

	public String getImage() {
		return Image;
	}

	public String getChannelName() {
		return ChannelName;
	}
	
	public String getDescription() {
		return Description;
	}
	
	public String getDirector() {
		return Director;
	}
	
	public boolean isTv() {
		return isTv;
	}

	
	// Setters
	public void setId(int id) {
		this.id = id;
	}
	
	public void setChannelUrl(String url) {
		this.ChannelUrl = url;
	}
	
	public void setChannelTrailer(String trailer) {
		this.ChannelTrailer = trailer;
	}
	
	public void setChannelSubtitle(String subtitle) {
		this.ChannelSubtitle = subtitle;
	}
	
	public void setSubIndo(String subindo) {
		this.SubIndo = subindo;
	}
	
	public void setChannelYear(String year) {
		this.Year = year;
	}

	/**
	 * Sets CategoryId, not the entry's own id, despite the parameter name.
	 */
	public void setCategoryId(int id) {
		this.CategoryId = id;
	}
	
	public void setCategoryName(String name) {
		this.CategoryName = name;
	}

	public void setChannelQuality(String quality) {
		this.ChannelQuality = quality;
	}
	
	public void setImage(String image) {
		this.Image = image;
	}
	
	public void setChannelName(String channelname) {
		this.ChannelName = channelname;
	}

	public void setDescription(String desc) {
		this.Description = desc;
	}

	public void setDirector(String direktur) {
		this.Director = direktur;
	}

	public void setIsTv(boolean flag) {
		this.isTv = flag;
	}

}
