/*
 * Supplies a new LinearLayoutManager on each invoke, using the fragment's current activity as its
 * context, so callers never share one instance.
 */
package com.zenvavio.quran.scene.home.suratlist;

import androidx.recyclerview.widget.LinearLayoutManager;

import functions.Producer;

public final class LayoutManagerFactory implements Producer {
    public final SuratListFragment fragment;

    public LayoutManagerFactory(SuratListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        android.content.Context context = this.fragment.getActivity();
        // Orientation 1 is VERTICAL, and false keeps items in normal, unreversed order.
        return new LinearLayoutManager(context, 1, false);
    }
}
