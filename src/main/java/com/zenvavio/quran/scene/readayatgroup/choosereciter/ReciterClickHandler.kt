package com.zenvavio.quran.scene.readayatgroup.choosereciter

import android.view.View
import app.reader.AdapterItem
import app.reader.ItemClickListener

class ReciterClickHandler(private val sheet: ChooseReciterBottomSheet) : ItemClickListener {

    override fun onItemClick(item: AdapterItem, view: View) {
        // Clicks on any item that is not a ReciterItem are ignored.
        when (item) {
            is ReciterItem -> sheet.viewModel.run {
                selectReciter(item)
            }
        }
    }
}
