/*
 * Searches surahs, pages and juz for a typed query and passes the combined results to a config
 * live data object.
 */
package com.zenvavio.quran.scene.smartgoto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl
import gotoitem.SmartGoToJuzItem
import gotoitem.SmartGoToPageItem
import gotoitem.SmartGoToSurahItem
import kotlinx.coroutines.launch
import livedata.ConfigLiveData

class SmartGoToBSViewModel(
    private val module: SmartGoToServiceImpl,
    private val liveData: ConfigLiveData
) : ViewModel() {
    fun search(text: String) {
        viewModelScope.launch {
            val items = ArrayList<Any>()
            // Because of the trim, a query such as " 5 " with stray spaces is searched as "5" by
            // all three lookups.
            val query = text.trim()
            val surahs = module.search(query, null)
            // Results keep a fixed order: all surah items come first, then page items, then juz
            // items.
            for (surah in surahs) {
                val item = SmartGoToSurahItem(surah)
                items.add(item)
            }
            val pages = module.findPage(query)
            for (page in pages) {
                val item = SmartGoToPageItem(page)
                items.add(item)
            }
            val juzses = module.findJuz(query)
            for (juz in juzses) {
                val item = SmartGoToJuzItem(juz)
                items.add(item)
            }
            liveData.j(items)
        }
    }
}
