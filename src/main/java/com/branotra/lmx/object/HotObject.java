package com.branotra.lmx.object;

import com.branotra.lmx.ArticleObject;

/** A row of the news lists: an article, and the page it came on. */
public class HotObject extends ArticleObject {
	private String page;

	public String getPage() {
		return page;
	}
}
