/*
 * Maps one translated ayah to a row of the DownloadedTranslations Room table, keyed by translation
 * id plus the ayah's index. A unique index on translation id, surat and ayat lets each translation
 * hold each ayah only once.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/** One ayah of a downloaded translation (table DownloadedTranslations). */
@Entity(
    tableName = "DownloadedTranslations",
    primaryKeys = ["translation_id", "index"],
    indices = [Index(value = ["translation_id", "surat_number", "ayat_number"], unique = true)],
)
data class TranslationAyah(
    @ColumnInfo(name = "translation_id") val translationId: String,
    /** The ayah's `index` in the Quran database. */
    @ColumnInfo(name = "index") val translationIndex: Int,
    @ColumnInfo(name = "surat_number") val sura: Int,
    @ColumnInfo(name = "ayat_number") val aya: Int,
    @ColumnInfo(name = "content") val translation: String,
    @ColumnInfo(name = "footnotes") val footnotes: String,
) {
    /**
     * Computed from translationIndex on every read, with no backing field of its own.
     */
    val ayatIndex: Int
        get() = translationIndex
}
