package com.zenvavio.prayertime.settings.azaanchooser

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.Azaan
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class ChooseAzaanPreferenceDialogFragment : u4.p_2() {
    private var selectedItem: AzaanListItem? = null
    private lateinit var azaanChooserService: AzaanChooserServiceImpl

    private val adapter = rj.e_2()

    private val items: MutableList<rj.h_2> =
        ArrayList()
    private var disposables: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        a9.e0_2.l()

        azaanChooserService = AzaanChooserServiceImpl(requireContext())
    }

    /**
     * Runs each time the dialog view is bound. A fresh CompositeDisposable is needed because
     * closing the dialog disposes the previous one.
     */
    public override fun r(view: View) {
        a9.e0_2.l()

        adapter.c()

        val rvAzaan: RecyclerView = view.findViewById(R.id.azaanRecyclerView)
        rvAzaan.adapter = adapter
        rvAzaan.layoutManager = LinearLayoutManager(context)

        disposables = CompositeDisposable()

        lifecycleScope.launch { observeAzaans() }

        disposables!!.add(
            (f_2.l.i as pe.b_2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onPreloadAzaan(this))
        )
    }

    @Suppress("DEPRECATION")
    override fun t(result: Boolean) {
        // A playing preview is stopped however the dialog is closed.
        if (azaanChooserService.mediaPlayer.isPlaying()) {
            azaanChooserService.mediaPlayer.stop()
        }

        if (result) {
            var selected: Azaan? = null
            for (item in items) {
                // Entries that are not AzaanListItem are skipped, and the first selected entry
                // wins.
                if (item is AzaanListItem && item.azaan.isSelected) {
                    selected = item.azaan
                    break
                }
            }

            if (selected != null) {
                azaanChooserService
                    .repository
                    .updateSelection(selected)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
                // Called right away, without waiting for the update to complete.
                q().x(selected.name)
            }
        }

        // Null-safe because disposables is only created once the view has been bound.
        disposables?.dispose()
    }

    fun isUpdatingSelection(item: AzaanListItem) {
        for (genericItem in this.items) {
            if (genericItem is AzaanListItem) {
                // Exactly the rows with a matching id end up selected, and every row is redrawn.
                genericItem.azaan.isSelected = genericItem.azaan.id == item.azaan.id

                genericItem.notifyChanged()
            }
        }
    }

    fun onDownloadRequested(item: AzaanListItem) {
        val bundle = Bundle()
        bundle.putString("value", item.azaan.name)
        // The azaan name is logged before the download starts.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("download_azan", bundle)

        // The download runs in the lifecycle scope and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            downloadAzaan(item)
        }
    }
}
