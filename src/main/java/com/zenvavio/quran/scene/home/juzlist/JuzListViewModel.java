package com.zenvavio.quran.scene.home.juzlist;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.z0_2;

import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl;

public final class JuzListViewModel extends z0_2 {
    public final JuzRepositoryImpl repository;
    public final g0_2 resultLiveData;

    /**
     * Keeps the given repository and creates its own result holder, which the final field never
     * replaces.
     */
    public JuzListViewModel(JuzRepositoryImpl juzRepository) {
        this.repository = juzRepository;
        this.resultLiveData = new g0_2();
    }
}
