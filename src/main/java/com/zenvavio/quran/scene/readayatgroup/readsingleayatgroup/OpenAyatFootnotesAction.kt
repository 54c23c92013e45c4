/*
 * Shows the footnotes sheet for the menu's ayat. It waits 150 ms, dismisses the menu first, then
 * passes the ayat as a parcelable under "ayat" to AyatFootnotesBottomSheet.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.os.Bundle
import kotlinx.coroutines.delay

internal suspend fun openAyatFootnotesAction(
    fragment: ReadSingleAyatGroupFragment,
    menuBottomSheet: AyatMenuBottomSheet,
    ayatMenuData: AyatMenuData
) {
    delay(150)
    menuBottomSheet.dismiss()

    with(ayatMenuData) {
        val ayat = ayatMenuData.ayat
        val bottomSheet = AyatFootnotesBottomSheet()
        val bundle = Bundle()
        with(bundle) {
            putParcelable("ayat", ayat)
        }
        bottomSheet.arguments = bundle
        bottomSheet.show(fragment.childFragmentManager, "AyatFootnotesBottomSheet")
    }
}
