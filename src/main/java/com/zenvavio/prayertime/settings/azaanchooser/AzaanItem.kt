/*
 * One selectable row in a Groupie list of azaan sounds, bound through ItemAzaanBinding. bind shows
 * the sound's name and whether it is selected. It then decides which one of the download,
 * progress, play and stop controls is visible, based on whether the file is downloaded and on the
 * playing and downloading flags. Clicks go to the owner's callbacks, but choosing or downloading a
 * sound that is not yet downloaded first asks for confirmation in a dialog. Click handlers change
 * the views and flags at once, and later binds read the flags back, so the flags carry the row's
 * state between binds.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.common.utils.isDownloaded
import com.zenvavio.prayertime.databinding.ItemAzaanBinding
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Every callback except onStopAzaanClicked receives this item, so the owner can read azaan and
 * change the flags.
 */
class AzaanItem(val context: Context,
                val azaan: Azaan,
                private val onSelected: (AzaanItem) -> Unit,
                private val onDownloadClicked: (AzaanItem) -> Unit,
                private val onPlayClicked: (AzaanItem) -> Unit,
                private val onStopAzaanClicked: () -> Unit) : BindableItem<ItemAzaanBinding>() {

    /**
     * The play button sets this to true and the stop button sets it to false. While it is true and
     * the sound is downloaded, bind shows only the stop control.
     */
    var playing: Boolean = false
    /**
     * Confirming a download sets this to true. bind only looks at it while the sound is not
     * downloaded, and then shows the progress bar in place of the download button.
     */
    var downloading: Boolean = false

    override fun bind(viewBinding: ItemAzaanBinding, position: Int) {
        viewBinding.run {
            azanNameTextView.text = azaan.name
            selectedRadioButton.isChecked = azaan.selected

            // There are four outcomes: downloaded and playing shows stop, downloaded and idle
            // shows play, missing and downloading shows progress, and missing and idle shows
            // download. INVISIBLE keeps each control's space, so the row does not shift.
            if (isDownloaded(azaan, context)) {
                if (playing) {
                    downloadImageButton.visibility = View.INVISIBLE
                    downloadProgressBar.visibility = View.INVISIBLE
                    playAzaanImageButton.visibility = View.INVISIBLE
                    stopAzaanImageButton.visibility = View.VISIBLE
                } else {
                    downloadImageButton.visibility = View.INVISIBLE
                    playAzaanImageButton.visibility = View.VISIBLE
                    downloadProgressBar.visibility = View.INVISIBLE
                    stopAzaanImageButton.visibility = View.INVISIBLE
                }
            } else {
                if (downloading) {
                    downloadImageButton.visibility = View.INVISIBLE
                    downloadProgressBar.visibility = View.VISIBLE
                    playAzaanImageButton.visibility = View.INVISIBLE
                    stopAzaanImageButton.visibility = View.INVISIBLE
                } else {
                    downloadImageButton.visibility = View.VISIBLE
                    playAzaanImageButton.visibility = View.INVISIBLE
                    downloadProgressBar.visibility = View.INVISIBLE
                    stopAzaanImageButton.visibility = View.INVISIBLE
                }
            }

            // Listeners are reset on every bind, so recycled views always call back with the item
            // bound to them last.
            root.setOnClickListener { handleSelected(viewBinding) }
            selectedRadioButton.setOnClickListener { handleSelected(viewBinding) }
            // The download starts only after the user confirms. The message includes azaan.size,
            // and declining leaves the row unchanged.
            downloadImageButton.setOnClickListener {
                MaterialDialog.Builder(context)
                    .title(R.string.download_azaan_confirmation_title)
                    .content(R.string.download_azaan_confirmation, azaan.size)
                    .onPositive { _, _ ->
                        onDownloadClicked.invoke(this@AzaanItem)
                        // The views change here without waiting for a rebind, and the flag makes a
                        // later bind keep showing progress.
                        downloading = true
                        downloadImageButton.visibility = View.INVISIBLE
                        downloadProgressBar.visibility = View.VISIBLE
                        stopAzaanImageButton.visibility = View.INVISIBLE
                    }
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.no).build()
                    .show()
            }
            playAzaanImageButton.setOnClickListener {
                onPlayClicked.invoke(this@AzaanItem)
                stopAzaanImageButton.visibility = View.VISIBLE
                playAzaanImageButton.visibility = View.INVISIBLE
                playing = true
            }
            stopAzaanImageButton.setOnClickListener {
                onStopAzaanClicked.invoke()
                stopAzaanImageButton.visibility = View.INVISIBLE
                playAzaanImageButton.visibility = View.VISIBLE
                playing = false
            }
        }
    }

    /**
     * A downloaded sound is selected immediately. Otherwise the dialog appears first: confirming
     * both selects the sound and starts its download, while declining unchecks the radio button
     * that the click may have just checked.
     */
    private fun handleSelected(binding: ItemAzaanBinding) {
        if (isDownloaded(azaan, context)) {
            onSelected.invoke(this)
        } else {
            MaterialDialog.Builder(context)
                .title(R.string.download_azaan_confirmation_title)
                .content(R.string.download_azaan_confirmation, azaan.size)
                .onPositive { _, _ ->
                    onSelected.invoke(this@AzaanItem)
                    onDownloadClicked.invoke(this@AzaanItem)
                    downloading = true
                    binding.run {
                        downloadImageButton.visibility = View.INVISIBLE
                        downloadProgressBar.visibility = View.VISIBLE
                        stopAzaanImageButton.visibility = View.INVISIBLE
                    }
                }
                .onNegative { _, _ -> binding.selectedRadioButton.isChecked = false }
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel).build()
                .show()
        }
    }

    /**
     * This is the row's id in the list. For example, an azaan with id 3 gives 3L, and an azaan
     * with a null id falls back to this item's hashCode().
     */
    override fun getId(): Long {
        return azaan.id?.toLong() ?: hashCode().toLong()
    }

    override fun getLayout(): Int {
        return R.layout.item_azaan
    }

    override fun initializeViewBinding(view: View): ItemAzaanBinding {
        return ItemAzaanBinding.bind(view)
    }
}
