/*
 * View model that keeps a smart go-to service and a fresh g0_2 holder; the two repositories passed
 * to its constructor are accepted but not stored.
 */
package com.zenvavio.quran.scene.smartgoto;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl;
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl;
import com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl;

import event.LiveEvent;

public final class SmartGoToStateHolder extends ViewModel {
  public final SmartGoToServiceImpl module;

  /**
   * Created once in the constructor and never reassigned.
   */
  public final g0_2 results;

  /**
   * Only the service is stored, so the repositories are dropped once the constructor returns.
   */
  public SmartGoToStateHolder(SmartGoToServiceImpl smartGoToServiceImpl, QuranRepositoryImpl quranRepository, JuzRepositoryImpl otherRepository) {
    this.module = smartGoToServiceImpl;
    this.results = new g0_2();
    // The events are created but not kept.
    new LiveEvent();
    new LiveEvent();
    new LiveEvent();
    new LiveEvent();
    new LiveEvent();
    new LiveEvent();
    new LiveEvent();
  }
}
