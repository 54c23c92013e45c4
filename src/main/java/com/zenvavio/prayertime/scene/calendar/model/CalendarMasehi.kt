/*
 * Holds one Gregorian date for a list row, plus flags for whether it is the current date and
 * whether it is visible. The annotation ties the class to ItemCalendarMasehiBinding and
 * CalendarMasehiViewModel for the bdapter view holder. Gson maps the properties through their
 * SerializedName keys. Parceling is written by hand: the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. equals and hashCode cover all four properties.
 */
package com.zenvavio.prayertime.scene.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenvavio.prayertime.databinding.ItemCalendarMasehiBinding
import com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel
import com.quartack.bdapter.annotation.BdapterViewHolder
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

@BdapterViewHolder(dataBinding = ItemCalendarMasehiBinding::class, viewModelClass = CalendarMasehiViewModel::class)
data class CalendarMasehi(
    @SerializedName("id") val id: Int,
    @SerializedName("masehi") val masehi: LocalDate,
    @SerializedName("is_current_date") val isCurrentDate: Boolean? = false,
    @SerializedName("is_visible") val isVisible: Boolean? = true
) : Parcelable {

    /**
     * Builds the formatter on every call and uses the default locale, so LocalDate(2021, 2, 13)
     * gives "Saturday, 13 February 2021" in English.
     */
    override fun toString(): String {
        val formatter = DateTimeFormat.forPattern("EEEE, dd MMMM yyyy")
        return masehi.toString(formatter)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable framework
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<CalendarMasehi> {
        override fun createFromParcel(parcel: Parcel): CalendarMasehi {
            return CalendarMasehi(parcel)
        }

        override fun newArray(size: Int): Array<CalendarMasehi?> {
            return arrayOfNulls(size)
        }
    }

    // Each nullable Boolean is stored as a presence flag followed by its value
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as LocalDate,
        parcel.readInt().let { boolean -> if (boolean == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { boolean -> if (boolean == 0) null else parcel.readInt() != 0 }
    )

    /**
     * Writes the id, then the date as a Serializable, then each nullable flag as presence and
     * value; isCurrentDate = true writes 1, 1, while null writes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeSerializable(masehi)
        isCurrentDate?.let { boolean ->
            parcel.writeInt(1)
            parcel.writeInt(if (boolean) 1 else 0)
        } ?: parcel.writeInt(0)
        isVisible?.let { boolean ->
            parcel.writeInt(1)
            parcel.writeInt(if (boolean) 1 else 0)
        } ?: parcel.writeInt(0)

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarMasehi) return false

        if (id != other.id) return false
        if (masehi != other.masehi) return false
        if (isCurrentDate != other.isCurrentDate) return false
        if (isVisible != other.isVisible) return false

        return true
    }

    /**
     * Null flags hash as 0, so a null flag and a false flag can hash differently while equals also
     * tells them apart.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + masehi.hashCode()
        result = 31 * result + (isCurrentDate?.hashCode() ?: 0)
        result = 31 * result + (isVisible?.hashCode() ?: 0)
        return result
    }
}
