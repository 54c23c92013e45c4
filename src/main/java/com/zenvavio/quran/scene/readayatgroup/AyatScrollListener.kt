/*
 * Keeps the reading header in step with the scroll position and starts page loads near either end
 * of the list. Each scroll event scans positions from firstVisible up to lastVisible for an
 * AyahListState. It maps the hidden height of that item to a text line, and that line's start
 * offset to an ayat range. The ayat found goes to host.currentAyat and viewModel.currentAyat.
 * Coroutines in viewModelScope then fetch the juz if needed and post a HeaderInfo. Paging is gated
 * by the viewModel's isLoadingMore flag, so no new load starts while it stays true.
 */
package com.zenvavio.quran.scene.readayatgroup

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ayahlist.AyahListState
import kotlin.math.abs
import kotlinx.coroutines.launch
import util.countItems
import util.getItemAt

internal class AyatScrollListener(
    private val host: ReadAyatGroupAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.S0()
        val lastVisible = layoutManager.T0()

        val adapter = host.ayatAdapter
        val totalItems = adapter?.items?.countItems() ?: 0

        // An empty or unlaid list gives NO_POSITION, so neither the header nor the paging checks
        // run.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return

        // The first visible ayat group decides which ayat is shown in the header
        for (position in firstVisible until Math.min(lastVisible + 1, totalItems)) {
            val ayatState = adapter?.let { getItemAt(position, it.items) } as? AyahListState ?: continue
            val findAyatOfVisibleItem = layoutManager.s(position)
            // A partly hidden item has a negative top, so -120 means 120 pixels are hidden. A
            // fully shown item, or no view, gives 0, which picks the first line.
            val y = findAyatOfVisibleItem?.top?.coerceAtMost(0) ?: 0

            a9.e0_2.l()

            // A missing layout ends the whole search rather than trying the next item.
            val layout = ayatState.binding?.ayatText?.layout ?: break
            a9.e0_2.l()
            // Text offset of the first line still visible at the top of the list
            val lineStart = layout.getLineStart(layout.getLineForVertical(abs(y)))

            // Ranges are end-exclusive. With [0,40) and [40,95), a line starting at offset 40
            // belongs to the second ayat.
            val ayatBasedOnPosition = ayatState.ayatRanges.firstOrNull {
                lineStart in (it.start until it.end)
            }?.ayat

            a9.e0_2.l()
            val ayat = ayatBasedOnPosition ?: break
            host.currentAyat = ayat
            host.viewModel.currentAyat = ayat
            host.viewModel.viewModelScope.launch {
                try {
                    val suratJuz = host.viewModel.currentSurat
                    // A null currentSurat also differs from any juz number, so the first scroll
                    // always fetches the juz.
                    if (suratJuz?.number != ayat.juzNumber) {
                        host.viewModel.currentSurat =
                            host.viewModel.transliterationRepository.getJuz(ayat.juzNumber)
                    }

                    // If currentSurat is still null this throws, and the catch leaves the header
                    // unchanged.
                    val juz = host.viewModel.currentSurat!!
                    val juzProgress = ayat.juzProgress(juz)
                    host.viewModel.headerInfo.value = HeaderInfo(
                        ayat.juzNumber,
                        ayat.surat.number,
                        ayat.surat.name,
                        ayat.surat.ayatInSurat,
                        ayat.page,
                        juzProgress
                    )
                } catch (e: Exception) {
                    a9.e0_2.s()
                }
            }

            host.viewModel.currentAyat = ayat
            host.viewModel.viewModelScope.launch {
                try {
                    val suratJuz = host.viewModel.currentSurat
                    if (suratJuz?.number != ayat.juzNumber) {
                        host.viewModel.currentSurat =
                            host.viewModel.transliterationRepository.getJuz(ayat.juzNumber)
                    }

                    val juz = host.viewModel.currentSurat!!
                    val juzProgress = ayat.juzProgress(juz)
                    host.viewModel.headerInfo.value = HeaderInfo(
                        ayat.juzNumber,
                        ayat.surat.number,
                        ayat.surat.name,
                        ayat.surat.ayatInSurat,
                        ayat.page,
                        juzProgress
                    )
                } catch (e: Exception) {
                    a9.e0_2.s()
                }
            }
            a9.e0_2.l()
            // Only the first item that resolves to an ayat updates the header.
            break
        }

        // Load next pages if we scrolled near the bottom
        if (lastVisible >= totalItems - 5 && dy > 0) {
            a9.e0_2.l()

            if (!host.viewModel.isLoadingMore && host.viewModel.lastLoadedPage < host.viewModel.totalPages) {
                // The flag is set before launching, so later scroll events see it at once and
                // start no second load.
                host.viewModel.isLoadingMore = true

                host.viewModel.viewModelScope.launch {
                    loadNextPages(host.viewModel)
                }
            } else a9.e0_2.l()
        }

        // Load previous pages if we scrolled near the top
        if (firstVisible <= 5 && dy < 0) {
            a9.e0_2.l()

            if (!host.viewModel.isLoadingMore && host.viewModel.firstLoadedPage > 1) {
                host.viewModel.isLoadingMore = true

                host.viewModel.viewModelScope.launch {
                    loadPreviousPages(host.viewModel)
                }
            } else a9.e0_2.l()
        }
    }

}
