/*
 * Identifies an ayat by surat and ayat number alone and parcels itself as two ints.
 */
package app.quran

import android.os.Parcel
import android.os.Parcelable

data class AyatPosition(
    val suratNumber: Int,
    val ayatNumber: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the surat number first; createFromParcel reads the two ints back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(suratNumber)
        dest.writeInt(ayatNumber)
    }

    companion object CREATOR : Parcelable.Creator<AyatPosition> {
        override fun createFromParcel(parcel: Parcel): AyatPosition {
            return AyatPosition(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AyatPosition?> {
            return arrayOfNulls(size)
        }
    }
}
