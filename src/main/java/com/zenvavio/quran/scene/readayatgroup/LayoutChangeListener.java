/*
 * Reacts to layout changes of a view by scheduling a layout refresh on the activity, but only when
 * the view's bounds actually moved or resized.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ReadAyatGroupActivity fragment;

    public LayoutChangeListener(ReadAyatGroupActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            ReadAyatGroupActivity readAyatGroupActivity = this.fragment;
            // Posting to the content container's queue runs refreshLayout after this layout pass
            // rather than inside it. Action 1 takes the runnable's default branch.
            readAyatGroupActivity.getViewBinding().contentContainer.post(new FragmentRunnable(readAyatGroupActivity, 1));
        }
    }
}
