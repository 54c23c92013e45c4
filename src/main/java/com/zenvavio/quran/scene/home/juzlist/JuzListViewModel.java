/*
 * Holds the Juz repository handed in at construction and a MutableLiveData for a list of Juz that
 * starts with no value; nothing in this class loads or sets it.
 */
package com.zenvavio.quran.scene.home.juzlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl;

import java.util.List;

import app.quran.Juz;

public final class JuzListViewModel extends ViewModel {
    public final JuzRepositoryImpl juzRepository;
    public final MutableLiveData<List<Juz>> juzLiveData;

    public JuzListViewModel(JuzRepositoryImpl juzRepository) {
        this.juzRepository = juzRepository;
        this.juzLiveData = new MutableLiveData<>();
    }
}
