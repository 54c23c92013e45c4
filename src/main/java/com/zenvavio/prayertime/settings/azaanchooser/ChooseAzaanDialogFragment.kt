/*
 * Shows a dialog that lists the azaan voices as rows the user can select, preview, download or
 * extend with a custom azaan; the OK button hands off to ChooseAzaanClickListener, which reads the
 * public items and azaanChooserService. onCreate must build the chooser service and settings
 * before onCreateDialog runs, because its coroutine first refreshes the azaan data through
 * settings and then builds the rows. Selection and download flags live only on the in-memory rows,
 * and each reload rebuilds the rows while carrying that state over by azaan id. Preview playback
 * and the extracted-azaan bus subscription are ended in onDestroy.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.api.ApiManager
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.zenvavio.prayertime.settings.SettingsServiceImpl
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class ChooseAzaanDialogFragment :
    DialogFragment() {
    /**
     * Not injected; it is assigned in onCreate, so any access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var azaanChooserService: AzaanChooserServiceImpl

    @Inject
    lateinit var settings: SettingsServiceImpl

    /**
     * The row last tapped for selection; a reload swaps it for the new row with the same azaan id.
     */
    private var selectedItem: AzaanListItem? = null


    private val adapter = GroupieAdapter()
    /**
     * Holds only the azaan rows and never the trailing add-custom row, so selection scans and the
     * OK handler see voices alone.
     */
    val items: MutableList<AzaanListItem> =
        ArrayList()
    /**
     * Collects the bus subscription made in onCreateDialog; it is disposed once, in onDestroy.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        azaanChooserService = AzaanChooserServiceImpl(requireContext())
        // The @Inject field: the graph has no binding for it, so it is built here over the app
        // backend's azaan list call (the azaan table is the shared one).
        settings = SettingsServiceImpl(requireContext(), ApiManager.azaanApiService)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops a preview that is still playing before the subscriptions are released.
        val player = azaanChooserService
            .mediaPlayer
        if (player.isPlaying()) {
            player.stop()
        }
        disposables.dispose()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_choose_azaan, null)
        // The !! lookups throw if the layout lacks either view; the layout is inflated with no
        // parent because the alert dialog supplies the container.
        val rvAzaan: RecyclerView = content.findViewById<RecyclerView>(R.id.azaanRecyclerView)!!
        val loadingView: View = content.findViewById<View>(R.id.azaanProgressIndicator)!!

        rvAzaan.adapter = adapter
        rvAzaan.layoutManager = LinearLayoutManager(requireContext())


        // Loading runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            observeAzaans(rvAzaan, loadingView)
        }

        // Bus events are delivered on the main thread, where rows are changed; the subscription is
        // kept in disposables for onDestroy.
        disposables.add((AzaanExtractedBus.observable.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(onPreloadAzaan(this))))


        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.azaan_voice_setting)
        // Only OK persists the choice, through ChooseAzaanClickListener; cancel just dismisses,
        // leaving the in-memory selection unsaved.
        return builder
            .setView(content)
            .setPositiveButton(
                android.R.string.ok,
                ChooseAzaanClickListener(this)
            )
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private suspend fun loadAzaanList() {
        try {
            val success = azaanChooserService.getAllAzaanSuspend()
            // A detached fragment has no context, so the fetched list is dropped and the rows stay
            // as they were.
            val context = context ?: return
            val existingByAzaan: Map<Int?, AzaanListItem> =
                items.associateBy { it.azaan.id }
            // Taken from the rows before the reload, so a selection made on screen survives it.
            var selectedId =
                items
                    .firstOrNull { it.azaan.isSelected }
                    ?.azaan
                    ?.id

            val newItems: MutableList<AzaanListItem> =
                ArrayList()

            for (azaan in success) {
                val item = AzaanListItem(
                    context,
                    azaan,
                    onSelectCallback(this@ChooseAzaanDialogFragment),
                    onPlayCallback(this@ChooseAzaanDialogFragment),
                    onStopCallback(this@ChooseAzaanDialogFragment),
                    onDownloadCallback(this@ChooseAzaanDialogFragment, azaan)
                )

                // When a row was selected, only the fresh azaan with that id stays selected,
                // overriding the service's flags; for example, selected id 3 with fetched ids 1, 3
                // and 5 leaves only 3 selected. With nothing selected, the service's flags are
                // kept.
                selectedId?.let { azaan.isSelected = azaan.id == it }

                // Carries over the download and preview state from the old row with the same id,
                // and moves selectedItem onto the new row.
                val old = existingByAzaan[azaan.id]
                if (old != null) {
                    item.isDownloading = old.isDownloading
                    item.isPlaying = old.isPlaying

                    if (old == selectedItem) {
                        selectedItem = item
                    }
                }


                newItems.add(item)
            }

            items.clear()
            items.addAll(newItems)

            // The add-custom row is appended only in the adapter, after the voices.
            adapter.update(
                newItems + AddCustomAzaanItem(context, loadAzaanListCallback(this))
            )
        } catch (e: Exception) {
            // On failure, items and the adapter keep their previous rows.
            Timber.e(e, "Loading the azaan list failed")
        }
    }

    /** Stores the azaan host's voices, then loads the list, with the progress indicator shown until the rows are in. */
    private suspend fun observeAzaans(rvAzaan: RecyclerView, loadingView: View) {
        loadingView.visibility = View.VISIBLE
        // Runs before the list is read, so the rows come from the refreshed data.
        settings.fetchAndUpdateAzaanData()
        loadAzaanList()
        // loadAzaanList catches its own exceptions, so the indicator is hidden even when loading
        // fails.
        loadingView.visibility = View.GONE
        rvAzaan.visibility = View.VISIBLE
    }

    /** A voice unpacked by the chooser service: its row stops showing the download. */
    private fun onPreloadAzaan(fragment: ChooseAzaanDialogFragment): Consumer<Azaan> =
        Consumer { azaan -> AzaanSelectionCallback(fragment, 0).invoke(azaan) }

    /** Exactly the tapped voice is selected; every row is redrawn. */
    private fun onSelectCallback(fragment: ChooseAzaanDialogFragment): (AzaanListItem) -> Unit = { item ->
        fragment.selectedItem = item
        fragment.items.selectOnly(item)
    }

    private fun onPlayCallback(fragment: ChooseAzaanDialogFragment): (AzaanListItem) -> Unit =
        { item -> fragment.azaanChooserService.playPreview(fragment.items, item) }

    private fun onStopCallback(fragment: ChooseAzaanDialogFragment): (AzaanListItem) -> Unit =
        { item -> fragment.azaanChooserService.stopPreview(item) }

    /** The add-custom-azaan row: opens the add sheet; the list loads again once an azaan is added. */
    private fun loadAzaanListCallback(fragment: ChooseAzaanDialogFragment): () -> Unit = {
        val sheet = AddCustomAzaanBottomSheetFragment()
        sheet.onAzaanSelected = { fragment.lifecycleScope.launch { fragment.loadAzaanList() } }
        sheet.show(fragment.childFragmentManager, "add_custom_azaan")
    }

    /** Downloads the voice from the azaan host, then selects its row. */
    private fun onDownloadCallback(fragment: ChooseAzaanDialogFragment, azaan: Azaan): () -> Unit = {
        fragment.lifecycleScope.launch {
            // Looks up the row by azaan id at click time, because a reload may have replaced the
            // row this callback was built with; with no match the download still runs, but no row
            // is marked or selected.
            val item = fragment.items.firstOrNull { it.azaan.id == azaan.id }
            item?.isDownloading = true
            item?.notifyChanged()
            try {
                fragment.azaanChooserService.downloadAzaan(azaan)
                // Selection follows only a successful download; the finally block clears the
                // progress state either way, including when the coroutine is cancelled.
                item?.let { onSelectCallback(fragment).invoke(it) }
            } catch (e: Exception) {
                Timber.e(e, "Azaan download failed")
            } finally {
                item?.isDownloading = false
                item?.notifyChanged()
            }
        }
    }
}
