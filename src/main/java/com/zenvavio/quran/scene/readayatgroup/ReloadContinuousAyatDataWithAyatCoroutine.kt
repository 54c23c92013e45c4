/*
 * Rebuilds the continuous reading list around one ayat. It re-fetches the ayat, builds adapter
 * items for a small window of pages around its page, and posts the whole list. It then records
 * where the ayat sits in that list so the view can scroll to it.
 */
package com.zenvavio.quran.scene.readayatgroup

import app.quran.Ayat
import app.quran.spans.ContinuousAyatAdapter
import app.reader.AdapterItem
import fetch.AyatFetchHelper
import meldenix.SuratHeaderItem
import kotlin.math.max
import kotlin.math.min

internal suspend fun ReadAyatGroupViewModel.runReloadContinuousAyatDataWithAyat(ayat: Ayat) {
    try {
        goToPageEvent.postValue(Unit)
        val targetAyat = AyatFetchHelper.fetchAyat(
            ayatRepository = ayatRepository,
            surat = ayat.surat.number,
            ayat = ayat.number,
            arabicType = settings.getArabicType(),
            translationLang = settings.getTranslationLang(),
        )
        // A missing ayat ends the reload before selectedAyat, the page window or the list change,
        // although goToPageEvent has already been posted.
        if (targetAyat == null) {
            rn.a_2.a.u("reload ayat data: ayat not found: " + ayat.surat.name)
            return
        } else {
            selectedAyat = targetAyat
        }

        val targetPage = targetAyat.wordCount
        rn.a_2.a.f("reload ayat data: " + ayat.surat.name)
        // The window runs from one page before targetPage to three after, kept within 1 and
        // totalPages. For example, targetPage 10 with totalPages 12 gives pages 9 to 12, and
        // targetPage 1 gives pages 1 to 4.
        currentPage = max(1, targetPage - 1)
        currentJuz = min(totalPages, targetPage + 3)

        val newItems = mutableListOf<AdapterItem>()
        var ayatItemPosition = -1
        // counter holds how many items the earlier pages added, so counter plus the in-page index
        // is the item's position in newItems.
        var counter = 0
        for (i in currentPage..currentJuz) {
            val pageItems = createItemsForPage(i)

            if (ayatItemPosition == -1) {
                // Every item of the page is checked; a later match replaces an earlier one
                for (pageAdapterIndex in pageItems.indices) {
                    val item = pageItems[pageAdapterIndex]
                    val targetAyatNumber = targetAyat.number
                    // For the first ayat, the match is the header of its surat rather than the
                    // block containing it.
                    if (targetAyatNumber == 1 &&
                        item is SuratHeaderItem &&
                            item.surat.number == targetAyat.surat.number) {
                        ayatItemPosition = counter + pageAdapterIndex
                    } else if (targetAyatNumber != 1 && item is ContinuousAyatAdapter) {
                        for (innerAyat in item.ayats) {
                            if (innerAyat.id == targetAyat.id) {
                                ayatItemPosition = counter + pageAdapterIndex
                                break
                            }
                        }
                    }
                }
            }
            counter += pageItems.size
            newItems.addAll(pageItems)
        }
        // The list is posted even when no position was found, and in that case scrollTarget keeps
        // its earlier value.
        scrollToAyatEvent.postValue(newItems)
        if (ayatItemPosition != -1) {
            rn.a_2.a.f("ayat item found. try auto scroll to ayat " + targetAyat.surat.name)
            // The first ayat of a surat scrolls to the surat header, others to the ayat itself
            val scrollPosition = if (targetAyat.number != 1) {
                targetAyat.id
            } else {
                null
            }
            scrollTarget = ScrollTarget(ayatItemPosition, ayatId = scrollPosition)
        }
    } catch (ex: Exception) {
        // Any exception above is logged here and not rethrown.
        rn.a_2.a.m(ex)
    }
}
