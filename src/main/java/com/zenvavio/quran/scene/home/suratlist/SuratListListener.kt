/*
 * Groups four callbacks for the surat list screen into one class, and each callback casts owner to
 * the type it needs. Item clicks either open a reading activity or run the search setup. The inset
 * callback either pads the list or clears focus from the filter field, depending on kind. The two
 * completion callbacks launch view-model coroutines around the rating dialog. Only the inset
 * callback reads kind; every other callback always treats owner as SuratListFragment.
 */
package com.zenvavio.quran.scene.home.suratlist

import app.measurement.c0_2
import app.reader.AdapterItem
import app.reader.ItemClickListener
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.scene.readjuz.ReadJuzActivity
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity
import databinding.ItemSuratFilterBinding
import kotlinx.coroutines.launch
import search.SearchSurahItem
import w0.t_2
import w0.u1_2

class SuratListListener(
    private val owner: Any,
    private val kind: Int,
) : ItemClickListener, g.b_2<g.a_2>, OnCompleteListener<Any>, t_2 {

    /**
     * Launches checkIfShouldShowRatingDialog in the view model's scope; the result argument is
     * never read.
     */
    override fun a(result: g.a_2) {
        val fragment = owner as SuratListFragment
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.checkIfShouldShowRatingDialog()
        }
    }

    override fun onItemClick(item: AdapterItem, view: View) {
        val fragment = owner as SuratListFragment

        item.toString()
        c0_2.f()

        // Item types other than the three below match no branch, and the click does nothing.
        when (item) {
            is LastReadShortcutItem -> {
                val ayat = item.lastRead
                // Only JUZ opens ReadJuzActivity; every other read location opens the surat
                // reader, using the surat stored on the last-read ayat.
                when (item.readLocation) {
                    ReadLocation.JUZ -> {
                        val context = fragment.requireContext()
                        val launcher = fragment.activityLauncher
                        // juzInfo is forced non-null, so a JUZ shortcut without juz info throws
                        // NullPointerException.
                        val juz = item.juzInfo!!
                        val intent = Intent(context, ReadJuzActivity::class.java)
                        intent.putExtra("EXTRA_SELECTED_JUZ", juz)
                        intent.putExtra("EXTRA_AYAT", ayat)
                        launcher.a(intent, null)
                    }
                    else -> {
                        val context = fragment.requireContext()
                        val launcher = fragment.activityLauncher
                        val intent = Intent(context, ReadSuratActivity::class.java)
                        intent.putExtra("EXTRA_SURAT", ayat.surat)
                        intent.putExtra("EXTRA_AYAT", ayat)
                        launcher.a(intent, null)
                    }
                }
            }
            is SuratItem -> {
                val context = fragment.requireContext()
                val launcher = fragment.activityLauncher
                val intent = Intent(context, ReadSuratActivity::class.java)
                // Only the surat is passed here, with no EXTRA_AYAT, unlike the last-read
                // shortcut.
                intent.putExtra("EXTRA_SURAT", item.surat)
                launcher.a(intent, null)
            }
            is SearchSurahItem -> {
                // setupViewSearch runs in the fragment's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.setupViewSearch(item)
                }
            }
        }
    }

    override fun m(view: View, windowInsetsCompat: u1_2): u1_2 {
        when (kind) {
            3 -> {
                val fragment = owner as SuratListFragment
                // 2 = navigation bars, 128 = display cutout, 8 = IME
                val navigationBars = windowInsetsCompat.a.f(2)
                val cutout = windowInsetsCompat.a.f(128)
                val ime = windowInsetsCompat.a.f(8)
                // Left padding is navigationBars.a plus cutout.a (for example 0 + 48 = 48) and
                // right padding adds the two .c values. Top padding is kept as it is. Bottom
                // padding comes from the IME inset alone, so no navigation bar value is added
                // there.
                fragment.viewBinding.suratRecyclerView.setPadding(
                    navigationBars.a + cutout.a,
                    fragment.viewBinding.suratRecyclerView.paddingTop,
                    navigationBars.c + cutout.c,
                    ime.d
                )
            }
            else -> {
                val binding = owner as ItemSuratFilterBinding
                // Keyboard hidden: drop focus from the filter field
                if (windowInsetsCompat.a.f(8).d == 0) {
                    binding.editText.clearFocus()
                }
            }
        }
        // Returns the insets unchanged, so this listener does not consume them.
        return windowInsetsCompat
    }

    /**
     * Marks the rating dialog as shown once the task completes, whether it succeeded or failed,
     * because the task's result is never read.
     */
    override fun onComplete(task: Task<Any>) {
        val fragment = owner as SuratListFragment
        c0_2.f()
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.setRatingDialogShown()
        }
    }
}
