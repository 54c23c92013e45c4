/*
 * Handles the confirm button of a translation download dialog. It first marks the matching adapter
 * row as downloading, then runs the download in the fragment's lifecycle coroutine scope. On
 * success the row becomes available. On any other exception the row only stops downloading, the
 * error is logged and a toast is shown.
 */
package com.zenvavio.quran.scene.setting.translation

import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zenvavio.prayertime.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

class TranslationDownloadConfirmListener(
        private val fragment: TranslationLanguageDialogFragment,
        private val item: TranslationLanguageItem
) : DialogInterface.OnClickListener {
    override fun onClick(
            dialog: DialogInterface,
            which: Int
    ) {
        val adapter = fragment.adapter
        val translationId = item.translationId
        // The row is looked up by id each time because the list may change while the download
        // runs. A result of -1 means there is no row, and that update is skipped.
        fun findIndex(): Int = adapter.items.indexOfFirst { it.translationId == translationId }

        findIndex().takeIf { it >= 0 }?.let { index ->
            adapter.items[index] = adapter.items[index].copy(isDownloading = true)
            adapter.notifyItemChanged(index)
        }

        fragment.lifecycleScope.launch {
            try {
                fragment.translationDownloadService.downloadAndRestore(translationId)
                findIndex().takeIf { it >= 0 }?.let { index ->
                    adapter.items[index] = adapter.items[index].copy(isDownloading = false, isAvailable = true)
                    adapter.notifyItemChanged(index)
                }
            } catch (e: CancellationException) {
                // This is rethrown so that cancellation, such as when the fragment's lifecycle
                // ends, is not treated as a failed download.
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                // On failure `isAvailable` is left unchanged, so the download button shows again.
                findIndex().takeIf { it >= 0 }?.let { index ->
                    adapter.items[index] = adapter.items[index].copy(isDownloading = false)
                    adapter.notifyItemChanged(index)
                }
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.translation_download_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
