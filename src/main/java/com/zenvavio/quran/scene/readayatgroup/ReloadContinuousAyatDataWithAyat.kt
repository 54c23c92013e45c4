/*
 * Rebuilds the continuous reading list around a given ayat. It loads the ayat's full detail,
 * builds adapter items for a window of pages around its page, and works out which item to scroll
 * to. The loaded ayat, startPage, endPage, ayatItems and scrollTarget are all stored on the view
 * model. CancellationException is rethrown so coroutine cancellation still propagates, while any
 * other failure is only logged.
 */
package com.zenvavio.quran.scene.readayatgroup

import adapteritem.AdapterItem
import ayatgroup.AyatGroupItem
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.max
import kotlin.math.min
import quranmodel.Ayat
import suratheader.SuratHeaderItem
import timber.log.Timber

suspend fun ReadAyatGroupViewModel.reloadContinuousAyatDataWithAyat(ayat: Ayat) {
    try {
        loadingEvent.value = Unit
        val selectedAyat = quranRepository.loadAyat(
            suratNumber = ayat.surat.number,
            ayahNumber = ayat.ayahNumber,
            arabicType = ayatGroupSettings.arabicType,
            translationLang = ayatGroupSettings.translationLang
        )
        // A missing ayat returns early after loadingEvent has already fired, so the items and the
        // scroll target stay unchanged.
        if (selectedAyat == null) {
            Timber.w("selected ayat detail is null: ${ayat.surat.name}")
            return
        }
        this.selectedAyat = selectedAyat
        Timber.d("selectedAyat=${ayat.surat.name}")
        // Window runs from one page before the ayat's page to three after, clamped to the Quran's
        // pages: page 1 gives pages 1..4.
        startPage = max(1, selectedAyat.page - 1) // start page with previous page
        endPage = min(totalPageCount, selectedAyat.page + 3)
        // offset counts the items from earlier pages, which turns an index within one page into an
        // index in the combined list.
        var offset = 0
        var scrollToIndex = -1
        val items = arrayListOf<AdapterItem>()
        for (i in startPage..endPage) {
            val currentItems = createItemsForPage(i)
            // look for the item holding the selected ayat (or its surat header for the first ayah)
            if (scrollToIndex == -1) {
                currentItems.forEachIndexed { index, adapterItem ->
                    if (selectedAyat.ayahNumber == 1 && adapterItem is SuratHeaderItem) {
                        if (adapterItem.surat.number == selectedAyat.surat.number) {
                            // For ayah 1 the target is the surat's header item. For example, 3
                            // items on earlier pages and index 2 here give scrollToIndex 5.
                            scrollToIndex = offset + index
                        }
                    } else if (selectedAyat.ayahNumber != 1 && adapterItem is AyatGroupItem) {
                        if (adapterItem.ayatList.any { it.absoluteNumber == selectedAyat.absoluteNumber }) {
                            scrollToIndex = offset + index
                        }
                    }
                }
            }
            offset += currentItems.size
            items.addAll(currentItems)
        }
        ayatItems.value = items
        // If no item matched, the list is still published but no scroll target is set.
        if (scrollToIndex != -1) {
            Timber.d("scrollTo ${selectedAyat.surat.name}")
            // Ayah 1 scrolls to the header with no highlight, and any other ayat passes its
            // absolute number for highlighting.
            val highlightedAyatAbsoluteNumber = if (selectedAyat.ayahNumber == 1) null else selectedAyat.absoluteNumber
            scrollTarget = ScrollTarget(scrollToIndex, ayatId = highlightedAyatAbsoluteNumber)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e, "unable to set continuous ayat page items")
    }
}
