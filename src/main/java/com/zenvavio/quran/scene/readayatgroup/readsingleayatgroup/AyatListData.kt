/*
 * Bundles the ayat list with its Groupie row items, both display configurations, and the optional
 * next ayat group and next ayat.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import app.quran.Ayat
import app.quran.Numbered
import com.xwray.groupie.Item

data class AyatListData(
    val ayatList: List<Ayat>,
    val ayatItemList: List<Item<*>>,
    val ayatDisplayConfig: AyatDisplayConfig,
    val ayatRowDisplayConfig: AyatRowDisplayConfig,
    val nextAyatGroup: Numbered?,
    val nextAyat: Ayat?
)
