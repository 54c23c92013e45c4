/*
 * Carries a Hijri day correction for one month of one year. It has only getters, and no
 * constructor is declared, so each field holds 0 unless it is filled in some other way. Equality
 * and hashing both use all three fields.
 */
package com.zenvavio.prayertime.module.hijri.backend.dto;

public final class HijriCorrectionDto {
	private int correction;
	private int month;
	private int year;

	public final int getCorrection() {
		return this.correction;
	}

	public final int getMonth() {
		return this.month;
	}

	public final int getYear() {
		return this.year;
	}

	@Override
	public final int hashCode() {
		// Computes (year*31 + month)*31 + correction. For year 1445, month 9 and correction 1 this
		// gives 44804*31 + 1 = 1388925.
		int yearHash = Integer.hashCode(this.year) * 31;
		int result = (yearHash + Integer.hashCode(this.month)) * 31;
		return Integer.hashCode(this.correction) + result;
	}

	@Override
	public final String toString() {
		int year = this.year;
		int month = this.month;
		return "HijriCorrectionDto(year=" + year + ", month=" + month + ", correction=" + this.correction + ")";
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof HijriCorrectionDto)) {
			return false;
		}
		HijriCorrectionDto hijriCorrectionDto = (HijriCorrectionDto) obj;
		return this.year == hijriCorrectionDto.year && this.month == hijriCorrectionDto.month && this.correction == hijriCorrectionDto.correction;
	}
}
