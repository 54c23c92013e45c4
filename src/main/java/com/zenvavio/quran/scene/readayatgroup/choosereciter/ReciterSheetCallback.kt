package com.zenvavio.quran.scene.readayatgroup.choosereciter

import androidx.core.os.bundleOf

// Mode 0 shows the reciter list; any other mode reports the update and closes the sheet.
class ReciterSheetCallback(
    private val sheet: ChooseReciterBottomSheet,
    private val mode: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (mode) {
            // This cast is unchecked. Mode 0 must only observe List<ReciterItem> data.
            0 -> sheet.adapter.update(result as List<ReciterItem>)
            else -> {
                // The result is set before dismiss so the parent's listener under this key
                // receives updated=true.
                sheet.parentFragmentManager.setFragmentResult("ChooseReciterBottomSheet", bundleOf("updated" to true))
                sheet.dismiss()
            }
        }
    }
}
