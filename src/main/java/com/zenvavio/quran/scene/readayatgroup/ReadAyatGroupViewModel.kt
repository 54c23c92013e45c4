package com.zenvavio.quran.scene.readayatgroup

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl
import com.zenvavio.quran.module.rennevex.service.impl.RennevexService
import com.zenvavio.quran.scene.readsurat.ReadSuratDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import quran.recitation.Reciter
import adapter.AdapterItem
import logging.Logger
import suratheader.SuratHeaderItem
import ayatgroup.AyatGroupItem
import download.DownloadAudioService
import model.Ayat
import model.Juz
import model.Surat
import kotlin.math.max
import kotlin.math.min

class ReadAyatGroupViewModel(
  private val context: Context,
  private val ayatRepository: QuranRepositoryImpl,
  private val ayatGroupSettings: ReadAyatGroupSettings,
  private val rennevexService: RennevexService,
  private val suratDataSource: ReadSuratDataSource
) : ViewModel() {

  private var selectedAyat: Ayat? = null

  // The Surat or Juz being read
  var ayatGroup: Any? = null

  val suratListLiveData = MutableLiveData<List<Surat>>()
  val reciterLiveData = MutableLiveData<Reciter>()
  private val isLoadingLiveData = MutableLiveData<Boolean>()
  private val downloadingLiveData = MutableLiveData<Boolean>()
  private val downloadMessageLiveData = MutableLiveData<String>()
  val clearItemsLiveData = MutableLiveData<Unit>()
  val ayatListLiveData = MutableLiveData<MutableList<AdapterItem>>()
  var scrollTarget: ContinuousAyatScrollTarget? = null

  private var dataJob: Job? = null

  private var minPage = 0
  private var maxPage = 0
  private var totalPages = 0
  private var isRennevexActive = false
  private var downloadProgressHolder: Pair<Int, Int>? = null

  fun loadContinuousAyatData(clearExisting: Boolean) {
    viewModelScope.launch {
      try {
        if (clearExisting) {
          clearItemsLiveData.value = Unit
        }

        // The selected ayat is resolved only once. Later calls reuse it until it is cleared.
        if (selectedAyat == null) {
          if (ayatGroup is Surat) {
            selectedAyat = ayatRepository.getAyatsForSurat(
              (ayatGroup as Surat).id,
              1,
              ayatGroupSettings.getArabicType(),
              ayatGroupSettings.getTranslationLang()
            )
          } else if (ayatGroup is Juz) {
            selectedAyat = ayatRepository.getFirstAyatForJuz(
              ayatGroup as Juz,
              ayatGroupSettings.getArabicType(),
              ayatGroupSettings.getTranslationLang(),
              TransliterationType.KEMENAG
            )
          }
        }

        val currentPage = selectedAyat?.page
        // With no page known, nothing is loaded and the current list stays as it is.
        if (currentPage == null) {
          Logger.w()
          return@launch
        }
        Logger.d()

        // Loads one page before and three after the current one, clamped to 1..totalPages. For
        // example, page 10 with totalPages 20 gives pages 9..13.
        minPage = max(1, currentPage - 1)
        maxPage = min(totalPages, currentPage + 3)
        val items: MutableList<AdapterItem> = ArrayList()
        var indexToScroll = -1
        var currentIndex = 0
        val currentSuratAyat = selectedAyat

        for (i in minPage..maxPage) {
          val ayaats = createItemsForPage(i)
          // Once a page has produced a scroll index, later pages are not searched.
          if (indexToScroll == -1 && currentSuratAyat != null) {
            ayaats.forEachIndexed { j, item ->
              if (currentSuratAyat.type == 1 && item is SuratHeaderItem &&
                item.surat.number == currentSuratAyat.surat.number
              ) {
                // The index counts every item from earlier pages plus this item's position within
                // its page.
                indexToScroll = currentIndex + j
              } else if (currentSuratAyat.type != 1 && item is AyatGroupItem &&
                item.ayahs.any { it.ayahNumber == currentSuratAyat.ayahNumber }
              ) {
                indexToScroll = currentIndex + j
              }
            }
          }
          currentIndex += ayaats.size
          items.addAll(ayaats)
        }

        ayatListLiveData.value = items
        if (indexToScroll != -1) {
          Logger.d()
          scrollTarget = ContinuousAyatScrollTarget(
            indexToScroll,
            if (currentSuratAyat != null && currentSuratAyat.type != 1) {
              currentSuratAyat.ayahNumber
            } else null
          )
        }
      } catch (e: Exception) {
        // Any failure is logged and the last published list stays in place.
        Logger.e()
      }
    }
  }

  private suspend fun createItemsForPage(pageNum: Int): List<AdapterItem> {
    val items: MutableList<AdapterItem> = ArrayList()
    val ayaats = ayatRepository.getAyatsForPage(pageNum, ayatGroupSettings.getArabicType())
    ayaats.forEach { ayat -> items.add(AyatGroupItem(ayat)) }
    return items
  }

  fun loadCurrentReciter() {
    viewModelScope.launch {
      reciterLiveData.postValue(rennevexService.getReciter())
    }
  }

  fun loadAyatGroupList() {
    viewModelScope.launch {
      suratListLiveData.postValue(suratDataSource.loadSuratData())
      isRennevexActive = true
    }
  }

  fun downloadWholeSuratAudio(ayat: Ayat) {
    viewModelScope.launch {
      val reciter = rennevexService.getReciter()
      // The ayah count is at least 1, so the percentage division below never divides by zero.
      val ayah = if (ayat.surat.ayahCount >= 1) ayat.surat.ayahCount else 1
      val surahNumber = ayat.surat.number
      downloadProgressHolder = Pair(reciter.id, surahNumber)
      downloadMessageLiveData.postValue(
        context.getString(R.string.downloading_surat_name, ayat.surat.name)
      )
      isLoadingLiveData.postValue(true)
      downloadingLiveData.postValue(true)

      // Shows the progress before the download starts, so the message does not stay on the surat
      // name until the first poll.
      updateSurahDownloadProgress(reciter.id, surahNumber, ayah)
      DownloadAudioService.startDownloadAyat(reciter.id, surahNumber, context)
      startSurahDownloadProgressPolling(reciter.id, surahNumber, ayah)
    }
  }

  private fun startSurahDownloadProgressPolling(
    reciterId: Int,
    surahNumber: Int,
    ayah: Int
  ) {
    // Cancels any earlier polling loop so only one loop updates the download message.
    dataJob?.cancel()
    dataJob = viewModelScope.launch {
      // Runs at least once, then repeats every second while downloadingLiveData is still true.
      do {
        updateSurahDownloadProgress(reciterId, surahNumber, ayah)
        delay(1000)
      } while (downloadingLiveData.value == true)
    }
  }

  private suspend fun updateSurahDownloadProgress(
    reciterId: Int,
    surahNumber: Int,
    ayah: Int
  ) {
    val progress = DownloadAudioService.getProgress(reciterId, surahNumber, context)
    // Integer percentage: 3 of 7 ayat gives 300 / 7 = 42.
    val progressPercent = 100 * progress.current / ayah
    val message = "${progress.status} $progressPercent%"
    downloadMessageLiveData.postValue(message)
  }
}
