package com.zenvavio.prayertime.settings.azaanchooser

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.settings.SettingsServiceImpl
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChooseAzaanDialogFragment :
    DialogFragment() {
    lateinit var azaanChooserService: AzaanChooserServiceImpl

    @Inject
    lateinit var settings: SettingsServiceImpl

    private var selectedItem: AzaanListItem? = null


    private val adapter = rj.e_2()
    val items: MutableList<AzaanListItem> =
        ArrayList()
    private val disposables: CompositeDisposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because it needs a context. onDestroy reads it, so it must be set before
        // the dialog can be destroyed.
        azaanChooserService = AzaanChooserServiceImpl(requireContext())
    }


    /**
     * Stops any preview that is still playing so it doesn't outlive the dialog, then drops the
     * subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        val player = azaanChooserService
            .mediaPlayer
        if (player.isPlaying()) {
            player.stop()
        }
        disposables.dispose()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_choose_azaan, null)
        val rvAzaan: RecyclerView = content.findViewById(R.id.azaanRecyclerView)
        val loadingView: View = content.findViewById(R.id.azaanProgressIndicator)

        rvAzaan.adapter = adapter
        rvAzaan.layoutManager = LinearLayoutManager(requireContext())


        // The load is tied to the fragment's lifecycle scope, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            observeAzaans(rvAzaan, loadingView)
        }

        disposables.add(((f_2.l.i as pe.b_2).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(onPreloadAzaan(this))))


        val builder = ea.b_2(requireContext(), 0)
        builder.j(R.string.azaan_voice_setting)
        return builder
            .k(content)
            .i(
                android.R.string.ok,
                ChooseAzaanClickListener(this)
            )
            .h(android.R.string.cancel, null)
            .create()
    }

    private suspend fun loadAzaanList() {
        try {
            val success = azaanChooserService.getAllAzaanSuspend()
            // If the fragment was detached while the list was loading, the result is dropped.
            val context = context ?: return
            // Keyed by azaan id so row state carries over when the list is reloaded.
            val existingByAzaan: Map<Int?, AzaanListItem> =
                items.associateBy { it.azaan.id }
            // Read from the current rows before they are replaced. On the first load this is null,
            // and the fetched isSelected values are kept as they are.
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
                    onDownloadCallback(this@ChooseAzaanDialogFragment)
                )

                // For example, with selectedId 3, only the azaan with id 3 stays selected.
                selectedId?.let { azaan.isSelected = azaan.id == it }

                val old = existingByAzaan[azaan.id]
                if (old != null) {
                    // Keeps a running download or preview shown on the rebuilt row.
                    item.isDownloading = old.isDownloading
                    item.isPlaying = old.isPlaying

                    // Points selectedItem at the new instance instead of the row being discarded.
                    if (old == selectedItem) {
                        selectedItem = item
                    }
                }


                newItems.add(item)
            }

            // Rows are swapped only after the whole list is built, so a click never sees a partial
            // list.
            items.clear()
            items.addAll(newItems)

            // The custom entry is shown but is not in items, so it is never taken as the
            // selection.
            adapter.h(
                newItems + CustomAzaanItem(context, loadAzaanListCallback(this))
            )
        } catch (e: Exception) {
            // A failure while fetching leaves items and the adapter as they were.
            a9.e0_2.q()
        }
    }
}
