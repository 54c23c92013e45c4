/*
 * Keeps the reading position in sync while the ayat list scrolls. On each scroll it finds the
 * first ayat row at or below the first visible row and publishes it to the view model and to the
 * host activity. When the final row is fully in view, it reports the ayat just before that row for
 * juz progress.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import com.xwray.groupie.Item
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupBaseActivity

class AyatScrollListener(private val fragment: ReadSingleAyatGroupFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val agAdapter = fragment.adapter
        fragment.updateAyatNumberTranslation()
        var num = fragment.linearLayoutManager.findFirstVisibleItemPosition()
        // A position of -1 means no row is visible, for example when the list is empty.
        if (num >= 0) {
            // Walk forward from the first visible position to the first ayat item
            var ayatStateHolder: Item<*>? = agAdapter.getItem(num)
            // Headers and other non-ayat rows are skipped. For example, if rows 3 and 4 are
            // headers and row 5 is an ayat, a first visible position of 3 ends at 5. Walking past
            // the last row makes getItem throw, which ends the walk with no ayat.
            while (ayatStateHolder !is AyatStateHolder) {
                num++
                try {
                    ayatStateHolder = agAdapter.getItem(num)
                } catch (e: IndexOutOfBoundsException) {
                    ayatStateHolder = null
                    break
                }
            }

            if (ayatStateHolder != null) {
                val ayat = (ayatStateHolder as AyatStateHolder).state
                fragment.viewModel.pendingAyat = ayat
                val vm: ReadSingleAyatGroupViewModel = fragment.viewModel
                vm.updateTopAyat(ayat)

                val activity = fragment.activity
                if (activity is ReadAyatGroupBaseActivity) {
                    (activity as ReadAyatGroupBaseActivity).setTopAyat(ayat)
                }
            }
        }

        val lm = fragment.linearLayoutManager
        val position = lm.findLastCompletelyVisibleItemPosition()
        if (position >= 0) {
            // This runs only when the final row is fully visible. For example, with 50 rows a
            // position of 49 checks row 48, so the row before the last is read, not the last row
            // itself.
            if (position == agAdapter.itemCount - 1 && position >= 1) {
                val aItem: Item<*>? = agAdapter.getItem(position - 1)
                if (aItem is AyatStateHolder) {
                    val vm: ReadSingleAyatGroupViewModel = fragment.viewModel
                    val ayat = (aItem as AyatStateHolder).state
                    vm.updateJuzProgress(ayat)
                }
            }
        }
    }
}
