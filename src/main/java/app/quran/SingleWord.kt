/*
 * Holds one Arabic word of an ayat along with its translation and its surat and ayat numbers.
 */
package app.quran

data class SingleWord(
  val arabic: String,
  val suratNumber: Int,
  val ayatNumber: Int,
  val translation: String,
) {
  /**
   * Hashes the same four fields that the generated equals compares, so equal words share a hash.
   */
  override fun hashCode(): Int {
    var result = suratNumber.hashCode()
    result = 31 * result + ayatNumber.hashCode()
    result = 31 * result + arabic.hashCode()
    result = 31 * result + translation.hashCode()
    return result
  }

  override fun toString(): String {
    return "SingleWord(suratNumber=$suratNumber, ayatNumber=$ayatNumber, arabic=$arabic, translation=$translation)"
  }
}
