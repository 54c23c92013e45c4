/*
 * Describes one juz by its number, its starting surat and ayat, its names, and the range of ayat
 * ids it spans. Ayat.progressInJuz treats that range as inclusive. The class parcels these seven
 * fields and reads them back in the same order.
 */
package app.quran

import android.os.Parcel
import android.os.Parcelable

data class Juz(
    override val number: Int,
    val firstSuratName: String,
    val firstAyat: Int,
    val arabic: String,
    val phonetic: String,
    val startAyatId: Int,
    val endAyatId: Int
) : Numbered(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes number itself instead of calling Numbered.writeToParcel, so no extra int comes before
     * the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(number)
        dest.writeString(firstSuratName)
        dest.writeInt(firstAyat)
        dest.writeString(arabic)
        dest.writeString(phonetic)
        dest.writeInt(startAyatId)
        dest.writeInt(endAyatId)
    }

    companion object CREATOR : Parcelable.Creator<Juz> {
        override fun createFromParcel(parcel: Parcel): Juz {
            // A null name, arabic or phonetic string fails checkNotNull.
            return Juz(
                parcel.readInt(),
                checkNotNull(parcel.readString()),
                parcel.readInt(),
                checkNotNull(parcel.readString()),
                checkNotNull(parcel.readString()),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Juz?> {
            return arrayOfNulls(size)
        }
    }
}
