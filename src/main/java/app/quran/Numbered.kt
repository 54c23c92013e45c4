/*
 * Base type for numbered items. Its number is 0 unless a subclass overrides it, and a bare
 * instance parcels as a single int 1, which createFromParcel reads and throws away.
 */
package app.quran

import android.os.Parcel
import android.os.Parcelable

open class Numbered() : Parcelable {

  open val number: Int
    get() = 0

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<Numbered> {
    override fun createFromParcel(parcel: Parcel): Numbered {
      parcel.readInt()
      return Numbered()
    }

    override fun newArray(size: Int): Array<Numbered?> {
      return arrayOfNulls(size)
    }
  }
}
