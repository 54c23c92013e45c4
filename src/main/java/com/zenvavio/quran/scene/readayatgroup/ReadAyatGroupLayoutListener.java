/*
 * Watches a view's layout bounds and, when any edge has moved, posts a ReadAyatGroupRefreshTask to
 * suratTabLayout so the selected tab is centered after the layout pass.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.view.View;

public final class ReadAyatGroupLayoutListener implements View.OnLayoutChangeListener {
    public final ReadAyatGroupBaseActivity fragment;

    public ReadAyatGroupLayoutListener(ReadAyatGroupBaseActivity activity) {
        fragment = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        // Callbacks where every edge is unchanged are ignored, so the tab is not recentered on
        // layouts that did not move the view.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            // no change detected
            return;
        }
        // Mode 1 falls to the default branch of ReadAyatGroupRefreshTask, which centers the
        // selected tab just as mode 0 does.
        fragment.getViewBinding().suratTabLayout.post(new ReadAyatGroupRefreshTask(fragment, 1));
    }
}
