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
            // The juz is fetched again only when none is cached or its number differs from
            // ayat.page, so nearby ayat reuse it. (AyatRepositoryImpl fills the Ayat field named
            // page with the juz number and the one named wordCount with the mushaf page.)
            if (viewModel.ayatJuzTarget == null || viewModel.ayatJuzTarget!!.number != ayat.page) {
                viewModel.ayatJuzTarget = viewModel.juzRepository.getJuz(ayat.page)
            }

            val suratName = ayat.surat.name
            val suratNumber = ayat.surat.number
            val ayatInSurat = ayat.surat.ayatCount
            val page = ayat.wordCount
            // Throws if getJuz returned null; the catch below handles that.
            val juzTarget = viewModel.ayatJuzTarget!!
            val juzProgress = ayat.progressInJuz(juzTarget)
            val juzNo = ayat.page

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
