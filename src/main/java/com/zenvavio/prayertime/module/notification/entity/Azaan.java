/*
 * Mutable holder for one azaan audio choice. It keeps a name and an id, separate file names for
 * Fajr and for the other prayers, a size stored as text, a url and a selected flag.
 */
package com.zenvavio.prayertime.module.notification.entity;

public final class Azaan {
	private String fajrFileName;
	/**
	 * Boxed Integer, so getId returns null until setId is called, and unboxing that null into an
	 * int throws NullPointerException.
	 */
	private Integer id;
	private String name;
	private String regularFileName;
	private boolean selected;
	private String size;
	private String url;

	public final String getFajrFileName() {
		return this.fajrFileName;
	}

	public final Integer getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final String getRegularFileName() {
		return this.regularFileName;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final void setFajrFileName(String fajrFileName) {
		this.fajrFileName = fajrFileName;
	}

	public final void setId(Integer id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setRegularFileName(String regularFileName) {
		this.regularFileName = regularFileName;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final String getSize() {
		return this.size;
	}

	public final void setSize(String size) {
		this.size = size;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
}
