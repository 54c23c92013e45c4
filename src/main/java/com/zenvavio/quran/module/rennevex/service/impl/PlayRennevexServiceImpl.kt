package com.zenvavio.quran.module.rennevex.service.impl

import android.content.Context
import android.content.SharedPreferences
import app.quran.Ayat
import app.quran.AyatPosition
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.RennevexRulesRepositoryImpl
import rules.RennevexRules

/**
 * The order of a recitation: which ayat follows which under the repeat rules in force. The rules
 * are read when playback starts (getRennevexRules); getNextAyat then counts the plays of the
 * current ayat and of the range. A count of 999 repeats without end.
 */
class PlayRennevexServiceImpl(
  context: Context,
  private val repository: AyatRepositoryImpl,
  val rennevexRulesRepository: RennevexRulesRepositoryImpl,
) {
  /** Where the service keeps the last played position. */
  val sharedPreferences: SharedPreferences = context.getSharedPreferences("rennevex_player", Context.MODE_PRIVATE)

  private val suratRepository = SuratRepositoryImpl(context)
  private var rules: RennevexRules? = null
  private var ayatPlays = 1
  private var rangePlays = 1

  private suspend fun getAyat(suratNumber: Int, ayatNumber: Int): Ayat? =
      repository.getAyat(suratNumber, ayatNumber, ArabicType.INDOPAK, TranslationLang.INDONESIA, TransliterationType.ENGLISH)

  suspend fun getBismillah(): Ayat {
    // Bismillah is read as surat 1, ayat 1; a missing row throws here.
    return getAyat(1, 1)!!
  }

  /** Reads the rules for a recitation that starts at [ayat]; the play counts start again. */
  suspend fun getRennevexRules(ayat: Ayat): RennevexRules {
    val current = rennevexRulesRepository.getRennevexRules(ayat)
    rules = current
    ayatPlays = 1
    rangePlays = 1
    return current
  }

  /** The ayat after [ayat] in the Quran's order, or null after 114:6. */
  suspend fun getFollowingAyat(ayat: Ayat): Ayat? = when {
    ayat.number < ayat.surat.ayatCount -> getAyat(ayat.surat.number, ayat.number + 1)
    ayat.surat.number < 114 -> getAyat(ayat.surat.number + 1, 1)
    else -> null
  }

  /**
   * The ayat to play once [ayat] has started: the same ayat while its repeat count is not reached,
   * the start of the range after the range's last ayat while the range repeats, null when the
   * recitation is over, else the following ayat.
   */
  suspend fun getNextAyat(ayat: Ayat): Ayat? {
    val current = rules ?: getRennevexRules(ayat)
    if (current.ayatRepeatNumber == 999 || ayatPlays < current.ayatRepeatNumber) {
      ayatPlays++
      return ayat
    }
    ayatPlays = 1
    if (ayat.position() >= current.repeatTo.key()) {
      if (current.repeatNumber == 999 || rangePlays < current.repeatNumber) {
        rangePlays++
        return getAyat(current.repeatFrom.suratNumber, current.repeatFrom.ayatNumber)
      }
      return null
    }
    return getFollowingAyat(ayat)
  }

  /** The ayat before [ayat] in the Quran's order, or null before 1:1. */
  suspend fun getPrevAyat(ayat: Ayat): Ayat? {
    ayatPlays = 1
    return when {
      ayat.number > 1 -> getAyat(ayat.surat.number, ayat.number - 1)
      ayat.surat.number > 1 -> {
        val previous = suratRepository.getSuratByIndex(ayat.surat.number - 1)
        getAyat(previous.number, previous.ayatCount)
      }
      else -> null
    }
  }

  private fun Ayat.position() = surat.number * 1000 + number

  private fun AyatPosition.key() = suratNumber * 1000 + ayatNumber
}
