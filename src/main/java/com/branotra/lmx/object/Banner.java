package com.branotra.lmx.object;

public class Banner {
	private String path;
	private String name;
	private String imgUrl;

	/** Keeps the picture's path and hands it back. */
	public String setPath(String path) {
		this.path = path;
		return path;
	}

	public String getName() {
		return name;
	}

	/** Keeps the name (the click target) and hands it back. */
	public String setName(String name) {
		this.name = name;
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
