/*
 * Wraps a Calendar and copies its date parts into fields named for Gson. Parceling writes only the
 * Calendar.
 */
package com.zenvavio.prayertime.scene.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class Masehi(
    var calendar: Calendar
) : Parcelable {

    /**
     * These fields are read once at construction. Later changes to calendar do not update them.
     */
    @SerializedName("year")
    val year: Int = calendar[Calendar.YEAR]

    /**
     * Calendar.MONTH is zero-based, so January gives 0.
     */
    @SerializedName("month")
    var month: Int = calendar[Calendar.MONTH]

    @SerializedName("day")
    var dayOfMonth: Int = calendar[Calendar.DAY_OF_MONTH]

    @SerializedName("day_of_week")
    var dayOfWeek: Int = calendar[Calendar.DAY_OF_WEEK]

    class Creator : Parcelable.Creator<Masehi> {
        override fun createFromParcel(parcel: Parcel): Masehi {
            // Rebuilding from the Calendar recomputes every field, which drops values set on the
            // var fields.
            return Masehi(parcel.readSerializable() as Calendar)
        }

        override fun newArray(size: Int): Array<Masehi?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(calendar)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Masehi> = Creator()
    }
}
