/*
 * Describes one surat by its number, names, ayat count and base. The properties number,
 * suratNumber and count are aliases over the constructor fields. Identity is the surat number
 * alone. Instances are parceled by hand, and createFromParcel rebuilds the constructor order from
 * the write order.
 */
package app.quran

import android.os.Parcel
import android.os.Parcelable

data class Surat(
  private val _number: Int,
  val ayatCount: Int,
  val name: String,
  val arabicName: String,
  val translation: String,
  /** `index` in table alquran of the surat's first ayat. */
  val base: Int = 0,
) : Numbered() {

  override fun describeContents(): Int {
    return 0
  }

  override val number: Int
    get() {
      return _number
    }

  val suratNumber: Int
    get() {
      return _number
    }

  val count: Int
    get() {
      return ayatCount
    }

  /**
   * False only for the numbers 1 and 9; any other value, including 0, gives true.
   */
  val hasBasmala: Boolean
    get() {
      return _number != 9 && _number != 1
    }

  /**
   * Two surats with the same number are equal even if their names or counts differ, and hashCode
   * returns that number to match.
   */
  override fun equals(other: Any?): Boolean =
    other is Surat &&
      other.suratNumber == suratNumber

  override fun hashCode(): Int {
    return _number
  }

  override fun toString(): String {
    return "Surat(name=$name, " +
      "arabicName=$arabicName, " +
      "translation=$translation, " +
      "number=$number, " +
      "ayatCount=$ayatCount)"
  }

  /**
   * The parcel order differs from the constructor order: three strings first, then number,
   * ayatCount and base. The creator must read fields in this order.
   */
  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    dest.writeString(name)
    dest.writeString(arabicName)
    dest.writeString(translation)
    dest.writeInt(_number)
    dest.writeInt(ayatCount)
    dest.writeInt(base)
  }

  companion object CREATOR : Parcelable.Creator<Surat> {
    override fun createFromParcel(parcel: Parcel): Surat {
      val name = checkNotNull(parcel.readString())
      val arabicName = checkNotNull(parcel.readString())
      val translation = checkNotNull(parcel.readString())
      val number = parcel.readInt()
      val ayatCount = parcel.readInt()
      val base = parcel.readInt()
      return Surat(number, ayatCount, name, arabicName, translation, base)
    }

    override fun newArray(size: Int): Array<Surat?> {
      return arrayOfNulls(size)
    }
  }
}
