/*
 * Read-only holder for a daily sentence's picture, content and note, exposed only through getters.
 */
package com.alteria.amusewords.module.study.po;

public class DailySentence {
	private String picture;
	private String content;
	private String note;

	public String getContent() {
		return content;
	}

	public String getNote() {
		return note;
	}

	public String getPicture() {
		return picture;
	}

}
