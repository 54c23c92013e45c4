/*
 * Renders one azaan as a Groupie list row whose buttons reflect whether the audio is downloaded,
 * downloading or playing, and coordinates selection and preview across rows. bind combines the
 * isDownloading and isPlaying flags with azaan.isDownloaded to choose which action view is
 * visible, then wires every view to an AzaanItemClickListener. Callers change those flags and then
 * call notifyChanged so Groupie binds the row again. The extension functions at the end keep
 * selection exclusive across a list and allow only one preview to play at a time.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.afollestad.materialdialogs.MaterialDialog
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.common.utils.isDownloaded
import com.zenvavio.prayertime.databinding.ItemAzaanBinding
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.xwray.groupie.viewbinding.BindableItem

class AzaanListItem(
    val context: Context,
    val azaan: Azaan,
    val onSelect: (AzaanListItem) -> Unit,
    val onPlay: (AzaanListItem) -> Unit,
    val onStop: (AzaanListItem) -> Unit,
    val onDownload: () -> Unit,
) : BindableItem<ItemAzaanBinding>() {

    override fun getId(): Long {
        // Uses the azaan's id as the stable row id and falls back to this item's hashCode when the
        // id is null.
        return azaan.id?.toLong() ?: hashCode().toLong()
    }

    override fun getLayout(): Int {
        return R.layout.item_azaan
    }

    override fun bind(viewBinding: ItemAzaanBinding, position: Int) {
        val progressBar: View = viewBinding.downloadProgressBar
        val stopButton: View = viewBinding.stopAzaanImageButton
        val playButton: View = viewBinding.playAzaanImageButton
        val downloadButton: View = viewBinding.downloadImageButton
        val nameText = viewBinding.azanNameTextView
        nameText.text = azaan.name
        val radioButton = viewBinding.selectedRadioButton
        radioButton.isChecked = azaan.isSelected
        // Exactly one of the four action views is visible. Downloaded and playing shows stop,
        // downloaded and idle shows play, not downloaded but downloading shows the progress bar,
        // and anything else shows download. INVISIBLE keeps the hidden views' space, so the row
        // does not shift. A downloaded file takes precedence over isDownloading, so a downloading
        // flag that is still set does not hide the play button.
        if (azaan.isDownloaded(context)) {
            if (isPlaying) {
                downloadButton.visibility = View.INVISIBLE
                progressBar.visibility = View.INVISIBLE
                playButton.visibility = View.INVISIBLE
                stopButton.visibility = View.VISIBLE
            } else {
                downloadButton.visibility = View.INVISIBLE
                playButton.visibility = View.VISIBLE
                progressBar.visibility = View.INVISIBLE
                stopButton.visibility = View.INVISIBLE
            }
        } else if (isDownloading) {
            downloadButton.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
            playButton.visibility = View.INVISIBLE
            stopButton.visibility = View.INVISIBLE
        } else {
            downloadButton.visibility = View.VISIBLE
            playButton.visibility = View.INVISIBLE
            progressBar.visibility = View.INVISIBLE
            stopButton.visibility = View.INVISIBLE
        }

        // Listeners are attached again on every bind because row views are reused. Each view gets
        // its own index for AzaanItemClickListener.
        viewBinding.root.setOnClickListener(AzaanItemClickListener(this, viewBinding, 0))
        radioButton.setOnClickListener(AzaanItemClickListener(this, viewBinding, 1))
        downloadButton.setOnClickListener(AzaanItemClickListener(this, viewBinding, 2))
        playButton.setOnClickListener(AzaanItemClickListener(this, viewBinding, 3))
        stopButton.setOnClickListener(AzaanItemClickListener(this, viewBinding, 4))
    }

    /**
     * Selects only an azaan that is already downloaded. Otherwise it shows a confirmation dialog
     * that includes azaan.size and returns without calling onSelect.
     */
    fun selectOrDownload(binding: ItemAzaanBinding) {
        if (!azaan.isDownloaded(context)) {
            // Newlines in the formatted message become <br/> because Html.fromHtml treats a plain
            // newline as ordinary whitespace.
            MaterialDialog.Builder(context)
                .title(context.getText(R.string.download_azaan_confirmation_title))
                .content(
                    Html.fromHtml(
                        String.format(
                            context.getString(R.string.download_azaan_confirmation),
                            azaan.size
                        ).replace("\n", "<br/>")
                    )
                )
                .onPositive(AzaanDialogPositiveCallback(this, binding, 1))
                .onNegative(AzaanDialogNegativeCallback(binding, 0))
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .build()
                .show()
            return
        }
        // Reached only when the azaan is already downloaded.
        onSelect.invoke(this)
    }

    override fun initializeViewBinding(view: View): ItemAzaanBinding {
        val layout = view as ConstraintLayout
        // Checks the six child views one at a time, with id naming the view under test, so a
        // missing view is reported by name. For example, if the progress bar is absent, the
        // message names downloadProgressBar.
        var id = R.id.azanNameTextView
        val azanNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.azanNameTextView)
        if (azanNameTextView != null) {
            id = R.id.downloadImageButton
            val downloadImageButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.downloadImageButton)
            if (downloadImageButton != null) {
                id = R.id.downloadProgressBar
                val downloadProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.downloadProgressBar)
                if (downloadProgressBar != null) {
                    id = R.id.playAzaanImageButton
                    val playAzaanImageButton =
                        ViewBindings.findChildViewById<ImageButton>(view, R.id.playAzaanImageButton)
                    if (playAzaanImageButton != null) {
                        id = R.id.selectedRadioButton
                        val selectedRadioButton =
                            ViewBindings.findChildViewById<RadioButton>(view, R.id.selectedRadioButton)
                        if (selectedRadioButton != null) {
                            id = R.id.stopAzaanImageButton
                            val stopAzaanImageButton =
                                ViewBindings.findChildViewById<ImageButton>(view, R.id.stopAzaanImageButton)
                            if (stopAzaanImageButton != null) {
                                // The binding class looks the same views up again.
                                return ItemAzaanBinding.bind(layout)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Transient row state read by bind. Changing it does not redraw the row until notifyChanged is
     * called.
     */
    var isDownloading: Boolean = false
    /**
     * Set by playPreview and cleared by stopPreview.
     */
    var isPlaying: Boolean = false
}

/** Exactly the rows with the item's id end up selected, and every row is redrawn. */
internal fun Iterable<AzaanListItem>.selectOnly(item: AzaanListItem) {
    for (row in this) {
        // Ids are compared with ==, so when the given item's id is null, every row with a null id
        // is selected as well.
        row.azaan.isSelected = row.azaan.id == item.azaan.id
        // Every row is notified, not only the ones whose state changed, so bind runs again for the
        // whole list.
        row.notifyChanged()
    }
}

/** Plays the row's preview, stopping any other playing row first; the row shows it stopped when it ends. */
internal fun AzaanChooserServiceImpl.playPreview(rows: Iterable<AzaanListItem>, item: AzaanListItem) {
    // Stops every row still marked as playing before starting, so at most one row shows the stop
    // button.
    rows.filter { it.isPlaying }.forEach { stopPreview(it) }
    playAzaan(item.azaan)
    item.isPlaying = true
    item.notifyChanged()
    // The listener is set after playback starts and replaces any earlier one, so only the most
    // recently started row is reset when the audio ends.
    mediaPlayer.setOnCompletionListener { stopPreview(item) }
}

/**
 * Clears the playing flag and redraws the row, so bind shows the play button again.
 */
internal fun AzaanChooserServiceImpl.stopPreview(item: AzaanListItem) {
    stopAzaan()
    item.isPlaying = false
    item.notifyChanged()
}
