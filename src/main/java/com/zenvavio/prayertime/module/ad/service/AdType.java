/*
 * Names three ad formats, each carrying a lowercase string value, and exposes them as a Kotlin
 * EnumEntries list built once from values() when the class loads.
 */
package com.zenvavio.prayertime.module.ad.service;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdType {

	Native("native"),
	Banner("banner"),
	NativeWithMedia("native_with_media");

	public static EnumEntries getEntries() {
		return entries;
	}

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
	private final String value;

	private AdType(String value) {
		this.value = value;
	}

	public final String getValue() {
		return this.value;
	}
}
