/*
 * Holds one ayat with its text, translations and display flags, and passes it between Android
 * components as a Parcelable. Identity rests only on surat and ayatNumber, so equals and hashCode
 * ignore the text and the mutable flags. The parcel layout puts the Surat's own fields right after
 * id, and createFromParcel must read every field in exactly the order writeToParcel writes it.
 */
package app.quran

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class Ayat(
  val id: Int,
  val surat: Surat,
  val ayatNumber: Int,
  val arabic: String,
  val translation: String,
  val transliteration: String,
  val page: Int,
  val wordCount: Int,
  val sajda: Boolean,
  var bookmarked: Boolean,
  var highlighted: Boolean,
  var played: Boolean,
  val hasTajweed: Boolean,
  val footnotes: String,
  val secondTranslation: String,
  val secondTranslationFootnotes: String,
) : Parcelable {

  /** The ayat's number in its surat, as ayatNumber. */
  val number: Int
    get() = ayatNumber

  /** "Surat: ayat", as a list of bookmarked ayahs shows it. */
  fun toReadableString(context: Context): String {
    return context.getString(com.zenvavio.prayertime.R.string.surat_and_ayat, surat.name, ayatNumber.toString())
  }

  /**
   * Gives the percentage of the juz covered up to and including this ayat, counting both ends of
   * the id range. With startAyatId 100, endAyatId 199 and id 149, the result is 50/100*100 = 50.0.
   * Ids outside the range are not clamped.
   */
  fun progressInJuz(juz: Juz): Double {
    return (id - juz.startAyatId + 1).toDouble() / (juz.endAyatId - juz.startAyatId + 1) * 100
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    return other is Ayat &&
      other.ayatNumber == ayatNumber &&
      other.surat == surat
  }

  /**
   * Uses the same two fields as equals, so equal ayahs hash alike; surat 2, ayat 255 gives
   * 2*85+255 = 425.
   */
  override fun hashCode(): Int {
    return surat.suratNumber * 85 + ayatNumber
  }

  override fun toString(): String {
    return "${surat.name} : $ayatNumber"
  }

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    dest.writeInt(id)
    // Surat writes its fields inline with no type marker, so the reader must call Surat.CREATOR
    // directly at this same point.
    surat.writeToParcel(dest, flags)
    dest.writeInt(ayatNumber)
    dest.writeString(arabic)
    dest.writeString(translation)
    dest.writeString(transliteration)
    dest.writeInt(page)
    dest.writeInt(wordCount)
    // Booleans are written as the ints 1 or 0, and createFromParcel treats only 1 as true.
    dest.writeInt(if (sajda) 1 else 0)
    dest.writeInt(if (bookmarked) 1 else 0)
    dest.writeInt(if (highlighted) 1 else 0)
    dest.writeInt(if (played) 1 else 0)
    dest.writeInt(if (hasTajweed) 1 else 0)
    dest.writeString(footnotes)
    dest.writeString(secondTranslation)
    dest.writeString(secondTranslationFootnotes)
  }

  companion object CREATOR : Parcelable.Creator<Ayat> {
    override fun createFromParcel(parcel: Parcel): Ayat {
      // Arguments follow the constructor order, which matches the write order; a null string in
      // the parcel fails checkNotNull with an IllegalStateException.
      return Ayat(
        parcel.readInt(),
        Surat.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        checkNotNull(parcel.readString()),
        checkNotNull(parcel.readString()),
        checkNotNull(parcel.readString()),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        checkNotNull(parcel.readString()),
        checkNotNull(parcel.readString()),
        checkNotNull(parcel.readString()),
      )
    }

    override fun newArray(size: Int): Array<Ayat?> {
      return arrayOfNulls(size)
    }
  }
}
