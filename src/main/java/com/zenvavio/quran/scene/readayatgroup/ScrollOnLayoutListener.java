/*
 * Delays host.scrollToPosition(position, offset) until a layout pass has produced at least one
 * child in the list, because before that there are no items to position against. Layouts with no
 * children are ignored, and the listener stays registered. offset may be null and is passed on as
 * is.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Integer offset;
    public final int position;
    public final RecyclerView recyclerView;
    public final ReadAyatGroupBaseActivity host;

    public ScrollOnLayoutListener(RecyclerView recyclerView, ReadAyatGroupBaseActivity activity, int position, Integer offset) {
        this.recyclerView = recyclerView;
        this.host = activity;
        this.position = position;
        this.offset = offset;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (recyclerView.getChildCount() > 0) {
            // Removing itself first makes the scroll happen only once; otherwise every later
            // layout would jump the list back to position.
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            host.scrollToPosition(position, offset);
        }
    }
}
