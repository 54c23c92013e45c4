package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import app.measurement.c0_2
import app.reader.AdapterItem
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.l1
import androidx.recyclerview.widget.o1_2
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupBaseActivity
import listutil.ListUtils

/**
 * On every scroll this reports the top ayat. When the last adapter position is reached, it also
 * updates juz progress.
 */
class AyatScrollListener(private val fragment: ReadSingleAyatGroupFragment) : o1_2() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        c0_2.f()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val agAdapter = fragment.adapter
        fragment.updateAyatNumberTranslation()
        var num = fragment.linearLayoutManager.S0()
        // A negative position skips the top-ayat update, but the juz progress check below still
        // runs.
        if (num >= 0) {
            // Walk forward from the first visible position to the first ayat item
            var ayatStateHolder: AdapterItem? = ListUtils.getItem(num, agAdapter.items)
            while (ayatStateHolder !is AyatStateHolder) {
                num++
                try {
                    ayatStateHolder = ListUtils.getItem(num, agAdapter.items)
                } catch (e: IndexOutOfBoundsException) {
                    // Walking past the end of the list stops the loop with null. If no ayat
                    // follows the top position, nothing is reported.
                    ayatStateHolder = null
                    break
                }
            }

            if (ayatStateHolder != null) {
                val ayat = (ayatStateHolder as AyatStateHolder).state
                // The view model's pendingAyat, its top ayat and the host activity all receive the
                // same ayat.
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
        var position = -1
        val vc = lm.V0(lm.x() - 1, -1, true, false)
        if (vc != null) {
            position = l1.I(vc)
        }
        if (position >= 0) {
            // Juz progress is taken from the item just before the last. If that item holds no
            // ayat, progress is not updated.
            if (position == ListUtils.getItemCount(agAdapter.items) - 1) {
                val aItems = agAdapter.items
                val aItem: AdapterItem? = ListUtils.getItem(position - 1, aItems)
                if (aItem is AyatStateHolder) {
                    val vm: ReadSingleAyatGroupViewModel = fragment.viewModel
                    val ayat = (aItem as AyatStateHolder).state
                    vm.updateJuzProgress(ayat)
                }
            }
        }
    }
}
