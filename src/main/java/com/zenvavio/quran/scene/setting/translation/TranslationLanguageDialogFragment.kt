/*
 * Shows a dialog listing translations for choosing the primary translation or, when the argument
 * flag is set, the second one. On creation it inflates the list and launches loadTranslations.
 * That merges the resource arrays with the downloaded ids from the DAO and fills the shared
 * adapter. Selecting a row writes the choice to settings and dismisses the dialog. A download
 * click opens a confirmation whose listener gets this fragment and the item, and startDownloadTask
 * then calls the download service and patches the matching row by id.
 */
package com.zenvavio.quran.scene.setting.translation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.service.impl.TranslationDownloadServiceImpl
import translation.DownloadedTranslationDao
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.settings.SettingsReader
import javax.inject.Inject
import timber.log.Timber

class TranslationLanguageDialogFragment : TranslationBaseDialogFragment() {
    private lateinit var translationRecyclerView: RecyclerView
    private lateinit var loadingIndicator: CircularProgressIndicator
    /**
     * Built at field initialisation. Its callbacks call back into this fragment's select and
     * download methods.
     */
    val adapter: TranslationLanguageAdapter = TranslationLanguageAdapter(
        onItemSelected = { selectTranslation(it) },
        onItemDownload = { downloadTranslation(it) }
    )

    @Inject
    lateinit var settingsRepository: SettingsReader

    @Inject
    lateinit var downloadedTranslationDao: DownloadedTranslationDao

