/*
 * A plain holder filled through its setters and read by CatFrontAdapter through the name and image
 * getters. The id has a setter but no getter.
 */
package net.quatato.Item;

/**
 * One category of the home screen's category row.
 */
public class ItemListCategory {
	private int CategoryId;
	private String CategoryName;
	private String CategoryImage;

	public String getCategoryName() {
		return CategoryName;
	}

	public String getCategoryImage() {
		return CategoryImage;
	}

	public void setCategoryId(int id) {
		this.CategoryId = id;
	}

	public void setCategoryName(String name) {
		this.CategoryName = name;
	}

	public void setCategoryImage(String image) {
		this.CategoryImage = image;
	}
}
