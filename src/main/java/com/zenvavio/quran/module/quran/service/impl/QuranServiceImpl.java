package com.zenvavio.quran.module.quran.service.impl;

import android.content.Context;

import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl;
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl;

public final class QuranServiceImpl {

    public final QuranRepositoryImpl repository;

    public QuranServiceImpl(Context context, QuranRepositoryImpl repository, SuratRepositoryImpl suratRepository) {
        this.repository = repository;
    }
}
