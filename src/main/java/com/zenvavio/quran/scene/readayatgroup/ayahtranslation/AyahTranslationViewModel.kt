/*
 * Loads a run of consecutive ayahs for the translation sheet and publishes them through
 * translationsData. The caller sets currentIndex, previousIndex and textMode to the starting surah
 * number, the ayah number and the count, and then calls loadAyahList. The fields are read only
 * when the coroutine runs, so they must be set before the call.
 */
package com.zenvavio.quran.scene.readayatgroup.ayahtranslation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import app.settings.SettingsReader
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import app.quran.Ayat

@HiltViewModel
class AyahTranslationViewModel @Inject constructor(
  private val quranRepository: AyatRepositoryImpl,
  private val settings: SettingsReader
) : ViewModel() {
  val translationsData: MutableLiveData<List<Ayat>> = MutableLiveData()
  val transliterationsData: MutableLiveData<Int?> = MutableLiveData()
  var currentIndex: Int = 0
  var previousIndex: Int = 0
  var textMode: Int = 0

  fun postAyahText(index: Int, ayahText: List<Ayat>) {
    transliterationsData.postValue(index)
  }

  fun loadAyahList() {
    viewModelScope.launch {
      try {
        val arabicType: ArabicType = settings.getArabicScriptType()
        val lang: TranslationLang = settings.getTranslationLang()
        val transliterationType: TransliterationType = settings.getTransliterationType()

        val ayahs = mutableListOf<Ayat>()
        var surahNumber = currentIndex
        var ayahNumber = previousIndex
        var count = 0

        // Collect ayahs, continuing into the following surahs until enough are found
        while (count < textMode && surahNumber <= 114) {
          val ayah = quranRepository.getAyat(surahNumber, ayahNumber, arabicType, lang, transliterationType)
          if (ayah != null) {
            ayahs.add(ayah)
            count++
            ayahNumber++
          } else {
            surahNumber++
            ayahNumber = 1
          }
        }

        translationsData.postValue(ayahs)
        transliterationsData.postValue(0)
        postAyahText(0, ayahs)
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }
}
