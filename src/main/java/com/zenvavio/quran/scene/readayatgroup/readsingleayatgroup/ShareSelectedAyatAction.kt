/*
 * Posts the view model's selected ayat to snackbarEvent, skipping this when none is selected. It
 * then dismisses the menu after 150 ms, without waiting for the launched post.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun shareSelectedAyatAction(
    fragment: ReadSingleAyatGroupFragment,
    menuBottomSheet: AyatMenuBottomSheet
) {
    val viewModel = fragment.viewModel
    viewModel.selectedAyat?.let { selectedAyat ->
        viewModel.viewModelScope.launch {
            viewModel.snackbarEvent.value = selectedAyat
        }
    }
    delay(150)
    menuBottomSheet.dismiss()
}
