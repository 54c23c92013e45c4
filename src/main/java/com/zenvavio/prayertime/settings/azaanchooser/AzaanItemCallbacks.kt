package com.zenvavio.prayertime.settings.azaanchooser

import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zenvavio.prayertime.databinding.ItemAzaanBinding

/**
 * The clicks of one azaan row. kind 0 row, 1 radio button and 2 download button select the azaan,
 * or ask to download it first; 3 plays the preview, 4 stops it.
 */
internal class AzaanItemClickListener(
    private val item: AzaanListItem,
    private val binding: ItemAzaanBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> item.onPlay(item)
            4 -> item.onStop(item)
            else -> item.selectOrDownload(binding)
        }
    }
}

/** The download confirmation's OK: starts the download of the row's azaan. */
internal class AzaanDialogPositiveCallback(
    private val item: AzaanListItem,
    private val binding: ItemAzaanBinding,
    private val kind: Int
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        item.onDownload()
    }
}

/** The download confirmation's cancel: the row's radio button goes back to unchecked. */
internal class AzaanDialogNegativeCallback(
    private val binding: ItemAzaanBinding,
    private val kind: Int
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        binding.selectedRadioButton.isChecked = false
    }
}
