package com.zenvavio.quran.scene.smartgoto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hadilq.liveevent.LiveEvent;
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl;
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl;
import com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl;

import app.quran.Surat;

/**
 * All data holders and events are created in the constructor and never reassigned. The fragment
 * observes each one with the SmartGoToActionHandler of the same action code.
 */
public final class SmartGoToViewModel extends ViewModel {
  public final SmartGoToServiceImpl module;

  public final AyatRepositoryImpl quranRepository;

  public final JuzRepositoryImpl otherRepository;

  /** Surah and ayah matches of the query (action 7). */
  public final MutableLiveData destinations;

  /** Page matches, added after the surahs (action 8). */
  public final MutableLiveData pageSuggestions;

  /** Juz matches, added after the pages (action 9). */
  public final MutableLiveData juzSuggestions;

  /** A new search began: the list is cleared (action 5). */
  public final LiveEvent searchEvents;

  /** The surah to scroll to in the list (action 6). */
  public final LiveEvent navigationEvents;

  /** Open the reader at a surah (action 0), a juz (1) or an ayah (other codes). */
  public final LiveEvent openSuratEvents;

  public final LiveEvent openJuzEvents;

  public final LiveEvent closeEvents;

  /** Result mode: hand a surah (action 2), an ayah (3) or a juz (4) back to the reader. */
  public final LiveEvent selectedSurah;

  public final LiveEvent pageEvents;

  public final LiveEvent juzEvents;

  /**
   * The surah open in the reader, or null, and whether the reader expects a result; the fragment
   * sets both from its intent.
   */
  public Surat startSurat;

  public boolean expectResult;

  /**
   * All three dependencies are kept as given.
   */
  public SmartGoToViewModel(SmartGoToServiceImpl module, AyatRepositoryImpl quranRepository, JuzRepositoryImpl otherRepository) {
    this.module = module;
    this.quranRepository = quranRepository;
    this.otherRepository = otherRepository;
    this.destinations = new MutableLiveData();
    this.pageSuggestions = new MutableLiveData();
    this.juzSuggestions = new MutableLiveData();
    this.searchEvents = new LiveEvent();
    this.navigationEvents = new LiveEvent();
    this.openSuratEvents = new LiveEvent();
    this.openJuzEvents = new LiveEvent();
    this.closeEvents = new LiveEvent();
    this.selectedSurah = new LiveEvent();
    this.pageEvents = new LiveEvent();
    this.juzEvents = new LiveEvent();
  }
}
