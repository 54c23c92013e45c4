/*
 * A settings preference whose dialog lists the azaans from AzaanChooserService and lets the user
 * preview, download and pick one. onBindDialogView fills a FastItemAdapter from the service and
 * listens on AzaanExtractedBus to clear an item's downloading flag. The row callbacks change the
 * selected and playing state kept in that adapter. A positive close saves the selected azaan and
 * shows its name as the summary, and onDismiss disposes the subscriptions and stops playback.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.preference.DialogPreference
import androidx.recyclerview.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.domain.model.Azaan
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.dialog_choose_azaan.view.*

import timber.log.Timber

class ChooseAzaanDialogPreference : DialogPreference {

    val fastAdapter: FastItemAdapter<AzaanItem> = FastItemAdapter()

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        Timber.d("onBindDialogView")
        // The adapter is a field kept across openings, so without clearing it every bind would
        // append the full list again.
        fastAdapter.clear()
        view.azaanRecyclerView.adapter = fastAdapter
        view.azaanRecyclerView.layoutManager = LinearLayoutManager(context)

        // A new composite is made on each bind because onDismiss disposes the old one, and a
        // disposed CompositeDisposable immediately disposes anything added to it.
        compositeDisposable = CompositeDisposable()
        azaanChooserService.getAllAzaan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{ it: Azaan ->
                    fastAdapter.add(AzaanItem(
                            context,
                            it,
                            this::onAzaanItemSelected,
                            this::onDownloadRequested,
                            this::onAzaanPlayClicked,
                            this::onStopAzaan))
                }
                .addTo(compositeDisposable!!)

        // Only the first row whose azaan id matches is updated and redrawn; return@subscribe ends
        // the scan there.
        AzaanExtractedBus.observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it: Azaan ->
                    fastAdapter.adapterItems.forEachIndexed { index, azaanItem: AzaanItem ->
                        if (azaanItem.azaan.id == it.id) {
                            Timber.d("Azaan item extracted ${it.name}")
                            azaanItem.downloading = false
                            fastAdapter.notifyAdapterItemChanged(index)
                            return@subscribe
                        }
                    }
                }
                .addTo(compositeDisposable!!)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            // The choice is read from the Azaan model's selected flag set by onAzaanItemSelected;
            // if no item is selected, nothing is saved and the summary stays as it was.
            val selectedItem: AzaanItem? = fastAdapter.adapterItems.find { it.azaan.selected }
            selectedItem?.azaan?.let {
                // This save runs on the io scheduler and is not added to compositeDisposable, so
                // dismissing the dialog does not cancel it.
                azaanChooserService.setAsSelectedAzaan(it)
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                summary = selectedItem.azaan.name
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        compositeDisposable?.dispose()
        azaanChooserService.stopAzaan()
    }

    var playingAzaanItem: AzaanItem? = null
    /**
     * Starts playback, then clears the playing flag on the item played before and redraws that
     * row, remembering this item for the next click.
     */
    private fun onAzaanPlayClicked(azaanItem: AzaanItem) {
        azaanChooserService.playAzaan(azaanItem.azaan)
        playingAzaanItem?.let {
            it.playing = false
            fastAdapter.notifyAdapterItemChanged(fastAdapter.getAdapterPosition(it))
        }
        playingAzaanItem = azaanItem
    }

    private fun onStopAzaan() {
        azaanChooserService.stopAzaan()
    }

    private fun onDownloadRequested(azaanItem: AzaanItem) {
        // Logs a download_azan event carrying the azaan name before the service starts the
        // download.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val eventBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.VALUE, azaanItem.azaan.name)
        }
        firebaseAnalytics.logEvent("download_azan", eventBundle)

        azaanChooserService.downloadAzaan(azaanItem.azaan)
    }

    private fun onAzaanItemSelected(selectedAzaanItem: AzaanItem) {
        // Single choice: every item's flag is rewritten, true only where the id matches, then all
        // rows are redrawn.
        fastAdapter.adapterItems.forEach {
            it.azaan.selected = it.azaan.id == selectedAzaanItem.azaan.id
        }
        fastAdapter.notifyAdapterDataSetChanged()
    }

    fun init() {
        dialogLayoutResource = R.layout.dialog_choose_azaan
    }

    val azaanChooserService: AzaanChooserService = AzaanChooserServiceImpl(context)
    /**
     * Stays null until the first bind, which is why onDismiss uses a safe call.
     */
    var compositeDisposable: CompositeDisposable? = null

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }
}
