/*
 * Holds one ayat repository, set once at construction and exposed as a public final field, so
 * callers can reach ayat data through this service.
 */
package com.zenvavio.quran.module.quran.service.impl;

import android.content.Context;

import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl;
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl;

public final class QuranServiceImpl {

    /**
     * Public and final, with no getter, so the reference cannot change after construction.
     */
    public final AyatRepositoryImpl repository;

    public QuranServiceImpl(Context context, AyatRepositoryImpl repository, SuratRepositoryImpl suratRepository) {
        this.repository = repository;
    }
}