    @Inject
    lateinit var translationDownloadService: TranslationDownloadServiceImpl

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_translation_language_picker, null)
        translationRecyclerView = content.findViewById<RecyclerView>(R.id.translationRecyclerView)!!
        loadingIndicator = content.findViewById<CircularProgressIndicator>(R.id.loadingIndicator)!!
        translationRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        translationRecyclerView.adapter = adapter
        // Runs in lifecycleScope, so loading is cancelled if the fragment is destroyed.
        lifecycleScope.launch { loadTranslations() }

        return MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(
                if (isSecondTranslation()) R.string.second_translation else R.string.translation_language_dialog_title
            )
            setView(content)
            setNegativeButton(R.string.close, null)
        }.create()
    }

    private suspend fun loadTranslations() {
        try {
            // A set gives quick contains checks while building each item.
            val downloadedTranslationIds = downloadedTranslationDao.getDownloadedTranslationIds().toSet()
            val items = buildTranslationItems(downloadedTranslationIds)
            val selectedCode = if (isSecondTranslation()) {
                // With no second translation stored, the empty code selects the "None" row.
                settingsRepository.getSecondTranslationLang()?.code ?: ""
            } else {
                settingsRepository.getTranslationLang().code
            }
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.selectedCode = selectedCode
            // The whole list is replaced, so a full refresh is used.
            adapter.notifyDataSetChanged()
            translationRecyclerView.isVisible = true
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Timber.e(error)
            Toast.makeText(
                requireContext(),
                R.string.translation_download_failed,
                Toast.LENGTH_SHORT,
            ).show()
            dismiss()
        } finally {
            // Runs on success, failure and cancellation alike, so the spinner never stays up.
            loadingIndicator.isVisible = false
        }
    }

    /**
     * The four string arrays are parallel: index i of each describes the same translation.
     */
    private fun buildTranslationItems(downloadedTranslationIds: Set<String>): List<TranslationLanguageItem> {
        val resources = resources
        val ids = resources.getStringArray(R.array.translations)
        val descriptions = resources.getStringArray(R.array.translation_descriptions)
        val authors = resources.getStringArray(R.array.translation_authors)
        val downloadable = resources.getStringArray(R.array.translation_downloadable_status)
        
        // Validate all resource arrays have the same length
        val arrayLengths = listOf(ids.size, descriptions.size, authors.size, downloadable.size)
        // For example, sizes 10, 10, 9, 10 give two distinct values and throw. loadTranslations
        // then shows the failure toast and dismisses.
        if (arrayLengths.distinct().size != 1) {
            throw IllegalArgumentException("Translation resource arrays must have matching sizes")
        }
        
        // Any status other than "true" or "false" throws and takes the same failure path.
        val items = ids.indices.map { index ->
            val isDownloadable = when (downloadable[index]) {
                "true" -> true
                "false" -> false
                else -> throw IllegalStateException("Translation downloadable status must be true or false")
            }
            // A non-downloadable translation ships with the app, so it is always available. A
            // downloadable one is available only once its id is in the downloaded set.
            val downloadedOrBundled = !isDownloadable || downloadedTranslationIds.contains(ids[index])
            TranslationLanguageItem(
                translationId = ids[index],
                languageName = descriptions[index],
                authorName = authors[index],
                isBundled = !isDownloadable,
                isAvailable = downloadedOrBundled,
                isDownloading = false,
            )
        }
        // The second-translation picker gets a leading "None" row with an empty id. It is marked
        // bundled and available, so it shows no download action.
        return if (isSecondTranslation()) {
            listOf(
                TranslationLanguageItem(
                    translationId = "",
                    languageName = getString(R.string.none),
                    authorName = "",
                    isBundled = true,
                    isAvailable = true,
                    isDownloading = false,
                )
            ) + items
        } else {
            items
        }
    }

    private fun isSecondTranslation(): Boolean {
        // Missing arguments read as false, which means primary-translation mode.
        return arguments?.getBoolean(ARG_SECOND_TRANSLATION) == true
    }

    private fun selectTranslation(item: TranslationLanguageItem) {
        if (isSecondTranslation()) {
            // An empty id, the "None" row, yields null and removes the stored second translation.
            val lang = item.translationId
                .takeIf { it.isNotEmpty() }
                ?.let { TranslationLang.parse(it) }
            val settings = settingsRepository
            val context = settings.context
            // The first apply is Kotlin's scope function on the editor. The trailing apply() saves
            // the edit asynchronously.
            settings.prefs.edit().apply {
                if (lang == null) {
                    remove(context.getString(R.string.second_translation_lang_pref_key))
                } else {
                    putString(
                        context.getString(R.string.second_translation_lang_pref_key),
                        lang.code,
                    )
                }
            }.apply()
        } else {
            val lang = TranslationLang.parse(item.translationId)
            settingsRepository.setTranslationLang(lang)
            // Choosing a primary translation also clears any pending suggestion.
            settingsRepository.setSuggestedTranslationLang(null)
        }
        dismiss()
    }

    private fun downloadTranslation(item: TranslationLanguageItem) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.translation_download_confirmation_title)
            setMessage(
                getString(
                    R.string.translation_download_confirmation_message,
                    item.languageName,
                    item.authorName,
                )
            )
            setNegativeButton(android.R.string.cancel, null)
            setPositiveButton(
                R.string.download,
                TranslationDownloadConfirmListener(this@TranslationLanguageDialogFragment, item)
            )
        }.create().show()
    }

    /**
     * Called from the confirmation listener. After the service returns, the row is found again by
     * id, and a missing row (index -1) is skipped.
     */
    suspend fun startDownloadTask(item: TranslationLanguageItem) {
        try {
            translationDownloadService.downloadAndRestore(item.translationId)
            val index = indexOfTranslation(item.translationId)
            if (index >= 0) {
                // copy keeps the other fields. Setting isAvailable true makes the adapter hide the
                // download action and undim the row.
                adapter.items[index] = adapter.items[index].copy(
                    isDownloading = false,
                    isAvailable = true,
                )
                adapter.notifyItemChanged(index)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Timber.e(error)
            val index = indexOfTranslation(item.translationId)
            if (index >= 0) {
                // On failure only the downloading flag is cleared. The row stays unavailable, so
                // the download button shows again.
                adapter.items[index] = adapter.items[index].copy(isDownloading = false)
                adapter.notifyItemChanged(index)
            }
            Toast.makeText(
                requireContext(),
                R.string.translation_download_failed,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun indexOfTranslation(translationId: String): Int {
        // Takes the first row whose id matches and returns -1 when none does.
        return adapter.items.indexOfFirst { it.translationId == translationId }
    }

    private companion object Companion {
        const val ARG_SECOND_TRANSLATION = "second_translation"
    }
}
