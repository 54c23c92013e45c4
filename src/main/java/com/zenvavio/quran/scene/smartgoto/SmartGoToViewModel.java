package com.zenvavio.quran.scene.smartgoto;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl;
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl;
import com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl;

import event.LiveEvent;

import model.Surat;

/**
 * All data holders and events are created in the constructor and never reassigned.
 */
public final class SmartGoToViewModel extends ViewModel {
  public final SmartGoToServiceImpl module;

  public final QuranRepositoryImpl quranRepository;

  public final JuzRepositoryImpl otherRepository;

  public final g0_2 destinations;

  public final g0_2 queryResults;

  public final g0_2 loadingState;

  public final LiveEvent globalEvent;

  public final LiveEvent searchEvent;

  public final LiveEvent selectEvent;

  public final LiveEvent errorEvent;

  public final LiveEvent navigateEvent;

  public final LiveEvent dismissEvent;

  public final LiveEvent retryEvent;

  public final LiveEvent refreshEvent;

  /**
   * Surat starts null and isLoading starts false; this class sets neither.
   */
  public Surat surat;

  public boolean isLoading;

  /**
   * All three dependencies are kept as given.
   */
  public SmartGoToViewModel(SmartGoToServiceImpl module, QuranRepositoryImpl quranRepository, JuzRepositoryImpl otherRepository) {
    this.module = module;
    this.quranRepository = quranRepository;
    this.otherRepository = otherRepository;
    this.destinations = new g0_2();
    this.queryResults = new g0_2();
    this.loadingState = new g0_2();
    this.globalEvent = (LiveEvent)(new LiveEvent());
    this.searchEvent = (LiveEvent)(new LiveEvent());
    this.selectEvent = (LiveEvent)(new LiveEvent());
    this.errorEvent = (LiveEvent)(new LiveEvent());
    this.navigateEvent = (LiveEvent)(new LiveEvent());
    this.dismissEvent = (LiveEvent)(new LiveEvent());
    this.retryEvent = (LiveEvent)(new LiveEvent());
    this.refreshEvent = (LiveEvent)(new LiveEvent());
  }
}
