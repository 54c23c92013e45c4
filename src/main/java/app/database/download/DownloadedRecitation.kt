package app.database.download

/** One surat's downloaded recitation for a reciter: how many ayat files are kept and their total size. */
data class DownloadedRecitation(
    val suratNumber: Int,
    val downloadedSizeInBytes: Long,
    val downloadedAyatCount: Int,
)
