/*
 * A Groupie row that shows one reciter's download totals: the name, a "downloaded of total ayat"
 * line, the downloaded byte size formatted for display, and a percent bar. ReciterListViewModel
 * builds it from summed surat summaries. getId ties the row's identity to the reciter id, so
 * refreshed lists keep matching rows. initializeViewBinding looks up the four required children
 * and throws an exception that names the first missing one.
 */
package com.zenvavio.quran.scene.reciterlist

import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvavio.prayertime.R
import com.xwray.groupie.viewbinding.BindableItem
import databinding.ItemReciterDownloadBinding
import app.reciter.Reciter

class DownloadReciterItem(
    val reciter: Reciter,
    val downloadedAyatCount: Int,
    val downloadedSizeInBytes: Long,
) : BindableItem<ItemReciterDownloadBinding>() {

    /**
     * A fixed denominator for both the text and the bar; it is not derived from any surat data.
     */
    val totalAyatCount: Int = 6236

    override fun getId(): Long {
         return reciter.id.toLong()
    }

    override fun getLayout(): Int {
            return R.layout.item_reciter_download;
    }

    override fun bind(viewBinding: ItemReciterDownloadBinding, position: Int) {
        viewBinding.reciterNameTextView.text = reciter.name
        // The same context serves the count text, and through root.context the size text;
        // formatFileSize picks the unit, such as kB or MB, for the locale.
        val context = viewBinding.root.context
        viewBinding.downloadCountTextView.setText(
            context.getString(
                R.string.ayah_downloaded_progress,
                downloadedAyatCount,
                totalAyatCount
            )
        );
        viewBinding.downloadSizeTextView.setText(
            viewBinding.root.context.getString(
                R.string.downloaded_audio_size,
                Formatter.formatFileSize(viewBinding.root.context,   downloadedSizeInBytes,)
            )
        );
        // Guarding against a total below 1 prevents division by zero, and clamping keeps the
        // percent in 0..100. For example, 3118 of 6236 gives 50.0, which becomes 50. toInt
        // truncates, so 6235 of 6236 shows 99, and the bar reaches 100 only when every ayah is
        // counted.
        val total = if(totalAyatCount >= 1) totalAyatCount else 1
        val computeProgress = (downloadedAyatCount.coerceIn(0, total).toDouble() / total.toDouble()) * 100.0
        val floorToInt = computeProgress.toInt()
        // Passing false sets the value without animation, so a rebound row jumps straight to its
        // value.
        viewBinding.downloadProgressIndicator.setProgressCompat(
            floorToInt,
            false
        )
    }

    override fun initializeViewBinding(view: View): ItemReciterDownloadBinding {
        // id always holds the view being looked up, so the exception below names the first child
        // that is missing.
        var id = R.id.downloadCountTextView
        val downloadCountTextView = ViewBindings.findChildViewById<TextView>(view, R.id.downloadCountTextView)
        if (downloadCountTextView != null) {
            id = R.id.downloadProgressIndicator
            val downloadProgressIndicator =
                ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.downloadProgressIndicator)
            if (downloadProgressIndicator != null) {
                id = R.id.downloadSizeTextView
                val downloadSizeTextView = ViewBindings.findChildViewById<TextView>(view, R.id.downloadSizeTextView)
                if (downloadSizeTextView != null) {
                    id = R.id.reciterNameTextView
                    val reciterNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.reciterNameTextView)
                    if (reciterNameTextView != null) {
                        // The root is cast to ConstraintLayout; a layout with a different root
                        // type throws ClassCastException here.
                        return ItemReciterDownloadBinding(
                            view as ConstraintLayout,
                            downloadCountTextView,
                            downloadProgressIndicator,
                            downloadSizeTextView,
                            reciterNameTextView,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
