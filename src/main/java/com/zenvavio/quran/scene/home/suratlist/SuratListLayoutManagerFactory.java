/*
 * Builds the surat list's layout manager: each invoke creates a new vertical LinearLayoutManager
 * from the fragment's activity, which is null while the fragment is detached.
 */
package com.zenvavio.quran.scene.home.suratlist;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function0;

public final class SuratListLayoutManagerFactory implements Function0<LinearLayoutManager> {
    public final SuratListFragment fragment;

    public SuratListLayoutManagerFactory(SuratListFragment suratListFragment) {
        this.fragment = suratListFragment;
    }

    @Override
    public final LinearLayoutManager invoke() {
        return new LinearLayoutManager(this.fragment.getActivity());
    }
}
