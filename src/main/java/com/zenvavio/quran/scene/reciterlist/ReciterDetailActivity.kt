/*
 * Shows one reciter's surah download list with a progress summary, and drives bulk download,
 * cancel and delete-all from the toolbar. onCreate reads the reciter id from the intent, builds
 * the list, subscribes to the view model's LiveData streams and only then asks it to load that
 * reciter. The observers update four fields (menuState, busy, loading, bulkDownloadActive) and
 * call invalidateOptionsMenu, so onPrepareOptionsMenu recomputes which menu items are visible and
 * enabled. Bulk download is enqueued straight to WorkManager from the menu, while cancel and
 * delete go through the view model.
 */
package com.zenvavio.quran.scene.reciterlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.lifecycle.ViewModelProvider
import com.xwray.groupie.GroupieAdapter
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ActivityReciterDetailBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReciterDetailActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    lateinit var viewBinding: ActivityReciterDetailBinding
    private val viewModel: ReciterDetailViewModel by viewModels()
    private val adapter = GroupieAdapter()

    // The view model comes from the graph's view model component (ViewModelComponent).
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory with Hilt's activity factory, so `by viewModels()` resolves
     * ReciterDetailViewModel through Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Last summary received; while null, download-all and delete-all stay hidden.
     */
    private var menuState: ReciterDownloadSummary? = null
    /**
     * While true, download-all and delete-all are shown but disabled.
     */
    private var busy = false
    /**
     * When true, shows the toolbar loading item and hides download-all and delete-all.
     */
    private var loading = false
    /**
     * Controls the cancel item; set early by onRequestDownload and then overwritten by
     * isBulkDownloading.
     */
    private var bulkDownloadActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // -1 marks a missing extra; returning before inflation means no observers are registered
        // and viewBinding is never touched.
        val id = intent.getIntExtra(EXTRA_RECITER_ID, -1)
        if (id == -1) {
            finish()
            return
        }

        viewBinding = ActivityReciterDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.reciter_details)

        viewBinding.suratRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBinding.suratRecyclerView.adapter = adapter
        // With no animator, the frequent adapter.update calls rebind rows without change
        // animations.
        viewBinding.suratRecyclerView.itemAnimator = null
        viewBinding.downloadSummaryTextView.contentDescription = getString(R.string.download_summary)

        // Apply window insets to the coordinator layout
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { _, insets -> insets }

        viewModel.downloadRequests.observe(this, ::onRequestDownload)
        viewModel.downloadProgress.observe(this, ::onUpdateDownloadProgressSummary)
        // Each status list is mapped to fresh items and adapter.update diffs them against the
        // current rows.
        viewModel.suratDownloadStatuses.observe(this) { statuses ->
            val items = statuses.map { status ->
                SuratDownloadItem(
                    status,
                    viewModel::onSuratDownloadCanceled,
                    viewModel,
                    viewModel::onSuratDeleteClicked,
                )
            }
            adapter.update(items)
        }
        viewModel.isBulkDownloading.observe(this, ::onBulkDownloadingChanged)
        viewModel.isDownloadingLive.observe(this, ::onLiveProgressChanged)
        viewModel.isCancelling.observe(this, ::onCancellingChanged)
        viewModel.events.observe(this, ::handleUiEvent)

        // Runs after every observer is registered, so the values that loading produces reach them.
        viewModel.loadData(id)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_reciter_detail, menu)
        // The cancel item uses a custom action view; taps on its ImageButton do not reach
        // onOptionsItemSelected, so the button is wired to the view model here.
        val cancelItem = menu.findItem(R.id.action_cancel_bulk_download)
        val actionView = cancelItem.actionView
        val cancelIcon = actionView?.findViewById<ImageButton>(R.id.cancelBulkDownloadButton)
        cancelIcon?.setOnClickListener {
            viewModel.onCancelBulkDownload()
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_download_all -> {
                // Until the reciter has loaded, the tap is consumed without doing anything.
                val reciter = viewModel.reciter ?: return true
                val context = viewModel.context
                val reciterId = reciter.id
                val inputData = Data.Builder()
                    .putInt(MurotalBulkDownloadWorker.RECITER_ID, reciterId)
                    .putBoolean(MurotalBulkDownloadWorker.BULK_MODE, true)
                    .build()
                // REPLACE tells WorkManager to cancel any existing work under the same unique name
                // and start this request instead.
                MurotalBulkDownloadWorker.enqueue(context, reciterId, inputData, ExistingWorkPolicy.REPLACE)
                true
            }
            R.id.action_delete_all -> {
                // Nothing is deleted until the positive button is pressed; the negative button
                // only dismisses the dialog.
                MaterialAlertDialogBuilder(this).setTitle(R.string.confirmation)
                    .setMessage(R.string.delete_all_audio_confirmation_message)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        viewModel.deleteAllAudio(this)
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
                true
            }
            R.id.action_cancel_bulk_download -> {
                viewModel.onCancelBulkDownload()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onCancellingChanged(isCancelling: Boolean) {
        invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The local copy lets the null checks below smart-cast, which a mutable property does not
        // allow.
        val menuState = menuState
        menu.findItem(R.id.action_toolbar_loading).setVisible(loading)
        menu.findItem(R.id.action_cancel_bulk_download).apply {
            setVisible(bulkDownloadActive)
            setEnabled(bulkDownloadActive)
        }
        menu.findItem(R.id.action_download_all).apply {
            // Example: loading false, a summary with showDownloadAction true and busy true leaves
            // the item visible but disabled.
            setVisible(!loading && menuState != null && menuState.showDownloadAction)
            setEnabled(!busy)
        }
        menu.findItem(R.id.action_delete_all).apply {
            setVisible(!loading && menuState != null && menuState.showDeleteAction)
            setEnabled(!busy)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The argument is ignored; marking busy and showing cancel right away covers the gap before
     * the worker reports its state.
     */
    private fun onRequestDownload(pair: Any) {
        busy = true
        bulkDownloadActive = true
        invalidateOptionsMenu()
    }

    private fun onUpdateDownloadProgressSummary(summary: ReciterDownloadSummary) {
        val finishedDownloads = summary.downloadedAyatCount
        val hasPendingDownloads = summary.totalAyatCount > 0 && finishedDownloads < summary.totalAyatCount
        // Busy only while a bulk download runs and some ayat remain. For example, 6236 of 6236
        // finished clears busy even if the bulk flag lingers.
        busy = hasPendingDownloads && bulkDownloadActive

        // Guards against 0 * 100.0 / 0, which would give NaN. Example: 3118 of 6236 downloaded
        // gives 50.
        val percentage = if (summary.totalAyatCount == 0) 0 else (finishedDownloads * 100L / summary.totalAyatCount).toInt()
        // The percentage multiplies by 100L, so the product is a Long and cannot overflow Int
        // before the division.
        viewBinding.downloadSummaryProgressIndicator.setProgressCompat(percentage, true)
        viewBinding.downloadSummaryTextView.text =
            "$finishedDownloads/${summary.totalAyatCount} ${getString(R.string.downloaded)}"

        // Stored so onPrepareOptionsMenu can read showDownloadAction and showDeleteAction.
        menuState = summary
        invalidateOptionsMenu()
    }

    private fun onLiveProgressChanged(isDownloading: Boolean) {
        invalidateOptionsMenu()
    }

    /**
     * The worker's state replaces the flag set in onRequestDownload; false hides cancel and clears
     * busy on the next summary.
     */
    private fun onBulkDownloadingChanged(isDownloading: Boolean) {
        bulkDownloadActive = isDownloading
        invalidateOptionsMenu()
    }

    /**
     * Each event string is shown as a short toast.
     */
    private fun handleUiEvent(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Read with getIntExtra in onCreate, so callers must put an Int under this key.
         */
        const val EXTRA_RECITER_ID = "EXTRA_RECITER_ID"
    }

}
