package com.zenvavio.quran.scene.home.suratlist;

import androidx.recyclerview.widget.LinearLayoutManager;

import kl.a_2;

public final class SuratListLayoutManagerFactory implements a_2 {
    public final SuratListFragment fragment;

    public SuratListLayoutManagerFactory(SuratListFragment suratListFragment) {
        this.fragment = suratListFragment;
    }

    /**
     * Builds a new layout manager on every call, so lists never share one instance.
     */
    @Override // kl.a_2
    public final Object invoke() {
        this.fragment.getActivity();
        return new LinearLayoutManager(1);
    }
}
