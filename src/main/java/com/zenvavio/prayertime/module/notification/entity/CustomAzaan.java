package com.zenvavio.prayertime.module.notification.entity;

/**
 * An azaan the user added from files: a row of the custom_azaan table (id, name, regular_file_name,
 * fajr_file_name). The id stays null until the row is inserted.
 */
public final class CustomAzaan {
	private Integer id;
	private String name;
	private String regularFileName;
	private String fajrFileName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegularFileName() {
		return regularFileName;
	}

	public void setRegularFileName(String regularFileName) {
		this.regularFileName = regularFileName;
	}

	public String getFajrFileName() {
		return fajrFileName;
	}

	public void setFajrFileName(String fajrFileName) {
		this.fajrFileName = fajrFileName;
	}
}
