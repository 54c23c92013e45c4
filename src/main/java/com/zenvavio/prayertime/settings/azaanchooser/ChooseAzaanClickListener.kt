/*
 * Handles the OK button of the azaan chooser dialog: the first selected voice among the dialog's
 * rows is saved through the chooser service in the background, and its name is sent back as a
 * fragment result.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChooseAzaanClickListener(
    private val fragment: ChooseAzaanDialogFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        with(fragment) {
            val selected = items.firstOrNull { it.azaan.isSelected }?.azaan
            // With no selected row, nothing is saved and no result is sent.
            if (selected == null) return

            azaanChooserService.setAsSelectedAzaan(selected)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

            setFragmentResult("choose_azaan", bundleOf("azaan_name" to selected.name))
        }
    }
}
