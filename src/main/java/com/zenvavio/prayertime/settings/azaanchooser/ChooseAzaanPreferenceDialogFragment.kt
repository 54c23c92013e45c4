/*
 * Shows the azaan voices inside a preference dialog, where rows can be selected, previewed and
 * downloaded; on OK it saves the first selected voice and writes its name into the preference
 * summary. onCreate builds the chooser service, and each onBindDialogView clears the adapter,
 * starts a load in lifecycleScope and subscribes to the extracted-azaan bus, whose events trigger
 * a full reload. Reloads rebuild the rows while keeping the on-screen selection and each row's
 * download and preview flags by azaan id. onDialogClosed stops any preview and disposes that
 * binding's subscriptions.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvavio.prayertime.R
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.zenvavio.prayertime.module.notification.entity.Azaan
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

class ChooseAzaanPreferenceDialogFragment : PreferenceDialogFragmentCompat() {
    private var selectedItem: AzaanListItem? = null
    private lateinit var azaanChooserService: AzaanChooserServiceImpl

    private val adapter = GroupieAdapter()

    /**
     * Holds the rows shown in the adapter; it is typed as Item<*>, so every reader filters it to
     * AzaanListItem.
     */
    internal val items: MutableList<Item<*>> =
        ArrayList()
    /**
     * Recreated on each bind, since a disposed CompositeDisposable immediately disposes anything
     * added to it afterwards.
     */
    private var disposables: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Choose azaan dialog created")

        azaanChooserService = AzaanChooserServiceImpl(requireContext())
    }

    public override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        Timber.d("Binding the azaan list")

        // Removes rows from an earlier binding so they are not shown before the new load finishes.
        adapter.clear()

        val rvAzaan: RecyclerView = view.findViewById<RecyclerView>(R.id.azaanRecyclerView)!!
        rvAzaan.adapter = adapter
        rvAzaan.layoutManager = LinearLayoutManager(context)

        disposables = CompositeDisposable()

        lifecycleScope.launch { observeAzaans() }

        disposables!!.add(
            AzaanExtractedBus.observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onPreloadAzaan(this))
        )
    }

    @Suppress("DEPRECATION")
    override fun onDialogClosed(result: Boolean) {
        // The preview is stopped whether or not the dialog closed with OK.
        if (azaanChooserService.mediaPlayer.isPlaying()) {
            azaanChooserService.mediaPlayer.stop()
        }

        // result is true only for the positive button; cancelling leaves the saved voice
        // unchanged.
        if (result) {
            var selected: Azaan? = null
            for (item in items) {
                if (item is AzaanListItem && item.azaan.isSelected) {
                    selected = item.azaan
                    break
                }
            }

            if (selected != null) {
                azaanChooserService
                    .setAsSelectedAzaan(selected)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
                // The summary changes right away, without waiting for the background save to
                // finish.
                preference.summary = selected.name
            }
        }

        disposables?.dispose()
    }

    fun isUpdatingSelection(item: AzaanListItem) {
        // Marks only the given row as selected among the voice rows and redraws them.
        items.filterIsInstance<AzaanListItem>().selectOnly(item)
    }

    fun onDownloadRequested(item: AzaanListItem) {
        val bundle = Bundle()
        bundle.putString("value", item.azaan.name)
        // Logs the download_azan analytics event with the voice name before the download starts.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("download_azan", bundle)

        lifecycleScope.launch {
            downloadAzaan(item)
        }
    }

    /**
     * Loads the voices into the list, one row each, keeping the selection shown on screen and
     * the rows' download and preview state across reloads.
     */
    private suspend fun observeAzaans() {
        try {
            val azaans = azaanChooserService.getAllAzaanSuspend()
            // Without a context the fragment is detached, so the fetched voices are discarded.
            val context = context ?: return
            val existing = items.filterIsInstance<AzaanListItem>().associateBy { it.azaan.id }
            // Read from the rows before the reload; when it is set, each fresh azaan is marked
            // selected only if its id matches, so a choice made on screen survives the reload.
            val selectedId = existing.values.firstOrNull { it.azaan.isSelected }?.azaan?.id
            val rows = azaans.map { azaan ->
                selectedId?.let { azaan.isSelected = azaan.id == it }
                // Declared before assignment so the download lambda can refer to its own row; that
                // lambda only runs after the row exists.
                lateinit var row: AzaanListItem
                row = AzaanListItem(
                    context,
                    azaan,
                    { item -> isUpdatingSelection(item) },
                    { item -> azaanChooserService.playPreview(items.filterIsInstance<AzaanListItem>(), item) },
                    { item -> azaanChooserService.stopPreview(item) },
                    { onDownloadRequested(row) }
                )
                row.also { row ->
                    existing[azaan.id]?.let {
                        row.isDownloading = it.isDownloading
                        row.isPlaying = it.isPlaying
                    }
                }
            }
            // Unlike the standalone dialog, no add-custom row is appended here.
            items.clear()
            items.addAll(rows)
            adapter.update(rows)
        } catch (e: Exception) {
            Timber.e(e, "Loading the azaan list failed")
        }
    }

    /** Reloads the list when a voice has been unpacked. */
    private fun onPreloadAzaan(fragment: ChooseAzaanPreferenceDialogFragment): io.reactivex.functions.Consumer<Azaan> =
        io.reactivex.functions.Consumer { fragment.lifecycleScope.launch { fragment.observeAzaans() } }

    /** Downloads the row's voice from the azaan host, then selects it. */
    private suspend fun downloadAzaan(item: AzaanListItem) {
        // Set and redrawn before the suspending download, so the row shows progress while it runs;
        // the finally block clears the flag even on failure, and selection happens only on
        // success.
        item.isDownloading = true
        item.notifyChanged()
        try {
            azaanChooserService.downloadAzaan(item.azaan)
            isUpdatingSelection(item)
        } catch (e: Exception) {
            Timber.e(e, "Azaan download failed")
        } finally {
            item.isDownloading = false
            item.notifyChanged()
        }
    }

}
