/*
 * Searches ayat and publishes the outcome through LiveData for the search screen. On creation it
 * begins preparing the search index for the translation language. Each search call cancels the
 * previous job, so only the newest keyword's results get posted.
 */
package com.zenvavio.quran.scene.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import app.settings.SettingsReader
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.quran.Ayat
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val repository: AyatRepositoryImpl,
    private val preferences: SettingsReader
) : ViewModel() {

    var query = ""

    val results = MutableLiveData<List<Ayat>>()
    val error = MutableLiveData<Int>()
    val isLoading = MutableLiveData<Boolean>()


    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            repository.prepareSearchIndex(preferences.translationLang)
        }
    }

    fun search(keyword: String) {

        // a new keyword replaces any search that is still running
        searchJob?.cancel()

        searchJob = viewModelScope.launch {

            // A blank or whitespace-only keyword clears the results without querying the
            // repository, and query keeps its old value.
            if (keyword.trim().isEmpty()) {
                results.value = emptyList()
                isLoading.value = false
                return@launch
            }

            val lang = preferences.translationLang
            val arabicType = preferences.arabicScriptType

            Timber.d("search %s", keyword)

            // search
            val resultList = repository.searchAyat(keyword, arabicType, lang, TransliterationType.KEMENAG)

            Timber.d("found %d", resultList.size)

            // The delay is a cancellation point. If a newer keyword cancels this job here, none of
            // the values below are set.
            delay(50)

            query = keyword
            results.value = resultList
            error.value = resultList.size
            isLoading.value = true
        }
    }
}
