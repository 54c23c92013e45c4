/*
 * Binds translation language rows for a RecyclerView. Each item's bundled, available and
 * downloading flags become row visibility, alpha and clickability. Row and download-button clicks
 * go to listener objects that receive this adapter, which exposes the two callbacks. The owner
 * fills items and selectedCode directly and must call the notify methods itself.
 */
package com.zenvavio.quran.scene.setting.translation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R

class TranslationLanguageAdapter(
    val onItemSelected: (TranslationLanguageItem) -> Unit,
    val onItemDownload: (TranslationLanguageItem) -> Unit,
) : RecyclerView.Adapter<TranslationViewHolder>() {
    /**
     * This list is mutated in place by the owning dialog, and nothing here notifies on change.
     */
    val items = mutableListOf<TranslationLanguageItem>()
    var selectedCode: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranslationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_translation_language, parent, false)
        return TranslationViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: TranslationViewHolder, position: Int) {
        val item = items[position]
        // An empty selectedCode matches a row whose id is empty, such as the "None" row used for
        // the second translation.
        val selected = item.translationId == selectedCode
        holder.languageTextView.text = item.languageName
        holder.authorTextView.text = item.authorName
        holder.authorTextView.isVisible = item.authorName.isNotEmpty()
        holder.selectedRadioButton.isChecked = selected
        // The download action appears only for a downloadable translation not yet on the device. A
        // bundled row or an already downloaded row hides it.
        val showAction = !item.isBundled && !item.isAvailable
        holder.actionContainer.isVisible = showAction
        holder.downloadButton.isVisible = !item.isDownloading
        holder.downloadProgressIndicator.isVisible = item.isDownloading
        val selectableTint = item.isBundled || item.isAvailable
        // Only a row that is neither selectable nor downloading is dimmed to 0.82. A downloading
        // row stays fully opaque.
        holder.itemView.alpha = if (selectableTint || item.isDownloading) 1f else 0.82f
        holder.itemView.isClickable = !item.isDownloading
        // The row listener is told whether the item is selectable, so it can tell usable rows from
        // ones still needing a download.
        holder.itemView.setOnClickListener(TranslationItemClickListener(item, selectableTint, this))
        holder.downloadButton.setOnClickListener(TranslationDownloadClickListener(item, this))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
