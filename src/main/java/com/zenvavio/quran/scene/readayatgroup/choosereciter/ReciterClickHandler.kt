/*
 * Passes taps on ReciterItem rows to the sheet's view model, and ignores taps on any other item
 * type.
 */
package com.zenvavio.quran.scene.readayatgroup.choosereciter

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

class ReciterClickHandler(private val sheet: ChooseReciterBottomSheet) : OnItemClickListener {

    override fun onItemClick(item: Item<*>, view: View) {
        when (item) {
            is ReciterItem -> sheet.viewModel.run {
                selectReciter(item)
            }
        }
    }
}
