package com.zenvavio.quran.scene.readayatgroup

import timber.log.Timber
import app.quran.Ayat

/** Updates the juz/surat/page header for the ayat at the top of the view. */
internal class UpdateTopAyat(
    private val viewModel: ReadAyatGroupViewModel,
    private val ayat: Ayat,
) {
    suspend fun execute() {
        try {
            // The juz is fetched again only when none is cached or the ayat is outside the cached
            // one, so nearby ayat reuse it.
            val cached = viewModel.ayatJuzTarget
            if (cached == null || ayat.id !in cached.startAyatId..cached.endAyatId) {
                viewModel.ayatJuzTarget = viewModel.juzOf(ayat)
            }

            val suratName = ayat.surat.name
            val suratNumber = ayat.surat.number
            val ayatInSurat = ayat.surat.ayatCount
            val page = ayat.page
            // Throws if getJuz returned null; the catch below handles that.
            val juzTarget = viewModel.ayatJuzTarget!!
            val juzProgress = ayat.progressInJuz(juzTarget)
            val juzNo = juzTarget.number

            val juzStringType = HeaderInfo(
                juzNumber = juzNo,
                suratNumber = suratNumber,
                suratName = suratName,
                ayatInSurat = ayatInSurat,
                page = page,
                juzProgress = juzProgress,
            )
            viewModel.headerInfo.value = juzStringType
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
