/*
 * Holds the translation sheet's state: LiveData for verse titles, translations and the current
 * verse label, plus index fields for selection, display and scroll position. updateVerseLabel
 * builds a "surah:ayah" label for one entry of a given list, formatting the ayah number by the
 * Arabic script setting and the surah's numbering style.
 */
package com.zenvavio.quran.scene.readayatgroup.ayahtranslation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl;
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizerKt;

import app.settings.SettingsReader;

import java.util.List;

import yh.Ayat;

public final class AyahTranslationViewModel extends ViewModel {
    /**
     * Each mutable field and its public counterpart (mutableVerseTitles and verseTitles,
     * mutableTranslations and translations) point to the same object. verseLabel has no separate
     * mutable field.
     */
    public final MutableLiveData mutableTranslations;
    public final MutableLiveData mutableVerseTitles;
    public final QuranRepositoryImpl repository;
    public int selectedIndex;
    public int displayIndex;
    public int scrollPosition;
    public final MutableLiveData verseTitles;
    public final MutableLiveData translations;
    public final MutableLiveData verseLabel;
    public final SettingsReader translationProvider;

    public AyahTranslationViewModel(QuranRepositoryImpl repository, SettingsReader translationProvider) {
        this.repository = repository;
        this.translationProvider = translationProvider;
        mutableVerseTitles = new MutableLiveData();
        verseTitles = mutableVerseTitles;
        mutableTranslations = new MutableLiveData();
        translations = mutableTranslations;
        verseLabel = new MutableLiveData();
        // displayIndex starts at 1, while selectedIndex and scrollPosition stay at 0.
        displayIndex = 1;
    }

    public final void updateVerseLabel(int i, List ayatRefList) {
        // An index out of range, which includes any index into an empty list, leaves the label
        // unchanged. Example: surah 2 with numberInSurah 255 yields "2:" followed by 255 as
        // formatNumber renders it.
        if (i < 0 || i >= ayatRefList.size()) {
            return;
        }
        Ayat ayat = (Ayat) ayatRefList.get(i);
        MutableLiveData mutableLiveData = this.verseLabel;
        String formatNumber = TajwidTextColorizerKt.formatNumber(this.translationProvider.getArabicScriptType(), ayat.surah.numberingStyle, ayat.numberInSurah);
        mutableLiveData.j(ayat.surah.number + ":" + formatNumber);
    }
}
