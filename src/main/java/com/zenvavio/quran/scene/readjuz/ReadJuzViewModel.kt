package com.zenvavio.quran.scene.readjuz

import android.content.Context

import androidx.lifecycle.viewModelScope

import app.settings.SettingsReader
import com.zenvavio.quran.module.rennevex.repository.impl.PlayAllRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayCurrentSuratRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlaySpecificAyatRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.service.impl.RennevexServiceImpl
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupViewModel
import com.zenvavio.quran.scene.readsurat.ReadSuratDataSource
import com.zenvavio.quran.scene.reciterlist.ReciterListSource
import usecase.AyatBookmarkUseCase
import db.DownloadedRecitationDao

import kotlinx.coroutines.launch

import model.Ayat
import model.Juz
import model.Surat

import timber.log.Timber

/**
 * Juz-reading view model; every dependency is passed unchanged to ReadAyatGroupViewModel.
 */
class ReadJuzViewModel(
	context: Context,
	suratRepository: SuratRepositoryImpl,
	quranRepository: QuranRepositoryImpl,
	juzRepository: JuzRepositoryImpl,
	settingsReader: SettingsReader,
	playRuleRepository: PlayRuleRepositoryImpl,
	playAllRuleRepository: PlayAllRuleRepositoryImpl,
	playCurrentSuratRuleRepository: PlayCurrentSuratRuleRepositoryImpl,
	playSpecificAyatRuleRepository: PlaySpecificAyatRuleRepositoryImpl,
	readSuratDataSource: ReadSuratDataSource,
	rennevexService: RennevexServiceImpl,
	bookmarkService: BookmarkServiceImpl,
	ayatBookmarkUseCase: AyatBookmarkUseCase,
	downloadedRecitationDao: DownloadedRecitationDao,
	reciterListSource: ReciterListSource
) : ReadAyatGroupViewModel(
	context,
	suratRepository,
	quranRepository,
	juzRepository,
	settingsReader,
	playRuleRepository,
	playAllRuleRepository,
	playCurrentSuratRuleRepository,
	playSpecificAyatRuleRepository,
	readSuratDataSource,
	rennevexService,
	bookmarkService,
	ayatBookmarkUseCase,
	downloadedRecitationDao,
	reciterListSource
) {

	override fun goToAyat(ayat: Ayat) {
		Timber.d("")
		// Runs in viewModelScope, so the caller returns at once and the work is cancelled when
		// this ViewModel is cleared.
		viewModelScope.launch {
			goToAyat(ayat)
		}
	}

	override fun goToJuz(juz: Juz, shouldPlayCurrentSuratRule: Boolean) {
		// Same scope as goToAyat; shouldPlayCurrentSuratRule is passed through untouched.
		viewModelScope.launch {
			goToJuz(juz, shouldPlayCurrentSuratRule)
		}
	}

	override fun goToSurat(surat: Surat) {
		// Launched in viewModelScope like the other navigation calls.
		viewModelScope.launch {
			goToSurat(surat)
		}
	}
}
