/*
 * A Groupie row for one surat on the detail screen, rendered from a SuratDownloadStatus. It shows
 * the number and name, downloaded/total ayat text, a percent bar, and a circular indicator scaled
 * in ayat, plus action buttons. Buttons follow the status: cancel only while downloading, download
 * when ayat remain, and delete when some exist; download and delete stay hidden while downloading.
 * Clicks pass the surat number out. Download goes through the UiEventHandler and does nothing when
 * it is null; cancel and delete go through the lambdas. getId uses the surat number, so rows keep
 * their identity across refreshes.
 */
package com.zenvavio.quran.scene.reciterlist

import timber.log.Timber
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvavio.prayertime.R
import com.xwray.groupie.viewbinding.BindableItem
import databinding.ItemReciterSuratDownloadBinding

class SuratDownloadItem(
    val suratDownloadStatus: SuratDownloadStatus,
    val onCancelClick: (Int) -> Unit,
    val actionListener: UiEventHandler?,
    val onDeleteClick: (Int) -> Unit,
) : BindableItem<ItemReciterSuratDownloadBinding>() {

    override fun getId(): Long {
         return suratDownloadStatus.surat.number.toLong()
    }

    override fun getLayout(): Int {
            return R.layout.item_reciter_surat_download;
    }

    override fun bind(viewBinding: ItemReciterSuratDownloadBinding, position: Int) {
        val status = suratDownloadStatus
        // Despite its name, this holds the download MaterialButton.
        val linearLayout = viewBinding.downloadActionButton;
        val deleteActionButton = viewBinding.deleteActionButton
        val cancelActionButton = viewBinding.cancelActionButton
        val circularProgressIndicator = viewBinding.downloadLoadingIndicator
        val linearProgressIndicator = viewBinding.downloadProgressIndicator
        val suratNameTextView = viewBinding.suratNameTextView
        val downloadedAyatTextView = viewBinding.downloadedAyatTextView

        //bind content
        val context = viewBinding.root.context
        val suratData = status.surat
        suratNameTextView.text = context.getString(
            R.string.no_and_sura_name,
            suratData.number,
            suratData.name
        )

        downloadedAyatTextView.text = viewBinding.root.context.getString(
            R.string.ayah_downloaded_progress,
            status.downloadedAyatCount,
            suratData.ayatCount
        )

        // Example: a surat of 7 ayat with 3 downloaded is both downloadable and deletable, so both
        // buttons show when idle.
        val downloadableEnabled = status.downloadedAyatCount < suratData.ayatCount
        val deletableEnabled = status.downloadedAyatCount > 0
        val isDownloading = status.isDownloading;

        //bind progress
        val totalAyat = if (suratData.ayatCount >= 1) suratData.ayatCount else 1
        var downloadedAyat = status.downloadedAyatCount;
        // Clamping keeps both indicators in range even if the count exceeds the surat's ayat.
        val maxDownloadedAyat = downloadedAyat.coerceIn(0, totalAyat)
             Timber.d("progress")
        // Example: 3 of 7 gives 42.857 and truncates to 42.
        val computeProgress =
            (maxDownloadedAyat.toDouble() / totalAyat.toDouble()) * 100.0
        val floorToInt = computeProgress.toInt()

        // The value is first set without animation, then set again with animation on.
        linearProgressIndicator.setProgressCompat(floorToInt, false)
        linearProgressIndicator.setProgressCompat(floorToInt, true)
               Timber.d("progress shown")

        // The circular indicator counts raw ayat rather than percent, so 3 of 7 fills three
        // sevenths.
        circularProgressIndicator.max = totalAyat
        circularProgressIndicator.setProgressCompat(maxDownloadedAyat, false)
        circularProgressIndicator.visibility = if(isDownloading) View.VISIBLE else View.GONE

        //bind action visibility
        cancelActionButton.visibility =
            if(isDownloading) View.VISIBLE else View.GONE
        // With 0 ayat counted in a surat of 0 ayat, neither download nor delete shows.
        linearLayout.visibility = if(downloadableEnabled && !isDownloading) View.VISIBLE else View.GONE
        deleteActionButton.visibility = if(deletableEnabled && !isDownloading) View.VISIBLE else View.GONE

        //bind listener
        linearLayout.setOnClickListener { actionListener?.onDownloadClicked(status.surat.number) }
        deleteActionButton.setOnClickListener { onDeleteClick(status.surat.number) }
        cancelActionButton.setOnClickListener { onCancelClick(status.surat.number) }

    }

    override fun initializeViewBinding(view: View): ItemReciterSuratDownloadBinding {
        // id always holds the view being looked up, so the exception names the first missing
        // child. actionContainer is only checked for presence and is not passed to the binding.
        var id = R.id.actionContainer
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.actionContainer) != null) {
            id = R.id.cancelActionButton
            val cancelActionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancelActionButton)
            if (cancelActionButton != null) {
                id = R.id.deleteActionButton
                val deleteActionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.deleteActionButton)
                if (deleteActionButton != null) {
                    id = R.id.downloadActionButton
                    val downloadActionButton =
                        ViewBindings.findChildViewById<MaterialButton>(view, R.id.downloadActionButton)
                    if (downloadActionButton != null) {
                        id = R.id.downloadLoadingIndicator
                        val downloadLoadingIndicator =
                            ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.downloadLoadingIndicator)
                        if (downloadLoadingIndicator != null) {
                            id = R.id.downloadProgressIndicator
                            val downloadProgressIndicator =
                                ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.downloadProgressIndicator)
                            if (downloadProgressIndicator != null) {
                                id = R.id.downloadedAyatTextView
                                val downloadedAyatTextView =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.downloadedAyatTextView)
                                if (downloadedAyatTextView != null) {
                                    id = R.id.suratNameTextView
                                    val suratNameTextView =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.suratNameTextView)
                                    if (suratNameTextView != null) {
                                        // The root is cast to ConstraintLayout; a different root
                                        // type throws ClassCastException.
                                        return ItemReciterSuratDownloadBinding(
                                            view as ConstraintLayout,
                                            cancelActionButton,
                                            deleteActionButton,
                                            downloadActionButton,
                                            downloadLoadingIndicator,
                                            downloadProgressIndicator,
                                            downloadedAyatTextView,
                                            suratNameTextView,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
