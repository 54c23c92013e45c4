/*
 * View model that keeps the smart go-to service and a live data holder created empty at
 * construction; the ayat and juz repositories it receives are not stored in any field.
 */
package com.zenvavio.quran.scene.smartgoto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl;
import com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl;

import livedata.ConfigLiveData;

import app.measurement.JuzRepository;

public final class SmartGoToHistoryViewModel extends ViewModel{
    public final SmartGoToServiceImpl module;
    /**
     * Raw MutableLiveData built with no value, so getValue returns null until a value is set.
     */
    public final MutableLiveData liveData;

    public SmartGoToHistoryViewModel(
            SmartGoToServiceImpl module,
            AyatRepositoryImpl repository,
            JuzRepository juzRepository
    ) {
        this.module = module;

        liveData = new MutableLiveData();

        new ConfigLiveData();
        new ConfigLiveData();
        new ConfigLiveData();
        new ConfigLiveData();
        new ConfigLiveData();
        new ConfigLiveData();
        new ConfigLiveData();
    }
}
