/*
 * Serves as one callback for many event streams, choosing its behaviour from the action code fixed
 * at construction. Codes 0, 1 and the else branch open a reading screen. Codes 2, 3 and 4 hand a
 * surat, ayat or juz back to the calling activity and finish it. Codes 5 to 9 clear, scroll or
 * fill the fragment's result adapter. Each branch casts data to the type it expects, so pairing a
 * code with a stream of another type throws when an event arrives.
 */
package com.zenvavio.quran.scene.smartgoto

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.quran.scene.readjuz.ReadJuzActivity
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity
import search.JuzSearch
import search.PageSearch
import surah.SuratAyatGoTo
import gotoitem.JuzGoToItem
import gotoitem.PageGoToItem
import gotoitem.SearchSurahItem
import app.quran.Ayat
import app.quran.Juz
import app.quran.Surat
import timber.log.Timber

class SmartGoToActionHandler(
    val fragment: SmartGoToFragment,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (action) {
            0 -> {
                val surat = data as Surat
                val context = fragment.requireActivity()
                val intent = Intent(context, ReadSuratActivity::class.java)
                val i: Int = ReadSuratActivity.DEFAULT_FLAGS
                intent.putExtra("EXTRA_SURAT", surat)
                context.startActivity(intent)
            }
            1 -> {
                val juz = data as Juz
                val context = fragment.requireActivity()
                val intent = Intent(context, ReadJuzActivity::class.java)
                intent.putExtra("EXTRA_SELECTED_JUZ", juz)
                context.startActivity(intent)
            }
            2 -> {
                val surat = data as Surat
                val intent = Intent()
                val initialState = SmartGoToActivity.INITIAL_STATE
                intent.putExtra("result_surat", surat)
                // Each returned kind has its own result code (10 here, 20 for ayat, 30 for juz),
                // so the caller can tell which extra to read.
                fragment.requireActivity().setResult(10, intent)
                fragment.requireActivity().finish()
            }
            3 -> {
                val ayat = data as Ayat
                val intent = Intent()
                val initialState = SmartGoToActivity.INITIAL_STATE
                intent.putExtra("result_ayat", ayat)
                fragment.requireActivity().setResult(20, intent)
                fragment.requireActivity().finish()
            }
            4 -> {
                val juz = data as Juz
                val intent = Intent()
                val initialState = SmartGoToActivity.INITIAL_STATE
                intent.putExtra("result_juz", juz)
                fragment.requireActivity().setResult(30, intent)
                fragment.requireActivity().finish()
            }
            5 -> {
                // clearResults
                Timber.d("clearResults")
                fragment.resultAdapter.clear()
            }
            6 -> {
                // scrollToSurat(data: Surat)
                val surat = data as Surat
                val adapter = fragment.resultAdapter
                val adapLen = adapter.itemCount

                // A linear scan finds the first surah row with the same surat number, scrolls it
                // to the top and returns. When no row matches, nothing happens.
                for (i in 0 until adapLen) {
                    val itemAdapter = adapter.getItem(i)
                    if (itemAdapter is SearchSurahItem) {
                        val surahNumber = itemAdapter.destination.surat.number
                        if (surahNumber == surat.number) {
                            val rvRef = fragment.binding.resultRecyclerView as RecyclerView
                            val lm = rvRef.layoutManager as LinearLayoutManager
                            lm.scrollToPositionWithOffset(i, 0)
                            return
                        }
                    }
                }
            }
            7 -> {
                // refreshSuratAyat(data: List<SuratAyatGoTo>)
                val list = data as List<SuratAyatGoTo>
                Timber.d("refreshSuratAyat")

                val adapter = fragment.resultAdapter
                // All destinations are mapped first and handed to update in one call, whereas
                // codes 8 and 9 add their items one at a time.
                val mapped = ArrayList<SearchSurahItem>(list.size)

                val iterator: Iterator<SuratAyatGoTo> = list.iterator()

                while (iterator.hasNext()) {
                    val item = iterator.next()
                    mapped.add(SearchSurahItem(item))
                }

                adapter.update(mapped)
            }
            8 -> {
                // addSuggestedPages(data: List<PageSearch>)
                val pages = data as List<PageSearch>
                val iterator: Iterator<PageSearch> = pages.iterator()

                // Pages are appended in list order after the rows already in the adapter.
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val adapterItem = PageGoToItem(item)
                    fragment.resultAdapter.add(adapterItem)
                }
            }
            9 -> {
                // addSuggestedJuz(data: List<JuzSearch>)
                val jurs = data as List<JuzSearch>
                val iterator: Iterator<JuzSearch> = jurs.iterator()

                // Juz suggestions are appended in list order after the rows already in the
                // adapter.
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val itemw = JuzGoToItem(item)
                    fragment.resultAdapter.add(itemw)
                }
            }
            else -> {
                // navigateToAyat(data: Ayat)
                val ayat = data as Ayat
                val context = fragment.requireActivity()
                val intent = Intent(context, ReadSuratActivity::class.java)
                val i: Int = ReadSuratActivity.DEFAULT_FLAGS
                intent.putExtra(
                    "EXTRA_SURAT",
                    ayat.surat
                )
                intent.putExtra("EXTRA_AYAT", ayat)
                context.startActivity(intent)
            }
        }
    }
}
