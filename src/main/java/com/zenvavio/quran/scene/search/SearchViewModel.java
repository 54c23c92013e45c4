/*
 * Holds the search screen's state: live data for results, loading and errors, the current query
 * (empty at start) and a handle for a running search job. Construction launches SearchViewModel$1
 * in the scope that s0_2.g returns for this view model.
 */
package com.zenvavio.quran.scene.search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.s0_2;

import app.settings.SettingsReader;

import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl;

import coroutines.CoroutineLauncher;
import coroutines.JobHandle;

public final class SearchViewModel extends ViewModel {
    public JobHandle searchJob;
    public final QuranRepositoryImpl quranRepositoryImpl;
    public final SettingsReader preferences;
    public final g0_2 mutableResultsLiveData;
    public final g0_2 mutableLoadingLiveData;
    public final g0_2 mutableErrorLiveData;
    public String query;

    public SearchViewModel(QuranRepositoryImpl quranRepositoryImpl, SettingsReader preferences) {
        this.quranRepositoryImpl = quranRepositoryImpl;
        this.preferences = preferences;
        mutableResultsLiveData = new g0_2();
        mutableLoadingLiveData = new g0_2();
        mutableErrorLiveData = new g0_2();
        query = "";
        CoroutineLauncher.launch(s0_2.g(this), null, null, new SearchViewModel$1(this, null), 3);
    }
}
