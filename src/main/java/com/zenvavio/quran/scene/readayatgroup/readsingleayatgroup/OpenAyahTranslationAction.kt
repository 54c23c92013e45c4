/*
 * Opens the ayah translation sheet from the ayat menu. After a 150 ms pause it dismisses the menu
 * first, then shows AyahTranslationBottomSheet with the menu's ayat under "ayat".
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.os.Bundle
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationBottomSheet
import kotlinx.coroutines.delay

internal suspend fun openAyahTranslationAction(
    fragment: ReadSingleAyatGroupFragment,
    menuBottomSheet: AyatMenuBottomSheet,
    ayatMenuData: AyatMenuData
) {
    delay(150)
    menuBottomSheet.dismiss()

    with(ayatMenuData) {
        val ayat = ayatMenuData.ayat
        val translateAyatBottomSheet = AyahTranslationBottomSheet()
        val bundle = Bundle()
        with(bundle) {
            putParcelable("ayat", ayat)
            // The count is always the fixed value 10 here, not taken from ayatMenuData.
            putInt("ayah_count", 10)
        }
        translateAyatBottomSheet.arguments = bundle
        translateAyatBottomSheet.show(
            fragment.childFragmentManager,
            "AyahTranslationBottomSheet"
        )
    }
}
