package com.zenvavio.quran.scene.readayatgroup;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-shot global layout listener that waits until the RecyclerView has at least one child. It
 * then unregisters itself and asks the activity to scroll to the stored position with an optional
 * offset.
 */
public final class ScrollToAyatListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView recyclerView;
    public final ReadAyatGroupActivity fragment;
    public final int position;
    public final Integer offset;

    public ScrollToAyatListener(RecyclerView recyclerView, ReadAyatGroupActivity fragment, int position, Integer offset) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.recyclerView.getChildCount() > 0) {
            // Removing first keeps layout passes caused by the scroll from running it again. While
            // there are no children it stays registered and retries on the next pass.
            this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.fragment.scrollToAyat(this.position, this.offset);
        }
    }
}
