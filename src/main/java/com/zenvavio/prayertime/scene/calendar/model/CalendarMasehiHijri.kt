/*
 * Models one calendar cell: a CalendarMasehi date with an optional Hijri date, an Arabic flag, a
 * last-Hijri-day flag and an optional EventCalendar. The annotation binds it to
 * ItemCalendarMasehiHijriBinding with CalendarViewModel. Parceling nests the other models. The
 * CalendarMasehi is written inline through its own writeToParcel and read back through its
 * CREATOR. Hijri follows a presence flag, the Booleans are flag-and-value pairs, and the event
 * goes through writeValue. The first four properties are var, so changing one after the object is
 * put in a hash-based collection changes its hashCode.
 */
package com.zenvavio.prayertime.scene.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenvavio.prayertime.databinding.ItemCalendarMasehiHijriBinding
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel
import com.quartack.bdapter.annotation.BdapterViewHolder

@BdapterViewHolder(dataBinding = ItemCalendarMasehiHijriBinding::class, viewModelClass = CalendarViewModel::class)
data class CalendarMasehiHijri(
    @SerializedName("calendar_masehi") var calendarMasehi: CalendarMasehi,
    @SerializedName("hijri") var hijri: Hijri? = null,
    @SerializedName("is_arabic") var isArabic: Boolean? = true,
    @SerializedName("is_last_day_hijri") var isLastDayHijri: Boolean? = false,
    @SerializedName("event") val event: EventCalendar? = null
) : Parcelable {

    /**
     * Exposes the static CREATOR field that Android requires for Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<CalendarMasehiHijri> {
        override fun createFromParcel(parcel: Parcel): CalendarMasehiHijri {
            return CalendarMasehiHijri(parcel)
        }

        override fun newArray(size: Int): Array<CalendarMasehiHijri?> {
            return arrayOfNulls(size)
        }
    }

    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        CalendarMasehi.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { boolean -> if (boolean == 0) null else Hijri.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { boolean -> if (boolean == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { boolean -> if (boolean == 0) null else parcel.readInt() != 0 },
        parcel.readValue(CalendarMasehiHijri::class.java.classLoader) as EventCalendar?
    )

    /**
     * Must stay in step with the Parcel constructor. With hijri null, isArabic true and
     * isLastDayHijri false, the CalendarMasehi block is followed by 0, then 1, 1, then 1, 0, then
     * the event.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written without a presence flag because calendarMasehi is non-null; the reader calls
        // CalendarMasehi.CREATOR directly.
        calendarMasehi.writeToParcel(parcel, flags)
        hijri?.let { hijri ->
            parcel.writeInt(1)
            hijri.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        isArabic?.let { boolean ->
            parcel.writeInt(1)
            parcel.writeInt(if (boolean) 1 else 0)
        } ?: parcel.writeInt(0)

        isLastDayHijri?.let { boolean ->
            parcel.writeInt(1)
            parcel.writeInt(if (boolean) 1 else 0)
        } ?: parcel.writeInt(0)

        // writeValue stores a type tag before the value, and null has its own tag, so no separate
        // flag is needed. readValue uses this class's class loader to rebuild the event.
        parcel.writeValue(event)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all five properties, including the nested CalendarMasehi and event, through their
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarMasehiHijri) return false

        if (calendarMasehi != other.calendarMasehi) return false
        if (hijri != other.hijri) return false
        if (isArabic != other.isArabic) return false
        if (isLastDayHijri != other.isLastDayHijri) return false
        if (event != other.event) return false

        return true
    }

    /**
     * Uses the same five properties as equals, each null hashing as 0, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = calendarMasehi.hashCode()
        result = 31 * result + (hijri?.hashCode() ?: 0)
        result = 31 * result + (isArabic?.hashCode() ?: 0)
        result = 31 * result + (isLastDayHijri?.hashCode() ?: 0)
        result = 31 * result + (event?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // calendarMasehi prints through its own toString, so the date appears in its formatted
        // form.
        return "CalendarMasehiHijri(calendarMasehi=$calendarMasehi, hijri=$hijri, isArabic=$isArabic, isLastDayHijri=$isLastDayHijri, event=$event)"
    }

}
